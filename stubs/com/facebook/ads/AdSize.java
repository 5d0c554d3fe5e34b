// Stand-in for the Facebook Audience Network SDK (not served by a registry): a banner's height in dp.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90(90);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}

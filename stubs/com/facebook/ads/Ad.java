// Stand-in for the Facebook Audience Network SDK (not served by a registry): an ad, as listeners see it.
package com.facebook.ads;

public interface Ad {
}

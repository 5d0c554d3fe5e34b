// Stand-in for the Facebook Audience Network SDK (not served by a registry): an ad error; the stand-in never reports one.
package com.facebook.ads;

public class AdError {
}

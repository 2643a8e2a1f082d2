// Stand-in for Facebook Audience Network's AdSettings (the library is not served): test devices are
// not used.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

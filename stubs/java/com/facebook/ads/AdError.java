// Stand-in for Facebook Audience Network's AdError (the library is not served).
package com.facebook.ads;

public class AdError {
}

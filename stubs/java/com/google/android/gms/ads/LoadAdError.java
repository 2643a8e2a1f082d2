// Stand-in for Google Mobile Ads' LoadAdError (the library is not served): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}

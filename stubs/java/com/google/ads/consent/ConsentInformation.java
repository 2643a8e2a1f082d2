// Stand-in for the Google consent library's ConsentInformation (the library is not served): an
// update answers at once with consentStatus, personalized ads unless a test sets another.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    /** Set by tests: the status every update answers. */
    public static ConsentStatus consentStatus = ConsentStatus.PERSONALIZED;

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(consentStatus);
    }
}

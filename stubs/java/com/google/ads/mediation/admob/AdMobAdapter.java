// Stand-in for Google Mobile Ads' AdMobAdapter (the library is not served): only the class that
// AdRequest's network extras are keyed by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

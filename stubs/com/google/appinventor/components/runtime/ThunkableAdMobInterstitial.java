// Plain stand-in for an interstitial ad component: no ad service is here, so it records what it
// is asked, says in the log that no ad is shown, and shows none.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class ThunkableAdMobInterstitial implements Component {
  static final String LOG_TAG = "ThunkableAdMobInterstitial";

  private String adUnitId;
  private boolean testMode;

  public ThunkableAdMobInterstitial(Form container) {}

  public void AdUnitID(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void TestMode(boolean testMode) {
    this.testMode = testMode;
  }

  public void LoadAd() {
    Log.i(LOG_TAG, "LoadAd: unit " + adUnitId + ", test mode " + testMode
        + "; no ad service is here, so no ad is shown");
  }
}

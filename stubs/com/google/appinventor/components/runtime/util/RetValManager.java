// Plain stand-in for App Inventor's RetValManager, the channel to the companion (the live
// development tool); no companion is here, so what it is handed goes to the log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public final class RetValManager {
  static final String LOG_TAG = "RetValManager";

  private RetValManager() {}

  public static void sendError(String error) {
    Log.e(LOG_TAG, error);
  }
}

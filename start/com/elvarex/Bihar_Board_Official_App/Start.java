/*
 * Runs the Start test alone through JUnit, so one screen is created under Robolectric and its
 * title, app name, sizing, loaded page, logged ad loads and any alert are printed. Failure traces
 * are printed too, and the exit status tells whether the run succeeded.
 */
package com.elvarex.Bihar_Board_Official_App;

import android.app.AlertDialog;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen (Email or event, the first argument) under Robolectric as Android starts an
 * activity, then prints what it holds. A start, not a test: JUnit only gives it Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  /**
   * Expects the screen name as the first argument; without one, args[0] throws before anything
   * runs.
   */
  public static void main(String[] args) {
    // The test method cannot see main's arguments, so the name travels in a system property.
    System.setProperty("screen", args[0]);
    Result result = JUnitCore.runClasses(Start.class);
    result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    // Exit status 0 on success, 1 otherwise.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    String screen = System.getProperty("screen");
    // A name that is not a class in this package, or a class that is not a Form, fails the run and
    // its trace is printed.
    Form form = (Form) Robolectric.buildActivity(Class.forName(Start.class.getPackage().getName() + "." + screen)
        .asSubclass(Form.class)).setup().get();
    System.out.println("screen: " + screen);
    System.out.println("title: " + form.getTitle());
    System.out.println("AppName: " + form.AppName() + ", Sizing: " + form.Sizing());
    // Form declares no Web_Viewer1, so the screen's public field is read by reflection.
    WebViewer viewer = (WebViewer) form.getClass().getField("Web_Viewer1").get(form);
    System.out.println("web viewer loaded: " + shadowOf(viewer.getView()).getLastLoadedUrl());
    ShadowLog.getLogsForTag("ThunkableAdMobInterstitial").forEach(log -> System.out.println("ad: " + log.msg));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    // getLatestAlertDialog returns null when the screen showed no alert.
    System.out.println(alert == null ? "no alert" : "alert: " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
  }
}

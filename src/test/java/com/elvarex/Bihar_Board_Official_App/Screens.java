package com.elvarex.Bihar_Board_Official_App;

import android.app.AlertDialog;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import kawa.lib.misc;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the tests share: starting a screen as Android does, and reading what it shows. */
final class Screens {
  private Screens() {}

  static <T extends Form> T start(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  static SimpleSymbol symbol(String name) {
    return misc.string$To$Symbol(name);
  }

  static String loadedUrl(WebViewer viewer) {
    return shadowOf(viewer.getView()).getLastLoadedUrl();
  }

  /** What the ad stand-in logged, one line for each LoadAd. */
  static List<String> adLog() {
    return ShadowLog.getLogsForTag("ThunkableAdMobInterstitial").stream()
        .map(log -> log.msg).collect(Collectors.toList());
  }

  static AlertDialog alert() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static String alertText(AlertDialog alert) {
    return shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage() + " ["
        + alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "]";
  }

  /** A handler that records the arguments of each call, or throws the given failure. */
  static final class Handler extends Procedure {
    final List<List<Object>> calls = new ArrayList<>();
    private final RuntimeException failure;

    Handler(RuntimeException failure) {
      this.failure = failure;
    }

    @Override
    public Object applyN(Object[] args) {
      calls.add(List.of(args));
      if (failure != null) {
        throw failure;
      }
      return Values.empty;
    }
  }
}

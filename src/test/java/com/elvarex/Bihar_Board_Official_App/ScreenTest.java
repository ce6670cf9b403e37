/*
 * Starts each screen as Android would and checks what its body and Initialize handler leave
 * behind: title, app name, sizing, the page its web viewer loaded, one ad load in the log and no
 * alert. The last test runs a second Email body in REPL mode and expects it to rebuild the current
 * form rather than itself.
 */
package com.elvarex.Bihar_Board_Official_App;

import com.google.youngandroid.runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.elvarex.Bihar_Board_Official_App.Screens.*;
import static org.junit.Assert.*;

/** Jobs 1, 2 and 7: the screens as Android starts them, and a screen's body run live in the REPL. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
  @Test
  public void emailOpensTheResultPageAndAsksForItsAd() {
    Email form = start(Email.class);

    assertEquals("Email", form.getTitle().toString());
    assertEquals("Bihar_Board_Official_App", form.AppName());
    assertEquals("Responsive", form.Sizing());
    assertEquals("https://m.jagranjosh.com/results/bseb-bihar-board-10th-result-online-10th-145487",
        loadedUrl(form.Web_Viewer1));
    // Initialize loads the ad once; the log line begins with the unit ID and test mode it was
    // given.
    assertEquals(1, adLog().size());
    assertTrue(adLog().get(0), adLog().get(0).startsWith("LoadAd: unit YOUR_ADMOB_AD_UNIT_ID, test mode false;"));
    // No alert means neither the body nor the Initialize handler failed.
    assertNull(alert());
  }

  @Test
  public void eventOpensThePressReleasesAndAsksForItsAd() {
    event form = start(event.class);

    assertEquals("Events & Notifications", form.getTitle().toString());
    assertEquals("Bihar_Board_Official_App", form.AppName());
    assertEquals("Responsive", form.Sizing());
    assertEquals("http://biharboardonline.bihar.gov.in/press-release", loadedUrl(form.Web_Viewer1));
    assertEquals(1, adLog().size());
    assertTrue(adLog().get(0),
        adLog().get(0).startsWith("LoadAd: unit ca-app-pub-0000000000000000/0000000000, test mode false;"));
    assertNull(alert());
  }

  @Test
  public void inTheReplABodyBuildsItselfAtOnceInTheCurrentForm() throws Throwable {
    // current is the form Android created last, and the REPL body is expected to build into it.
    Email current = start(Email.class);
    current.Title("changed");
    Object oldViewer = current.Web_Viewer1;
    Object oldAd = current.AdMob_Interstitial1;
    Email fresh = new Email();
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      fresh.run();
    } finally {
      // Restored in finally because the static flag would otherwise leave later tests in REPL
      // mode.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    assertEquals("Email", current.getTitle().toString());
    assertSame(fresh.Email$Initialize, current.lookupHandler("Email", "Initialize"));
    // New component objects replace the old ones, both in current's fields and in its bindings.
    assertNotSame(oldViewer, current.Web_Viewer1);
    assertSame(current.Web_Viewer1, current.lookupInFormEnvironment(symbol("Web_Viewer1")));
    assertEquals("https://m.jagranjosh.com/results/bseb-bihar-board-10th-result-online-10th-145487",
        loadedUrl(current.Web_Viewer1));
    assertNotSame(oldAd, current.AdMob_Interstitial1);
    assertSame(current.AdMob_Interstitial1, current.lookupInFormEnvironment(symbol("AdMob_Interstitial1")));
    // The field is set on the current form, so fresh keeps none.
    assertNull(fresh.Web_Viewer1);
  }
}

/*
 * Checks how a started screen routes events from EventDispatcher to the handlers bound in its form
 * environment, and how failures surface as alerts, read through alertText as title, message and
 * button. Each test starts a fresh screen, binds handlers or components under symbols, raises
 * events, then inspects the handler's recorded calls, the latest alert or the log.
 */
package com.elvarex.Bihar_Board_Official_App;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.elvarex.Bihar_Board_Official_App.Screens.*;
import static org.junit.Assert.*;

/** Jobs 3 and 4: how events reach a screen's handlers, and how failures are shown. */
@RunWith(RobolectricTestRunner.class)
public class EventsAndErrorsTest {
  @Test
  public void anEventRunsTheHandlerOfTheComponentBoundUnderItsRegisteredName() {
    Email form = start(Email.class);
    Handler handler = new Handler(null);
    form.addToFormEnvironment(symbol("Web_Viewer1$PageLoaded"), handler);
    EventDispatcher.registerEventForDelegation(form, "Web_Viewer1", "PageLoaded");

    // The handler is found under the name Web_Viewer1$PageLoaded; it keeps one list of arguments
    // for each call, here page and 2.
    assertTrue(EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded", "page", 2));
    assertEquals(List.of(List.of("page", 2)), handler.calls);

    // Another object under that name is not the component the handler is for.
    assertFalse(EventDispatcher.dispatchEvent(form.AdMob_Interstitial1, "PageLoaded", "page", 3));
    assertEquals(1, handler.calls.size());
  }

  @Test
  public void aNameNoLongerBoundIsUnregistered() {
    Email form = start(Email.class);
    Handler handler = new Handler(null);
    EventDispatcher.registerEventForDelegation(form, "Gone", "Click");

    // Gone is registered but unbound, so this dispatch runs nothing; the test expects it also to
    // drop the registration, which the next lines check.
    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "Click"));
    // Bound now, but the registration is gone, so the event no longer reaches the screen.
    form.addToFormEnvironment(symbol("Gone"), form.Web_Viewer1);
    form.addToFormEnvironment(symbol("Gone$Click"), handler);
    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "Click"));
    assertTrue(handler.calls.isEmpty());
  }

  @Test
  public void aFailingHandlerIsShownAsAnAlertTitledByItsErrorType() {
    Email form = start(Email.class);
    form.addToFormEnvironment(symbol("Email$Initialize"), new Handler(new IllegalStateException("boom")));

    // A throwing handler makes the dispatch answer false and shows an alert titled Runtime Error,
    // with the exception's message and the End Application button.
    assertFalse(EventDispatcher.dispatchEvent(form, "Initialize"));
    assertEquals("Runtime Error: boom [End Application]", alertText(alert()));

    // The screen's own handler, with Web_Viewer1 bound to a component that has no GoToUrl.
    form.addToFormEnvironment(symbol("Email$Initialize"), form.Email$Initialize);
    // Symbols such as Web_Viewer1 are resolved through the current form's environment, so the
    // handler's call now reaches the ad component, which has no GoToUrl.
    form.addToFormEnvironment(symbol("Web_Viewer1"), form.AdMob_Interstitial1);
    assertFalse(EventDispatcher.dispatchEvent(form, "Initialize"));
    // The message goes on with the argument count, so only its start is checked.
    assertTrue(alertText(alert()), alertText(alert()).startsWith("Method Not Found: Web_Viewer1 has no method GoToUrl"));
  }

  @Test
  public void anEventWithNoHandlerBoundIsShownAsAnError() {
    Email form = start(Email.class);
    EventDispatcher.registerEventForDelegation(form, "Web_Viewer1", "PageLoaded");

    assertFalse(EventDispatcher.dispatchEvent(form.Web_Viewer1, "PageLoaded"));
    assertTrue(alertText(alert()), alertText(alert()).startsWith("Runtime Error: "));
  }

  @Test
  public void aFailureInTheBodyIsShownAndTheScreenIsStillDefined() {
    // Live mode with no current form: the body's first property setter fails.
    runtime.$Stthis$Mnform$St = null;
    // The flag is reset in finally because it is static, and left set it would put every later
    // screen in REPL mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    Email form;
    try {
      form = start(Email.class);
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    assertTrue(alertText(alert()), alertText(alert()).endsWith(": There is no current form [End Application]"));
    // Though the body failed, the screen is still bound under its own name and in the static Email
    // field.
    assertSame(form, form.lookupInFormEnvironment(symbol("Email")));
    assertSame(form, Email.Email);
  }

  @Test
  public void processExceptionTitlesAYailErrorByItsType() {
    Email form = start(Email.class);
    form.processException(new YailRuntimeError("no such list item", "Bad Index"));

    // A YailRuntimeError's own type becomes the title in place of Runtime Error.
    assertEquals("Bad Index: no such list item [End Application]", alertText(alert()));
  }

  @Test
  public void sendErrorHandsItsTextToTheCompanionAndNullAsNull() {
    Email form = start(Email.class);
    // The argument is turned into text; a null is passed on as null, which the second log entry
    // shows.
    form.sendError(new StringBuilder("lost"));
    form.sendError(null);

    List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RetValManager");
    assertEquals("lost", sent.get(0).msg);
    assertNull(sent.get(1).msg);
  }
}

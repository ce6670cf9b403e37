/*
 * Calls the screens' Scheme procedures directly and checks what each one changes on the form: its
 * environment, global variables, queued lists, title, web viewer, log and alerts. It then probes
 * the frames those procedures go through: their matchK methods accept or refuse arguments and
 * store them in a CallContext for applyK. It ends with symbolAppend and handler lookup on both
 * screens.
 */
package com.elvarex.Bihar_Board_Official_App;

import gnu.expr.ModuleBody;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import kawa.lib.lists;
import kawa.standard.Scheme;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.elvarex.Bihar_Board_Official_App.Screens.*;
import static org.junit.Assert.*;

/** Jobs 5 and 6: the screens' Scheme-callable procedures, their frames, and symbol-append. */
@RunWith(RobolectricTestRunner.class)
public class ProceduresTest {
  /**
   * The home page of Email's web viewer; the property thunk checks compare the loaded address with
   * it.
   */
  private static final String EMAIL_PAGE =
      "https://m.jagranjosh.com/results/bseb-bihar-board-10th-result-online-10th-145487";

  @Test
  public void emailProceduresReachTheFormThroughItsFrame() throws Throwable {
    Email form = start(Email.class);
    SimpleSymbol answer = symbol("answer");

    // Adding a binding yields Values.empty; the two-argument lookup below returns its second
    // argument when the name is unbound.
    assertSame(Values.empty, form.add$Mnto$Mnform$Mnenvironment.applyN(new Object[] {answer, 42}));
    assertEquals(42, form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {answer}));
    assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {symbol("missing"), "none"}));
    assertSame(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(answer));
    assertSame(Boolean.FALSE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("missing")));
    // Handlers are looked up by component and event name, which reaches the one bound under
    // Email$Initialize.
    assertSame(form.Email$Initialize, form.lookup$Mnhandler.apply2("Email", "Initialize"));
    assertNull(Email.nullValueThunk.apply0());

    // dispatchEvent, then the Initialize handler itself (18): each asks for the ad once more.
    assertSame(Boolean.TRUE, Scheme.apply.apply2(form.dispatchEvent,
        LList.list4(form, "Email", "Initialize", new Object[0])));
    form.Email$Initialize.apply0();
    assertEquals(3, adLog().size());

    // The form properties thunk (17) sets the title again.
    form.Title("changed");
    Email.formPropertiesThunk.apply0();
    assertEquals("Email", form.getTitle().toString());

    // The web viewer's property thunks (19, 20) open its home page again.
    form.Web_Viewer1.GoToUrl("about:blank");
    Email.webViewer1InReplInitThunk.apply0();
    assertEquals(EMAIL_PAGE, loadedUrl(form.Web_Viewer1));
    form.Web_Viewer1.GoToUrl("about:blank");
    Email.webViewer1InitThunk.apply0();
    assertEquals(EMAIL_PAGE, loadedUrl(form.Web_Viewer1));

    form.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(answer, 7);
    assertEquals(7, form.global$Mnvar$Mnenvironment.get(answer));
    form.send$Mnerror.apply1("lost");
    assertEquals("lost", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
    form.process$Mnexception.apply1(new IllegalStateException("boom"));
    assertEquals("Runtime Error: boom [End Application]", alertText(alert()));

    // Queued work (7, 8, 9, 10) lands in the form's lists.
    form.add$Mnto$Mnevents.apply2(answer, "Click");
    form.add$Mnto$Mncomponents.apply4(answer, "type", answer, Boolean.FALSE);
    form.add$Mnto$Mnglobal$Mnvars.apply2(answer, Email.nullValueThunk);
    form.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply1("thunk");
    Pair event = (Pair) ((Pair) form.events$Mnto$Mnregister).getCar();
    assertSame(answer, event.getCar());
    assertEquals("Click", event.getCdr());
    // cadddr reads a component entry's fourth element, the init thunk given here as false; cadr
    // reads the value thunk of a global entry.
    assertSame(Boolean.FALSE, lists.cadddr.apply1(((Pair) form.components$Mnto$Mncreate).getCar()));
    assertSame(Email.nullValueThunk, lists.cadr.apply1(((Pair) form.global$Mnvars$Mnto$Mncreate).getCar()));
    assertEquals("thunk", ((Pair) form.form$Mndo$Mnafter$Mncreation).getCar());
  }

  @Test
  public void aProcedureGivenTheWrongTypeFails() throws Throwable {
    Email form = start(Email.class);

    // A plain string where a symbol is required, or a number where the component name goes, raises
    // WrongType.
    assertThrows(WrongType.class, () -> form.lookup$Mnin$Mnform$Mnenvironment.apply1("answer"));
    assertThrows(WrongType.class, () -> form.dispatchEvent.apply4(form, 2, "Initialize", new Object[0]));
  }

  @Test
  public void framesMatchArgumentsByTypeAndAnswerWithTheirCodes() throws Throwable {
    Email form = start(Email.class);
    EmailFrame frame = (EmailFrame) form.$define.module;
    CallContext context = CallContext.getInstance();

    // On a match the frame returns 0, stores the argument count in pc and the arguments from
    // value1 onward. A mismatched type returns a negative code, and a selector that takes a
    // different count returns NO_MATCH.
    assertEquals(0, frame.match2(form.lookup$Mnin$Mnform$Mnenvironment, symbol("answer"), "none", context));
    assertEquals(2, context.pc);
    assertSame(symbol("answer"), context.value1);
    assertEquals(-786431, frame.match1(form.lookup$Mnin$Mnform$Mnenvironment, "answer", context));
    assertEquals(-786429, frame.match4(form.dispatchEvent, form, "Email", 3, new Object[0], context));
    assertEquals(ModuleBody.NO_MATCH, frame.match1(form.$define, "extra", context));

    // dispatchEvent's own arguments match, and the stored values apply: the handler asks for the ad.
    assertEquals(0, frame.match4(form.dispatchEvent, form, "Email", "Initialize", new Object[0], context));
    // Applying the stored arguments runs the dispatch; together with the start's load, that makes
    // 2 ad lines.
    assertSame(Boolean.TRUE, frame.apply4(form.dispatchEvent, context.value1, context.value2, context.value3, context.value4));
    assertEquals(2, adLog().size());
    assertEquals(0, frame.match1(form.process$Mnexception, new RuntimeException(), context));

    // The event screen's frame is checked the same way; a string where the argument array belongs
    // is refused.
    event other = start(event.class);
    event$frame otherFrame = (event$frame) other.$define.module;
    assertEquals(0, otherFrame.match0(other.$define, context));
    assertEquals(0, otherFrame.match1(other.process$Mnexception, new RuntimeException(), context));
    assertEquals(0, otherFrame.match4(other.dispatchEvent, other, "event", "Initialize", new Object[0], context));
    assertEquals(-786428, otherFrame.match4(other.dispatchEvent, other, "event", "Initialize", "args", context));
  }

  @Test
  public void symbolAppendJoinsSymbolNames() throws Throwable {
    Object[] symbols = {symbol("a"), symbol("bc")};

    // The names a and bc join into abc, and string->symbol gives back the same interned symbol. A
    // non-symbol fails with ClassCastException in Email's version and with WrongType in event's.
    assertSame(symbol("abc"), Email.symbolAppend(symbols));
    assertSame(symbol("abc"), event.symbolAppend$V(symbols));
    assertThrows(ClassCastException.class, () -> Email.symbolAppend(new Object[] {symbol("a"), "bc"}));
    assertThrows(WrongType.class, () -> event.symbolAppend$V(new Object[] {symbol("a"), "bc"}));
  }

  @Test
  public void lookupsBeforeTheBodyRanGiveTheDefault() {
    // A screen whose body never ran has nothing bound, so the default comes back.
    assertEquals("none", new Email().lookupInFormEnvironment(symbol("Email"), "none"));
    assertEquals("none", new event().lookupInFormEnvironment(symbol("event"), "none"));
  }

  @Test
  public void lookupHandlerIsFalseWhenNoHandlerIsBound() {
    event form = start(event.class);

    assertSame(form.event$Initialize, form.lookupHandler("event", "Initialize"));
    // With no handler bound the lookup answers Boolean.FALSE, not null.
    assertSame(Boolean.FALSE, form.lookupHandler("Web_Viewer1", "PageLoaded"));
  }
}

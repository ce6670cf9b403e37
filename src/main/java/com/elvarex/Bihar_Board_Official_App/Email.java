/*
 * Builds and starts the "Email" screen in two stages. run(CallContext) resets the per-form
 * environments and the four queue lists. When the runtime's REPL flag is set, it then applies each
 * property, event and component at once; otherwise it queues them for later. $define runs run(),
 * registers the queued events, binds global variables and forces the queued property promises. It
 * then creates each queued component into a same-named field and the form environment, runs the
 * component init thunks and calls callInitialize on each component. When Initialize fires, the web
 * viewer goes to a fixed page and the interstitial loads an ad, with EmailFrame routing every
 * ModuleMethod call back here by selector number.
 */
package com.elvarex.Bihar_Board_Official_App;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The "Email" screen: opens a results page in a web viewer and loads an interstitial ad.
 */

public class Email extends Form
  implements Runnable
{
  /**
   * Interned symbols and strings used as property names, component names and type names when
   * calling the runtime; all of them are assigned in the static block below.
   */
  static final SimpleSymbol LOOKUP_HANDLER;
  static final SimpleSymbol DISPATCH_EVENT;
  static final SimpleSymbol SEND_ERROR;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol ADD_TO_COMPONENTS;
  static final SimpleSymbol ADD_TO_EVENTS;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol ANDROID_LOG_FORM;
  /**
   * Class names passed as the component type; the _REPL twin goes to addComponentWithinRepl and
   * the other goes to addToComponents.
   */
  static final FString ADMOB_INTERSTITIAL_CLASS;
  static final SimpleSymbol BOOLEAN;
  static final SimpleSymbol TEST_MODE;
  static final SimpleSymbol AD_UNIT_ID;
  static final FString ADMOB_INTERSTITIAL_CLASS_REPL;
  static final FString WEB_VIEWER_CLASS;
  static final SimpleSymbol HOME_URL;
  static final FString WEB_VIEWER_CLASS_REPL;
  static final SimpleSymbol INITIALIZE;
  static final SimpleSymbol INITIALIZE_HANDLER;
  static final SimpleSymbol LOAD_AD;
  static final SimpleSymbol ADMOB_INTERSTITIAL1;
  static final SimpleSymbol TEXT;
  /**
   * One-element argument type list (text) passed with the GoToUrl call so the runtime can coerce
   * its single argument.
   */
  static final PairWithPosition GO_TO_URL_ARG_TYPES;
  static final SimpleSymbol GO_TO_URL;
  static final SimpleSymbol WEB_VIEWER1;
  static final SimpleSymbol TITLE;
  static final SimpleSymbol SIZING;
  static final SimpleSymbol APP_NAME;
  static final SimpleSymbol NULL_VALUE_NAME;
  static final SimpleSymbol GET_MESSAGE;
  static final SimpleSymbol FORM_NAME;
  /**
   * Cleared to null by run() and set to this instance by $define once run() has returned.
   */
  public static Email Email;
  /**
   * Body of nullValueThunk; $define binds its result under the *the-null-value* symbol in the
   * global-variable environment.
   */
  static Object nullValue() {
	    return null;
  }

  static {
    try
      {
        // readResolve maps each new symbol to its canonical instance, so later identity
        // comparisons against these constants match.
        LOOKUP_HANDLER = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
        DISPATCH_EVENT = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
        SEND_ERROR = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
        ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
        ADD_TO_GLOBAL_VARS = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
        ADD_TO_COMPONENTS = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
        ADD_TO_EVENTS = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
        ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
        IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
        LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
        ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
        ANDROID_LOG_FORM = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
        ADMOB_INTERSTITIAL_CLASS = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
        BOOLEAN = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
        TEST_MODE = (SimpleSymbol)new SimpleSymbol("TestMode").readResolve();
        AD_UNIT_ID = (SimpleSymbol)new SimpleSymbol("AdUnitID").readResolve();
        ADMOB_INTERSTITIAL_CLASS_REPL = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
        WEB_VIEWER_CLASS = new FString("com.google.appinventor.components.runtime.WebViewer");
        HOME_URL = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
        WEB_VIEWER_CLASS_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
        INITIALIZE = (SimpleSymbol)new SimpleSymbol("Initialize").readResolve();
        INITIALIZE_HANDLER = (SimpleSymbol)new SimpleSymbol("Email$Initialize").readResolve();
        LOAD_AD = (SimpleSymbol)new SimpleSymbol("LoadAd").readResolve();
        ADMOB_INTERSTITIAL1 = (SimpleSymbol)new SimpleSymbol("AdMob_Interstitial1").readResolve();
        TEXT = (SimpleSymbol)new SimpleSymbol("text").readResolve();
        GO_TO_URL_ARG_TYPES = PairWithPosition.make(TEXT, LList.Empty, "/tmp/1530787032452_0.12353629325130655-0/youngandroidproject/../src/com/exampleuser/Bihar_Board_Official_App/Email.yail", 65691);
        GO_TO_URL = (SimpleSymbol)new SimpleSymbol("GoToUrl").readResolve();
        WEB_VIEWER1 = (SimpleSymbol)new SimpleSymbol("Web_Viewer1").readResolve();
        TITLE = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
        SIZING = (SimpleSymbol)new SimpleSymbol("Sizing").readResolve();
        APP_NAME = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
        NULL_VALUE_NAME = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
        GET_MESSAGE = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
        FORM_NAME = (SimpleSymbol)new SimpleSymbol("Email").readResolve();
      }
    catch (Throwable $ex)
      {
        // Rethrows the original throwable unchecked instead of wrapping it.
        throw sneakyThrow($ex);
      }
  }

  /**
   * Zero-argument thunks with selectors 15, 17 and 19 to 22, assigned in the constructor; they
   * stay null until an instance exists, so run() must come after construction.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod webViewer1InReplInitThunk = null;
  static ModuleMethod webViewer1InitThunk = null;
  static ModuleMethod adMobInterstitial1InReplInitThunk = null;
  static ModuleMethod adMobInterstitial1InitThunk = null;
  /**
   * Per-instance state rebuilt by run(). The four lists are built by consing, so they hold entries
   * newest-first until $define reverses or walks them.
   */
  public Boolean $Stdebug$Mnform$St;
  public Environment form$Mnenvironment;
  public Environment global$Mnvar$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * $define assigns these fields reflectively by name, so each field name must equal its component
   * symbol.
   */
  public ThunkableAdMobInterstitial AdMob_Interstitial1;
  public WebViewer Web_Viewer1;
  /**
   * Procedure objects wrapping this form's methods, each bound to an EmailFrame selector in the
   * constructor.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;

  @Override
  public void run() {
	  // Swaps the thread's result consumer for a discarding one while the body runs, then passes
	  // any throwable and the saved consumer to runCleanup.
	  CallContext $ctx = CallContext.getInstance();
	  Consumer $result = $ctx.consumer;
	  $ctx.consumer = VoidConsumer.instance;

	  Throwable exception;
  	  try {
  		  run($ctx);
  		  exception = null;
  	  } catch (Throwable ex0) {
  		  exception = ex0;
  	  }
  	  ModuleBody.runCleanup($ctx, exception, $result);
  }

  public final void run(CallContext $ctx) throws Throwable
  {
    // Keeps the caller's consumer so REPL-mode setter results can be written to it.
    Consumer $result = $ctx.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();

	// Every later step branches on the runtime's REPL flag: set means apply the item now, clear
	// means queue it for $define.
	this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Both environment names derive from the form symbol: "Email" and "Email-global-vars".
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME), "-global-vars");
    // The null check keeps toString from failing if stringAppend yields null.
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Email = null;
    this.form$Mnname$Mnsymbol = FORM_NAME;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // In REPL mode the app name and sizing are applied here; otherwise formProperties sets them
    // together with the title when its promise is forced.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      {
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Bihar_Board_Official_App", TEXT);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SIZING, "Responsive", TEXT);
      }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      {
        // writeValues sends the Title setter's result to the saved consumer.
        Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Email", TEXT), $result);
      }
    else
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    // The handler is stored under Email$Initialize, the symbol lookupHandler builds from component
    // "Email" and event "Initialize" through makeFullEventName.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(INITIALIZE_HANDLER, Email$Initialize);
    else
      addToFormEnvironment(INITIALIZE_HANDLER, Email$Initialize);
    // In REPL mode the event is registered against the runtime's current form now; otherwise the
    // (component . event) pair waits in events-to-register.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Email", "Initialize");
    else
      addToEvents(FORM_NAME, INITIALIZE);
    // The field stays null until $define constructs the component; its init thunk runs only after
    // that.
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      {
        // The order of these two component blocks fixes creation order: after $define reverses the
        // list, Web_Viewer1 comes before AdMob_Interstitial1.
        Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, WEB_VIEWER_CLASS_REPL, WEB_VIEWER1, webViewer1InReplInitThunk), $result);
      }
    else
      addToComponents(FORM_NAME, WEB_VIEWER_CLASS, WEB_VIEWER1, webViewer1InitThunk);
    this.AdMob_Interstitial1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      {
        Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, ADMOB_INTERSTITIAL_CLASS_REPL, ADMOB_INTERSTITIAL1, adMobInterstitial1InReplInitThunk), $result);
      }
    else
      addToComponents(FORM_NAME, ADMOB_INTERSTITIAL_CLASS, ADMOB_INTERSTITIAL1, adMobInterstitial1InitThunk);
    // Runs after every item has been applied or queued.
    runtime.initRuntime();
  }

  static Object formProperties() throws Throwable
  {
    // All three setters target the form symbol; the Title setter's result is returned to whoever
    // forces the promise.
    runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Bihar_Board_Official_App", TEXT);
    runtime.setAndCoerceProperty$Ex(FORM_NAME, SIZING, "Responsive", TEXT);
    return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Email", TEXT);
  }

  public Object Email$Initialize() throws Throwable
  {
    // setThisForm comes first so component lookups resolve against this screen. GoToUrl then gets
    // one text argument, LoadAd gets none, and LoadAd's result is returned.
    runtime.setThisForm();
    runtime.callComponentMethod(WEB_VIEWER1, GO_TO_URL, LList.list1("https://m.jagranjosh.com/results/bseb-bihar-board-10th-result-online-10th-145487"), GO_TO_URL_ARG_TYPES);
    return runtime.callComponentMethod(ADMOB_INTERSTITIAL1, LOAD_AD, LList.Empty, LList.Empty);
  }

  static Object initWebViewer1InRepl() throws Throwable
  {
    // Same HomeUrl as the non-REPL thunk; this one is handed to addComponentWithinRepl.
    return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL, "https://m.jagranjosh.com/results/bseb-bihar-board-10th-result-online-10th-145487", TEXT);
  }

  static Object initWebViewer1() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL, "https://m.jagranjosh.com/results/bseb-bihar-board-10th-result-online-10th-145487", TEXT);
  }

  static Object initAdMobInterstitial1InRepl() throws Throwable
  {
    // Sets the ad unit id first, then turns test mode off with the value coerced to boolean.
    runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", TEXT);
    return runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, TEST_MODE, Boolean.FALSE, BOOLEAN);
  }

  static Object initAdMobInterstitial1() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, AD_UNIT_ID, "YOUR_ADMOB_AD_UNIT_ID", TEXT);
    return runtime.setAndCoerceProperty$Ex(ADMOB_INTERSTITIAL1, TEST_MODE, Boolean.FALSE, BOOLEAN);
  }

  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable
  {
    // Collects each symbol's name by consing (reversed), restores the order with reverseInPlace,
    // appends them with string-append and interns the result; e.g. symbols a and bc give symbol
    // abc. A non-symbol argument throws ClassCastException.
    LList symbols = LList.makeList(argsArray, 0);
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty)
      {
        Pair pair = (Pair) rest;
        rest = pair.getCdr();
        names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
      }
    return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
  }

  /**
   * Empty body, so every message callers format is discarded.
   */
  public void androidLogForm(Object message)
  {
  }

  public void addToFormEnvironment(Symbol symbol, Object value)
  {
    // The message is formatted even though androidLogForm ignores it.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { symbol, this.form$Mnenvironment, value }));
    // put replaces any earlier value bound to the same symbol.
    this.form$Mnenvironment.put(symbol, value);
  }

  public Object lookupInFormEnvironment(Symbol symbol, Object default$Mnvalue)
  {
    // Falls back to the default when there is no environment or the name is unbound.
    if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol))
      return this.form$Mnenvironment.get(symbol);
    else
      return default$Mnvalue;
  }

  public Object lookupInFormEnvironment(Symbol symbol)
  {
    // An unbound name yields Boolean.FALSE, which cannot be told apart from a name bound to FALSE.
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol symbol)
  {
    // Unlike lookupInFormEnvironment, this does not guard against a null environment.
    return this.form$Mnenvironment.isBound(symbol);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { name, this.global$Mnvar$Mnenvironment, value }));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }

  public void addToEvents(Object component$Mnname, Object event$Mnname)
  {
    // Prepends the pair; $define walks this list without reversing, so events register
    // newest-first.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), this.events$Mnto$Mnregister);
  }

  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk)
  {
    // Prepends a four-element descriptor (container, type, name, init thunk); $define reverses the
    // list, so components are created in the order they were added.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object val$Mnthunk)
  {
    // Prepends (var thunk); $define applies the thunk later and binds its value.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    // $define reverses this list, so promises are forced in the order they were queued.
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error)
  {
    // A null error is passed on as null rather than converted.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object ex)
  {
    try
      {
        // Calls getMessage on the exception by name through Kawa, so any object with that method
        // works.
        Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
        // The title is the YAIL error type when available, otherwise "Runtime Error".
        RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
      }
    catch (Throwable $ex)
      {
        // Any failure while building the alert is rethrown unchecked.
        throw sneakyThrow($ex);
      }
  }

  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    // An event is handled only if the registered name is bound to the very object that fired it.
    // Because $define binds "Email" to this form, the form's own Initialize passes the check.
    Symbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredSymbol))
      {
        Object registeredObject = lookupInFormEnvironment(registeredSymbol);
        // Identity, not equals: a different object under the same name returns false and stays
        // registered.
        if (registeredObject == componentObject)
          {
            Object handler = lookupHandler(registeredComponentName, eventName);
            try
              {
                // Handler arguments are the event's array turned into a list. Success returns
                // true; a handler failure is logged, printed, alerted through processException and
                // returns false.
                Scheme.apply.apply2(handler, LList.makeList(args, 0));
                return true;
              }
            catch (Throwable exception)
              {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
                return false;
              }
          }
        else
          return false;
      }
    else
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    // Reached only after an unbound name, which is also unregistered so it is not delegated again.
    return false;
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Builds the full event name, interns it and returns the bound handler, or FALSE if none is
    // bound.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  @Override
  public void $define()
  {
    try
      {
        // Scheme must be the default language before the body runs, since the queued thunks are
        // applied through Scheme.
        Language.setDefaults(Scheme.getInstance());
        try
          {
            // An ordinary Exception from run() is reported but not rethrown, so queue draining
            // below still happens.
            run();
          }
        catch (Exception exception)
          {
            androidLogForm(exception.getMessage());
            processException(exception);
          }
        // Binding the form itself under "Email" gives component containers and dispatchEvent's
        // identity check something to resolve.
        Email = this;
        addToFormEnvironment(FORM_NAME, this);
        Pair eventPair;
        // Registers each queued (component . event) pair; a non-Pair element raises WrongType.
        for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = eventPair.getCdr())
          {
            try
              {
                eventPair = (Pair) events;
              }
            catch (ClassCastException $ex)
              {
                throw new WrongType($ex, "arg0", -2, events);
              }
            Object event$Mninfo = eventPair.getCar();
            Object componentNameObject = lists.car.apply1(event$Mninfo);
            String componentName = componentNameObject == null ? null : componentNameObject.toString();
            Object eventNameObject = lists.cdr.apply1(event$Mninfo);
            EventDispatcher.registerEventForDelegation(this, componentName, eventNameObject == null ? null : eventNameObject.toString());
          }
        try
          {
            // Queued last, so after reversal it is bound after every earlier global.
            addToGlobalVars(NULL_VALUE_NAME, nullValueThunk);
            LList var$Mnval$Mnpairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
            Pair varValPair;
            for (Object element = var$Mnval$Mnpairs; element != LList.Empty; element = varValPair.getCdr())
              {
                try
                  {
                    varValPair = (Pair) element;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "arg0", -2, element);
                  }
                Object var$Mnval = varValPair.getCar();
                Object var = lists.car.apply1(var$Mnval);
                Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
                Symbol varSymbol;
                try
                  {
                    varSymbol = (Symbol) var;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "add-to-global-var-environment", 0, var);
                  }
                // Each value thunk is called now and its result bound under the variable; a
                // non-symbol name raises WrongType.
                addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(val$Mnthunk));
              }
            Pair thunkPair;
            // Forces each after-creation promise in queued order; here that applies formProperties
            // before any component exists.
            for (Object element = lists.reverse(this.form$Mndo$Mnafter$Mncreation); element != LList.Empty; element = thunkPair.getCdr())
              {
                try
                  {
                    thunkPair = (Pair) element;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "arg0", -2, element);
                  }
                misc.force(thunkPair.getCar());
              }
            // The reversed list drives three separate passes, so every component is created before
            // any init thunk runs and every init thunk runs before any callInitialize.
            LList component$Mndescriptors = lists.reverse(this.components$Mnto$Mncreate);
            Pair createPair;
            for (Object element = component$Mndescriptors; element != LList.Empty; element = createPair.getCdr())
              {
                try
                  {
                    createPair = (Pair) element;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "arg0", -2, element);
                  }
                Object component$Mninfo = createPair.getCar();
                Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                Object component$Mntype = lists.cadr.apply1(component$Mninfo);
                Object containerName = lists.car.apply1(component$Mninfo);
                Symbol containerSymbol;
                try
                  {
                    containerSymbol = (Symbol) containerName;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "lookup-in-form-environment", 0, containerName);
                  }
                Object component$Mncontainer = lookupInFormEnvironment(containerSymbol);
                // Instantiates the named class with the container looked up above as its
                // constructor argument; here the container is the form itself.
                Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
                // Sets the same-named field, so Web_Viewer1 and AdMob_Interstitial1 are non-null
                // from here on.
                SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
                Symbol componentSymbol;
                try
                  {
                    componentSymbol = (Symbol) component$Mnname;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "add-to-form-environment", 0, component$Mnname);
                  }
                addToFormEnvironment(componentSymbol, component$Mnobject);
              }
            Pair initPair;
            for (Object element = component$Mndescriptors; element != LList.Empty; element = initPair.getCdr())
              {
                try
                  {
                    initPair = (Pair) element;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "arg0", -2, element);
                  }
                Object component$Mninfo = initPair.getCar();
                Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
                // A descriptor whose thunk is FALSE is skipped; e.g. Web_Viewer1's thunk sets
                // HomeUrl here.
                if (init$Mnthunk != Boolean.FALSE)
                  Scheme.applyToArgs.apply1(init$Mnthunk);
              }
            Pair initializePair;
            for (Object element = component$Mndescriptors; element != LList.Empty; element = initializePair.getCdr())
              {
                try
                  {
                    initializePair = (Pair) element;
                  }
                catch (ClassCastException $ex)
                  {
                    throw new WrongType($ex, "arg0", -2, element);
                  }
                Object component$Mninfo = initializePair.getCar();
                Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                // Reads each component back from its field by name and calls callInitialize on it.
                callInitialize(SlotGet.field.apply2(this, component$Mnname));
              }
          }
        catch (YailRuntimeError exception)
          {
            // Only YailRuntimeError from the passes becomes an alert; other throwables reach the
            // outer catch and are rethrown.
            processException(exception);
          }
      }
    catch (Throwable $ex)
      {
        throw sneakyThrow($ex);
      }
  }

  public Email()
  {
    // Registers the module and creates one EmailFrame pointing back at this form. Each selector
    // number below picks a branch in EmailFrame's match and apply methods.
    ModuleInfo.register(this);
    EmailFrame $instance = new EmailFrame();
    $instance.form = this;
    this.android$Mnlog$Mnform = new ModuleMethod($instance, 1, ANDROID_LOG_FORM, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod($instance, 7, ADD_TO_EVENTS, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod($instance, 8, ADD_TO_COMPONENTS, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 9, ADD_TO_GLOBAL_VARS, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.send$Mnerror = new ModuleMethod($instance, 11, SEND_ERROR, 4097);
    this.process$Mnexception = new ModuleMethod($instance, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod($instance, 13, DISPATCH_EVENT, 16388);
    this.lookup$Mnhandler = new ModuleMethod($instance, 14, LOOKUP_HANDLER, 8194);
    // Selector 15 is the null-value thunk; the source-location property only labels it.
    ModuleMethod moduleMethod = new ModuleMethod($instance, 15, null, 0);
    moduleMethod.setProperty("source-location", "/tmp/runtime548025637993182924.scm:552");
    nullValueThunk = moduleMethod;
    this.$define = new ModuleMethod($instance, 16, "$define", 0);
    // The static thunk fields are reassigned on every construction, so they refer to the latest
    // instance's frame.
    formPropertiesThunk = new ModuleMethod($instance, 17, null, 0);
    this.Email$Initialize = new ModuleMethod($instance, 18, INITIALIZE_HANDLER, 0);
    webViewer1InReplInitThunk = new ModuleMethod($instance, 19, null, 0);
    webViewer1InitThunk = new ModuleMethod($instance, 20, null, 0);
    adMobInterstitial1InReplInitThunk = new ModuleMethod($instance, 21, null, 0);
    adMobInterstitial1InitThunk = new ModuleMethod($instance, 22, null, 0);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
      // The cast is erased, so the throwable escapes undeclared and unwrapped; the return type
      // only lets callers write throw sneakyThrow(x).
      throw (T) x;
  }

  /**
   * Initialize handler procedure, bound under the Email$Initialize symbol by run().
   */
  public final ModuleMethod Email$Initialize;

}

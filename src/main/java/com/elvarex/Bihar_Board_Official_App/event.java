/*
 * Defines one App Inventor screen with a web viewer, an interstitial ad component and an
 * Initialize handler, running on the Kawa Scheme runtime. The constructor binds each ModuleMethod
 * to an event$frame selector. run(CallContext) prepares the environments and, outside the REPL,
 * queues form properties, event registrations and component descriptors in prepend-built lists
 * instead of acting on them. $define runs that body, replays the queues in the order they were
 * added, creates and initializes the components, and binds them in form$Mnenvironment. At run time
 * dispatchEvent maps a component event to a handler bound there, and processException turns
 * failures into an alert.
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

public class event extends Form implements Runnable {
	/**
	 * Static reference to the live form; run clears it, and $define sets it to this only after the
	 * body has run.
	 */
	public static event event;
	/**
	 * The static thunk fields are assigned in the constructor, so each new instance replaces them
	 * with methods bound to its own frame; before any instance exists they are null.
	 */
	static ModuleMethod nullValueThunk = null;
	static ModuleMethod formPropertiesThunk = null;
	static ModuleMethod webViewerInReplInitThunk = null;
	static ModuleMethod webViewerInitThunk = null;
	static ModuleMethod adMobInReplInitThunk = null;
	static ModuleMethod adMobInitThunk = null;
	static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
	static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
	static final SimpleSymbol SEND_ERROR_SYMBOL;
	static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
	static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
	static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
	static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
	static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
	static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
	static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
	static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
	static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
	static final FString AD_MOB_TYPE;
	static final SimpleSymbol BOOLEAN_SYMBOL;
	static final SimpleSymbol TEST_MODE_SYMBOL;
	static final SimpleSymbol AD_UNIT_ID_SYMBOL;
	static final FString AD_MOB_TYPE_REPL;
	static final FString WEB_VIEWER_TYPE;
	static final SimpleSymbol HOME_URL_SYMBOL;
	static final FString WEB_VIEWER_TYPE_REPL;
	static final SimpleSymbol INITIALIZE_SYMBOL;
	static final SimpleSymbol INITIALIZE_HANDLER_SYMBOL;
	static final SimpleSymbol TEXT_SYMBOL;
	/**
	 * One-element argument-type list naming text, passed with GoToUrl's single URL argument so
	 * that the runtime coerces that argument as text.
	 */
	static final PairWithPosition GO_TO_URL_ARG_TYPES;
	static final SimpleSymbol GO_TO_URL_SYMBOL;
	static final SimpleSymbol WEB_VIEWER_SYMBOL;
	static final SimpleSymbol LOAD_AD_SYMBOL;
	static final SimpleSymbol AD_MOB_INTERSTITIAL_SYMBOL;
	static final SimpleSymbol TITLE_SYMBOL;
	static final SimpleSymbol SIZING_SYMBOL;
	static final SimpleSymbol APP_NAME_SYMBOL;
	static final SimpleSymbol NULL_VALUE_SYMBOL;
	static final SimpleSymbol GET_MESSAGE_SYMBOL;
	/**
	 * Names this form: it names the form environment, serves as the container in every component
	 * descriptor and as the component name in the Initialize registration.
	 */
	static final SimpleSymbol FORM_SYMBOL;
	public Boolean $Stdebug$Mnform$St;
	public ThunkableAdMobInterstitial AdMob_Interstitial1;
	public WebViewer Web_Viewer1;
	/**
	 * Queues filled by run and the add-to methods. Each is built by consing, so entries are newest
	 * first until $define reverses them.
	 */
	public LList components$Mnto$Mncreate;
	public LList events$Mnto$Mnregister;
	public LList form$Mndo$Mnafter$Mncreation;
	/**
	 * Maps names to the form itself, its components and its event handlers; dispatchEvent,
	 * lookupHandler and component creation read it.
	 */
	public Environment form$Mnenvironment;
	public Symbol form$Mnname$Mnsymbol;
	/**
	 * Holds the values of the global variables that $define creates, in an environment named after
	 * the form plus -global-vars.
	 */
	public Environment global$Mnvar$Mnenvironment;
	public LList global$Mnvars$Mnto$Mncreate;
	/**
	 * Procedure objects that expose the instance methods to Scheme code; each carries the selector
	 * that event$frame switches on.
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
	public final ModuleMethod event$Initialize;

	static {
		try {
			// Each symbol passes through readResolve so that the constant is the canonical
			// interned instance for its name.
			LOOKUP_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"lookup-handler").readResolve();
			DISPATCH_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"dispatchEvent").readResolve();
			SEND_ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("send-error")
					.readResolve();
			ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"add-to-form-do-after-creation").readResolve();
			ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"add-to-global-vars").readResolve();
			ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"add-to-components").readResolve();
			ADD_TO_EVENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"add-to-events").readResolve();
			ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"add-to-global-var-environment").readResolve();
			IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"is-bound-in-form-environment").readResolve();
			LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"lookup-in-form-environment").readResolve();
			ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"add-to-form-environment").readResolve();
			ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"android-log-form").readResolve();
			AD_MOB_TYPE = new FString(
					"com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
			BOOLEAN_SYMBOL = (SimpleSymbol) new SimpleSymbol("boolean")
					.readResolve();
			TEST_MODE_SYMBOL = (SimpleSymbol) new SimpleSymbol("TestMode")
					.readResolve();
			AD_UNIT_ID_SYMBOL = (SimpleSymbol) new SimpleSymbol("AdUnitID")
					.readResolve();
			AD_MOB_TYPE_REPL = new FString(
					"com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
			WEB_VIEWER_TYPE = new FString(
					"com.google.appinventor.components.runtime.WebViewer");
			HOME_URL_SYMBOL = (SimpleSymbol) new SimpleSymbol("HomeUrl")
					.readResolve();
			WEB_VIEWER_TYPE_REPL = new FString(
					"com.google.appinventor.components.runtime.WebViewer");
			INITIALIZE_SYMBOL = (SimpleSymbol) new SimpleSymbol("Initialize")
					.readResolve();
			INITIALIZE_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"event$Initialize").readResolve();
			TEXT_SYMBOL = (SimpleSymbol) new SimpleSymbol("text")
					.readResolve();
			GO_TO_URL_ARG_TYPES = PairWithPosition
					.make(TEXT_SYMBOL,
							LList.Empty,
							"/tmp/1530787032452_0.12353629325130655-0/youngandroidproject/../src/com/exampleuser/Bihar_Board_Official_App/event.yail",
							65738);
			GO_TO_URL_SYMBOL = (SimpleSymbol) new SimpleSymbol("GoToUrl")
					.readResolve();
			WEB_VIEWER_SYMBOL = (SimpleSymbol) new SimpleSymbol("Web_Viewer1")
					.readResolve();
			LOAD_AD_SYMBOL = (SimpleSymbol) new SimpleSymbol("LoadAd")
					.readResolve();
			AD_MOB_INTERSTITIAL_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"AdMob_Interstitial1").readResolve();
			TITLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("Title")
					.readResolve();
			SIZING_SYMBOL = (SimpleSymbol) new SimpleSymbol("Sizing")
					.readResolve();
			APP_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("AppName")
					.readResolve();
			NULL_VALUE_SYMBOL = (SimpleSymbol) new SimpleSymbol(
					"*the-null-value*").readResolve();
			GET_MESSAGE_SYMBOL = (SimpleSymbol) new SimpleSymbol("getMessage")
					.readResolve();
			FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("event")
					.readResolve();
		} catch (Throwable thrown) {
			// Any failure while building the constants escapes class initialization unchecked.
			throw rethrow(thrown);
		}
	}

	public event() {
		// The frame gets a reference to this form before any ModuleMethod that routes calls
		// through it is created.
		ModuleInfo.register(this);
		event$frame frame = new event$frame();
		frame.eventForm = this;
		// These selector numbers must match the cases in event$frame's match and apply methods;
		// changing one side alone sends a call to the wrong method or to the ModuleBody default.
		this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYMBOL,
				4097);
		this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2,
				ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
		this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3,
				LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
		this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5,
				IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
		this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6,
				ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
		this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS_SYMBOL, 8194);
		this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS_SYMBOL,
				16388);
		this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS_SYMBOL,
				8194);
		this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10,
				ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
		this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR_SYMBOL, 4097);
		this.process$Mnexception = new ModuleMethod(frame, 12,
				"process-exception", 4097);
		this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT_SYMBOL,
				16388);
		this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER_SYMBOL,
				8194);
		// The unnamed selector-15 thunk becomes the initializer of the *the-null-value* global
		// that $define adds.
		ModuleMethod nullValueMethod = new ModuleMethod(frame, 15, null, 0);
		nullValueMethod.setProperty("source-location",
				"/tmp/runtime548025637993182924.scm:552");
		nullValueThunk = nullValueMethod;
		this.$define = new ModuleMethod(frame, 16, "$define", 0);
		// Selector 17 is later wrapped in a Promise for after-creation; 19 and 21 are used on the
		// REPL path, and 20 and 22 go into component descriptors as init thunks.
		formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
		this.event$Initialize = new ModuleMethod(frame, 18,
				INITIALIZE_HANDLER_SYMBOL, 0);
		webViewerInReplInitThunk = new ModuleMethod(frame, 19, null, 0);
		webViewerInitThunk = new ModuleMethod(frame, 20, null, 0);
		adMobInReplInitThunk = new ModuleMethod(frame, 21, null, 0);
		adMobInitThunk = new ModuleMethod(frame, 22, null, 0);
	}

	// Module body: sets up the environments, then queues form properties, the event handler and the components.
	public final void run(CallContext context) throws Throwable {
		// The incoming consumer receives values only on the REPL path; when called from the
		// no-argument run it is a VoidConsumer, so they are discarded.
		Consumer result = context.consumer;
		// The runtime module must be loaded and run before runtime fields such as the REPL flag
		// are read below.
		Object runtimeModule = require.find("com.google.youngandroid.runtime");
		Runnable runtimeRunnable;
		try {
			runtimeRunnable = (Runnable) runtimeModule;
		} catch (ClassCastException e) {
			throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
		}
		runtimeRunnable.run();
		this.$Stdebug$Mnform$St = Boolean.FALSE;
		// Both environments are named from the form symbol, so the global one is named
		// event-global-vars.
		this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_SYMBOL));
		FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_SYMBOL), "-global-vars");
		this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null
				: globalVarsName.toString());
		// Cleared here and set back to this by $define once the body finishes.
		event = null;
		this.form$Mnname$Mnsymbol = FORM_SYMBOL;
		this.events$Mnto$Mnregister = LList.Empty;
		this.components$Mnto$Mncreate = LList.Empty;
		this.global$Mnvars$Mnto$Mncreate = LList.Empty;
		this.form$Mndo$Mnafter$Mncreation = LList.Empty;
		Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
		Runnable runtimeRunnableAgain;
		try {
			runtimeRunnableAgain = (Runnable) runtimeModuleAgain;
		} catch (ClassCastException e) {
			throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
		}
		runtimeRunnableAgain.run();
		// Each REPL check compares by identity with the shared Boolean.FALSE, so any other value,
		// including null, selects the REPL branch.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, APP_NAME_SYMBOL, "Bihar_Board_Official_App", TEXT_SYMBOL);
			runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, SIZING_SYMBOL, "Responsive", TEXT_SYMBOL);
			Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_SYMBOL,
					"Events & Notifications", TEXT_SYMBOL), result);
		} else {
			// Outside the REPL the three property settings are deferred as a Promise, which
			// $define forces after the global variables exist.
			addToFormDoAfterCreation(new Promise(formPropertiesThunk));
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(INITIALIZE_HANDLER_SYMBOL, this.event$Initialize);
		} else {
			// Binds the handler under event$Initialize so that dispatchEvent can find it by name
			// in form$Mnenvironment.
			addToFormEnvironment(INITIALIZE_HANDLER_SYMBOL, this.event$Initialize);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "event", "Initialize");
		} else {
			// Queued as an (event . Initialize) pair; $define registers it for delegation once the
			// form exists.
			addToEvents(FORM_SYMBOL, INITIALIZE_SYMBOL);
		}
		// Cleared before queuing; $define later fills the field through SlotSet using the
		// component-name symbol, so the field name must equal that symbol.
		this.Web_Viewer1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, WEB_VIEWER_TYPE_REPL,
					WEB_VIEWER_SYMBOL, webViewerInReplInitThunk), result);
		} else {
			// Descriptor order is container, type, name and init thunk, matching the car, cadr,
			// caddr and cadddr reads in $define.
			addToComponents(FORM_SYMBOL, WEB_VIEWER_TYPE, WEB_VIEWER_SYMBOL, webViewerInitThunk);
		}
		this.AdMob_Interstitial1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(FORM_SYMBOL, AD_MOB_TYPE_REPL,
					AD_MOB_INTERSTITIAL_SYMBOL, adMobInReplInitThunk), result);
		} else {
			addToComponents(FORM_SYMBOL, AD_MOB_TYPE, AD_MOB_INTERSTITIAL_SYMBOL, adMobInitThunk);
		}
		runtime.initRuntime();
	}

	public static SimpleSymbol symbolAppend$V(Object[] symbolArgs)
			throws Throwable {
		// Prepends each symbol's name, then reverses in place before string-append; for symbols a
		// and b the names list is (b a), which is reversed to (a b), giving the symbol ab.
		LList symbols = LList.makeList(symbolArgs, 0);
		LList names = LList.Empty;
		Object rest = symbols;
		while (rest != LList.Empty) {
			Pair pair;
			try {
				pair = (Pair) rest;
			} catch (ClassCastException e) {
				throw new WrongType(e, "arg0", -2, rest);
			}
			rest = pair.getCdr();
			Object element = pair.getCar();
			Symbol symbol;
			try {
				symbol = (Symbol) element;
			} catch (ClassCastException e) {
				// A non-Symbol element is reported against symbol->string as argument 1.
				throw new WrongType(e, "symbol->string", 1, element);
			}
			names = Pair.make(misc.symbol$To$String(symbol), names);
		}
		Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
		CharSequence sequence;
		try {
			sequence = (CharSequence) appended;
		} catch (ClassCastException e) {
			throw new WrongType(e, "string->symbol", 1, appended);
		}
		return misc.string$To$Symbol(sequence);
	}

	/**
	 * Result of the thunk for the *the-null-value* global, so that variable holds Java null.
	 */
	static Object nullValue() {
		return null;
	}

	/**
	 * Forced once by $define outside the REPL; returns the result of the Title setting, the last
	 * of the three.
	 */
	static Object setFormProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, APP_NAME_SYMBOL, "Bihar_Board_Official_App", TEXT_SYMBOL);
		runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, SIZING_SYMBOL, "Responsive", TEXT_SYMBOL);
		return runtime.setAndCoerceProperty$Ex(FORM_SYMBOL, TITLE_SYMBOL, "Events & Notifications",
				TEXT_SYMBOL);
	}

	public Object event$Initialize() throws Throwable {
		// Makes this the runtime's current form before the component calls that follow.
		runtime.setThisForm();
		// Loads the interstitial ad before navigating the web viewer; the method returns the
		// result of the GoToUrl call.
		runtime.callComponentMethod(AD_MOB_INTERSTITIAL_SYMBOL, LOAD_AD_SYMBOL, LList.Empty, LList.Empty);
		return runtime.callComponentMethod(WEB_VIEWER_SYMBOL, GO_TO_URL_SYMBOL,
				LList.list1("http://biharboardonline.bihar.gov.in/press-release"), GO_TO_URL_ARG_TYPES);
	}

	/**
	 * Same setting as setWebViewerHomeUrlForInit; this copy runs when the component is added
	 * within the REPL, and the other runs as the descriptor's init thunk.
	 */
	static Object setWebViewerHomeUrlInRepl() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(WEB_VIEWER_SYMBOL, HOME_URL_SYMBOL,
				"http://biharboardonline.bihar.gov.in/press-release", TEXT_SYMBOL);
	}

	static Object setWebViewerHomeUrlForInit() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(WEB_VIEWER_SYMBOL, HOME_URL_SYMBOL,
				"http://biharboardonline.bihar.gov.in/press-release", TEXT_SYMBOL);
	}

	/**
	 * Sets the ad unit ID before TestMode; as with the web viewer pair, the InRepl and ForInit
	 * copies are identical and differ only in which path calls them.
	 */
	static Object setAdMobPropertiesInRepl() throws Throwable {
		runtime.setAndCoerceProperty$Ex(AD_MOB_INTERSTITIAL_SYMBOL, AD_UNIT_ID_SYMBOL,
				"ca-app-pub-0000000000000000/0000000000", TEXT_SYMBOL);
		return runtime.setAndCoerceProperty$Ex(AD_MOB_INTERSTITIAL_SYMBOL, TEST_MODE_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
	}

	static Object setAdMobPropertiesForInit() throws Throwable {
		runtime.setAndCoerceProperty$Ex(AD_MOB_INTERSTITIAL_SYMBOL, AD_UNIT_ID_SYMBOL,
				"ca-app-pub-0000000000000000/0000000000", TEXT_SYMBOL);
		return runtime.setAndCoerceProperty$Ex(AD_MOB_INTERSTITIAL_SYMBOL, TEST_MODE_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
	}

	// Builds the form: registers events, creates global variables and components, then initializes them.
	@Override
	public void $define() {
		try {
			// Scheme is made the default Kawa language before the body runs.
			Language.setDefaults(Scheme.getInstance());
			try {
				run();
			} catch (Exception exception) {
				// A failure in the body is shown to the user but does not stop construction;
				// whatever was queued before the failure is still processed below.
				androidLogForm(exception.getMessage());
				processException(exception);
			}
			// Assigned only after the body, because run clears it.
			event = this;
			// Binding the form under its own symbol must come before component creation, which
			// looks up each descriptor's container by that name.
			addToFormEnvironment(FORM_SYMBOL, this);
			Pair eventPair;
			// Events are registered in list order, newest first; each entry is a (component .
			// event) pair, and both parts are turned into strings.
			for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
				try {
					eventPair = (Pair) rest;
				} catch (ClassCastException e) {
					throw new WrongType(e, "arg0", -2, rest);
				}
				Object eventInfo = eventPair.getCar();
				Object componentName = lists.car.apply1(eventInfo);
				String componentNameString = componentName == null ? null
						: componentName.toString();
				Object eventName = lists.cdr.apply1(eventInfo);
				EventDispatcher.registerEventForDelegation(this,
						componentNameString, eventName == null ? null : eventName.toString());
			}
			try {
				// Added last, but the reversal below places *the-null-value* after any variables
				// queued earlier, restoring the order in which they were added.
				addToGlobalVars(NULL_VALUE_SYMBOL, nullValueThunk);
				LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
				Pair varPair;
				for (Object rest = varValPairs; rest != LList.Empty; rest = varPair.getCdr()) {
					try {
						varPair = (Pair) rest;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, rest);
					}
					Object varVal = varPair.getCar();
					Object var = lists.car.apply1(varVal);
					// Each entry is (var thunk); the thunk is applied with no arguments and its
					// result is bound under the variable's symbol.
					Object valThunk = lists.cadr.apply1(varVal);
					Symbol varSymbol;
					try {
						varSymbol = (Symbol) var;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-global-var-environment", 0, var);
					}
					addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
				}
				Pair thunkPair;
				// After-creation thunks are forced in the order they were added; forcing the
				// Promise runs setFormProperties.
				for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
					try {
						thunkPair = (Pair) rest;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, rest);
					}
					misc.force(thunkPair.getCar());
				}
				// Reversed once and reused by all three passes, so components are created,
				// initialized and sent Initialize in the order they were queued: Web_Viewer1
				// before AdMob_Interstitial1.
				LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
				Pair createPair;
				for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
					try {
						createPair = (Pair) rest;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, rest);
					}
					Object componentInfo = createPair.getCar();
					Object componentName = lists.caddr.apply1(componentInfo);
					Object componentType = lists.cadr.apply1(componentInfo);
					Object containerName = lists.car.apply1(componentInfo);
					Symbol containerSymbol;
					try {
						containerSymbol = (Symbol) containerName;
					} catch (ClassCastException e) {
						throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
					}
					Object componentContainer = lookupInFormEnvironment(containerSymbol);
					// Calls the type's constructor with the container, stores the result in this
					// form's field of the same name, and binds it in form$Mnenvironment, which
					// dispatchEvent's identity check depends on.
					Object componentObject = Invoke.make.apply2(componentType, componentContainer);
					SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
					Symbol componentSymbol;
					try {
						componentSymbol = (Symbol) componentName;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-form-environment", 0, componentName);
					}
					addToFormEnvironment(componentSymbol, componentObject);
				}
				Pair initPair;
				// Property thunks run only after every component exists; a descriptor whose thunk
				// is FALSE is skipped.
				for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
					try {
						initPair = (Pair) rest;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, rest);
					}
					Object componentInfo = initPair.getCar();
					Object initThunk = lists.cadddr.apply1(componentInfo);
					if (initThunk != Boolean.FALSE) {
						Scheme.applyToArgs.apply1(initThunk);
					}
				}
				Pair callPair;
				for (Object rest = componentDescriptors; rest != LList.Empty; rest = callPair.getCdr()) {
					try {
						callPair = (Pair) rest;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, rest);
					}
					Object componentInfo = callPair.getCar();
					Object componentName = lists.caddr.apply1(componentInfo);
					// The third pass reads each component back from its field and passes it to
					// callInitialize.
					callInitialize(SlotGet.field.apply2(this, componentName));
				}
			} catch (YailRuntimeError exception) {
				processException(exception);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void addToComponents(Object containerName, Object componentType,
			Object componentName, Object initThunk) {
		// Prepends a four-element descriptor, so the list stays newest first until $define
		// reverses it.
		this.components$Mnto$Mncreate = lists
				.cons(LList.list4(containerName, componentType, componentName,
						initThunk), this.components$Mnto$Mncreate);
	}

	public void addToEvents(Object componentName, Object eventName) {
		// Stores a dotted pair of component and event name, which $define reads back with car and
		// cdr.
		this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName,
				eventName), this.events$Mnto$Mnregister);
	}

	public void addToFormDoAfterCreation(Object thunk) {
		this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk,
				this.form$Mndo$Mnafter$Mncreation);
	}

	public void addToFormEnvironment(Symbol name, Object object) {
		// The formatted message is built on every call before the binding is stored.
		androidLogForm(Format.formatToString(0, new Object[] {
				"Adding ~A to env ~A with value ~A", name,
				this.form$Mnenvironment, object }));
		this.form$Mnenvironment.put(name, object);
	}

	public void addToGlobalVarEnvironment(Symbol name, Object object) {
		androidLogForm(Format.formatToString(0, new Object[] {
				"Adding ~A to env ~A with value ~A", name,
				this.global$Mnvar$Mnenvironment, object }));
		this.global$Mnvar$Mnenvironment.put(name, object);
	}

	public void addToGlobalVars(Object var, Object valThunk) {
		// Prepends a (var thunk) list; $define evaluates the thunks after reversing the list.
		this.global$Mnvars$Mnto$Mncreate = lists.cons(
				LList.list2(var, valThunk),
				this.global$Mnvars$Mnto$Mncreate);
	}

	public void androidLogForm(Object message) {
	}

	@Override
	public boolean dispatchEvent(Component componentObject,
			String registeredComponentName, String eventName, Object[] args) {
		boolean handled = false;
		// Handles an event only when the registered name is bound to this exact component object;
		// if the name is bound to a different object, the method returns false and keeps the
		// registration.
		SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
		if (isBoundInFormEnvironment(registeredSymbol)) {
			if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
				Object handler = lookupHandler(registeredComponentName, eventName);
				try {
					// The args array becomes a Scheme list for the handler. A Throwable from the
					// handler is logged, printed and shown via processException, and the method
					// then returns false.
					Scheme.apply.apply2(handler, LList.makeList(args, 0));
					handled = true;
				} catch (Throwable exception) {
					androidLogForm(exception.getMessage());
					exception.printStackTrace();
					processException(exception);
				}
			}
		} else {
			// An unbound name has no component in this form, so the delegation for that name and
			// event is removed.
			EventDispatcher.unregisterEventForDelegation(this, registeredComponentName,
					eventName);
		}
		return handled;
	}

	public Object lookupHandler(Object componentName, Object eventName) {
		// Combines the two names through EventDispatcher.makeFullEventName and looks up that
		// symbol; an unbound name gives FALSE from the one-argument lookup.
		return lookupInFormEnvironment(misc
				.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null ? null
						: componentName.toString()), eventName == null ? null
						: eventName.toString())));
	}

	public Object lookupInFormEnvironment(Symbol symbol) {
		// FALSE, not null, marks an unbound name, so callers can tell it apart from a name bound
		// to null.
		return lookupInFormEnvironment(symbol, Boolean.FALSE);
	}

	public Object lookupInFormEnvironment(Symbol symbol,
			Object defaultValue) {
		Environment environment = this.form$Mnenvironment;
		// A null environment is treated as empty and yields the default.
		if (environment != null && environment.isBound(symbol)) {
			return environment.get(symbol);
		}
		return defaultValue;
	}

	public boolean isBoundInFormEnvironment(Symbol symbol) {
		return this.form$Mnenvironment.isBound(symbol);
	}

	public void processException(Object exception) {
		try {
			// Looks up getMessage by name on the exception and invokes it with no arguments.
			Object message = Scheme.applyToArgs
					.apply1(GetNamedPart.getNamedPart.apply2(exception,
							GET_MESSAGE_SYMBOL));
			// The alert title is the YailRuntimeError's own error type, otherwise Runtime Error;
			// the button reads End Application.
			RuntimeErrorAlert.alert(this, (message == null ? null
					: message.toString()),
					(exception instanceof YailRuntimeError) ? ((YailRuntimeError) exception)
							.getErrorType()
							: "Runtime Error", "End Application");
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void sendError(Object error) {
		// A null error is passed on as null rather than as the text null.
		RetValManager.sendError((error == null ? null : error
				.toString()));
	}

	@Override
	public void run() {
		// Swaps in a VoidConsumer so the body's written values are discarded, then hands any
		// failure and the saved consumer to ModuleBody.runCleanup.
		CallContext context = CallContext.getInstance();
		Consumer consumer = context.consumer;
		context.consumer = VoidConsumer.instance;
		Throwable failure;
		try {
			run(context);
			failure = null;
		} catch (Throwable thrown) {
			failure = thrown;
		}
		ModuleBody.runCleanup(context, failure, consumer);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write throw rethrow(...) to end a code
		// path.
		throw (T) thrown;
	}
}

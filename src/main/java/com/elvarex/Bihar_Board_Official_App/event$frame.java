/*
 * Routes calls made through the event form's ModuleMethod objects to that form's instance and
 * static methods, following Kawa's ModuleBody protocol. For a call with N arguments, a matchN
 * method checks the argument types, stores the arguments and the method in the CallContext, sets
 * pc to the argument count and returns 0 on success. applyN then switches on the same selector
 * number and performs the call. Selector numbers are the ones the event constructor gives each
 * ModuleMethod, so both sides must change together. Selectors not handled here fall through to the
 * ModuleBody defaults.
 */
package com.elvarex.Bihar_Board_Official_App;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class event$frame extends ModuleBody {
	/**
	 * The form that every instance-method case here delegates to; the event constructor sets it
	 * right after creating this frame, before handing the frame to any ModuleMethod.
	 */
	event eventForm;

	@Override
	public int match0(ModuleMethod method,
			CallContext context) {
		// The zero-argument selectors 15 to 22 need no checks; each only records the method with
		// pc 0 so that apply0 runs it.
		switch (method.selector) {
		case 15:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 16:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 17:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 18:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 19:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 20:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 21:
			context.proc = method;
			context.pc = 0;
			return 0;
		case 22:
			context.proc = method;
			context.pc = 0;
			return 0;
		}
		return super.match0(method, context);
	}

	@Override
	public int match1(ModuleMethod method, Object arg,
			CallContext context) {
		// Selectors 3 and 5 take a Symbol, so a non-Symbol is rejected here with a nonzero result
		// before apply1 casts it; the other selectors accept any object.
		switch (method.selector) {
		case 1:
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		case 3:
			if ((arg instanceof Symbol)) {
				context.value1 = arg;
				context.proc = method;
				context.pc = 1;
				return 0;
			}
			return -786431;
		case 5:
			if ((arg instanceof Symbol)) {
				context.value1 = arg;
				context.proc = method;
				context.pc = 1;
				return 0;
			}
			return -786431;
		case 10:
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		case 11:
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		case 12:
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		}
		return super.match1(method, arg, context);
	}

	@Override
	public Object apply1(ModuleMethod method, Object arg)
			throws Throwable {
		switch (method.selector) {
		// Selectors 1, 10, 11 and 12 call void Java methods, so they return Values.empty, the
		// Scheme no-result value.
		case 1:
			this.eventForm.androidLogForm(arg);
			return Values.empty;
		// Selector 3 is the one-argument form of lookup-in-form-environment, which falls back to
		// FALSE for unbound names; apply2 handles the two-argument form with an explicit default.
		case 3:
			try {
				// The cast repeats the check in match1, so a direct apply1 call with a wrong type
				// still raises a WrongType naming the Scheme procedure and argument 1.
				Symbol symbol = (Symbol) arg;
				return this.eventForm.lookupInFormEnvironment(symbol);
			} catch (ClassCastException e) {
				throw new WrongType(e,
						"lookup-in-form-environment", 1, arg);
			}
		case 5:
			try {
				Symbol symbol = (Symbol) arg;
				// The Java boolean becomes one of the shared Boolean constants, so identity checks
				// against Boolean.FALSE elsewhere in the form work.
				return this.eventForm.isBoundInFormEnvironment(symbol) ? Boolean.TRUE
						: Boolean.FALSE;
			} catch (ClassCastException e) {
				throw new WrongType(e,
						"is-bound-in-form-environment", 1, arg);
			}
		case 10:
			this.eventForm.addToFormDoAfterCreation(arg);
			return Values.empty;
		case 11:
			this.eventForm.sendError(arg);
			return Values.empty;
		case 12:
			this.eventForm.processException(arg);
			return Values.empty;
		}
		return super.apply1(method, arg);
	}

	@Override
	public int match2(ModuleMethod method, Object arg1,
			Object arg2, CallContext context) {
		// Only selectors 2, 3 and 6 require a Symbol as the first argument, because they bind or
		// look up a name in an Environment; the rest store any pair of values.
		switch (method.selector) {
		case 2:
			if (!(arg1 instanceof Symbol)) {
				return -786431;
			}
			context.value1 = arg1;
			context.value2 = arg2;
			context.proc = method;
			context.pc = 2;
			return 0;
		case 3:
			if (!(arg1 instanceof Symbol)) {
				return -786431;
			}
			context.value1 = arg1;
			context.value2 = arg2;
			context.proc = method;
			context.pc = 2;
			return 0;
		case 6:
			if (!(arg1 instanceof Symbol)) {
				return -786431;
			}
			context.value1 = arg1;
			context.value2 = arg2;
			context.proc = method;
			context.pc = 2;
			return 0;
		case 7:
			context.value1 = arg1;
			context.value2 = arg2;
			context.proc = method;
			context.pc = 2;
			return 0;
		case 9:
			context.value1 = arg1;
			context.value2 = arg2;
			context.proc = method;
			context.pc = 2;
			return 0;
		case 14:
			context.value1 = arg1;
			context.value2 = arg2;
			context.proc = method;
			context.pc = 2;
			return 0;
		}
		return super.match2(method, arg1, arg2,
				context);
	}

	@Override
	public Object apply2(ModuleMethod method, Object arg1,
			Object arg2) throws Throwable {
		switch (method.selector) {
		case 2:
			try {
				Symbol symbol = (Symbol) arg1;
				this.eventForm.addToFormEnvironment(symbol, arg2);
				return Values.empty;
			} catch (ClassCastException e) {
				throw new WrongType(e,
						"add-to-form-environment", 1, arg1);
			}
		case 3:
			try {
				Symbol symbol = (Symbol) arg1;
				return this.eventForm.lookupInFormEnvironment(symbol,
						arg2);
			} catch (ClassCastException e) {
				throw new WrongType(e,
						"lookup-in-form-environment", 1, arg1);
			}
		case 6:
			try {
				Symbol symbol = (Symbol) arg1;
				this.eventForm.addToGlobalVarEnvironment(symbol, arg2);
				return Values.empty;
			} catch (ClassCastException e) {
				throw new WrongType(e,
						"add-to-global-var-environment", 1, arg1);
			}
		case 7:
			this.eventForm.addToEvents(arg1, arg2);
			return Values.empty;
		case 9:
			this.eventForm.addToGlobalVars(arg1, arg2);
			return Values.empty;
		case 14:
			// Yields FALSE when no handler is bound under the combined name, because lookupHandler
			// relies on the one-argument lookup default.
			return this.eventForm.lookupHandler(arg1, arg2);
		}
		return super.apply2(method, arg1, arg2);
	}

	@Override
	public int match4(ModuleMethod method, Object arg1,
			Object arg2, Object arg3, Object arg4,
			CallContext context) {
		// Selector 13 checks its arguments in order and returns a different nonzero code for each
		// position, so the first wrong argument decides the failure.
		switch (method.selector) {
		case 8:
			context.value1 = arg1;
			context.value2 = arg2;
			context.value3 = arg3;
			context.value4 = arg4;
			context.proc = method;
			context.pc = 4;
			return 0;
		case 13:
			if (!(arg1 instanceof Component)) {
				return -786431;
			}
			context.value1 = arg1;
			if (!(arg2 instanceof String)) {
				return -786430;
			}
			context.value2 = arg2;
			if (!(arg3 instanceof String)) {
				return -786429;
			}
			context.value3 = arg3;
			if (!(arg4 instanceof Object[])) {
				return -786428;
			}
			context.value4 = arg4;
			context.proc = method;
			context.pc = 4;
			return 0;
		}
		return super.match4(method, arg1, arg2,
				arg3, arg4, context);
	}

	@Override
	public Object apply4(ModuleMethod method, Object arg1,
			Object arg2, Object arg3, Object arg4)
			throws Throwable {
		switch (method.selector) {
		case 8:
			this.eventForm.addToComponents(arg1, arg2,
					arg3, arg4);
			return Values.empty;
		case 13:
			// Each cast has its own nested catch, so the WrongType names exactly which of the four
			// dispatchEvent arguments had the wrong type.
			try {
				Component component = (Component) arg1;
				try {
					String componentName = (String) arg2;
					try {
						String eventName = (String) arg3;
						try {
							Object[] eventArgs = (Object[]) arg4;
							if (this.eventForm
									.dispatchEvent(component, componentName, eventName,
											eventArgs))
								return Boolean.TRUE;
							return Boolean.FALSE;
						} catch (ClassCastException e) {
							throw new WrongType(e,
									"dispatchEvent", 4, arg4);
						}
					} catch (ClassCastException e) {
						throw new WrongType(e,
								"dispatchEvent", 3, arg3);
					}
				} catch (ClassCastException e) {
					throw new WrongType(e,
							"dispatchEvent", 2, arg2);
				}
			} catch (ClassCastException e) {
				throw new WrongType(e, "dispatchEvent",
						1, arg1);
			}
		}
		return super.apply4(method, arg1, arg2,
				arg3, arg4);
	}

	@Override
	public Object apply0(ModuleMethod method) throws Throwable {
		// Selectors 15, 17 and 19 to 22 call static thunks used as global-variable and property
		// initializers; 16 and 18 run instance methods on the form.
		switch (method.selector) {
		case 15:
			return event.nullValue();
		case 16:
			this.eventForm.$define();
			return Values.empty;
		case 17:
			return event.setFormProperties();
		case 18:
			return this.eventForm.event$Initialize();
		case 19:
			return event.setWebViewerHomeUrlInRepl();
		case 20:
			return event.setWebViewerHomeUrlForInit();
		case 21:
			return event.setAdMobPropertiesInRepl();
		case 22:
			return event.setAdMobPropertiesForInit();
		}
		return super.apply0(method);
	}
}

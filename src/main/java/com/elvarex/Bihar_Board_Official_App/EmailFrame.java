/*
 * Routes Kawa procedure calls back to the owning Email form by selector number. Each matchN checks
 * the argument types for a selector; on success it stores the arguments, the procedure and the
 * argument count in the CallContext and returns 0. The matching applyN casts the same arguments
 * and calls the corresponding Email method. Selectors not handled here fall through to
 * ModuleBody's defaults.
 */
package com.elvarex.Bihar_Board_Official_App;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class EmailFrame extends ModuleBody {
  /**
   * Set by Email's constructor right after creating the frame; every instance-method branch
   * dereferences it, so it must be set before any call.
   */
  Email form;

  @Override
  public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
	  // Selectors 3 and 5 require a Symbol and return a fixed negative code without binding
	  // otherwise; 1, 10, 11 and 12 accept any value.
	  switch (moduleMethod.selector) {
	  case 1: 
		  callContext.value1 = object;
		  callContext.proc = moduleMethod;
		  callContext.pc = 1;
		  return 0;
	  case 3:
		  if (!(object instanceof Symbol)) {
    		return -786431;
    	  }
		  callContext.value1 = object;
		  callContext.proc = moduleMethod;
	      callContext.pc = 1;
	      return 0;
	  case 5:
	      if (!(object instanceof Symbol)) {
	  		return -786431;
	  	  }
		  callContext.value1 = object;
	      callContext.proc = moduleMethod;
	      callContext.pc = 1;
	      return 0;
	  case 10:
		  callContext.value1 = object;
	      callContext.proc = moduleMethod;
	      callContext.pc = 1;
	      return 0;
	  case 11:
		  callContext.value1 = object;
	      callContext.proc = moduleMethod;
	      callContext.pc = 1;
	      return 0;
	  case 12:
		  callContext.value1 = object;
	      callContext.proc = moduleMethod;
	      callContext.pc = 1;
	      return 0;
	  }

	  // Includes one-argument calls to selectors that only handle two or four arguments.
	  return super.match1(moduleMethod, object, callContext);
  }

  @Override
  public int match2(ModuleMethod moduleMethod, Object object1, Object object2, CallContext callContext) {
	 // Selectors 2, 3 and 6 require a Symbol first argument; 7, 9 and 14 accept any values.
	 // Selector 3 also appears in match1, since lookup takes one or two arguments.
	 switch (moduleMethod.selector) {
	 case 2:
		 if (!(object1 instanceof Symbol)) {
			 return -786431;
		 }
		 callContext.value1 = object1;
    	 callContext.value2 = object2;
    	 callContext.proc = moduleMethod;
    	 callContext.pc = 2;
    	 return 0;
	 case 3:
		 if (!(object1 instanceof Symbol)) {
			 return -786431;
		 }
		 callContext.value1 = object1;
    	 callContext.value2 = object2;
    	 callContext.proc = moduleMethod;
    	 callContext.pc = 2;
    	 return 0;
	 case 6:
		 if (!(object1 instanceof Symbol)) {
			 return -786431;
		 }
		 callContext.value1 = object1;
    	 callContext.value2 = object2;
    	 callContext.proc = moduleMethod;
    	 callContext.pc = 2;
    	 return 0;
	 case 7: 
		 callContext.value1 = object1;
    	 callContext.value2 = object2;
    	 callContext.proc = moduleMethod;
    	 callContext.pc = 2;
    	 return 0;
	 case 9:
		 callContext.value1 = object1;
    	 callContext.value2 = object2;
    	 callContext.proc = moduleMethod;
    	 callContext.pc = 2;
    	 return 0;
	 case 14:
		 callContext.value1 = object1;
    	 callContext.value2 = object2;
    	 callContext.proc = moduleMethod;
    	 callContext.pc = 2;
    	 return 0;
	 }
	 return super.match2(moduleMethod, object1, object2, callContext);
  }

  @Override
  public int match4(ModuleMethod moduleMethod, Object object1, Object object2, Object object3, Object object4, CallContext callContext) {
	  // Selector 8 accepts any four values. Selector 13 checks Component, String, String and
	  // Object[] in order, returning a different negative code for each failing position.
	  switch (moduleMethod.selector) {
	  case 8: 
    		callContext.value1 = object1;
    		callContext.value2 = object2;
    		callContext.value3 = object3;
    		callContext.value4 = object4;
    		callContext.proc = moduleMethod;
    		callContext.pc = 4;
    		return 0;
	  case 13: 
    		if (!(object1 instanceof Component))
    			return -786431;
    		callContext.value1 = object1;
    		
    		if (!(object2 instanceof String))
    			return -786430;
    		callContext.value2 = object2;
    		
    		if (!(object3 instanceof String))
    			return -786429;
    		callContext.value3 = object3;
    		
    		if (!(object4 instanceof Object[]))
    			return -786428;
    		callContext.value4 = object4;
    		
    		callContext.proc = moduleMethod;
    		callContext.pc = 4;
    		return 0;
	  }
	  
    	return super.match4(moduleMethod, object1, object2, object3, object4, callContext);
  }

  /**
   * Void calls return Values.empty. The casts repeat the match checks, so WrongType here arises
   * only if apply1 is reached without a successful match.
   */
  @Override
  public Object apply1(ModuleMethod moduleMethod, Object object) throws Throwable {
	  switch (moduleMethod.selector) {
  	  case 1:
  		  this.form.androidLogForm(object);
  		  return Values.empty;
  	  case 3: {
  		  Symbol symbol;
  		  try {
  			  symbol = (Symbol) object;
  		  } catch (ClassCastException cce) {
  			  throw new WrongType(cce, "lookup-in-form-environment", 1, object);
  		  }
  		  return this.form.lookupInFormEnvironment(symbol);
  	  }
  	  case 5: {
  		  Symbol symbol;
  		  try {
  			  symbol = (Symbol) object;
  		  } catch (ClassCastException cce) {
  			  throw new WrongType(cce, "is-bound-in-form-environment", 1, object);
  		  }
  		  // Boxes the boolean so the result can be returned as a Kawa value.
  		  return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
  	  }
  	  case 10:
  		  this.form.addToFormDoAfterCreation(object);
  		  return Values.empty;
  	  case 11:
  		  this.form.sendError(object);
  		  return Values.empty;
  	  case 12:
  		  this.form.processException(object);
  		  return Values.empty;
  	  default:
  		  return super.apply1(moduleMethod, object);
  	  }
  }

  /**
   * Selector 3 here is the lookup with an explicit default. Selector 14 returns the handler, or
   * FALSE if none is bound.
   */
  @Override
  public Object apply2(ModuleMethod moduleMethod, Object object1, Object object2) throws Throwable {
 	switch (moduleMethod.selector) {
  	case 2: {
		Symbol symbol;
		try {
			symbol = (Symbol) object1;
		} catch (ClassCastException cce) {
	      	throw new WrongType(cce, "add-to-form-environment", 1, object1);
		}
		this.form.addToFormEnvironment(symbol, object2);
		return Values.empty;
 	}
 	case 3: {
		Symbol symbol;
		try {
			symbol = (Symbol) object1;
		} catch (ClassCastException cce) {
	      	throw new WrongType(cce, "lookup-in-form-environment", 1, object1);
		}
		return this.form.lookupInFormEnvironment(symbol, object2);
 	}
 	case 6: {
		Symbol symbol;
		try {
			symbol = (Symbol) object1;
		} catch (ClassCastException cce) {
	      	throw new WrongType(cce, "add-to-global-var-environment", 1, object1);
		}
		this.form.addToGlobalVarEnvironment(symbol, object2);
		return Values.empty;
 	}
 	case 7:
 		this.form.addToEvents(object1, object2);
 		return Values.empty;
 	case 9:
 		this.form.addToGlobalVars(object1, object2);
 		return Values.empty;
 	case 14: {
 		// Names are passed unconverted; lookupHandler calls toString on them itself.
 		return this.form.lookupHandler(object1, object2);
 	}
 	}

    return super.apply2(moduleMethod, object1, object2);
}

  /**
   * Selector 13 casts each argument; WrongType reports the failing position 1 to 4, and the
   * boolean result becomes Boolean.TRUE or FALSE.
   */
  @Override
  public Object apply4(ModuleMethod moduleMethod, Object object1, Object object2, Object object3, Object object4) throws Throwable {
	  switch (moduleMethod.selector) {
	  case 8: 
		  this.form.addToComponents(object1, object2, object3, object4);
		  return Values.empty;
	  case 13: {
		  Component component;
		  try {
			  component = (Component) object1;
		  } catch (ClassCastException cce) {
			  throw new WrongType(cce, "dispatchEvent", 1, object1);
		  }
		  String registeredName;
		  try {
			  registeredName = (String) object2;
		  } catch (ClassCastException cce) {
			  throw new WrongType(cce, "dispatchEvent", 2, object2);
		  }
		  String eventName;
		  try {
			  eventName = (String) object3;
		  } catch (ClassCastException cce) {
			  throw new WrongType(cce, "dispatchEvent", 3, object3);
		  }
		  Object[] eventArgs;
		  try {
			  eventArgs = (Object[]) object4;
		  } catch (ClassCastException cce) {
			  throw new WrongType(cce, "dispatchEvent", 4, object4);
		  }
		  return this.form.dispatchEvent(component, registeredName, eventName, eventArgs) ? Boolean.TRUE : Boolean.FALSE;
	  }
	  }
	  return super.apply4(moduleMethod, object1, object2, object3, object4);
  }

  /**
   * Selectors 15, 17 and 19 to 22 call static thunk bodies; 16 runs $define and 18 the Initialize
   * handler on this frame's form.
   */
  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
	  switch (moduleMethod.selector) {
	  case 15:
		  return Email.nullValue();
	  case 16:
		  this.form.$define();
		  return Values.empty;
	  case 17:
		  return Email.formProperties();
	  case 18:
		  return this.form.Email$Initialize();
	  case 19:
		  return Email.initWebViewer1InRepl();
	  case 20:
		  return Email.initWebViewer1();
	  case 21: 
		  return Email.initAdMobInterstitial1InRepl();
	  case 22: 
		  return Email.initAdMobInterstitial1();
	  }

	  return super.apply0(moduleMethod);
  }

  /**
   * Zero-argument selectors 15 to 22 always match; only the procedure and pc = 0 are recorded.
   */
  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
	  switch (moduleMethod.selector) {
	  case 15:
		  callContext.proc = moduleMethod;
    	callContext.pc = 0;
    	return 0;
	  case 16:
		  callContext.proc = moduleMethod;
    	callContext.pc = 0;
    	return 0;
	  case 17:
		callContext.proc = moduleMethod;
    	callContext.pc = 0;
    	return 0;
	  case 18:
		callContext.proc = moduleMethod;
    	callContext.pc = 0;
    	return 0;
	  case 19:
		  callContext.proc = moduleMethod;
      	callContext.pc = 0;
      	return 0;
	  case 20:
		  callContext.proc = moduleMethod;
      	callContext.pc = 0;
      	return 0;
	  case 21:
		  callContext.proc = moduleMethod;
      	callContext.pc = 0;
      	return 0;
	  case 22:
		  callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
	  }

	  return super.match0(moduleMethod, callContext);
  }
}

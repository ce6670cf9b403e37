// Stand-in for App Inventor's YAIL runtime module, written from this project's calls: the current
// form and REPL flag, and the property setter, method call and REPL helpers the screens use.
// Components named by a symbol are looked up in the current form's environment.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kawa.standard.Scheme;

public class runtime implements Runnable {
  /** Boolean.FALSE in the app; anything else means the screen runs live in the REPL. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /** The form that named components are looked up in. */
  public static Object $Stthis$Mnform$St;

  /** The module's body: its definitions are this class's static members, so there is nothing left to run. */
  @Override
  public void run() {}

  public static void initRuntime() {
    setThisForm();
  }

  /** Makes the active form the current one. */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object propertyName, Object value, Object type)
      throws Throwable {
    return call(component, propertyName, new Object[] {coerce(value, type)}, "Property");
  }

  public static Object callComponentMethod(Object component, Object methodName, Object args, Object types)
      throws Throwable {
    List<Object> values = new ArrayList<>();
    Object type = types;
    for (Object rest = args; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
      values.add(coerce(((Pair) rest).getCar(), ((Pair) type).getCar()));
      type = ((Pair) type).getCdr();
    }
    return call(component, methodName, values.toArray(), "Method");
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    Invoke.invokeMethod(currentForm(), "addToFormEnvironment", new Object[] {name, value});
  }

  /** Creates the component in the current form at once, binds it there, then runs its property thunk. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk)
      throws Throwable {
    Object component = Invoke.make.apply2(type, lookup(containerName));
    SlotSet.set$Mnfield$Ex.apply3(currentForm(), componentName, component);
    addToCurrentFormEnvironment((Symbol) componentName, component);
    return initThunk == Boolean.FALSE ? Values.empty : Scheme.applyToArgs.apply1(initThunk);
  }

  private static Object currentForm() {
    if ($Stthis$Mnform$St == null) {
      throw new YailRuntimeError("There is no current form", "Runtime Error");
    }
    return $Stthis$Mnform$St;
  }

  /** A component given by symbol is the one bound under that name in the current form. */
  private static Object lookup(Object component) throws Throwable {
    if (!(component instanceof Symbol)) {
      return component;
    }
    Object[] name = {component};
    if (!Boolean.TRUE.equals(Invoke.invokeMethod(currentForm(), "isBoundInFormEnvironment", name))) {
      throw new YailRuntimeError("No component named " + component + " in this screen", "Component Not Found");
    }
    return Invoke.invokeMethod(currentForm(), "lookupInFormEnvironment", name);
  }

  /** Calls the component's public member of that name with the values; the kind names it in errors. */
  private static Object call(Object component, Object memberName, Object[] values, String kind) throws Throwable {
    Object target = lookup(component);
    Method method = Invoke.findMethod(target, memberName.toString(), values);
    if (method != null) {
      Object result = Invoke.invoke(method, target, values);
      return method.getReturnType() == void.class ? Values.empty : result;
    }
    throw new YailRuntimeError(component + " has no " + kind.toLowerCase() + " " + memberName
        + " that takes " + values.length + " argument(s)", kind + " Not Found");
  }

  /** The value as the named type: text is a string, boolean a Boolean; other types pass it as it is. */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "text":
        return value == null ? "" : value.toString();
      case "boolean":
        if (value instanceof Boolean) {
          return value;
        }
        throw new YailRuntimeError("The value " + value + " is not true or false", "Bad Argument");
      default:
        return value;
    }
  }
}

// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke, written from this project's calls: `make`
// constructs an object of a class given by name, and invokeMethod calls a method by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke {
  /** (make class arg ...): the class is a Class or its name; the public constructor that takes the arguments is used. */
  public static final Procedure make = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      Class<?> type = args[0] instanceof Class ? (Class<?>) args[0] : Class.forName(args[0].toString());
      Object[] values = Arrays.copyOfRange(args, 1, args.length);
      for (Constructor<?> constructor : type.getConstructors()) {
        if (takes(constructor.getParameterTypes(), values)) {
          try {
            return constructor.newInstance(values);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }
      }
      throw new NoSuchMethodException("no constructor of " + type.getName() + " takes " + values.length + " such arguments");
    }
  };

  /** Calls the public method of that name that takes the arguments. */
  public static Object invokeMethod(Object target, String name, Object[] args) throws Throwable {
    Method method = findMethod(target, name, args);
    if (method == null) {
      throw new NoSuchMethodException("no method " + name + " of " + target.getClass().getName() + " takes " + args.length + " such arguments");
    }
    return invoke(method, target, args);
  }

  /** Calls the method, letting what it throws leave as it was thrown. */
  public static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  /** The public method of that name that takes the arguments, or null. */
  public static Method findMethod(Object target, String name, Object[] args) {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(name) && takes(method.getParameterTypes(), args)) {
        return method;
      }
    }
    return null;
  }

  private static boolean takes(Class<?>[] types, Object[] values) {
    if (types.length != values.length) {
      return false;
    }
    for (int i = 0; i < types.length; i++) {
      Class<?> type = types[i].isPrimitive()
          ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
      if (values[i] != null ? !type.isInstance(values[i]) : types[i].isPrimitive()) {
        return false;
      }
    }
    return true;
  }
}

// Stand-in for Kawa 1.x's kawa.standard.require, written from this project's calls.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
  /** The instance of the named module class, made and registered on first use. */
  public static synchronized Object find(String className) {
    Object instance = ModuleInfo.find(className);
    if (instance == null) {
      try {
        instance = Class.forName(className).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot load module " + className, e);
      }
      ModuleInfo.register(instance);
    }
    return instance;
  }
}

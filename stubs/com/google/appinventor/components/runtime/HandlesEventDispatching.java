// Stand-in for App Inventor's HandlesEventDispatching, written from this project's calls: what
// EventDispatcher hands the events registered with it to.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  /** Runs the handler for an event that component raised, known under registeredComponentName; true if one ran. */
  boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args);
}

// Stand-in for App Inventor's EventDispatcher, written from this project's calls: keeps which
// component names and events each delegate registered, and hands raised events on to them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventDispatcher {
  /** Delegate, then event name, then the component names it registered for that event. */
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> REGISTRY = new WeakHashMap<>();

  private EventDispatcher() {}

  public static synchronized void registerEventForDelegation(
      HandlesEventDispatching delegate, String componentName, String eventName) {
    REGISTRY.computeIfAbsent(delegate, d -> new HashMap<>())
        .computeIfAbsent(eventName, e -> new LinkedHashSet<>()).add(componentName);
  }

  public static synchronized void unregisterEventForDelegation(
      HandlesEventDispatching delegate, String componentName, String eventName) {
    Map<String, Set<String>> events = REGISTRY.get(delegate);
    if (events != null && events.containsKey(eventName)) {
      events.get(eventName).remove(componentName);
    }
  }

  /**
   * Raises an event of component: each delegate gets it once for every component name it
   * registered for the event, and decides by the name whether it is the component's. True if a
   * handler ran.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Map<HandlesEventDispatching, Set<String>> targets = new HashMap<>();
    synchronized (EventDispatcher.class) {
      REGISTRY.forEach((delegate, events) ->
          targets.put(delegate, new LinkedHashSet<>(events.getOrDefault(eventName, Set.of()))));
    }
    boolean handled = false;
    for (Map.Entry<HandlesEventDispatching, Set<String>> target : targets.entrySet()) {
      for (String componentName : new ArrayList<>(target.getValue())) {
        handled |= target.getKey().dispatchEvent(component, componentName, eventName, args);
      }
    }
    return handled;
  }

  /** The name a handler is bound under: component, a dollar sign, then event. */
  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }
}

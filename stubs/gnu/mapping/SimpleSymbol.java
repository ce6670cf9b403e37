// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol, written from this project's calls: symbols
// are interned, so readResolve gives the one shared symbol of each name.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> TABLE = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  public Object readResolve() {
    SimpleSymbol shared = TABLE.putIfAbsent(getName(), this);
    return shared == null ? this : shared;
  }
}

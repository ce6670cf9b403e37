// Stand-in for Kawa 1.x's gnu.mapping.Values, written from this project's calls: `empty` is the
// result of a procedure that returns nothing.
package gnu.mapping;

import gnu.lists.Consumer;

public final class Values {
  public static final Values empty = new Values();

  private Values() {}

  /** Hands a value to the consumer; the empty result hands nothing on. */
  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}

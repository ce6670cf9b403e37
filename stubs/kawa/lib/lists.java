// Stand-in for Kawa 1.x's kawa.lib.lists, written from this project's calls.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class lists {
  public static final Procedure car = new Accessor("car", 0, false);
  public static final Procedure cdr = new Accessor("cdr", 0, true);
  public static final Procedure cadr = new Accessor("cadr", 1, false);
  public static final Procedure caddr = new Accessor("caddr", 2, false);
  public static final Procedure cadddr = new Accessor("cadddr", 3, false);

  public static Pair cons(Object car, Object cdr) {
    return Pair.make(car, cdr);
  }

  /** A new list of the same elements in reverse order. */
  public static LList reverse(LList list) {
    LList reversed = LList.Empty;
    for (Object rest = list; rest != LList.Empty; rest = pair("reverse", rest).getCdr()) {
      reversed = Pair.make(((Pair) rest).getCar(), reversed);
    }
    return reversed;
  }

  private static Pair pair(String procName, Object value) {
    try {
      return (Pair) value;
    } catch (ClassCastException e) {
      throw new WrongType(e, procName, 1, value);
    }
  }

  /** Follows `skip` cdrs, then takes the car, or the cdr where `tail` is set. */
  private static final class Accessor extends Procedure {
    private final String name;
    private final int skip;
    private final boolean tail;

    Accessor(String name, int skip, boolean tail) {
      this.name = name;
      this.skip = skip;
      this.tail = tail;
    }

    @Override
    public Object apply1(Object list) {
      Object rest = list;
      for (int i = 0; i < skip; i++) {
        rest = pair(name, rest).getCdr();
      }
      Pair last = pair(name, rest);
      return tail ? last.getCdr() : last.getCar();
    }

    @Override
    public String toString() {
      return "#<procedure " + name + ">";
    }
  }
}

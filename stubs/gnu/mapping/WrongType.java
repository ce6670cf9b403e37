// Stand-in for Kawa 1.x's gnu.mapping.WrongType, written from this project's calls: a value of
// the wrong type given to a procedure, wrapping the ClassCastException that found it.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procName, int argNo, Object value) {
    super("Value " + value + " has the wrong type for "
        + (argNo > 0 ? "argument " + argNo + " of " : "") + procName, cause);
  }
}

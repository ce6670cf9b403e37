// Stand-in for Kawa 1.x's gnu.lists.PairWithPosition, written from this project's calls: a pair
// read from a source file. The file and position only serve Kawa's own error messages, which
// nothing here prints, so they are not kept.
package gnu.lists;

public class PairWithPosition extends Pair {
  private PairWithPosition(Object car, Object cdr) {
    super(car, cdr);
  }

  public static PairWithPosition make(Object car, Object cdr, String fileName, int position) {
    return new PairWithPosition(car, cdr);
  }
}

// Stand-in for Kawa 1.x's gnu.kawa.functions.Format, written from this project's calls: formats
// with the ~A directive (a value's display form) and ~~ (a tilde).
package gnu.kawa.functions;

import java.util.Arrays;

public class Format {
  /**
   * The first argument is the format, the rest its values. The screens call this both with the
   * values in one array after the format and with format and values in one array; both are taken.
   * A ~A with no value left is kept as written.
   */
  public static String formatToString(int flags, Object... args) {
    String format = String.valueOf(args[0]);
    Object[] values = Arrays.copyOfRange(args, 1, args.length);
    if (values.length == 1 && values[0] instanceof Object[]) {
      values = (Object[]) values[0];
    }
    StringBuilder out = new StringBuilder();
    int next = 0;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      char directive = c == '~' && i + 1 < format.length() ? Character.toUpperCase(format.charAt(i + 1)) : 0;
      if (directive == 'A' && next < values.length) {
        out.append(values[next++]);
        i++;
      } else if (directive == '~') {
        out.append('~');
        i++;
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}

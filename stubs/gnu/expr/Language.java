// Stand-in for Kawa 1.x's gnu.expr.Language, written from this project's calls: the language
// whose procedures a module uses by default.
package gnu.expr;

public abstract class Language {
  private static volatile Language defaults;

  public static void setDefaults(Language language) {
    defaults = language;
  }
}

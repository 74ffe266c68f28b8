/*
 * Static accessor that returns the shared Token.DEFAULT constant.
 */
package unnamed;

public final class DefaultSource {
   public static final Token getDefault() {
      return Token.DEFAULT;
   }
}

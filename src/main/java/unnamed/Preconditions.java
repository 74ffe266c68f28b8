/*
 * Throws an IllegalArgumentException with no message when the given condition is false.
 */
package unnamed;

public final class Preconditions {
    public static void require(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

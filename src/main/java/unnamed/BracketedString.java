/*
 * Immutable text holder whose string form wraps the text in angle brackets, so "abc" prints as
 * <abc>.
 */
package unnamed;

public final class BracketedString {
    public final String text;

    public BracketedString(String text2) {
        this.text = text2;
    }

    public String toString() {
        return "<" + this.text + ">";
    }
}

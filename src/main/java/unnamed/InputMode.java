/*
 * Lists four input modes; declaration order fixes each ordinal, so AUTO is 0.
 */
package unnamed;

public enum InputMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}

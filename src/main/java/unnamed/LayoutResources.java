/*
 * Holds three layout resource ids as constants, assigned once in the static initializer.
 */
package unnamed;

public final class LayoutResources {
    public static final int layoutPrimary;
    public static final int layoutSecondary;
    public static final int layoutTertiary;

    static {
        layoutPrimary = 2131492895;
        layoutSecondary = 2131492961;
        layoutTertiary = 2131492962;
    }
}

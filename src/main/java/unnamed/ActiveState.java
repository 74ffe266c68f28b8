/*
 * A single shared Active state object that prints itself as Active.
 */
package unnamed;

/**
 * The active state.
 */
public final class ActiveState implements IncompleteState {

    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}

/*
 * Base for main-thread dispatchers. It names itself Dispatchers.Main or Dispatchers.Main.immediate
 * when it is one of those instances, and otherwise falls back to its class name and hex address.
 */
package unnamed;

public abstract class MainDispatcher extends DispatcherBase {
    public abstract MainDispatcher getImmediate();

    /** Returns the public name of this dispatcher, or null if it is neither the main nor the immediate one. */
    public final String dispatcherName() {
        MainDispatcher main = CoroutineDispatchers.getMain();
        if (this == main) {
            return "Dispatchers.Main";
        } else {
            MainDispatcher immediate = null;
            try {
                // A main dispatcher whose getImmediate throws UnsupportedOperationException has no
                // immediate variant, so the result stays null and only the main name can match.
                immediate = main.getImmediate();
            } catch (UnsupportedOperationException ignored) {

            }
            return this == immediate ? "Dispatchers.Main.immediate" : null;
        }
    }

    @Override
    public DispatcherBase limitedParallelism(int parallelism, String name) {
        Parallelism.check(parallelism);
        return Parallelism.withName(this, name);
    }

    @Override
    public String toString() {
        String s = this.dispatcherName();
        return s == null ? ClassNames.simpleName(this) + "@" + ClassNames.hexAddress(this) : s;
    }
}

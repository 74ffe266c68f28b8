/*
 * Chooses, once at class load, the Delay used for main-thread timing. Unless the
 * kotlinx.coroutines.main.delay property is true, DefaultExecutor is used. Otherwise the main
 * dispatcher is used when it is present and is a Delay.
 */
package unnamed;

public final class MainDispatchers {
    /**
     * This field must stay declared above mainDispatcher, because static fields initialize in
     * order and createMainDispatcher reads it.
     */
    public static final boolean delayEnabled = SystemProps.getBoolean("kotlinx.coroutines.main.delay", false);
    public static final Delay mainDispatcher = createMainDispatcher();

    public static final Delay getMainDispatcher() {
        return mainDispatcher;
    }

    public static final Delay createMainDispatcher() {
        if (!delayEnabled) {
            return DefaultExecutor.INSTANCE;
        }
        MainDispatcher mainDispatcherMain = CoroutineDispatchers.getMain();
        return (MainDispatcherChecks.isMissing(mainDispatcherMain) || !(mainDispatcherMain instanceof Delay)) ? DefaultExecutor.INSTANCE : (Delay) mainDispatcherMain;
    }
}

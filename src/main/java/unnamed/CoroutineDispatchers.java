/*
 * Exposes shared TaskDispatcher instances taken from holder classes; Default and IO are read once
 * when this class initializes.
 */
package unnamed;

public final class CoroutineDispatchers {
   public static final TaskDispatcher Default = DefaultDispatcherHolder.INSTANCE;
   public static final TaskDispatcher IO = IoDispatcherHolder.INSTANCE;
   public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();

   public static final TaskDispatcher getDefault() {
      return Default;
   }

   /**
    * Main and the immediate dispatcher are fetched from their holders on each call rather than
    * cached in fields.
    */
   public static final TaskDispatcher getMain() {
      return MainDispatcherHolder.INSTANCE;
   }

   public static final MainDispatcher getUnconfined() {
      return ImmediateDispatcherHolder.INSTANCE;
   }
}

/*
 * Declares a listener interface with no methods and exposes a shared no-op instance, noOp, through
 * a nested holder class.
 */
package unnamed;

public interface EventSink {
   Holder holder = Holder.INSTANCE;
   EventSink noOp = new Holder.NoOpImpl();

   final class Holder {
      public static final Holder INSTANCE = new Holder();

      // Implementation that does nothing
      public static final class NoOpImpl implements EventSink {
      }
   }
}

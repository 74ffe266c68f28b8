/*
 * Disposable that wraps a fixed Handle; it never reports finished and returns the same handle each
 * time.
 */
package unnamed;

public final class ValueHolder implements Disposable {
   public final Handle value;

   public ValueHolder(Handle value) {
      this.value = value;
   }

   @Override
   public boolean isFinished() {
      return false;
   }

   @Override
   public Handle getValue() {
      return this.value;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}

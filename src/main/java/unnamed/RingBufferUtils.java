/*
 * Ring-buffer slot access plus a channel builder. Long indexes are wrapped into the array by
 * masking, and noValue is a shared NO_VALUE marker object.
 */
package unnamed;

public final class RingBufferUtils {
   public static final BracketedString noValue = new BracketedString("NO_VALUE");

   public static final Object getArrayElement(Object[] array, long index) {
      return readSlot(array, index);
   }

   public static final void setArrayElement(Object[] array, long index, Object value) {
      writeSlot(array, index, value);
   }

   public static final <T> ValueStream<T> buildChannel(SharedValueStream<? extends T> source, ExecutionContext context, int capacity, OverflowPolicy overflow) {
      // Capacity 0 or -3 together with SUSPEND returns the source itself, unbuffered; any other
      // combination wraps it in a BufferedValueStream.
      return ((capacity == 0 || capacity == -3) && overflow == OverflowPolicy.SUSPEND) ? (ValueStream<T>)source : new BufferedValueStream<>(source, context, capacity, overflow);
   }

   // the array length is a power of two, so masking wraps the index
   public static final Object readSlot(Object[] array, long index) {
      // The long is truncated to int before masking; e.g. length 8 and index 13 give 13 & 7 = 5.
      return array[(int)index & array.length - 1];
   }

   public static final void writeSlot(Object[] array, long index, Object value) {
      array[(int)index & array.length - 1] = value;
   }
}

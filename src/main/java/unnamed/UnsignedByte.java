/*
 * Boxed byte treated as unsigned: comparisons and text use the value masked to 0..255, while
 * equality and hashing use the raw signed byte.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByte implements Comparable {
   public final byte value;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public UnsignedByte(byte data) {
      this.value = data;
   }

   public static final UnsignedByte valueOf(byte arg) {
      return new UnsignedByte(arg);
   }

   /**
    * Identity: the stored form is the byte itself.
    */
   public static byte constructor_impl(byte value) {
      return value;
   }

   @Override
   public int compareTo(Object other) {
      // Masking makes byte -1 compare as 255, so it sorts above 1; an argument that is not an
      // UnsignedByte throws ClassCastException.
      byte otherValue = ((UnsignedByte)other).unbox_impl();
      return Intrinsics.compare(this.unbox_impl() & 255, otherValue & 255);
   }

   @Override
   public String toString() {
      return toString_impl(this.value);
   }

   @Override
   public int hashCode() {
      return hashCode_impl(this.value);
   }

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.value, other);
   }

   public final byte unbox_impl() {
      return this.value;
   }

   public static String toString_impl(byte value) {
      // E.g. byte -128 prints as 128.
      return String.valueOf(value & 255);
   }

   public static int hashCode_impl(byte value) {
      // Returns the signed value, e.g. -1 for 0xFF; equal bytes still hash equally, so this agrees
      // with equals.
      return value;
   }

   public static boolean equals_impl(byte value, Object other) {
      if (!(other instanceof UnsignedByte)) {
         return false;
      }
      return value == ((UnsignedByte)other).unbox_impl();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}

/*
 * Predicates on an orientation's rotation degrees.
 */
package unnamed;

public final class RotationUtils {
   public static final boolean isQuarterTurn(ImageOrientation rotation) {
      boolean quarterTurn;
      // Only exactly 90 or 270 count, so 180 returns false.
      if (rotation.getRotationDegrees() != 90 && rotation.getRotationDegrees() != 270) {
         quarterTurn = false;
      } else {
         quarterTurn = true;
      }

      return quarterTurn;
   }

   public static final boolean hasRotation(ImageOrientation rotation) {
      // Any positive angle, including 180, counts as rotated.
      return rotation.getRotationDegrees() > 0;
   }
}

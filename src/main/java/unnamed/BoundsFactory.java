/*
 * Wraps a lower and an upper Insets pair in a new WindowInsetsAnimation.Bounds, with no checks.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class BoundsFactory {
  public static WindowInsetsAnimation.Bounds create(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }
}

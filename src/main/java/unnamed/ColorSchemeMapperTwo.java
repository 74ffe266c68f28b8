/*
 * Adapts a MaterialDynamicColors instance to a java.util.function.Function over DynamicScheme;
 * andThen and compose forward to the Function$_CC defaults, so only apply carries behaviour.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class ColorSchemeMapperTwo implements Function {
  public final MaterialDynamicColors colors;

  public ColorSchemeMapperTwo(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object obj) {
    // The cast throws ClassCastException for anything but a DynamicScheme; the held colors and the
    // scheme are passed to the static z1, and its result comes back unchanged.
    return MaterialDynamicColors.z1(colors, (DynamicScheme)obj);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}

/*
 * Adapts a MaterialDynamicColors instance to a java.util.function.Function over DynamicScheme;
 * andThen and compose forward to the Function$_CC defaults rather than adding any logic here.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class ColorSchemeMapperThree implements Function {
  public final MaterialDynamicColors colors;

  public ColorSchemeMapperThree(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object obj) {
    // A non-DynamicScheme argument fails the cast with ClassCastException; otherwise the held
    // colors and the scheme go to the static e1, and its result is returned unchanged.
    return MaterialDynamicColors.e1(colors, (DynamicScheme)obj);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}

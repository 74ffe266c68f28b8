/*
 * Adapts a MaterialDynamicColors instance to a java.util.function.Function over DynamicScheme, so
 * it can go wherever a plain function is expected; andThen and compose forward to the Function$_CC
 * defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class ColorSchemeMapperOne implements Function {
  public final MaterialDynamicColors colors;

  public ColorSchemeMapperOne(MaterialDynamicColors colors) {
    this.colors = colors;
  }

  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object obj) {
    // The argument must be a DynamicScheme, or the cast throws ClassCastException; the held colors
    // and the scheme go to the static Q1, whose result is returned as is.
    return MaterialDynamicColors.Q1(colors, (DynamicScheme)obj);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }
}

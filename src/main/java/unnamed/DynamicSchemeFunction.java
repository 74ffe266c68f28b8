/*
 * Adapts a MaterialDynamicColors instance to java.util.function.Function. Applying it to a
 * DynamicScheme calls the static y0 with the held colors and that scheme, while andThen and
 * compose use the Function$_CC default implementations.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    public final MaterialDynamicColors colors;

    public DynamicSchemeFunction(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a DynamicScheme; any other type throws ClassCastException here.
        return MaterialDynamicColors.y0(this.colors, (DynamicScheme) obj);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}

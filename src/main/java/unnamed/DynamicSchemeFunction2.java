/*
 * Adapts a MaterialDynamicColors instance to java.util.function.Function so that a DynamicScheme
 * can be mapped through MaterialDynamicColors.Z0.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction2 implements Function {
    public final MaterialDynamicColors colors;

    /**
     * andThen and compose delegate to the j$ default-method helpers rather than composing here.
     */
    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public DynamicSchemeFunction2(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    /**
     * The argument must be a DynamicScheme; any other type fails the cast with ClassCastException.
     */
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.Z0(this.colors, (DynamicScheme) obj);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}

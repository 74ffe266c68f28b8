/*
 * Switches locale for a context. It sets the JVM default, rewrites the context's Resources
 * configuration in place, and returns a new Context built from that configuration.
 * createLocalizedContext applies this to an activity's base context using a copied configuration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.CheckResult;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleUtils {

    public static final LocaleUtils INSTANCE = new LocaleUtils();

    @CheckResult
    public static final Context createLocalizedContext(Activity activity, Locale locale) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Context baseContext = activity.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
        return applyLocaleToContext(baseContext, null, locale);
    }

    @CheckResult
    public static final Context applyLocaleToContext(Context ctx, Configuration configuration, Locale locale) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // This changes the process-wide default Locale, which affects code that never touches the
        // returned context.
        Locale.setDefault(locale);
        if (configuration == null) {
            // A copy is used so that setLocale below does not alter the context's own
            // Configuration object. A caller-supplied configuration, by contrast, is modified in
            // place.
            configuration = new Configuration(ctx.getResources().getConfiguration());
        }
        configuration.setLocale(locale);
        Resources resources = ctx.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // Updating here also changes the resources of ctx itself, so both ctx and the returned
        // context see the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Context localizedContext = ctx.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(localizedContext, "createConfigurationContext(...)");
        return localizedContext;
    }
}

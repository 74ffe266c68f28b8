/*
 * Creates a fresh, unconfigured AdData builder for callers to fill in and build.
 */
package unnamed;

import android.adservices.common.AdData;

public final class AdDataBuilderFactory {
    public static AdData.Builder createBuilder() {
        AdData.Builder builder;
        builder = new AdData.Builder();
        return builder;
    }
}

package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.functions.Function0;

/**
 * The older main screen's banner: one AdView in the cradle while shown. onNoAd is kept for a
 * banner that fails to load and gives what stands in its place; the ads SDK stand-in never fails.
 */
public final class AdController {
    private final Activity activity;
    private final String className;
    private final Function0<FrameLayout> cradle;
    public final Function0<AdPlaceholder> onNoAd;
    @Nullable
    private AdView adView;

    public AdController(@NonNull final Activity activity, @NonNull final String className,
                        @NonNull final Function0<FrameLayout> cradle, @NonNull final Function0<AdPlaceholder> onNoAd) {
        this.activity = activity;
        this.className = className;
        this.cradle = cradle;
        this.onNoAd = onNoAd;
    }

    public void show(final boolean personalized) {
        final FrameLayout view = cradle.invoke();
        if (view == null || adView != null) {
            return;
        }
        Logger.Companion.log(this, () -> "show for " + className + (personalized ? ", personalized" : ", non-personalized"));
        adView = BannerAdHelperKt.addBanner(activity, view, AdsHelper.INSTANCE.getSettings().getBannerAdUnitId());
    }

    public void hide() {
        BannerAdHelperKt.removeBanner(adView, cradle.invoke());
        adView = null;
    }
}

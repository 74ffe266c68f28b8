package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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
        adView = new AdView(activity);
        adView.setAdUnitId(AdsHelper.INSTANCE.getSettings().getBannerAdUnitId());
        adView.setAdSize(AdSize.BANNER);
        view.addView(adView);
        view.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void hide() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        final FrameLayout view = cradle.invoke();
        if (view != null) {
            view.removeAllViews();
            view.setVisibility(View.GONE);
        }
    }
}

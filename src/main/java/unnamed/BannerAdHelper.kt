package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.norlebex.banneradhandler3.managers.UmpConsentManager3
import kotlinx.coroutines.flow.StateFlow

/** The banner of one activity; proStatus holds true while the app is not pro. */
class BannerAdHelper(activity: AppCompatActivity, adCradle: ViewGroup, className: String, proStatus: StateFlow<Boolean>) {
    val handler = BannerAdHandler(activity, adCradle, className, proStatus)
}

class BannerAdHandler(
    private val activity: AppCompatActivity,
    private val adCradle: ViewGroup,
    private val className: String,
    private val proStatus: StateFlow<Boolean>,
) {
    var manager: AdMobBannerManager? = null
        private set

    fun loadAd() {
        val current = manager?.takeUnless { it.isDestroyed() }
            ?: AdMobBannerManager(activity, adCradle, proStatus).also { manager = it }
        Logger.log(this) { "loadAd for $className" }
        current.load(AdsHelper.settings.bannerAdUnitId)
    }
}

/** Shows one AdView in the cradle; on resume it takes the banner away if ads are no longer allowed. */
class AdMobBannerManager(
    private val activity: AppCompatActivity,
    private val adCradle: ViewGroup,
    private val proStatus: StateFlow<Boolean>,
) : DefaultLifecycleObserver {
    private var adView: AdView? = null
    private var destroyed = false

    init {
        activity.lifecycle.addObserver(this)
    }

    fun isDestroyed() = destroyed

    fun load(adUnitId: String) {
        if (destroyed || adView != null || !allowed()) return
        adView = addBanner(activity, adCradle, adUnitId)
    }

    private fun allowed() = proStatus.value && UmpConsentManager3.getInstance().canRequestAds(activity)

    override fun onResume(owner: LifecycleOwner) {
        if (adView != null && !allowed()) destroy()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        destroy()
    }

    private fun destroy() {
        removeBanner(adView, adCradle)
        adView = null
        destroyed = true
    }
}

/** A banner of the ad unit, put into the cradle and loading. */
fun addBanner(activity: Activity, adCradle: ViewGroup, adUnitId: String): AdView = AdView(activity).also {
    it.setAdUnitId(adUnitId)
    it.setAdSize(AdSize.BANNER)
    adCradle.addView(it)
    adCradle.visibility = View.VISIBLE
    it.loadAd(AdRequest.Builder().build())
}

/** Takes the banner away and hides the cradle. */
fun removeBanner(adView: AdView?, adCradle: ViewGroup?) {
    adView?.destroy()
    adCradle?.removeAllViews()
    adCradle?.visibility = View.GONE
}

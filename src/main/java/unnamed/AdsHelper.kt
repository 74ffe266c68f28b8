package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import com.melviria.badgemaker.MyApplication
import com.melviria.badgemaker.R
import com.norlebex.banneradhandler3.managers.UmpConsentManager3
import java.lang.ref.WeakReference

object AdsHelper {
    var settings = AdsSettings()
        private set

    private var initialized = false
    private var consentAskedIn = WeakReference<Activity>(null)

    fun configure(settings: AdsSettings) {
        this.settings = settings
    }

    /**
     * Asks for ad consent while the user has not answered, once per screen, so that a form still
     * open is not shown again when the screen resumes; starts the ads SDK once per process.
     */
    fun initialize(activity: Activity) {
        if (consentAskedIn.get() !== activity) {
            consentAskedIn = WeakReference(activity)
            UmpConsentManager3.getInstance().gatherConsent(activity) { MyApplication.networkStatusDetector.updateConsent() }
        }
        if (initialized) return
        initialized = true
        MobileAds.initialize(activity.applicationContext)
    }

    /** Rate the app: its own page in the store. */
    @JvmStatic
    fun open(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        if (!Navigation.start(activity, intent)) {
            Toast.makeText(activity, R.string.error_google_play_store_missing, Toast.LENGTH_SHORT).show()
        }
    }
}

package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import com.melviria.badgemaker.R

object AdsHelper {
    var settings = AdsSettings()
        private set

    private var initialized = false

    fun configure(settings: AdsSettings) {
        this.settings = settings
    }

    /** Starts the ads SDK once per process. */
    fun initialize(activity: Activity) {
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

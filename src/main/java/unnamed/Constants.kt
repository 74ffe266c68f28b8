/*
 * Holds the app's notification channels; channelData turns an entry into NotificationChannelData
 * at default importance, with the name read from its string resource each time it is called.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.melviria.badgemaker.R
import com.norlebex.baseutils.utils.notification.NotificationChannelData

object Constants {
    enum class NotificationChannels(val id: String, @StringRes val nameRes: Int) {
        PICTURES("pictures", R.string.notification_channel_pictures);

        /**
         * Since the name comes from context at call time, a context with another language gives
         * the channel a name in that language.
         */
        fun channelData(context: Context) = NotificationChannelData(
            id, context.getString(nameRes), NotificationManagerCompat.IMPORTANCE_DEFAULT, null, false, false, false, null, null
        )
    }
}

package unnamed

import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.melviria.badgemaker.MyApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Finds the request object that handles a runtime permission. */
interface PermissionRegistry {
    fun findHandler(permission: String): PermissionRequest?

    fun getPermissionRequest(permission: String): PermissionRequest? = findHandler(permission)
}

/**
 * One runtime permission: asks the system for it through the Activity Result API, after the
 * rationale the subclass shows. A permission that the user refused for good (asked before, no
 * rationale any more) goes to askForPermissionLegacy, which can only point at the settings.
 */
abstract class PermissionRequest(val permission: String) {
    private var launcher: ActivityResultLauncher<String>? = null
    private var preferences: SharedPreferences? = null
    private var pending: CompletableDeferred<Boolean>? = null

    /** Must run before the caller is started, as the Activity Result API requires. */
    fun register(caller: ActivityResultCaller, preferences: SharedPreferences) {
        this.preferences = preferences
        launcher = caller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            pending?.complete(granted)
            pending = null
        }
    }

    open fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(MyApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED

    open fun askForPermissionLegacy() {}

    /** Null: the user declined the rationale; false: no rationale needed; true: the user agreed. */
    open suspend fun showRationale(): Boolean? = false

    suspend fun request(): Boolean {
        if (hasPermission()) return true
        val rationale = showRationale() ?: return false
        val askedKey = "KEY_PERMISSION_ASKED_$permission"
        if (!rationale && preferences?.getBoolean(askedKey, false) == true) {
            askForPermissionLegacy()
            return false
        }
        val launcher = launcher ?: return false
        val answer = CompletableDeferred<Boolean>()
        pending = answer
        preferences?.edit()?.putBoolean(askedKey, true)?.apply()
        launcher.launch(permission)
        return answer.await()
    }

    /** Runs block in scope once the permission is granted; a refusal runs nothing. */
    fun whenGranted(scope: CoroutineScope, block: () -> Unit) {
        scope.launch {
            if (request()) block()
        }
    }
}

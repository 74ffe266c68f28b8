package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

enum class NetworkStatus { AVAILABLE, UNAVAILABLE }

/** Follows the device's network through ConnectivityManager's default-network callback. */
class NetworkStatusDetector(context: Context, dispatcher: CoroutineDispatcher, scope: CoroutineScope) {
    private val mutableStatus = MutableStateFlow(
        if (NetworkUtils.isNetworkAvailable(context)) NetworkStatus.AVAILABLE else NetworkStatus.UNAVAILABLE
    )
    val status: StateFlow<NetworkStatus> = mutableStatus

    init {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        manager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scope.launch(dispatcher) { mutableStatus.value = NetworkStatus.AVAILABLE }
            }

            override fun onLost(network: Network) {
                scope.launch(dispatcher) { mutableStatus.value = NetworkStatus.UNAVAILABLE }
            }
        })
    }
}

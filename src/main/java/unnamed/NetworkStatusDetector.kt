package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import com.norlebex.banneradhandler3.managers.UmpConsentManager3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

enum class NetworkStatus { AVAILABLE, UNAVAILABLE }

/**
 * Follows the device's network through ConnectivityManager's default-network callback, and the
 * user's ad consent as updateConsent reads it. Collected as a flow it says whether a banner may
 * load: a network is there and the user consented.
 */
class NetworkStatusDetector(private val context: Context, dispatcher: CoroutineDispatcher, scope: CoroutineScope) : Flow<AdConsent> {
    private val mutableStatus = MutableStateFlow(
        if (NetworkUtils.isNetworkAvailable(context)) NetworkStatus.AVAILABLE else NetworkStatus.UNAVAILABLE
    )
    val status: StateFlow<NetworkStatus> = mutableStatus
    private val consented = MutableStateFlow(UmpConsentManager3.getInstance().canRequestAds(context))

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

    /** Reads the ad consent again, once the consent form is over: collectors see a change. */
    fun updateConsent() {
        consented.value = UmpConsentManager3.getInstance().canRequestAds(context)
    }

    override suspend fun collect(collector: FlowCollector<AdConsent>) = status.combine(consented) { network, consent ->
        if (network == NetworkStatus.AVAILABLE && consent) AdConsent.GRANTED else AdConsent.DENIED
    }.collect(collector)
}

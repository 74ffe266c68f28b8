/*
 * Holds one StateFlow for the bars configuration and one for the content metrics. Each is exposed
 * read-only, and only the update methods write them. A StateFlow skips a value equal to its
 * current one, so collectors hear only real changes.
 */
package com.norlebex.baseutils.classes.activity.systembarsactivity

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the system bars config and the content metrics across recreation. */
class SystemBarsViewModel : ViewModel() {
    private val mutableConfig = MutableStateFlow(SystemBarsConfig.defaultConfig)
    val systemBarsConfigFlow: StateFlow<SystemBarsConfig> = mutableConfig

    private val mutableMetrics = MutableStateFlow(ContentMetricsData())
    val contentMetrics: StateFlow<ContentMetricsData> = mutableMetrics

    fun updateSystemBarsConfig(config: SystemBarsConfig) {
        mutableConfig.value = config
    }

    fun updateContentMetrics(metrics: ContentMetricsData) {
        mutableMetrics.value = metrics
    }
}

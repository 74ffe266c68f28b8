/*
 * An immutable value of the insets the content is laid out with, plus a builder that changes it
 * one field at a time. toBuilder seeds a builder with every current field, so a caller can change
 * one value and build a new instance while the old one stays as it was.
 */
package com.norlebex.baseutils.classes.activity.systembarsactivity

/** What the content sees of the system bars and the keyboard, in pixels. */
data class ContentMetricsData(
    val topMarginPx: Int = 0,
    val bottomMarginPx: Int = 0,
    val statusBarHeightPx: Int = 0,
    val isSystemUiVisible: Boolean = true,
    val isKeyboardVisible: Boolean = false,
) {
    fun toBuilder() = ContentMetricsBuilder()
        .setTopMarginPx(topMarginPx)
        .setBottomMarginPx(bottomMarginPx)
        .setStatusBarHeightPx(statusBarHeightPx)
        .setSystemUiVisible(isSystemUiVisible)
        .setKeyboardVisible(isKeyboardVisible)

    class ContentMetricsBuilder {
        // The builder starts from the defaults: zero margins and height, system UI visible,
        // keyboard hidden. Each setter swaps in a copy, and apply returns the builder for
        // chaining.
        private var metrics = ContentMetricsData()

        fun setTopMarginPx(value: Int) = apply { metrics = metrics.copy(topMarginPx = value) }
        fun setBottomMarginPx(value: Int) = apply { metrics = metrics.copy(bottomMarginPx = value) }
        fun setStatusBarHeightPx(value: Int) = apply { metrics = metrics.copy(statusBarHeightPx = value) }
        fun setSystemUiVisible(value: Boolean) = apply { metrics = metrics.copy(isSystemUiVisible = value) }
        fun setKeyboardVisible(value: Boolean) = apply { metrics = metrics.copy(isKeyboardVisible = value) }
        fun build() = metrics
    }
}

/*
 * Hosts a caller's content view inside an inflated root layout whose four background views paint
 * the status bar, bottom, left and right inset areas, and places that content with margins derived
 * from window insets. A view model holds the system bars config as a flow and receives content
 * metrics. onCreate seeds the config on first creation, registers an insets listener, and collects
 * the config while started, reapplying bar styles and recomputing insets on each emission.
 * computeInsets is the shared path: it sizes and colors the side bars through updateSideBars, sets
 * content margins, publishes metrics, and returns only the insets the content must handle itself.
 */
package com.norlebex.baseutils.classes.activity.systembarsactivity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import unnamed.ActivitySystemBarsBinding
import unnamed.StatusBarHeight
import unnamed.setMargins

/**
 * An activity with its content displayed edge-to-edge behind the system bars (status bar, navbar).
 * Each of the relevant areas can be configured with different background colors.
 *
 * A theme without AppBar is required (i.e. NoActionBar or NoTitleBar). The AppBar should be added
 * manually or replaced with some other bar to not conflict with the customized status/navigation bars.
 */
open class SystemBarsActivity : AppCompatActivity() {

    /**
     * The setter gets another JVM name because a generated setContentView(View?) setter would
     * clash with the Activity override of the same signature below.
     */
    @set:JvmName("assignContentView")
    var contentView: View? = null

    /**
     * Inflated on first access; onCreate reaches it before any setContentView call, so the
     * listener, the overloads and computeInsets all share this one instance.
     */
    private val binding by lazy { ActivitySystemBarsBinding.inflate(layoutInflater) }
    val viewModel: SystemBarsViewModel by viewModels()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null support action bar means the theme supplies one, so setup stops here before
        // anything is attached.
        if (supportActionBar != null)
            throw IllegalStateException(
                "This activity requires a theme without an AppBar! " +
                "Add the AppBar manually in your layout."
            )
        // After recreation the view model from viewModels() survives and keeps its config, so the
        // default is only seeded on a fresh start and later updates are not reset.
        if (savedInstanceState == null)
            viewModel.updateSystemBarsConfig(
                defaultConfig()
            )
        // These window properties exist only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = true
            window.isStatusBarContrastEnforced = true
        }
        // The config is read at dispatch time, and the returned insets are what the root passes on
        // to its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            return@setOnApplyWindowInsetsListener computeInsets(
                insets,
                viewModel.systemBarsConfigFlow.value
            )
        }

        // repeatOnLifecycle cancels collection below STARTED and restarts it on each start; the
        // computeInsets result is discarded here and only its side effects on margins, side bars
        // and metrics matter.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.systemBarsConfigFlow.collect { config ->
                    applySystemBars(config)
                    // This is null while the root is not attached, in which case only the bar
                    // styles are reapplied.
                    ViewCompat.getRootWindowInsets(binding.root)
                        ?.let { computeInsets(it, config) }
                }
            }
        }

        // The super call installs the binding root as window content; the override would route
        // into attachContentView and try to add the root to itself.
        super.setContentView(binding.root)
        // The rest of the current metrics are kept by rebuilding from the current value;
        // computeInsets later replaces them with freshly built metrics.
        val statusBarHeightPxValue: Int = StatusBarHeight.measure(this)
        viewModel.updateContentMetrics(
            viewModel.contentMetrics.value
                .toBuilder()
                .setStatusBarHeightPx(statusBarHeightPxValue)
                .build()
        )
    }

    @CallSuper
    override fun onDestroy() {
        // Drops the reference to the caller's view so it is not held past destruction.
        contentView = null
        super.onDestroy()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Bar styles are reapplied from the current config each time the activity returns to the
        // foreground.
        applySystemBars(viewModel.systemBarsConfigFlow.value)
    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySystemBars(viewModel.systemBarsConfigFlow.value)
    }

    /**
     * Returns the [SystemBarsConfig] used to initialize this activity. Override to provide a
     * custom default. The default is derived from the current theme. See [SystemBarsConfig.fromTheme]
     */
    open fun defaultConfig(): SystemBarsConfig {
        val theme: Resources.Theme = this.theme
        return SystemBarsConfig.companion.fromTheme(theme, null)
    }

    /**
     * Applies the given configuration to the window's system bars.
     */
    fun applySystemBars(config: SystemBarsConfig) {
        enableEdgeToEdge(
            statusBarStyle = config.statusBarStyle,
            navigationBarStyle = config.toSystemBarStyle(this)
        )
        // On API 26-28 the navigation bar icon style is set through the decor view flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The light navigation bar flag asks for dark icons, so light icons clear it: flags
            // with only that bit set become 0, otherwise the bit is ORed in.
            val systemUiVisibility = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility =
                if (config.isNavigationBarLightIcons)
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                else
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /**
     * Routes content through attachContentView so the side bar views stay in the root.
     */
    override fun setContentView(view: View?) = attachContentView(binding, view)

    /**
     * Inflated with the root as parent only for layout params; attachToRoot is false because
     * attachContentView adds it.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) =
        attachContentView(binding, layoutInflater.inflate(layoutResID, binding.root, false))

    fun computeInsets(
        compat: WindowInsetsCompat,
        config: SystemBarsConfig
    ): WindowInsetsCompat {
        // The combined mask gives the largest value per side across bars, cutout and keyboard: a
        // 48 px navigation bar with an 800 px keyboard gives bottom 800.
        val rawInsets = compat.getInsets(
            WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout() or
            WindowInsetsCompat.Type.ime()
        )
        val rawStatusInsets = compat.getInsets(WindowInsetsCompat.Type.statusBars())
        val rawNavigationInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
        val rawIMEInsets = compat.getInsets(WindowInsetsCompat.Type.ime())

        // Keyboard visibility is inferred from a non-zero IME bottom; systemVisible is false only
        // when status and navigation insets are zero on every checked side.
        val imeVisible = rawIMEInsets.bottom > 0
        val systemVisible = rawStatusInsets.top > 0 || rawNavigationInsets.bottom > 0 ||
                rawNavigationInsets.left > 0 || rawNavigationInsets.right > 0

        updateSideBars(binding, rawInsets, rawNavigationInsets, config)

        // Full screen lets content fill the window, only lifting it above the keyboard; metrics
        // carry no margins or status bar height from this path.
        if (config.isFullScreen) {
            contentView?.setMargins(0, 0, 0, rawIMEInsets.bottom)
            viewModel.updateContentMetrics(
                ContentMetricsData.ContentMetricsBuilder()
                    .setSystemUiVisible(systemVisible)
                    .setKeyboardVisible(imeVisible)
                    .build()
            )
            return WindowInsetsCompat.Builder()
                .apply {
                    setInsets(WindowInsetsCompat.Type.statusBars(), rawStatusInsets)
                    if (!imeVisible)
                        setInsets(WindowInsetsCompat.Type.navigationBars(), rawNavigationInsets)
                }
                .build()
        }
        // Behind the navigation bar the bottom margin equals the keyboard height: with nav 48 and
        // no keyboard it is 0, with an 800 px keyboard it is 800.
        contentView?.setMargins(
            rawInsets.left,
            if (config.contentBehindStatusBar) 0 else rawInsets.top,
            rawInsets.right,
            if (config.contentBehindNavigationBar) rawIMEInsets.bottom else rawInsets.bottom
        )
        // Metrics report the area overlapped by bars that the content must pad itself;
        // bottomMarginPx drops to 0 while the keyboard is up, because the margin already covers
        // that side.
        viewModel.updateContentMetrics(
            ContentMetricsData.ContentMetricsBuilder()
                .setTopMarginPx(if (config.contentBehindStatusBar) rawInsets.top else 0)
                .setBottomMarginPx(
                    if (config.contentBehindNavigationBar && !imeVisible)
                        rawNavigationInsets.bottom
                    else 0
                )
                .setSystemUiVisible(systemVisible)
                .setKeyboardVisible(imeVisible)
                .setStatusBarHeightPx(rawStatusInsets.top)
                .build()
        )
        // Only the bar types the content sits behind are passed on; other sides are already
        // handled by margins and stay zero.
        return WindowInsetsCompat.Builder()
            .apply {
                if (config.contentBehindStatusBar)
                    setInsets(WindowInsetsCompat.Type.statusBars(), rawStatusInsets)
                if (config.contentBehindNavigationBar && !imeVisible) {
                    setInsets(WindowInsetsCompat.Type.navigationBars(), rawNavigationInsets)
                }
            }
            .build()
    }

    fun attachContentView(binding: ActivitySystemBarsBinding, view: View?) {
        val sideBars = arrayOf(
            binding.statusBarBgView,
            binding.leftSideBarBgView,
            binding.rightSideBarBgView,
            binding.bottomSideBarBgView
        )
        // Iterating backwards keeps removeViewAt indices valid while every child other than the
        // side bars, including earlier content, is removed.
        for (i in binding.root.childCount - 1 downTo 0) {
            binding.root.getChildAt(i)?.takeIf { it !in sideBars }?.let {
                binding.root.removeViewAt(i)
            }
        }
        if (view != null) {
            // The view must not apply insets itself, since computeInsets positions it by margins;
            // index 0 places it before the side bar views in drawing order.
            view.fitsSystemWindows = false
            binding.root.addView(view, 0)
        }
        this.contentView = view
    }

    fun updateSideBars(
        binding: ActivitySystemBarsBinding,
        rawInsets: Insets,
        rawNavigationInsets: Insets,
        config: SystemBarsConfig
    ) {
        // Full screen hides all four background views and leaves their sizes and colors as they
        // were.
        if (config.isFullScreen) {
            binding.statusBarBgView.isVisible = false
            binding.bottomSideBarBgView.isVisible = false
            binding.leftSideBarBgView.isVisible = false
            binding.rightSideBarBgView.isVisible = false
            return
        }
        binding.statusBarBgView.isVisible = true
        binding.bottomSideBarBgView.isVisible = true
        binding.leftSideBarBgView.isVisible = true
        binding.rightSideBarBgView.isVisible = true

        val statusBgColor = config.statusBgColor.resolveColor(this)
        binding.statusBarBgView.setBackgroundColor(statusBgColor)
        binding.statusBarBgView.layoutParams.height = rawInsets.top
        // Reassigning the same params object makes the view request a new layout with the changed
        // height.
        binding.statusBarBgView.layoutParams = binding.statusBarBgView.layoutParams
        // Side margins keep the status strip from overlapping the left and right strips.
        binding.statusBarBgView.setMargins(left = rawInsets.left, right = rawInsets.right)

        binding.bottomSideBarBgView.layoutParams.height = rawInsets.bottom
        binding.bottomSideBarBgView.layoutParams = binding.bottomSideBarBgView.layoutParams
        binding.bottomSideBarBgView.setMargins(left = rawInsets.left, right = rawInsets.right)

        binding.leftSideBarBgView.layoutParams.width = rawInsets.left
        binding.leftSideBarBgView.layoutParams = binding.leftSideBarBgView.layoutParams

        binding.rightSideBarBgView.layoutParams.width = rawInsets.right
        binding.rightSideBarBgView.layoutParams = binding.rightSideBarBgView.layoutParams

        val navBgColor = config.navigationBgColor.resolveColor(this)
        val cutoutBgColor = config.cutoutBgColor.resolveColor(this)

        // The first matching side wins, so a bottom navigation inset takes precedence; with no
        // navigation inset, the bottom, left and right colors keep their previous values.
        when {
            rawNavigationInsets.bottom > 0 -> { // navigation bar at the bottom
                binding.bottomSideBarBgView.setBackgroundColor(navBgColor)
                binding.leftSideBarBgView.setBackgroundColor(cutoutBgColor)
                binding.rightSideBarBgView.setBackgroundColor(cutoutBgColor)
            }
            rawNavigationInsets.left > 0 -> { // navigation bar on the left
                binding.bottomSideBarBgView.setBackgroundColor(cutoutBgColor)
                binding.leftSideBarBgView.setBackgroundColor(navBgColor)
                binding.rightSideBarBgView.setBackgroundColor(cutoutBgColor)
            }
            rawNavigationInsets.right > 0 -> { // navigation bar on the right
                binding.bottomSideBarBgView.setBackgroundColor(cutoutBgColor)
                binding.leftSideBarBgView.setBackgroundColor(cutoutBgColor)
                binding.rightSideBarBgView.setBackgroundColor(navBgColor)
            }
        }
    }

}

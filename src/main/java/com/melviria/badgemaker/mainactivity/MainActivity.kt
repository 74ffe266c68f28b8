/*
 * Hosts the app's main screen, which has a toolbar, a left navigation drawer, a banner-ad area and
 * a fragment held by the permission manager that does the saving and sharing. Drawer clicks and
 * toolbar menu picks both end in handleMenuAction. That method maps a number to the unlock dialog,
 * a save, share or paid action on that fragment, or another screen. onCreate wires the drawer
 * toggle, back handling and an ad-loading flow, and onResume refreshes the flag that flow reads
 * and starts the ad library again when its manager is null or destroyed.
 */
package com.melviria.badgemaker.mainactivity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norlebex.baseutils.classes.activity.systembarsactivity.SystemBarsActivity
import com.norlebex.moreapps.MoreAppsActivity
import com.norlebex.moreapps.MoreAppsEnum
import com.melviria.badgemaker.Activity_Main
import com.melviria.badgemaker.MyApplication
import com.melviria.badgemaker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.AdConsent
import unnamed.AdsHelper
import unnamed.AdsSettings
import unnamed.AppUtils
import unnamed.BadgeCatalog
import unnamed.BannerAdHelper
import unnamed.ErrorReporter
import unnamed.LegacyStorageCheck
import unnamed.Navigation
import unnamed.NavigationDrawerItemList
import unnamed.PermissionManager
import unnamed.PermissionRegistry
import unnamed.PermissionRequest
import unnamed.PrivacySettingsFragment
import unnamed.SettingsFragment
import unnamed.SupportScreen
import unnamed.ActivityMainBinding
import unnamed.NavigationDrawerAdapter

class MainActivity : SystemBarsActivity(), PermissionRegistry {

    /**
     * Rows of the drawer. A clicked row's position indexes this list to get its action number, so
     * the adapter and this list must stay in the same order.
     */
    private val drawerItems = NavigationDrawerItemList()
    private val permissionManager = PermissionManager(this)
    /**
     * Set when the legacy storage check is launched, so it runs at most once per activity
     * instance, on the first resume on Android 9 or lower.
     */
    private var legacyCheckDone = false
    private lateinit var bannerAdHelper: BannerAdHelper

    /**
     * Holds true while the app is not pro, as set in onResume. onCreate combines it with ad
     * consent to decide whether to load a banner.
     */
    private val proStatus = MutableStateFlow(false)

    /**
     * Null until onCreate builds it; the null checks let configuration, menu and destroy calls run
     * without it.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    private lateinit var binding: ActivityMainBinding

    /**
     * Marks the row checked and closes the drawer before running the action, so a screen started
     * by the action opens with the drawer shut.
     */
    private fun onDrawerItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        binding.drawerList.setItemChecked(position, true)
        binding.drawerLayout.closeDrawer(binding.drawerList)
        handleMenuAction(drawerItems[position].actionId)
    }

    // Runs the numbered drawer or menu action; returns false for an unknown number.
    fun handleMenuAction(action: Int): Boolean {
        // Saving is allowed for pro users, or for anyone when the grid cell for the current design
        // and color is not limited. This is evaluated for every action, even ones that ignore it.
        val isSaveEnabled =
            if (AppUtils.isPro(applicationContext)
            ) {
                true
            } else {
                // The grid is indexed by the globally stored design first, then by color.
                with(BadgeCatalog.badgeGrid[MyApplication.design][MyApplication.color]) {
                    !limited
                }
            }

        when (action) {

            1 -> Activity_Main.showUnlockDialog(this)
            2 -> permissionManager.fragment?.savePicture(isSaveEnabled)
            3 -> {
                permissionManager.fragment?.sharePicture(isSaveEnabled)
            }
            // The paid feature runs only when saving is allowed; otherwise the unlock dialog is
            // shown. Both paths return true.
            4 -> {
                if (isSaveEnabled) {
                    permissionManager.fragment?.runProFeature()
                    return true
                } else {
                    Activity_Main.showUnlockDialog(this)
                }
            }
            // Actions 5 and 6 both go to the error reporter.
            5 -> ErrorReporter.report()
            6 -> ErrorReporter.report()
            7 -> SupportScreen.show(this)
            8 -> SettingsFragment.openSettings(this)
            9 -> {
                PrivacySettingsFragment.show(this)
            }
            10 -> {
                // Starts the more-apps screen with the featured list from the companion object.
                Navigation.start(this, MoreAppsActivity.companion.createIntent(this, true, featuredApps))
            }
            11 -> AdsHelper.open(
                this
            )
            else -> return false
        }
        return true
    }

    /**
     * Switches drawer row 4 between two fixed colors and redraws the list. It throws if the drawer
     * list's adapter is not a NavigationDrawerAdapter.
     */
    fun setDrawerHighlight(highlight: Boolean) {

        val adapter = binding.drawerList.adapter
        val drawerAdapter: NavigationDrawerAdapter = (adapter as? NavigationDrawerAdapter)
            ?: throw IllegalStateException(".leftDrawer's adapter must be NavigationDrawerAdapter")

        if (highlight) {
            drawerAdapter.setItemColor(4, -0x9f9fa0)
        } else {
            drawerAdapter.setItemColor(4, -0x5f56ffec)
        }
        drawerAdapter.notifyDataSetChanged()
    }

    /**
     * Answers permission lookups for the registry interface by delegating to the permission
     * manager.
     */
    override fun findHandler(permission: String): PermissionRequest? {
        return permissionManager.findHandler(permission)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the configuration change to the toggle so its icon stays in step.
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        bannerAdHelper = BannerAdHelper(
            this,
            binding.adCradle,
            localClassName,
            proStatus.asStateFlow()
        )
        // Must run before any menu action, since the actions reach the fragment through
        // permissionManager.fragment and silently do nothing while it is null.
        permissionManager.setUpFragment()
        drawerItems.populateDefaults(this)

        binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)
        binding.drawerList.adapter = NavigationDrawerAdapter(this, drawerItems)
        binding.drawerList.setOnItemClickListener { parent, view, position, id ->
            this.onDrawerItemClick(
                parent, view, position, id
            )
        }

        val toggle = object : ActionBarDrawerToggle(
            this,  /* host Activity */
            binding.drawerLayout,  /* DrawerLayout object */
            R.string.drawer_open,  /* "open drawer" description for accessibility */
            R.string.drawer_close /* "close drawer" description for accessibility */
        ) {
            // Opening or closing the drawer only redraws the options menu.
            override fun onDrawerClosed(view: View) {
                this@MainActivity.invalidateOptionsMenu() // creates call to onPrepareOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                this@MainActivity.invalidateOptionsMenu() // creates call to onPrepareOptionsMenu()
            }
        }
        // Paints the drawer arrow white to match the white toolbar title set below.
        toggle.drawerArrowDrawable.color = 0xffffffff.toInt()
        drawerToggle = toggle
        binding.drawerLayout.addDrawerListener(toggle)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        binding.toolbar.setTitleTextColor(Color.WHITE)

        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A back press first closes an open drawer. Otherwise the callback disables
                    // itself and re-dispatches, so the default back action runs. Nothing shown
                    // here turns it back on.
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        lifecycleScope.launch {
            // Collects only while the activity is resumed. Leaving that state cancels the
            // collection, and returning restarts it.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // Loads a banner whenever the combined value is true, meaning not pro and consent
                // granted. A change in either flow produces a new value.
                proStatus.combine(MyApplication.networkStatusDetector) {
                        a: Boolean, b: AdConsent -> a && b.isGranted()
                }.collect {
                    if (it) {
                        bannerAdHelper.handler.loadAd()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Hides the buy item for pro users.
        if (AppUtils.isPro(applicationContext)) {
            val pro: MenuItem = menu.findItem(R.id.action_buy_pro_key)
            pro.isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        val toggle: ActionBarDrawerToggle? = drawerToggle
        if (toggle != null) {
            binding.drawerLayout.removeDrawerListener(toggle)
        }
        // Pairs with setUpFragment() in onCreate.
        permissionManager.clearAll()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val toggle: ActionBarDrawerToggle? = drawerToggle
        // The toggle consumes the home-button press first. Otherwise the three menu ids map to
        // actions 1 to 3, and any other item returns false.
        if (toggle != null && toggle.onOptionsItemSelected(item)) {
            return true
        }

        with(item.itemId) {
            when (this) {
                R.id.action_buy_pro_key -> return handleMenuAction(1)
                R.id.action_save_picture -> return handleMenuAction(2)
                R.id.action_share_picture -> return handleMenuAction(3)
            }
        }

        return false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
    }

    override fun onResume() {
        super.onResume()
        if (!legacyCheckDone) {
            // The check applies only up to Android 9. On newer versions the flag stays false, so
            // the condition is tested on each resume but the check is never launched.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                legacyCheckDone = true
                // Dispatchers.Main.immediate starts the coroutine in place when already on the
                // main thread instead of posting it.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    LegacyStorageCheck.check(this@MainActivity)
                }
            }
        }

        // Rewritten on every resume, so a change in pro status is picked up when the user returns.
        proStatus.value = !AppUtils.isPro(applicationContext)

        // Any throwable from reading the manager or setting up ads is swallowed, and onResume
        // simply ends.
        try {
            val manager = bannerAdHelper.handler.manager
            if (manager == null || manager.isDestroyed()) {
                AdsHelper.configure(
                    AdsSettings()
                )
                AdsHelper.initialize(this)
            }
        } catch (e: Throwable) {
            return
        }

    }

    companion object {
        /**
         * Apps listed on the more-apps screen that action 10 starts.
         */
        private val featuredApps = listOf(
            MoreAppsEnum.INGRESS_PORTAL_CALC,
            MoreAppsEnum.AMPERE,
            MoreAppsEnum.GLUE_PICS,
            MoreAppsEnum.DISPLAY_TESTER,
            MoreAppsEnum.CREATURES_OF_EARTH,
            MoreAppsEnum.SQUARE_AVATAR,
            MoreAppsEnum.RITAS_TALES
        )
    }
}

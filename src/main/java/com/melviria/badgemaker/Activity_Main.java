/*
 * Runs the app's main screen: it resolves ad consent, creates the picture fragment and the ad
 * controller, and builds a navigation drawer whose entries carry numeric action ids. Drawer taps
 * and the three action-bar items all funnel into handleMenuAction, which opens dialogs, settings,
 * support or other screens, or hands saving, sharing and printing to the content fragment with a
 * flag saying whether limited badges may be used. Ad visibility is recomputed in updateAdFragment
 * on every start, after the consent screen returns, and when the ad controller asks to hide.
 * onCreate must have run before the other callbacks touch the drawer, toggle, fragment and ad
 * controller fields.
 */
package com.melviria.badgemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melviria.badgemaker.navigationdrawer.NavigationDrawerItem;
import com.norlebex.gdprconsent.GdprConsentActivity;
import com.norlebex.gdprconsent.GdprConsentSource;
import com.norlebex.moreapps.MoreAppsActivity;
import com.norlebex.moreapps.MoreAppsEnum;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdController;
import unnamed.AdPlaceholder;
import unnamed.AdsHelper;
import unnamed.AppUtils;
import unnamed.BadgeCatalog;
import unnamed.ConsentStatus;
import unnamed.Constants;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.Navigation;
import unnamed.NavigationDrawerAdapter;
import unnamed.PermissionFragment;
import unnamed.PermissionHelper;
import unnamed.PrivacySettingsFragment;
import unnamed.SettingsFragment;
import unnamed.SupportScreen;

public class Activity_Main extends AppCompatActivity {

    public static final String TAG = Activity_Main.class.getSimpleName();

    /**
     * Shared consent configuration passed to every loadConsent, initialConsent and startForResult
     * call here, so all of them read and write the same stored preference key.
     */
    public static final GdprConsentSource CONSENT_SOURCE = GdprConsentSource.WITH_BUY_APP
            .setPrefKey("KEY_CONSENT_ADMOB_RESULT_3_00")
            .setConsentValue(R.string.privacy_policy_url);

    /**
     * Filled once in onCreate, and the ListView position of a tapped row is used directly as an
     * index here, separators included. For non-pro users the unlock row and a separator come
     * first, shifting every later entry down by two positions.
     */
    public final List<NavigationDrawerItem> drawerItems = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ActionBarDrawerToggle mDrawerToggle;
    public PermissionFragment contentFragment;
    /**
     * Read and set only inside the synchronized initAds; volatile keeps the flag visible across
     * threads. It belongs to this instance, so a recreated activity initializes again.
     */
    public volatile boolean adsInitialized = false;
    /**
     * Assigned in onCreate after setContentView, so its cradle supplier can find the view; onStart
     * calls updateAdFragment, which uses it, only after that.
     */
    @NonNull
    public AdController adController;

    /**
     * Static so any activity can show it. The dialog cannot be dismissed by tapping outside; OK
     * goes to openStore, which closes this app's task when the store opens, and Cancel just
     * dismisses.
     */
    public static void showUnlockDialog(@NonNull final Activity activity) {
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.AppThemeDialog);
        final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        builder.setTitle(R.string.str_unlockkey_question_title);
        builder.setMessage(R.string.str_unlockkey_question_text);
        builder.setIcon(R.drawable.ic_key);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, i) -> {
            openStore(activity);
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, i) -> dialog.dismiss());

        final AlertDialog dialog = builder.create();
        // The width is changed on the window after show(), once the dialog has been laid out with
        // its default attributes.
        dialog.show();
        //
        // - change size of dialog
        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            final int maxWidth = (int) (0.95f * DisplayUtils.getScreenSize(activity).x);
            final int desiredWidth = (int) DisplayUtils.dpToPx(380.0f, activity);
            // Width is the smaller of 95% of the screen width and 380dp. For example, a
            // 1080px-wide screen at density 3 gives max 1026 and desired 1140, so 1026px is used;
            // on a tablet the 380dp width wins.
            final int finalWidth = Math.min(maxWidth, desiredWidth);
            final WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = finalWidth;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }
    }

    /**
     * Hide callback handed to AdController: it hides the ads and then reruns the full visibility
     * check, which may show them again if consent and pro status allow. The result is always null.
     */
    private AdPlaceholder hideAdsAndRefresh() {
        adController.hide();
        updateAdFragment();
        return null;
    }

    /**
     * Opens the unlock address from resources with flags that start a fresh task, then finishes
     * every activity in this app's affinity, so on success the app leaves the screen. Returns
     * false with a toast only when no activity can handle the address.
     */
    public static boolean openStore(@NonNull final Activity activity) {
        try {
            final Intent intentOP = new Intent(Intent.ACTION_VIEW);
            intentOP.setData(Uri.parse(activity.getString(R.string.str_unlockkey_address)));
            intentOP.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentOP.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intentOP);
            ActivityCompat.finishAffinity(activity);
            return true;
        } catch (ActivityNotFoundException e) {
            // Play Store not found
            Toast.makeText(activity, R.string.error_google_play_store_missing, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Single dispatcher for drawer and action-bar actions, keyed by action id rather than view id.
     * It returns true for every listed id, including the no-op ids 5 and 6, and false for any
     * other id without doing anything.
     */
    public final boolean handleMenuAction(final int action) {
        //
        // check for unlocked features
        final boolean isPro = AppUtils.isPro(getApplicationContext());
        // Pro features are unlocked for pro users or when the current badge is not limited.
        // savePictureIfPermitted repeats the same rule.
        final boolean isProFeatureUnlocked =
                (isPro || !BadgeCatalog.badgeGrid[MyApplication.getDesign()][MyApplication.getColor()].limited);
        //
        // handle particular menu items
        switch (action) {

            case 1: { // "Unlock Pro-Key"
                showUnlockDialog(Activity_Main.this);
            }
            break;

            case 2: { // "Save Picture"
                // Below Android Q the storage permission is requested with code 501 first; a false
                // result skips the save here and leaves it to onRequestPermissionsResult, whose
                // case 501 calls savePictureIfPermitted once the grant arrives. From Q on, no
                // request is made.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) &&
                        (!PermissionHelper.requestPermission(this, 501))) {
                    break;
                }
                savePictureIfPermitted();
            }
            break;

            case 3: // "Share picture"
            {
                if (contentFragment != null) {
                    // The fragment receives the unlock flag and decides itself how sharing a
                    // limited badge is handled.
                    contentFragment.sharePicture(isProFeatureUnlocked);
                }
            }
            break;

            // Ids 5 and 6 are consumed without any action, so the method still reports them
            // handled.
            case 5:
            case 6:
                break;

            case 7: // "Send Mail"
            {
                SupportScreen.show(Activity_Main.this);
            }
            break;

            case 8: // "Settings"
            {
                SettingsFragment.openSettings(this);
            }
            break;

            case 9: // "Privacy Settings"
            {
                PrivacySettingsFragment.show(this);
            }
            break;

            case 4: // "Print"
            {
                // Unlike save and share, print is blocked here for locked badges, and the user is
                // offered the unlock dialog instead.
                if (isProFeatureUnlocked) {
                    if (contentFragment != null) {
                        contentFragment.runProFeature();
                    }
                } else {
                    showUnlockDialog(Activity_Main.this);
                }
            }
            break;

            case 10: // "More Apps"
            {
                final boolean isFromMainMenu = true;
                Navigation.start(this, MoreAppsActivity.companion.createIntent(this, isFromMainMenu, Arrays.asList(
                        MoreAppsEnum.INGRESS_PORTAL_CALC,
                        MoreAppsEnum.AMPERE,
                        MoreAppsEnum.GLUE_PICS,
                        MoreAppsEnum.DISPLAY_TESTER,
                        MoreAppsEnum.CREATURES_OF_EARTH,
                        MoreAppsEnum.GHOST_TOUCH_TESTER,
                        MoreAppsEnum.SQUARE_AVATAR,
                        MoreAppsEnum.RITAS_TALES
                )));
            }
            break;

            case 11: // "Rate App"
            {
                AdsHelper.open(this);
            }
            break;


            default:
                return false;
        }
        return true;

    }

    /**
     * Synchronized together with the flag check, so concurrent callers cannot both reach
     * MobileAds.initialize; the flag is set before the call, so a throwing initialize is not
     * retried.
     */
    public final synchronized void initAds() {
        if (adsInitialized) {
            return;
        }
        adsInitialized = true;
        MobileAds.initialize(this);
    }

    /**
     * Consent result handling: accepted consent initializes ads, a buy choice opens the store, and
     * any other answer reruns the ad visibility check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 3765 is the request code used with GdprConsentActivity.startForResult here and in updateAdFragment.
        // Any other code goes to the fragment, and to super only when there is no fragment.
        if (requestCode == 3765) {
            Logger.Companion.log(this, () -> "onActivityResult - REQUEST_CODE_GDPR_CONSENT_ADMOB");
            final ConsentStatus userConsentAds = GdprConsentActivity.loadConsent(this, CONSENT_SOURCE);
            if (userConsentAds.isAccepted()) {
                AdsHelper.INSTANCE.initialize(this);
            } else if (ConsentStatus.BUY_APP == userConsentAds) {
                // If no store app exists, the consent screen is reopened with the same request
                // code, so the user is asked again rather than left without a decision.
                if (!openStore(this)) {
                    // open consent activity again if Play Store will not be found
                    GdprConsentActivity.startForResult(this, 3765, CONSENT_SOURCE);
                }
            } else {
                // Here the consent is neither accepted nor a purchase, so updateAdFragment decides
                // from the stored value whether ads stay hidden.
                updateAdFragment();
            }
        } else if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * mDrawerToggle is created in onCreate, so this relies on onCreate having completed.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Notification channels exist only from Android O on; creating the same channel again on
        // each launch is allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            NotificationManagerCompat.from(this).createNotificationChannel(
                    Constants.NotificationChannels.PICTURES.channelData(this).buildChannel().build());
        }

        //
        // consent
        final ConsentStatus consentResult;
        {

            // ABORT and BUY_APP from the stored consent are replaced by the result of
            // GdprConsentActivity.initialConsent; every other stored value is used as it is.
            final ConsentStatus userConsentFromPrefs = GdprConsentActivity.loadConsent(this, CONSENT_SOURCE);

            switch (userConsentFromPrefs) {
                case ABORT:
                case BUY_APP: {
                    consentResult = GdprConsentActivity.initialConsent(this, CONSENT_SOURCE);
                }
                break;

                default: {
                    consentResult = userConsentFromPrefs;
                }

            }
        }

        //
        // UI
        setContentView(R.layout.activity_main);
        // The activity passes a supplier for the ad container and its hide callback, so the
        // controller looks up the view and reruns updateAdFragment on demand instead of holding
        // references made here.
        adController = new AdController(
                this,
                this.getLocalClassName(),
                this::getAdCradle,
                this::hideAdsAndRefresh
        );
        // Each onCreate creates a new fragment and replaces whatever is in content_frame,
        // including a fragment restored after recreation; all save, share, print and permission
        // calls go to this instance.
        contentFragment = new PermissionFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, contentFragment)
                .commit();

        final int mainColor = ContextCompat.getColor(this, R.color.actionbar_base_dark);
        final int subColor = ContextCompat.getColor(this, R.color.text_color_disabled);

        //
        // drawer
        if (!AppUtils.isPro(this)) {
            // Pro status is read once here, so the drawer only drops the unlock row after the
            // activity is recreated, while the options menu rechecks on each rebuild.
            drawerItems.add(new NavigationDrawerItem(
                    true,
                    1, R.string.action_buy_pro_key,
                    0xFF606060, R.drawable.ic_action_buyprokey_holo_light,
                    mainColor,
                    subColor
            ));
            // Non-clickable separator row; its position still counts when list positions are
            // mapped back to drawerItems.
            drawerItems.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
        }
        drawerItems.add(new NavigationDrawerItem(
                true,
                2, R.string.action_save_picture,
                0xFF606060, R.drawable.ic_action_save_holo_light,
                mainColor,
                subColor
        ));
        drawerItems.add(new NavigationDrawerItem(
                true,
                3, R.string.action_share_picture,
                0xFF606060, R.drawable.ic_action_share_holo_light,
                mainColor,
                subColor
        ));
        drawerItems.add(new NavigationDrawerItem(
                true,
                4, R.string.action_print_picture,
                0xFF606060, R.drawable.ic_action_print_holo_light,
                mainColor,
                subColor
        ));

        drawerItems.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));

        drawerItems.add(new NavigationDrawerItem(
                true,
                7, R.string.action_sendmail,
                0xFF606060, R.drawable.ic_action_email_holo_light,
                mainColor,
                subColor
        ));

        drawerItems.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
        drawerItems.add(new NavigationDrawerItem(
                true,
                8, R.string.action_settings,
                0xFF606060, R.drawable.ic_action_settings_holo_light,
                mainColor,
                subColor
        ));
        drawerItems.add(new NavigationDrawerItem(
                true,
                9, R.string.str_pref_privacy_settings_title,
                0xFF606060, R.drawable.ic_lock_holo_light_32dp,
                mainColor,
                subColor
        ));
        drawerItems.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
        drawerItems.add(new NavigationDrawerItem(
                true,
                10, R.string.action_moreapps,
                0xFF606060, R.drawable.ic_action_info_holo_light,
                mainColor,
                subColor
        ));
        drawerItems.add(new NavigationDrawerItem(
                true,
                11, R.string.action_rateapp,
                0xFF606060, R.drawable.ic_action_star_outline_light,
                mainColor,
                subColor
        ));

        //
        // navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        // Set a custom shadow that overlays the main content when the drawer opens
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // The adapter gets the same list instance, so positions in the ListView match indices in
        // drawerItems for selectDrawerItem.
        NavigationDrawerAdapter drawerAdapter = new NavigationDrawerAdapter(this, drawerItems);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        //
        // on press the app icon in toolbar (open or close drawer)
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {

            // Called when a drawer has settled in a completely closed state.
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }

            // Called when a drawer has settled in a completely open state.
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

        };
        drawerLayout.addDrawerListener(mDrawerToggle);


        //
        // enabled "Up" (Back)
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Rebuilt on each invalidate; for pro users the unlock item is hidden, so only save and share
     * remain reachable from the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        //
        // hide menu-item for users if the App was unlocked
        final boolean isPro = AppUtils.isPro(getApplicationContext());
        if (isPro) {
            final MenuItem pItem = menu.findItem(R.id.action_buy_pro_key);
            pItem.setVisible(false);
        }
        return true;
    }


    /**
     * The null check covers an activity destroyed before onCreate reached the toggle.
     */
    @Override
    public void onDestroy() {
        //
        // remove drawer listener
        if (mDrawerToggle != null) {
            drawerLayout.removeDrawerListener(mDrawerToggle);
        }

        //
        // base
        super.onDestroy();
    }

    /**
     * The toggle gets first chance so a tap on the home icon opens or closes the drawer; the three
     * menu items are then mapped to action ids 1, 2 and 3, and any other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        //
        // let the drawer toggle handle the app icon
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        //
        // Handle action buttons
        final int itemId = item.getItemId();
        if (R.id.action_buy_pro_key == itemId) {
            return handleMenuAction(1);
        }
        if (R.id.action_save_picture == itemId) {
            return handleMenuAction(2);
        }
        if (R.id.action_share_picture == itemId) {
            return handleMenuAction(3);
        }

        return false;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after restore so the toggle's indicator matches whether the drawer came back open
        // or closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; an empty result array, as when the request is
        // interrupted, counts as denied, and a denial does nothing for either code.
        final boolean permissionGranted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        switch (requestCode) {
            case 501:
                if (permissionGranted) {
                    savePictureIfPermitted();
                }
                break;

            case 502: {
                // Code 502 is forwarded to the fragment on a grant only, and only while a fragment
                // exists.
                if (permissionGranted && (contentFragment != null)) {
                    contentFragment.onStoragePermissionGranted();
                }
            }
            break;

            default:
        }
    }

    /**
     * Ads are re-evaluated each time the screen becomes visible, so a purchase or consent change
     * made elsewhere takes effect on return.
     */
    @Override
    public void onStart() {
        //
        // base
        super.onStart();

        //
        // update ads
        updateAdFragment();
    }

    /**
     * Reached from action 2 directly on newer Android or after a permission grant with code 501.
     * Design and color are read at call time, so the flag matches the badge shown when saving
     * actually happens.
     */
    public final void savePictureIfPermitted() {
        final boolean isPro = AppUtils.isPro(getApplicationContext());
        final boolean isProFeatureUnlocked =
                (isPro || !BadgeCatalog.badgeGrid[MyApplication.getDesign()][MyApplication.getColor()].limited);
        if (contentFragment != null) {
            contentFragment.savePicture(isProFeatureUnlocked);
        }
    }

    //
    // DRAWER FUNCTIONS
    //

    public void selectDrawerItem(int position) {
        // update listview selection and close the drawer
        drawerList.setItemChecked(position, true);
        // The drawer is closed before the action runs, so a dialog or new screen opened by the
        // action appears over a closed drawer; the position is turned into an action id through
        // drawerItems.
        drawerLayout.closeDrawer(drawerList);

        // inform the activity
        handleMenuAction(drawerItems.get(position).getActionId());
    }

    public void setItemHighlight(boolean highlight) {
        NavigationDrawerAdapter drawerAdapter = (NavigationDrawerAdapter) drawerList.getAdapter();
        if (highlight) {
            // Index 4 is fixed, while drawerItems shifts by two entries when the unlock row and
            // its separator are present. The highlighted color is the same one every entry was
            // created with in onCreate, and the other branch sets a different color.
            drawerAdapter.setItemColor(4, 0xFF606060);
        } else {
            drawerAdapter.setItemColor(4, 0xA0A90014);
        }
        // Tells the list to redraw so the changed color appears at once.
        drawerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looked up on every call instead of cached, so the controller always gets the view from the
     * current layout.
     */
    private FrameLayout getAdCradle() {
        return this.findViewById(R.id.adCradle);
    }

    /**
     * Ad visibility is decided in priority order: pro users never see ads; consent that allows ads
     * initializes the SDK once and shows ads in the mode that consent carries; otherwise ads are
     * hidden. Accepted consent that still allows no ads reopens the consent screen, whose answer
     * comes back through onActivityResult with code 3765.
     */
    public final void updateAdFragment() {
        Logger.Companion.log(this, () -> "updateAdFragment");
        final boolean isPro = AppUtils.isPro(getApplicationContext());
        final ConsentStatus userConsentAds = GdprConsentActivity.loadConsent(this, CONSENT_SOURCE);
        if (isPro) {
            adController.hide();
        } else if (userConsentAds.allowsAds()) {
            initAds();
            adController.show(userConsentAds.getAdsMode());
        } else {
            adController.hide();
            if (userConsentAds.isAccepted()) {
                GdprConsentActivity.startForResult(this, 3765, CONSENT_SOURCE);
            }
        }
    }


    //
    // inner classes
    //


    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The raw ListView position goes straight to selectDrawerItem, so separator rows reach
            // handleMenuAction as well.
            selectDrawerItem(position);
        }
    }

}

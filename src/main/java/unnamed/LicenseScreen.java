/*
 * Builds all the fixed data for an open-source licenses screen once, at class load, and launches
 * that screen. The license title/body string pairs and an extra button are packed into fragment
 * arguments. Those arguments go into a FragmentData that also sets the fragment class, tag, title,
 * theme, title color and fade animations. showLicenses only wraps this prebuilt FragmentData in an
 * intent and starts it, so every call shows the same content.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.norlebex.baseutils.apputils.showlicenses.ButtonInfo;
import com.norlebex.baseutils.apputils.showlicenses.LicenseFragment;
import com.norlebex.baseutils.apputils.showlicenses.LicenseInfo;
import com.norlebex.baseutils.classes.activity.ShowFragmentActivity;
import com.norlebex.baseutils.classes.resources.ColorResourceKt;
import com.norlebex.baseutils.classes.resources.StringResource;
import com.melviria.badgemaker.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseScreen {
    public static final LicenseScreen INSTANCE = new LicenseScreen();
    /**
     * The fragment arguments keep the order of this list. Each entry pairs a title string resource
     * with a body string resource.
     */
    public static final List<LicenseInfo> licenses = CollectionsKt.listOf(new LicenseInfo(R.string.str_license_font_title, R.string.str_license_font_body), new LicenseInfo(R.string.str_license_materialdesignicons_title, R.string.str_license_materialdesignicons_body), new LicenseInfo(R.string.str_license_apprater_title, R.string.str_license_apprater_body), new LicenseInfo(R.string.str_license_glide_title, R.string.str_license_glide_body), new LicenseInfo(R.string.str_license_qrgen_title, R.string.str_license_qrgen_body), new LicenseInfo(R.string.str_license_edmodo_title, R.string.str_license_edmodo_body), new LicenseInfo(R.string.str_license_gson_title, R.string.str_license_gson_body));
    /**
     * The second argument gives the target activity for the extra button as a fully qualified
     * class name string.
     */
    public static final ButtonInfo ossButton = new ButtonInfo(R.string.str_pref_opensource_more, "com.google.android.gms.oss.licenses.OssLicensesMenuActivity");
    /**
     * This line needs licenses and ossButton to be set first, and they are, because static fields
     * are initialized in textual order.
     */
    public static final Bundle arguments = LicenseFragment.Companion.newInstance(licenses, ossButton);
    public static final ShowFragmentActivity.FragmentData fragmentData = new ShowFragmentActivity.FragmentData.FragmentDataBuilder(LicenseFragment.class, "ShowLicensesFragment").setTitle(StringResource.fromResId(R.string.str_pref_opensource_title)).setArguments(arguments).setThemeRes(R.style.AppThemeNoActionBar).setTitleColor(ColorResourceKt.fromColorLong(4294967295L)).setEnterAnim(R.anim.my_fade_in).setExitAnim(R.anim.my_fade_out).build();

    public static final void showLicenses(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Navigation.start(ctx, ShowFragmentActivity.newIntent(ctx, fragmentData));
    }
}

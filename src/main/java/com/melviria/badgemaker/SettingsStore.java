/*
 * Persists badge text and style choices in the default SharedPreferences under fixed KEY_ names.
 * loadData and saveData move the six form values between the preferences and a BadgeData object.
 * loadStyle and saveStyle move design, color and background between the preferences and
 * MyApplication's static fields. Both save methods use commit, so the write has finished when they
 * return.
 */
package com.melviria.badgemaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import unnamed.BadgeCatalog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;

public final class SettingsStore
{

    public static final SettingsStore INSTANCE = new SettingsStore();

    /**
     * Plain holder passed between Activity_GetData and the store; its fields are filled either by
     * loadData or from the form.
     */
    public final static class BadgeData
    {

        public String name;
        public String id;
        public String level;

        // qrcode data
        public boolean qrcodeEnabled;
        public String  qrcodeText;
        public boolean qrcodeAvatar;

    }

    public static final void loadData(final Context context, final BadgeData bd)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bd, "bd");

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Absent text keys load as null.
        bd.name  = preferences.getString("KEY_NAME", null);
        bd.id    = preferences.getString("KEY_ID",   null);
        bd.level = preferences.getString("KEY_LEVEL", null);

        // qrcode data
        bd.qrcodeEnabled = preferences.getBoolean("KEY_QRCODE_ENABLED", false);
        // Unlike the other strings, a missing QR text falls back to a string resource instead of
        // null.
        bd.qrcodeText    = preferences.getString("KEY_QRCODE_TEXT",
                                                 context.getString(R.string.getdata_qrcode_defaulttext));
        bd.qrcodeAvatar  = preferences.getBoolean("KEY_QRCODE_AVATAR", false);

        return;
    }

    public static final void loadStyle(final Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Design and color are set first because the fallback below indexes the catalog grid with
        // them.
        MyApplication.Companion.setDesign(preferences.getInt("KEY_DESIGN", 0));
        MyApplication.Companion.setColor(preferences.getInt("KEY_COLOR", 0));
        // -1 marks that no background was saved. For example, design 0 and color 0 with no stored
        // background picks badgeGrid[0][0].backgroundId.
        MyApplication.Companion.setBackground(preferences.getInt("KEY_BACKGROUND", -1));

        if (-1 == MyApplication.Companion.getBackground())
        {
            MyApplication.Companion.setBackground(
                BadgeCatalog.badgeGrid
                    [MyApplication.Companion.getDesign()][MyApplication.Companion.getColor()].backgroundId
            );
        }

        return;
    }

    @SuppressLint("ApplySharedPref")
    public static final void saveData(final Context context, final BadgeData bd)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bd, "bd");

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();

        // Text values pass through StringUtils.normalize before being stored; the booleans are
        // stored as they are.
        editor
            .putString("KEY_NAME", StringUtils.normalize(bd.name))
            .putString("KEY_ID", StringUtils.normalize(bd.id))
            .putString("KEY_LEVEL", StringUtils.normalize(bd.level))
            ;

        // qrcode data
        editor
            .putBoolean("KEY_QRCODE_ENABLED", bd.qrcodeEnabled)
            .putString("KEY_QRCODE_TEXT", StringUtils.normalize(bd.qrcodeText))
            .putBoolean("KEY_QRCODE_AVATAR", bd.qrcodeAvatar)
            ;

        // commit writes synchronously, so an activity that finishes right after saveInput still
        // has its data stored.
        editor.commit();

        return;
    }

    @SuppressLint("ApplySharedPref")
    public static final void saveStyle(final Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();

        editor
            .putInt("KEY_DESIGN", MyApplication.Companion.getDesign())
            .putInt("KEY_COLOR", MyApplication.Companion.getColor())
            .putInt("KEY_BACKGROUND", MyApplication.Companion.getBackground())
            ;

        // Stores whatever MyApplication currently holds, including the starting design of 1 if
        // nothing has set it yet.
        editor.commit();

        return;
    }

}

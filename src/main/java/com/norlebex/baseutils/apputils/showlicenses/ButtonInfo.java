/*
 * A Parcelable pair of a title string resource and an activity class name. It is stored in a
 * Bundle under a fixed key and read back from it. writeToParcel and ButtonInfoCreator must keep
 * the same field order, an int and then a string. fromBundle returns null for a null bundle, a
 * missing key or any error during reading.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import androidx.core.os.BundleCompat;

public final class ButtonInfo implements Parcelable {
    private static final String KEY_ARGS_BUTTON_INFO = "KEY_ARGS_BUTTON_INFO";
    public static final ButtonInfoCompanion Companion = new ButtonInfoCompanion();
    /**
     * Android finds this static CREATOR field by name when it rebuilds a ButtonInfo from a Parcel.
     */
    public static final Parcelable.Creator<ButtonInfo> CREATOR = new ButtonInfoCreator();
    @StringRes
    public final int titleRes;
    public final String activityClassName;

    public ButtonInfo(@StringRes int titleRes, String activityClassName) {
        this.titleRes = titleRes;
        this.activityClassName = activityClassName;
    }

    public final String getActivityClassName() {
        return activityClassName;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final void addToBundle(Bundle bundle) {
        // A later call on the same bundle replaces the earlier value, so a bundle holds at most
        // one ButtonInfo.
        bundle.putParcelable(KEY_ARGS_BUTTON_INFO, this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order has to match the read order in createFromParcel, or the values come back
        // in the wrong fields.
        dest.writeInt(titleRes);
        dest.writeString(activityClassName);
    }

    public static final class ButtonInfoCompanion {

        public ButtonInfoCompanion() {
        }

        public final ButtonInfo fromBundle(Bundle bundle) {
            try {
                // The typed BundleCompat lookup returns null when the key is absent or the stored
                // value is not a ButtonInfo.
                return bundle != null ? (ButtonInfo) BundleCompat.getParcelable(bundle, KEY_ARGS_BUTTON_INFO, ButtonInfo.class) : null;
            } catch (Throwable e) {
                // Unreadable arguments are treated as missing
                return null;
            }
        }
    }

    public static final class ButtonInfoCreator implements Parcelable.Creator<ButtonInfo> {

        @Override
        public final ButtonInfo createFromParcel(Parcel parcel) {
            return new ButtonInfo(parcel.readInt(), parcel.readString());
        }

        @Override
        public final ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    }
}

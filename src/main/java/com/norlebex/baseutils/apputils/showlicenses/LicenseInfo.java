/*
 * A Parcelable pair of string resources, a license title and a license text. Its companion stores
 * a list of these as a Parcelable array in a Bundle and reads it back. When reading, the typed
 * Bundle lookup is used above API 33, and otherwise the untyped lookup followed by a per-element
 * cast. A null bundle, a missing key or any failure gives an empty list, never null. writeToParcel
 * and LicenseInfoCreator share the same order of two ints.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class LicenseInfo implements Parcelable {
    private static final String KEY_ARGS_LICENSE_INFO_LIST = "KEY_ARGS_LICENSE_INFO_LIST";
    public static final Companion Companion = new Companion();
    /**
     * Android finds this static CREATOR field by name when it unparcels each element of the stored
     * array.
     */
    public static final Parcelable.Creator<LicenseInfo> CREATOR = new LicenseInfoCreator();
    @StringRes
    public final int titleRes;
    @StringRes
    public final int licenseTextRes;

    public LicenseInfo(@StringRes int titleRes, @StringRes int licenseTextRes) {
        this.titleRes = titleRes;
        this.licenseTextRes = licenseTextRes;
    }

    public final int getLicenseTextRes() {
        return licenseTextRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Title first and then text. createFromParcel reads them in the same order.
        dest.writeInt(titleRes);
        dest.writeInt(licenseTextRes);
    }

    public static final class Companion {

        public Companion() {
        }

        public final List<LicenseInfo> fromBundle(Bundle bundle) {
            List<LicenseInfo> list;
            try {
                if (bundle != null) {
                    Parcelable[] parcelables;
                    // The typed lookup is only used above API 33
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        // With the class given, the array comes back typed as LicenseInfo, so the
                        // cast below holds.
                        parcelables = bundle.getParcelableArray(KEY_ARGS_LICENSE_INFO_LIST, LicenseInfo.class);
                    } else {
                        Parcelable[] rawParcelables = bundle.getParcelableArray(KEY_ARGS_LICENSE_INFO_LIST);
                        if (rawParcelables != null) {
                            Collection<LicenseInfo> collection = new ArrayList<>(rawParcelables.length);
                            for (Parcelable parcelable : rawParcelables) {
                                // An element that is not a LicenseInfo becomes a null entry and is
                                // not dropped. For example, [info, other] is read as [info, null],
                                // so the list length matches the array length.
                                collection.add(parcelable instanceof LicenseInfo ? (LicenseInfo) parcelable : null);
                            }
                            // Copying into a LicenseInfo[] lets the cast below succeed. A raw
                            // Parcelable[] would fail that cast, go to the catch and give an empty
                            // list.
                            parcelables = collection.toArray(new LicenseInfo[0]);
                        } else {
                            parcelables = null;
                        }
                    }
                    LicenseInfo[] infos = (LicenseInfo[]) parcelables;
                    if (infos != null) {
                        list = ArraysKt.toList(infos);
                    } else {
                        list = null;
                    }
                } else {
                    list = null;
                }
            } catch (Throwable e) {
                // Unreadable arguments are treated as missing
                list = null;
            }
            // Every path that fails comes together here as an empty list, so callers can loop
            // without a null check.
            return list == null ? CollectionsKt.emptyList() : list;
        }

        public final void addToBundle(Bundle bundle, List<LicenseInfo> licenseInfos) {
            // An empty list stores an empty array, which fromBundle reads back as an empty list.
            // Writing again under the same key replaces the earlier list.
            bundle.putParcelableArray(KEY_ARGS_LICENSE_INFO_LIST, licenseInfos.toArray(new LicenseInfo[0]));
        }
    }

    public static final class LicenseInfoCreator implements Parcelable.Creator<LicenseInfo> {

        @Override
        public final LicenseInfo createFromParcel(Parcel parcel) {
            return new LicenseInfo(parcel.readInt(), parcel.readInt());
        }

        @Override
        public final LicenseInfo[] newArray(int size) {
            return new LicenseInfo[size];
        }
    }
}

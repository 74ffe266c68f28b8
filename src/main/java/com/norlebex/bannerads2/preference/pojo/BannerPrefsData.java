/*
 * Holds the banner state keyed by BannerAdEnum, plus the key that was last served, and moves the
 * whole set through a Parcel. getOrCreatePref fills the map on demand, and
 * getLastServedShownTimestamp relies on it, so even a read can add an entry. writeToParcel writes
 * the fields in a fixed order: a presence flag and the optional last-served key, then the entry
 * count, then each key and its value. Creator reads them back in that same order into a
 * LinkedHashMap, which keeps the entries in the order they were written.
 */
package com.norlebex.bannerads2.preference.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlebex.bannerads2.BannerAdEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Contains all banner preferences (exactly one pref per {@link BannerAdEnum}).
 *
 * lastServedAdEnum indicates the {@link BannerAdEnum} which was last served,
 * prefs is the map containing all {@link BannerPref} entries for each {@link BannerAdEnum}.
 */
public final class BannerPrefsData implements Parcelable {
    public static final Parcelable.Creator<BannerPrefsData> CREATOR = new Creator();
    public BannerAdEnum lastServedAdEnum;
    /**
     * The reference is final but the map is mutable. The two-argument constructor stores the
     * caller's map itself, while the default constructor supplies an empty LinkedHashMap.
     */
    public final Map<BannerAdEnum, BannerPref> prefs;

    public BannerPrefsData() {
        // Mask 3 sets both bits, so lastServedAdEnum becomes null and prefs becomes a new empty
        // LinkedHashMap.
        this(null, null, 3, null);
    }

    /**
     * Retrieves an existing {@link BannerPref} or creates one when it doesnt exist yet
     */
    public final BannerPref getOrCreatePref(BannerAdEnum bannerAdEnum) {
        BannerPref pref = prefs.get(bannerAdEnum);
        if (pref == null) {
            // Mask 3 defaults both timestamps, so a new entry starts with clickedTimestamp and
            // shownTimestamp both at 0L.
            pref = new BannerPref(0L, 0L, 3, null);
        }
        // Storing the pref means later calls hand back this same object, so changes made by the
        // caller persist in the map.
        prefs.put(bannerAdEnum, pref);
        return pref;
    }

    public final BannerAdEnum getLastServedAdEnum() {
        return lastServedAdEnum;
    }

    /**
     * Retrieve the lastServedAdEnum's shownTimestamp or 0L, if lastServedAdEnum is null
     */
    public final long getLastServedShownTimestamp() {
        BannerAdEnum lastServedAdEnum = this.lastServedAdEnum;
        if (lastServedAdEnum == null) {
            return 0L;
        }
        // Goes through getOrCreatePref, so a key with no entry gains one with zero timestamps and
        // this returns 0L.
        return getOrCreatePref(lastServedAdEnum).getShownTimestamp();
    }

    public final void setLastServedAdEnum(BannerAdEnum lastServedAdEnum) {
        this.lastServedAdEnum = lastServedAdEnum;
    }

    @Override
    public String toString() {
        List<String> lines = new ArrayList<>();
        lines.add("BannerPrefsData(");
        BannerAdEnum lastServedAdEnum = this.lastServedAdEnum;
        lines.add("    lastServedAdEnum = " + (lastServedAdEnum == null ? "null" : lastServedAdEnum));
        for (Map.Entry<BannerAdEnum, BannerPref> entry : prefs.entrySet()) {
            BannerAdEnum key = entry.getKey();
            BannerPref value = entry.getValue();
            lines.add("    " + key.name() + " -> shownTimestamp=" + value.getShownTimestamp()
                    + ", clickedTimestamp=" + value.getClickedTimestamp());
        }
        lines.add(")");
        return TextUtils.join("\n", lines);
    }

    public BannerPrefsData(BannerAdEnum lastServedAdEnum, Map<BannerAdEnum, BannerPref> prefsMap) {
        this.lastServedAdEnum = lastServedAdEnum;
        prefs = prefsMap;
    }

    // Bits of mask select which arguments fall back to their defaults (null / empty map)
    public BannerPrefsData(BannerAdEnum lastServedAdEnum, Map<BannerAdEnum, BannerPref> prefsMap, int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 replaces lastServedAdEnum with null and bit 2 replaces the map with a new empty
        // LinkedHashMap; otherwise the passed values are used.
        this((mask & 1) != 0 ? null : lastServedAdEnum,
                (mask & 2) != 0 ? new LinkedHashMap<BannerAdEnum, BannerPref>() : prefsMap);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        BannerAdEnum lastServedAdEnum = this.lastServedAdEnum;
        // The int flag (0 or 1) tells createFromParcel whether an enum value follows.
        if (lastServedAdEnum == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            lastServedAdEnum.writeToParcel(dest, flags);
        }
        Map<BannerAdEnum, BannerPref> prefs = this.prefs;
        // The count comes first so the reader knows how many key/value pairs to consume.
        dest.writeInt(prefs.size());
        for (Map.Entry<BannerAdEnum, BannerPref> entry : prefs.entrySet()) {
            entry.getKey().writeToParcel(dest, flags);
            entry.getValue().writeToParcel(dest, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<BannerPrefsData> {
        @Override
        public final BannerPrefsData createFromParcel(Parcel parcel) {
            // Every read must follow the order used in writeToParcel, or all later values shift
            // and are read wrongly.
            BannerAdEnum lastServedAdEnum = parcel.readInt() == 0 ? null
                    : (BannerAdEnum) BannerAdEnum.CREATOR.createFromParcel(parcel);
            int size = parcel.readInt();
            // The map is sized to the written count, and it keeps the order in which the pairs
            // were written.
            Map<BannerAdEnum, BannerPref> prefsMap = new LinkedHashMap<>(size);
            for (int i = 0; i != size; i++) {
                prefsMap.put((BannerAdEnum) BannerAdEnum.CREATOR.createFromParcel(parcel),
                        BannerPref.CREATOR.createFromParcel(parcel));
            }
            return new BannerPrefsData(lastServedAdEnum, prefsMap);
        }

        @Override
        public final BannerPrefsData[] newArray(int size) {
            return new BannerPrefsData[size];
        }
    }
}

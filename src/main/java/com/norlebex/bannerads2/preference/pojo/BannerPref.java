package com.norlebex.bannerads2.preference.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Banner preferences for one {@link com.norlebex.bannerads2.BannerAdEnum}.
 *
 * clickedTimestamp indicates the timestamp when the user clicked on the ad (=0L if never clicked),
 * shownTimestamp indicates the timestamp when the ad was shown.
 */
public final class BannerPref implements Parcelable {
    public static final Parcelable.Creator<BannerPref> CREATOR = new Creator();
    public long clickedTimestamp;
    public long shownTimestamp;

    public BannerPref() {
        // Mask 3 sets both default bits, so both timestamps start at 0L, meaning never clicked and
        // never shown.
        this(0L, 0L, 3, null);
    }

    public final long getClickedTimestamp() {
        return clickedTimestamp;
    }

    public final long getShownTimestamp() {
        return shownTimestamp;
    }

    public final void setClickedTimestamp(long clickedTimestamp) {
        this.clickedTimestamp = clickedTimestamp;
    }

    public final void setShownTimestamp(long shownTimestamp) {
        this.shownTimestamp = shownTimestamp;
    }

    @Override
    public String toString() {
        return "BannerPref{ clickedTimestamp=" + clickedTimestamp + ", shownTimestamp=" + shownTimestamp + " }";
    }

    public BannerPref(long clickedTimestamp, long shownTimestamp) {
        this.clickedTimestamp = clickedTimestamp;
        this.shownTimestamp = shownTimestamp;
    }

    // Bits of mask select which arguments fall back to their default of 0L
    public BannerPref(long clickedTimestamp, long shownTimestamp, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given clickedTimestamp and sets shownTimestamp to 0L.
        this((mask & 1) != 0 ? 0L : clickedTimestamp, (mask & 2) != 0 ? 0L : shownTimestamp);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order (clicked, then shown) must match the read order in createFromParcel.
        dest.writeLong(clickedTimestamp);
        dest.writeLong(shownTimestamp);
    }

    public static final class Creator implements Parcelable.Creator<BannerPref> {
        @Override
        public final BannerPref createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first long read becomes
            // clickedTimestamp, matching writeToParcel.
            return new BannerPref(parcel.readLong(), parcel.readLong());
        }

        @Override
        public final BannerPref[] newArray(int size) {
            return new BannerPref[size];
        }
    }
}

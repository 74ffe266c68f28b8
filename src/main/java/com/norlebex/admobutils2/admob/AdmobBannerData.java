/*
 * Holds the settings for one banner ad: a size, two ad unit ids (one for personalised and one for
 * non-personalised ads), an optional content rating cap, an optional children-directed flag and a
 * fallback switch. Instances are immutable, compare by value, and move between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and the nested
 * ParcelCreator reads them back in that same order. InternalAdmobBannerConfig.Factory later turns
 * one of these into a config that keeps only the ad unit id matching the personalisation choice.
 */
package com.norlebex.admobutils2.admob;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 *
 * This class holds necessary data for Admob Banner Ads
 *
 * @property bannerSize banner Size Data
 * @property personalisedAdUnitId your Adunit Id used to show personalised ads
 * @property nonPersonalisedAdUnitId your Adunit Id used to show non personalised ads
 * @property childrenDirected if ye app is children directed
 */
public final class AdmobBannerData implements Parcelable {

    /**
     * The three non-null arguments are checked before any field is assigned, so a null among them
     * throws at once and no object is built.
     */
    public AdmobBannerData(
            @NonNull AdmobBannerSizeEnum bannerSize,
            @NonNull String personalisedAdUnitId,
            @NonNull String nonPersonalisedAdUnitId,
            @Nullable AdmobContentLevelEnum maxAdContentRating,
            @Nullable Boolean childrenDirected,
            boolean doEnableFallbackAds
    ) {
        Intrinsics.checkNotNullParameter(bannerSize, "bannerSize");
        Intrinsics.checkNotNullParameter(personalisedAdUnitId, "personalisedAdUnitId");
        Intrinsics.checkNotNullParameter(nonPersonalisedAdUnitId, "nonPersonalisedAdUnitId");
        this.bannerSize = bannerSize;
        this.personalisedAdUnitId = personalisedAdUnitId;
        this.nonPersonalisedAdUnitId = nonPersonalisedAdUnitId;
        this.maxAdContentRating = maxAdContentRating;
        this.childrenDirected = childrenDirected;
        this.doEnableFallbackAds = doEnableFallbackAds;
    }

    /* applies the default values (null) to the arguments flagged in defaultsMask */
    public AdmobBannerData(
            AdmobBannerSizeEnum bannerSize,
            String personalisedAdUnitId,
            String nonPersonalisedAdUnitId,
            AdmobContentLevelEnum maxAdContentRating,
            Boolean childrenDirected,
            boolean doEnableFallbackAds,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Each flagged bit replaces one argument with null: bit 8 clears maxAdContentRating and
        // bit 0x10 clears childrenDirected, while other bits and the marker are ignored. For
        // example, a mask of 0x18 makes both nullable fields null whatever values were passed.
        this(bannerSize, personalisedAdUnitId, nonPersonalisedAdUnitId,
                (defaultsMask & 8) != 0 ? null : maxAdContentRating,
                (defaultsMask & 0x10) != 0 ? null : childrenDirected,
                doEnableFallbackAds);
    }

    /* banner Size Data */
    public final @NonNull
    AdmobBannerSizeEnum bannerSize;
    /* your Adunit Id used to show personalised ads */
    public final @NonNull
    String personalisedAdUnitId;
    /* your Adunit Id used to show non personalised ads */
    public final @NonNull
    String nonPersonalisedAdUnitId;
    /* restrict your ad according to nature of your app */
    public final @Nullable
    AdmobContentLevelEnum maxAdContentRating;
    /* if ye app is children directed */
    public final @Nullable
    Boolean childrenDirected;

    /* enables fallback ads */
    public final boolean doEnableFallbackAds;

    public final AdmobBannerSizeEnum getBannerSize() {
        return bannerSize;
    }

    public final boolean getDoEnableFallbackAds() {
        return doEnableFallbackAds;
    }

    public final AdmobContentLevelEnum getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public final String getNonPersonalisedAdUnitId() {
        return nonPersonalisedAdUnitId;
    }

    public final String getPersonalisedAdUnitId() {
        return personalisedAdUnitId;
    }

    public final Boolean getChildrenDirected() {
        return childrenDirected;
    }

    /**
     * Reports no special contents (0) to the parcel system.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /* writeToParcel(Parcel dest, int flags):
        writes this data to the Parcel so it can be re-created using CREATOR
     */
    @Override
    public final void writeToParcel(
            @NonNull Parcel dest,
            int flags
    ) {
        // The write order here is the read order in ParcelCreator.createFromParcel. Adding,
        // removing or reordering a field must be done in both places, or every later value is read
        // from the wrong slot.
        Intrinsics.checkNotNullParameter(dest, "dest");
        bannerSize.writeToParcel(dest, flags);
        dest.writeString(personalisedAdUnitId);
        dest.writeString(nonPersonalisedAdUnitId);

        // Nullable fields are written as a presence int, followed by the value only when present.
        // A null rating writes 0; a set rating writes 1 and then the rating's own data.
        if (maxAdContentRating == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            maxAdContentRating.writeToParcel(dest, flags);
        }

        // A set childrenDirected takes two ints (false writes 1 then 0), and a null one takes a
        // single 0, so null, true and false all survive the round trip.
        if (childrenDirected == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(childrenDirected ? 1 : 0);
        }

        dest.writeInt(doEnableFallbackAds ? 1 : 0);

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdmobBannerData)) {
            return false;
        }
        AdmobBannerData data = (AdmobBannerData) other;
        // Size and rating enums are compared by identity. Strings and the boxed Boolean go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (bannerSize != data.bannerSize) {
            return false;
        }
        if (!Intrinsics.areEqual(personalisedAdUnitId, data.personalisedAdUnitId)) {
            return false;
        }
        if (!Intrinsics.areEqual(nonPersonalisedAdUnitId, data.nonPersonalisedAdUnitId)) {
            return false;
        }
        if (maxAdContentRating != data.maxAdContentRating) {
            return false;
        }
        if (!Intrinsics.areEqual(childrenDirected, data.childrenDirected)) {
            return false;
        }
        return doEnableFallbackAds == data.doEnableFallbackAds;
    }

    @Override
    public int hashCode() {
        // Fields are folded with the multiply-by-31 scheme in the same order equals checks them,
        // so equal objects give equal hashes. A null rating or childrenDirected adds 0 at its
        // step.
        int result = ((bannerSize.hashCode() * 31 + personalisedAdUnitId.hashCode()) * 31
                + nonPersonalisedAdUnitId.hashCode()) * 31;
        result = (result + (maxAdContentRating == null ? 0 : maxAdContentRating.hashCode())) * 31;
        return (result + (childrenDirected != null ? childrenDirected.hashCode() : 0)) * 31
                + Boolean.hashCode(doEnableFallbackAds);
    }

    @NonNull
    @Override
    public String toString() {
        return "AdmobBannerData(" +
                "bannerSize=" + bannerSize +
                ", personalisedAdUnitId=" + personalisedAdUnitId +
                ", nonPersonalisedAdUnitId=" + nonPersonalisedAdUnitId +
                ", maxAdContentRating=" + maxAdContentRating +
                ", isChildrenDirected=" + childrenDirected +
                ", doEnabeFallbackAdds=" + doEnableFallbackAds +
                ")";
    }

    /* re-creates [AdmobBannerData] instances from a Parcel */
    public static final class ParcelCreator implements Creator<AdmobBannerData> {

        @NonNull
        @Override
        public final AdmobBannerData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, which keeps the reads in the order
            // writeToParcel used. Each presence int is read just before the value it guards. A
            // null string read back makes the constructor's null check throw.
            return new AdmobBannerData(
                    AdmobBannerSizeEnum.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : AdmobContentLevelEnum.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                    parcel.readInt() != 0
            );
        }

        //newArray(size:Int) returns [AdmobBannerData] Array
        @NonNull
        @Override
        public final AdmobBannerData[] newArray(int size) {
            return new AdmobBannerData[size];
        }
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<AdmobBannerData> CREATOR = new ParcelCreator();
}

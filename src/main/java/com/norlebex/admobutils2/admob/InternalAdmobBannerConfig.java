/*
 * Holds the resolved settings for showing one banner: a size, the single ad unit id chosen for it,
 * whether that id is the personalised one, an optional content rating cap, an optional
 * children-directed flag and a fallback switch. The nested Factory builds it from an
 * AdmobBannerData by picking one of its two ids and copying the other fields unchanged. Like
 * AdmobBannerData, it is immutable and compares by value. It crosses component boundaries as a
 * Parcelable, so writeToParcel and ParcelCreator must keep one field order.
 */
package com.norlebex.admobutils2.admob;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 *
 * @property isPersonalisedAd tells us if the ad is personalised or not
 * @property bannerSize banner Size Data
 * @property adUnitId Adunit Id used to show the ad
 * @property maxAdContentRating restrict your ad according to nature of your app
 * @property childrenDirected if ye app is children directed
 */
public final class InternalAdmobBannerConfig implements Parcelable {

    /**
     * Only bannerSize and adUnitId are checked for null; the rating and childrenDirected may be
     * null and are stored as given.
     */
    public InternalAdmobBannerConfig(
            @NonNull AdmobBannerSizeEnum bannerSize,
            @NonNull String adUnitId,
            boolean isPersonalisedAd,
            @Nullable AdmobContentLevelEnum maxAdContentRating,
            @Nullable Boolean childrenDirected,
            boolean doEnableFallbackAds
    ) {
        Intrinsics.checkNotNullParameter(bannerSize, "bannerSize");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        this.bannerSize = bannerSize;
        this.adUnitId = adUnitId;
        this.personalisedAd = isPersonalisedAd;
        this.maxAdContentRating = maxAdContentRating;
        this.childrenDirected = childrenDirected;
        this.doEnableFallbackAds = doEnableFallbackAds;
    }

    /**
     * The ad unit id the banner should load; Factory.create fills it from one of the two ids in
     * AdmobBannerData.
     */
    public final @NonNull
    String adUnitId;
    public final @NonNull
    AdmobBannerSizeEnum bannerSize;
    public final @Nullable
    AdmobContentLevelEnum maxAdContentRating;
    public final @Nullable
    Boolean childrenDirected;
    /**
     * True when adUnitId came from the personalised id. It is stored so the choice survives
     * parceling and counts in equals and hashCode.
     */
    public final boolean personalisedAd;

    /* enables fallback ads */
    public final boolean doEnableFallbackAds;

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final AdmobBannerSizeEnum getBannerSize() {
        return bannerSize;
    }

    public final boolean getDoEnableFallbackAds() {
        return doEnableFallbackAds;
    }

    public final AdmobContentLevelEnum getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public final Boolean getChildrenDirected() {
        return childrenDirected;
    }

    public final boolean isPersonalisedAd() {
        return personalisedAd;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /* writeToParcel(Parcel dest, int flags):
        writes this config to the Parcel so it can be re-created using CREATOR
     */
    @Override
    public final void writeToParcel(
            @NonNull Parcel dest,
            int flags
    ) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The layout differs from AdmobBannerData: a single id is followed by the personalised
        // flag. createFromParcel reads the flag back in that slot, so the two classes' parcels are
        // not interchangeable.
        bannerSize.writeToParcel(dest, flags);
        dest.writeString(adUnitId);
        dest.writeInt(personalisedAd ? 1 : 0);

        // This uses the same presence-int scheme as AdmobBannerData: 0 for null, otherwise 1
        // followed by the value. For example, childrenDirected true writes 1 then 1.
        if (maxAdContentRating == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            maxAdContentRating.writeToParcel(dest, flags);
        }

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
        if (!(other instanceof InternalAdmobBannerConfig)) {
            return false;
        }
        InternalAdmobBannerConfig config = (InternalAdmobBannerConfig) other;
        if (bannerSize != config.bannerSize) {
            return false;
        }
        if (!Intrinsics.areEqual(adUnitId, config.adUnitId)) {
            return false;
        }
        // personalisedAd is part of equality, so two configs with the same id but different flags
        // are unequal.
        if (personalisedAd != config.personalisedAd) {
            return false;
        }
        if (maxAdContentRating != config.maxAdContentRating) {
            return false;
        }
        if (!Intrinsics.areEqual(childrenDirected, config.childrenDirected)) {
            return false;
        }
        return doEnableFallbackAds == config.doEnableFallbackAds;
    }

    @Override
    public int hashCode() {
        // The hash steps follow the equals order. The boolean flags use Boolean.hashCode, and null
        // optional fields add 0 at their step.
        int result = ((bannerSize.hashCode() * 31 + adUnitId.hashCode()) * 31 + Boolean.hashCode(personalisedAd)) * 31;
        result = (result + (maxAdContentRating == null ? 0 : maxAdContentRating.hashCode())) * 31;
        return (result + (childrenDirected != null ? childrenDirected.hashCode() : 0)) * 31
                + Boolean.hashCode(doEnableFallbackAds);
    }

    @NonNull
    @Override
    public String toString() {
        return "InternalAdmobBannerConfig(" +
                "bannerSize=" + bannerSize +
                ", adUnitId=" + adUnitId +
                ", isPersonalisedAd=" + personalisedAd +
                ", maxAdContentRating=" + maxAdContentRating +
                ", isChildrenDirected=" + childrenDirected +
                ", doEnabeFallbackAdds=" + doEnableFallbackAds +
                ")";
    }

    /* re-creates [InternalAdmobBannerConfig] instances from a Parcel */
    public static final class ParcelCreator implements Creator<InternalAdmobBannerConfig> {

        @NonNull
        @Override
        public final InternalAdmobBannerConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching the write order: size, id and
            // personalised flag come first, then the rating and childrenDirected, each behind a
            // presence int, and finally the fallback flag.
            return new InternalAdmobBannerConfig(
                    AdmobBannerSizeEnum.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() == 0 ? null : AdmobContentLevelEnum.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : parcel.readInt() != 0,
                    parcel.readInt() != 0
            );
        }

        //newArray(size:Int) returns [InternalAdmobBannerConfig] Array
        @NonNull
        @Override
        public final InternalAdmobBannerConfig[] newArray(int size) {
            return new InternalAdmobBannerConfig[size];
        }
    }

    /**
     * A shared, stateless factory instance, so callers need not create their own.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<InternalAdmobBannerConfig> CREATOR = new ParcelCreator();

    public static final class Factory {
        /**
         * Delegates to the no-argument constructor; the marker is ignored.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {}

        /* builds the config from [AdmobBannerData], choosing the ad unit id by isPersonalisedAd */
        @NonNull
        public final InternalAdmobBannerConfig create(
                @NonNull AdmobBannerData data,
                boolean isPersonalisedAd
        ) {
            // Only the ad unit id depends on isPersonalisedAd; every other field is copied from
            // data as it stands.
            Intrinsics.checkNotNullParameter(data, "data");
            String adUnitId;
            // With true, the result takes data's personalised id and stores personalisedAd true.
            // With false, it takes the non-personalised id and stores false.
            if (isPersonalisedAd) {
                adUnitId = data.getPersonalisedAdUnitId();
            } else {
                if (isPersonalisedAd) {
                    throw new NoWhenBranchMatchedException();
                }
                adUnitId = data.getNonPersonalisedAdUnitId();
            }
            return new InternalAdmobBannerConfig(
                    data.getBannerSize(),
                    adUnitId,
                    isPersonalisedAd,
                    data.getMaxAdContentRating(),
                    data.getChildrenDirected(),
                    data.getDoEnableFallbackAds()
            );
        }
    }
}

/*
 * Lists ad banner sizes as constants that can travel through an Android Parcel. Each constant is
 * written as its name and read back by looking that name up, so any parcel written earlier depends
 * on the constant names staying the same.
 */
package com.norlebex.admobutils2.admob;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum AdmobBannerSizeEnum implements Parcelable {
	BANNER,
	FLUID,
	FULL_BANNER,
	LARGE_BANNER,
	LEADERBOARD,
	MEDIUM_RECTANGLE,
	SEARCH,
	SMART_BANNER,
	WIDE_SKYSCRAPER,
	ADAPTIVE_FULLWIDTH;

	public static final Creator<AdmobBannerSizeEnum> CREATOR = new SizeCreator();

	/**
	 * Builds a new array on every call, in declaration order like values(), so a caller can change
	 * the result without affecting anyone else.
	 */
	public static final AdmobBannerSizeEnum[] allSizes() {
		return new AdmobBannerSizeEnum[]{BANNER, FLUID, FULL_BANNER, LARGE_BANNER, LEADERBOARD, MEDIUM_RECTANGLE, SEARCH, SMART_BANNER, WIDE_SKYSCRAPER, ADAPTIVE_FULLWIDTH};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.name());
	}

	public static final class SizeCreator implements Creator<AdmobBannerSizeEnum> {
		@Override
		public final AdmobBannerSizeEnum createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			String name = parcel.readString();
			// valueOf throws IllegalArgumentException if the name matches no constant, for example
			// after one is renamed, and NullPointerException if the parcel held a null string.
			return AdmobBannerSizeEnum.valueOf(name);
		}

		@Override
		public final AdmobBannerSizeEnum[] newArray(int size) {
			return new AdmobBannerSizeEnum[size];
		}
	}
}

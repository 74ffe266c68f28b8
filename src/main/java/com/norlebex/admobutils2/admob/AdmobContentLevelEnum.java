/*
 * Lists content rating levels, each with a short code, as Parcelable constants. Parcelling writes
 * the constant's name, not its code, and the creator turns that name back into the constant by
 * lookup.
 */
package com.norlebex.admobutils2.admob;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum AdmobContentLevelEnum implements Parcelable {
	G_General_audiences_3up("G"),
	PG_Parental_guidance_7up("PG"),
	T_Teen_12up("T"),
	MA_Mature_audiences_16up("MA");

	/**
	 * Short rating code, for example "T" for T_Teen_12up; it is never written to a parcel.
	 */
	public final String code;

	AdmobContentLevelEnum(String code) {
		this.code = code;
	}

	public static final Creator<AdmobContentLevelEnum> CREATOR = new ContentLevelCreator();

	/**
	 * Builds a new array on every call, in declaration order.
	 */
	public static final AdmobContentLevelEnum[] allLevels() {
		return new AdmobContentLevelEnum[]{G_General_audiences_3up, PG_Parental_guidance_7up, T_Teen_12up, MA_Mature_audiences_16up};
	}

	public final String getCode() {
		return this.code;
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

	public static final class ContentLevelCreator implements Creator<AdmobContentLevelEnum> {
		@Override
		public final AdmobContentLevelEnum createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			String name = parcel.readString();
			// Lookup uses the full constant name, so reading "T_Teen_12up" gives T_Teen_12up while
			// a bare code such as "T" throws IllegalArgumentException, and a null string throws
			// NullPointerException.
			return AdmobContentLevelEnum.valueOf(name);
		}

		@Override
		public final AdmobContentLevelEnum[] newArray(int size) {
			return new AdmobContentLevelEnum[size];
		}
	}
}

/*
 * Holds text to show either as an Android string resource id or as a literal string, and turns
 * either one into a String once a Context is at hand. Both forms are Parcelable, so a value can
 * travel in an Intent or Bundle before any Context exists. resolve() picks its branch from the
 * runtime subclass. Each subclass writes only its single int or string, with no marker of which
 * form it is.
 */
package com.norlebex.baseutils.classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringResource implements Parcelable {

	public StringResource() {
	}

	/**
	 * The subclass constructors call this with a null marker; it only delegates to the no-argument
	 * constructor.
	 */
	public StringResource(DefaultConstructorMarker marker) {
		this();
	}

	/**
	 * For ById, looks the id up with ctx.getString, which throws Resources.NotFoundException for
	 * an unknown id. For ByString, returns the stored text unchanged. Any other subclass of this
	 * public-constructor base makes it throw NoWhenBranchMatchedException.
	 */
	public final String resolve(Context ctx) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		String text;
		if (this instanceof StringResource.ById) {
			text = ctx.getString(((StringResource.ById) this).getResId());
		} else {
			if (!(this instanceof StringResource.ByString)) {
				throw new NoWhenBranchMatchedException();
			}

			text = ((StringResource.ByString) this).getText();
		}

		// Throws rather than return null if the resolved text came back null.
		Intrinsics.checkNotNullExpressionValue(text, "when (this) {\n        is\u2026 ByString -> string\n    }");
		return text;
	}

	public static final class ById extends StringResource {
		public final int resId;
		public static final Creator<StringResource.ById> CREATOR = new ByIdCreator();

		public final int getResId() {
			return this.resId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");
			// The parcel carries no type marker, so a ById must be read back through ById.CREATOR,
			// which reads exactly this one int.
			out.writeInt(this.resId);
		}

		public ById(@StringRes int resId) {
			super((DefaultConstructorMarker) null);
			this.resId = resId;
		}

		public static final class ByIdCreator implements Creator<StringResource.ById> {
			@Override
			public final StringResource.ById createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				return new StringResource.ById(parcel.readInt());
			}

			@Override
			public final StringResource.ById[] newArray(int size) {
				return new StringResource.ById[size];
			}
		}
	}

	public static final class ByString extends StringResource {
		public final String text;
		public static final Creator<StringResource.ByString> CREATOR = new ByStringCreator();

		public final String getText() {
			return this.text;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeString(this.text);
		}

		public ByString(String string) {
			super((DefaultConstructorMarker) null);
			// Null text is rejected here, so every ByString holds a non-null string for resolve()
			// to return.
			Intrinsics.checkNotNullParameter(string, "string");
			this.text = string;
		}

		public static final class ByStringCreator implements Creator<StringResource.ByString> {
			@Override
			public final StringResource.ByString createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				String text = parcel.readString();
				// This goes through the checking constructor, so a null string read from the
				// parcel throws here.
				return new StringResource.ByString(text);
			}

			@Override
			public final StringResource.ByString[] newArray(int size) {
				return new StringResource.ByString[size];
			}
		}
	}
}

/*
 * A parcelable description of text, given either as a string resource id resolved through a
 * Context or as a CharSequence held directly. resolveString always returns a plain String, while
 * resolveCharSequence keeps styling: resource text comes through getText and a held CharSequence
 * is returned as is. ByResId is parcelled as one int; ByString is written and read through
 * TextUtils' CharSequence parcelling. fromResId and the companion's createResId both produce a
 * ByResId.
 */
package com.norlebex.baseutils.classes.resources;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** A descriptor for a string resource that can also hold a direct string value. */
public abstract class StringResource implements Parcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * Subclasses pass null; the marker is ignored and the no-argument constructor runs.
     */
    public StringResource(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public StringResource() {
    }

    /** Creates a new string resource from a [resId]. */
    public static final StringResource fromResId(@StringRes int resId) {
        return Companion.createResId(resId);
    }

    /** Resolves this [StringResource] to an actual string value. */
    public final String resolveString(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        // Any subclass other than ByResId or ByString ends in NoWhenBranchMatchedException, here
        // and in resolveCharSequence.
        if (this instanceof ByResId) {
            // getString returns the resource text without styling, unlike getText in
            // resolveCharSequence.
            String string = ctx.getString(((StringResource.ByResId) this).resId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        } else if (this instanceof ByString) {
            // toString drops any spans, so a bold SpannableString "Hi" comes back as plain "Hi".
            return ((StringResource.ByString) this).getString().toString();
        } else throw new NoWhenBranchMatchedException();
    }

    /** Resolves this [StringResource] to an actual char sequence value. */
    public final CharSequence resolveCharSequence(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        if (this instanceof ByResId) {
            // getText keeps styling markup defined in the string resource.
            CharSequence text = ctx.getText(((StringResource.ByResId) this).resId);
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            return text;
        } else if (this instanceof ByString) {
            // The stored object is returned itself, spans included, with no copy made.
            return ((StringResource.ByString) this).getString();
        } else throw new NoWhenBranchMatchedException();
    }

    /** A string resource that references a string resource by its resource id [resId]. */
    public static final class ByResId extends StringResource {
        /**
         * Android locates the creator through this public static field named CREATOR.
         */
        public static final Parcelable.Creator<StringResource.ByResId> CREATOR = new StringResource.ByResId.Creator();

        @StringRes
        public final int resId;

        /** Initializes a new string resource descriptor from a string [resId]. */
        public ByResId(@StringRes int resId) {
            super(null);
            this.resId = resId;
        }

        public final int getResId() {
            return resId;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StringResource.ByResId)) {
                return false;
            }
            StringResource.ByResId other = (StringResource.ByResId) o;
            // Equality is by id alone; a ByResId never equals a ByString.
            return resId == other.resId;
        }

        @Override
        public int hashCode() {
            // The id is used directly as the hash, matching equals.
            return resId;
        }

        @Override
        public String toString() {
            return "ByResId(resId=" + resId + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // One int out here, one int read back in Creator.createFromParcel.
            dest.writeInt(resId);
        }

        public static final class Creator implements Parcelable.Creator<StringResource.ByResId> {
            @Override
            public final StringResource.ByResId createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new StringResource.ByResId(parcel.readInt());
            }

            @Override
            public final StringResource.ByResId[] newArray(int size) {
                return new StringResource.ByResId[size];
            }
        }
    }

    /** A string resource that directly references a string by its string [string] representation. */
    public static final class ByString extends StringResource {
        /**
         * The public static CREATOR field pairs with the TextUtils-based writeToParcel below.
         */
        public static final Parcelable.Creator<StringResource.ByString> CREATOR = new StringResource.ByString.Creator();

        /** The string content for this resource. */
        @NonNull
        public final CharSequence string;

        /** Initializes a new string resource descriptor from a [string] representations. */
        public ByString(@NonNull CharSequence string) {
            super(null);
            // A null string is rejected here, so the field is never null when equals, hashCode or
            // writeToParcel read it.
            Intrinsics.checkNotNullParameter(string, "string");
            this.string = string;
        }

        public final CharSequence getString() {
            return string;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StringResource.ByString)) {
                return false;
            }
            StringResource.ByString other = (StringResource.ByString) o;
            // Comparison uses the CharSequence's own equals, so a ByString holding a String is not
            // equal to one holding a SpannableString with the same characters.
            if (!Intrinsics.areEqual(string, other.string)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash comes from the CharSequence's hashCode, consistent with the equals above.
            return string.hashCode();
        }

        @Override
        public String toString() {
            return "ByString(string=" + string + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // TextUtils writes the text together with the span types it supports;
            // CHAR_SEQUENCE_CREATOR below reads back that same layout.
            TextUtils.writeToParcel(string, dest, flags);
        }

        public static final class Creator implements Parcelable.Creator<StringResource.ByString> {
            @Override
            public final StringResource.ByString createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The CharSequence rebuilt here may be a different class from the one written, for
                // example a spanned type rather than the original.
                return new StringResource.ByString(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel));
            }

            @Override
            public final StringResource.ByString[] newArray(int size) {
                return new StringResource.ByString[size];
            }
        }
    }

    /** Companion for [StringResource]. */
    public static final class Companion {
        /** Creates a new string resource from the specified [resId]. */
        public final StringResource createResId(@StringRes int resId) {
            // Always yields a ByResId; direct strings are built with the ByString constructor
            // instead.
            return new StringResource.ByResId(resId);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

/*
 * A parcelable value that describes a color either as a color resource id or as a ready color int,
 * resolved later against a Context. Each of the two final subclasses carries one int, compares and
 * hashes by that int, and writes it to a parcel as a single int that its Creator reads back.
 * resolveColor branches on the subclass: a resource id is looked up through ContextCompat, while a
 * direct color is returned unchanged. fromColor and the companion's createColor both produce a
 * ByColor.
 */
package com.norlebex.baseutils.classes.resources;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A descriptor for a color resource that can also hold a direct color value.
 */
public abstract class ColorResource implements Parcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * Subclasses pass null here; the marker is ignored and construction is delegated to the
     * no-argument constructor.
     */
    public ColorResource(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public ColorResource() {
    }

    /** Creates a new color resource from the specified [color] value. */
    public static final ColorResource fromColor(@ColorInt int color) {
        // For example fromColor(0xFFFF0000) returns ByColor(color=-65536), since that ARGB value
        // is negative as an int.
        return Companion.createColor(color);
    }

    /** Resolves this [ColorResource] to a actual color value. */
    @ColorInt
    public final int resolveColor(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        // The class is abstract with public constructors, so a subclass other than the two below
        // is possible; it ends in NoWhenBranchMatchedException.
        if (this instanceof ColorResource.ByResId) {
            // A resource id the context cannot resolve throws Resources.NotFoundException from the
            // lookup.
            return ContextCompat.getColor(ctx, ((ColorResource.ByResId) this).resId);
        } else if (this instanceof ColorResource.ByColor) {
            return ((ColorResource.ByColor) this).color;
        } else throw new NoWhenBranchMatchedException();
    }

    /** A color resource that references a color resource by its resource id [resId]. */
    public static final class ByResId extends ColorResource {
        /**
         * Android finds a parcelable's creator through a public static field named CREATOR, so
         * this field name must stay.
         */
        public static final Parcelable.Creator<ColorResource.ByResId> CREATOR = new ColorResource.ByResId.Creator();

        @ColorRes
        public final int resId;

        /** Initializes a new color resource descriptor from a color [resId]. */
        public ByResId(@ColorRes int resId) {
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
            if (!(o instanceof ColorResource.ByResId)) {
                return false;
            }
            ColorResource.ByResId other = (ColorResource.ByResId) o;
            // Equality is by id alone, and a ByResId never equals a ByColor holding the same int.
            return resId == other.resId;
        }

        @Override
        public int hashCode() {
            // The id itself serves as hash, matching equals.
            return resId;
        }

        @Override
        public String toString() {
            return "ByResId(resId=" + resId + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Exactly one int is written, and createFromParcel reads exactly one back; the two
            // must stay in step.
            dest.writeInt(resId);
        }

        public static final class Creator implements Parcelable.Creator<ColorResource.ByResId> {
            @Override
            public final ColorResource.ByResId createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ColorResource.ByResId(parcel.readInt());
            }

            @Override
            public final ColorResource.ByResId[] newArray(int size) {
                return new ColorResource.ByResId[size];
            }
        }
    }

    /** A color resource that directly references a color by its integer [color] representation. */
    public static final class ByColor extends ColorResource {
        public static final Parcelable.Creator<ColorResource.ByColor> CREATOR = new ColorResource.ByColor.Creator();

        @ColorInt
        public final int color;

        /** Initializes a new color resource descriptor from a [color] representations. */
        public ByColor(@ColorInt int color) {
            super(null);
            this.color = color;
        }

        public final int getColor() {
            return color;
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
            if (!(o instanceof ColorResource.ByColor)) {
                return false;
            }
            ColorResource.ByColor other = (ColorResource.ByColor) o;
            // Colors are compared as raw ints, so the same ARGB value always matches regardless of
            // how it was produced.
            return color == other.color;
        }

        @Override
        public int hashCode() {
            return color;
        }

        @Override
        public String toString() {
            return "ByColor(color=" + color + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // The single int mirrors the readInt in Creator.createFromParcel below.
            dest.writeInt(color);
        }

        public static final class Creator implements Parcelable.Creator<ColorResource.ByColor> {
            @Override
            public final ColorResource.ByColor createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ColorResource.ByColor(parcel.readInt());
            }

            @Override
            public final ColorResource.ByColor[] newArray(int size) {
                return new ColorResource.ByColor[size];
            }
        }
    }

    /** Companion for [ColorResource]. */
    public static final class Companion {
        /** Creates a new color resource from the specified [color] value.*/
        public final ColorResource createColor(@ColorInt int color) {
            // Every factory here yields a ByColor, never a resource-id descriptor.
            return new ByColor(color);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

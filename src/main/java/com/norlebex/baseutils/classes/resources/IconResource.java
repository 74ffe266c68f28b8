/*
 * A parcelable description of an icon, given either as a drawable resource id or as an IconCompat
 * instance, turned into an IconCompat by resolveIcon. ByResId holds an int that is parcelled as
 * one int. ByIcon holds a non-null IconCompat that is parcelled as a Bundle and rebuilt from it.
 * For a resource id resolveIcon builds a new IconCompat on every call, while for ByIcon it hands
 * back the stored instance.
 */
package com.norlebex.baseutils.classes.resources;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.IconCompat;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** A descriptor for a icon resource. */
public abstract class IconResource implements Parcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * Subclasses pass null; the marker is unused and the no-argument constructor runs.
     */
    public IconResource(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public IconResource() {
    }

    /** Resolves this [IconResource] to a actual icon value. */
    public final IconCompat resolveIcon(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        // Any subclass other than the two declared here ends in NoWhenBranchMatchedException.
        if (this instanceof IconResource.ByResId) {
            // A new IconCompat is created on each call; nothing is cached.
            return IconCompat.createWithResource(ctx, ((IconResource.ByResId) this).resId);
        } else if (this instanceof IconResource.ByIcon) {
            // The stored instance itself is returned, so every caller shares that same object.
            return ((IconResource.ByIcon) this).icon;
        } else throw new NoWhenBranchMatchedException();
    }

    /** A icon resource that references a icon resource by its resource id [resId]. */
    public static final class ByResId extends IconResource {
        /**
         * The public static CREATOR field is how Android reconstructs this type from a parcel.
         */
        public static final Parcelable.Creator<IconResource.ByResId> CREATOR = new IconResource.ByResId.Creator();

        @DrawableRes
        public final int resId;

        /** Initializes a new icon resource descriptor from a icon [resId]. */
        public ByResId(@DrawableRes int resId) {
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
            if (!(o instanceof IconResource.ByResId)) {
                return false;
            }
            IconResource.ByResId other = (IconResource.ByResId) o;
            // Equality is by drawable id alone; a ByIcon is never equal to a ByResId.
            return resId == other.resId;
        }

        @Override
        public int hashCode() {
            // The id doubles as the hash, consistent with equals.
            return resId;
        }

        @Override
        public String toString() {
            return "ByResId(resId=" + resId + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // One int is written, and Creator.createFromParcel reads one back in the same order.
            dest.writeInt(resId);
        }

        public static final class Creator implements Parcelable.Creator<IconResource.ByResId> {
            @Override
            public final IconResource.ByResId createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new IconResource.ByResId(parcel.readInt());
            }

            @Override
            public final IconResource.ByResId[] newArray(int size) {
                return new IconResource.ByResId[size];
            }
        }
    }

    /** A icon resource that directly references an [icon]. */
    public static final class ByIcon extends IconResource {
        /**
         * The public static CREATOR field pairs with the bundle-based writeToParcel below.
         */
        public static final Parcelable.Creator<IconResource.ByIcon> CREATOR = new IconResource.ByIcon.Creator();

        /** The icon value for this resource. */
        @NonNull
        public final IconCompat icon;

        /** Initializes a new icon resource descriptor from a [icon] representations. */
        public ByIcon(@NonNull IconCompat icon) {
            super(null);
            // A null icon is rejected at construction, so equals, hashCode and writeToParcel can
            // use the field without null checks.
            Intrinsics.checkNotNullParameter(icon, "icon");
            this.icon = icon;
        }

        public final IconCompat getIcon() {
            return icon;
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
            if (!(o instanceof IconResource.ByIcon)) {
                return false;
            }
            IconResource.ByIcon other = (IconResource.ByIcon) o;
            // Equality follows IconCompat's own equals, and hashCode below follows its hashCode.
            if (!Intrinsics.areEqual(icon, other.icon)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return icon.hashCode();
        }

        @Override
        public String toString() {
            // The icon's own toString supplies the text shown here.
            return "ByIcon(icon=" + icon + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // IconCompat is not parcelable itself: it is written as its bundle, which
            // createFromParcel reads back with the matching readBundle.
            dest.writeBundle(icon.toBundle());
        }

        public static final class Creator implements Parcelable.Creator<IconResource.ByIcon> {
            @Override
            public final IconResource.ByIcon createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The ByIcon class loader is passed so readBundle can locate the classes the icon
                // holds.
                return new IconResource.ByIcon(IconCompat.createFromBundle(parcel.readBundle(IconResource.ByIcon.class.getClassLoader())));
            }

            @Override
            public final IconResource.ByIcon[] newArray(int size) {
                return new IconResource.ByIcon[size];
            }
        }
    }

    /** Companion for [IconResource]. */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

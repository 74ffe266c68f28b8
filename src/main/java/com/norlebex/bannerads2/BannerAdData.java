package com.norlebex.bannerads2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.AppUtils;

/**
 *
 * Instances of this class acts as Banner Data Model
 *
 * @property packageName package of app to be cross-promoted
 * @property includeOnlyIfPackageNames cross-promote [packageName] only if these packages are installed on users device
 * @property iconRes icon res of [packageName]
 * @property textResIds list of text res ids shown in the banner
 * @property textColor color of font texts
 * @property bgColor color of app background
 * @property buttonText text of cta Button
 * @property buttonTextColor color of cta Button text
 * @property buttonBgColor color of cta Button bg
 * @property iconPadding add some whitespace around the foreground object
 * @property iconRounded makes app icon in shape of circle
 */
public final class BannerAdData implements Parcelable {

    /**
     * Primary constructor. packageName and both lists must be non-null. The lists are stored by
     * reference, so later changes the caller makes to them show through this object and its equals
     * and hashCode.
     */
    public BannerAdData(
            @NonNull String packageName,
            @NonNull List<String> includeOnlyIfPackageNames,
            @DrawableRes int iconRes,
            boolean isIconPadding,
            boolean isIconRounded,
            @NonNull List<Integer> textResIds,
            @ColorInt int textColor,
            @ColorInt int bgColor,
            @StringRes int buttonText,
            @DrawableRes int buttonIcon,
            @ColorInt int buttonBgColor,
            @ColorInt int buttonTextColor
    ) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(includeOnlyIfPackageNames, "includeOnlyIfPackageNames");
        Intrinsics.checkNotNullParameter(textResIds, "textResIds");
        this.packageName = packageName;
        this.includeOnlyIfPackageNames = includeOnlyIfPackageNames;
        this.iconRes = iconRes;
        this.iconPadding = isIconPadding;
        this.iconRounded = isIconRounded;
        this.textResIds = textResIds;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.buttonText = buttonText;
        this.buttonIcon = buttonIcon;
        this.buttonBgColor = buttonBgColor;
        this.buttonTextColor = buttonTextColor;
    }

    /* applies the default values to the arguments flagged in defaultsMask */
    public BannerAdData(
            String packageName,
            List<String> includeOnlyIfPackageNames,
            int iconRes,
            boolean isIconPadding,
            boolean isIconRounded,
            List<Integer> textResIds,
            int textColor,
            int bgColor,
            int buttonText,
            int buttonIcon,
            int buttonBgColor,
            int buttonTextColor,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Each set bit in defaultsMask swaps one argument for its default. 0x2 and 0x20 give empty
        // lists and 0x4 gives iconRes 0. 0x8 and 0x10 force iconPadding and iconRounded to true.
        // 0x40, 0x80, 0x400 and 0x800 give fixed color ints, and 0x100 and 0x200 give resource id
        // 0. packageName has no bit and is always taken as given. For example, a mask of 0x18
        // turns on both icon flags whatever was passed.
        this(packageName,
                (defaultsMask & 2) != 0 ? CollectionsKt.emptyList() : includeOnlyIfPackageNames,
                (defaultsMask & 4) != 0 ? 0 : iconRes,
                (defaultsMask & 8) != 0 ? true : isIconPadding,
                (defaultsMask & 0x10) == 0 ? isIconRounded : true,
                (defaultsMask & 0x20) != 0 ? CollectionsKt.emptyList() : textResIds,
                (defaultsMask & 0x40) != 0 ? -13421773 : textColor,
                (defaultsMask & 0x80) != 0 ? -1 : bgColor,
                (defaultsMask & 0x100) != 0 ? 0 : buttonText,
                (defaultsMask & 0x200) == 0 ? buttonIcon : 0,
                (defaultsMask & 0x400) != 0 ? -4408132 : buttonBgColor,
                (defaultsMask & 0x800) == 0 ? buttonTextColor : -1);
    }

    /* package of app to be cross-promoted  */
    public final @NonNull
    String packageName;
    /* cross-promote [packageName] only if these packages are installed on users device */
    public final @NonNull
    List<String> includeOnlyIfPackageNames;

    /* icon res of [packageName] */
    public final @DrawableRes
    int iconRes;
    /* list of text res ids shown in the banner */
    public final @NonNull
    List<Integer> textResIds;
    /* color of font texts */
    public final @ColorInt
    int textColor;
    /* color of app background */
    public final @ColorInt
    int bgColor;
    /* text of cta Button */
    public final @StringRes
    int buttonText;
    /* icon res of cta Button */
    public final @DrawableRes
    int buttonIcon;
    /* color of cta Button text */
    public final @ColorInt
    int buttonTextColor;
    /* btn bg color*/
    public final @ColorInt
    int buttonBgColor;
    /* add some whitespace around the foreground object */
    public final boolean iconPadding;
    /* make app icon in shape of circle */
    public final boolean iconRounded;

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
        Intrinsics.checkNotNullParameter(dest, "dest");
        // This write order is the wire format and must match createFromParcel field for field.
        dest.writeString(packageName);
        // The string list is read back by createStringArrayList, which returns a new ArrayList
        // rather than the caller's list.
        dest.writeStringList(includeOnlyIfPackageNames);
        dest.writeInt(iconRes);
        dest.writeInt(iconPadding ? 1 : 0);
        dest.writeInt(iconRounded ? 1 : 0);
        // textResIds is written as its size followed by each element, so an empty list writes only
        // 0. Each element is unboxed for writeInt, so the list must not contain null.
        dest.writeInt(textResIds.size());
        for (Integer num : textResIds) {
            dest.writeInt(num);
        }
        dest.writeInt(textColor);
        dest.writeInt(bgColor);
        dest.writeInt(buttonText);
        dest.writeInt(buttonIcon);
        dest.writeInt(buttonBgColor);
        dest.writeInt(buttonTextColor);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerAdData)) {
            return false;
        }
        BannerAdData data = (BannerAdData) other;
        if (!Intrinsics.areEqual(packageName, data.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(includeOnlyIfPackageNames, data.includeOnlyIfPackageNames)) {
            return false;
        }
        if (iconRes != data.iconRes) {
            return false;
        }
        if (iconPadding != data.iconPadding) {
            return false;
        }
        if (iconRounded != data.iconRounded) {
            return false;
        }
        if (!Intrinsics.areEqual(textResIds, data.textResIds)) {
            return false;
        }
        if (textColor != data.textColor) {
            return false;
        }
        if (bgColor != data.bgColor) {
            return false;
        }
        if (buttonText != data.buttonText) {
            return false;
        }
        if (buttonIcon != data.buttonIcon) {
            return false;
        }
        if (buttonBgColor != data.buttonBgColor) {
            return false;
        }
        return buttonTextColor == data.buttonTextColor;
    }

    @Override
    public int hashCode() {
        // This hashes the fields in the same order equals compares them, with multiplier 31. The
        // lists hash by their contents and order.
        return ((((((((((packageName.hashCode() * 31 + includeOnlyIfPackageNames.hashCode()) * 31 + iconRes) * 31
                + Boolean.hashCode(iconPadding)) * 31 + Boolean.hashCode(iconRounded)) * 31 + textResIds.hashCode())
                * 31 + textColor) * 31 + bgColor) * 31 + buttonText) * 31 + buttonIcon) * 31 + buttonBgColor) * 31
                + buttonTextColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "BannerAdData(" +
                "packageName=" + packageName +
                ", includeOnlyIfPackageNames=" + includeOnlyIfPackageNames +
                ", icon=" + iconRes +
                ", isIconPadding=" + iconPadding +
                ", isIconRounded=" + iconRounded +
                ", textResIds=" + textResIds +
                ", textColor=" + textColor +
                ", bgColor=" + bgColor +
                ", buttonText=" + buttonText +
                ", buttonIcon=" + buttonIcon +
                ", buttonBgColor=" + buttonBgColor +
                ", buttonTextColor=" + buttonTextColor +
                ")";
    }

    /* re-creates [BannerAdData] instances from a Parcel */
    public static final class ParcelCreator implements Creator<BannerAdData> {

        @NonNull
        @Override
        public final BannerAdData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Fields are read into locals in write order, so the read sequence stays explicit and
            // independent of constructor argument order.
            String packageName = parcel.readString();
            ArrayList<String> includeOnlyIfPackageNames = parcel.createStringArrayList();
            int iconRes = parcel.readInt();
            boolean iconPadding = parcel.readInt() != 0;
            boolean iconRounded = parcel.readInt() != 0;
            // This is the size prefix written by writeToParcel. It is used both as the list's
            // capacity and as the number of ints to read.
            int secSize = parcel.readInt();
            List<Integer> textResIds = new ArrayList<>(secSize);
            for (int sec = 0; sec < secSize; sec++) {
                textResIds.add(parcel.readInt());
            }
            int textColor = parcel.readInt();
            int bgColor = parcel.readInt();
            int buttonText = parcel.readInt();
            int buttonIcon = parcel.readInt();
            int buttonBgColor = parcel.readInt();
            int buttonTextColor = parcel.readInt();
            return new BannerAdData(
                    packageName,
                    includeOnlyIfPackageNames,
                    iconRes,
                    iconPadding,
                    iconRounded,
                    textResIds,
                    textColor,
                    bgColor,
                    buttonText,
                    buttonIcon,
                    buttonBgColor,
                    buttonTextColor
            );
        }

        //newArray(size:Int) returns [BannerAdData] Array
        @NonNull
        @Override
        public final BannerAdData[] newArray(int size) {
            return new BannerAdData[size];
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<BannerAdData> CREATOR = new ParcelCreator();

    /*
        areAllPackagesInstalled(@NonNull Context ctx):
            returns true if all includeOnlyIfPackageNames are installed
        */
    public final boolean areAllPackagesInstalled(@NonNull Context ctx) {
        // Returns true when includeOnlyIfPackageNames is empty, since there is nothing to check.
        // Otherwise it stops at the first package not reported as installed.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        for (String name : includeOnlyIfPackageNames) {
            if (AppUtils.isInstalled(ctx, name)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * This checks only packageName and ignores includeOnlyIfPackageNames.
     */
    public final boolean isPackageInstalled(@NonNull Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return AppUtils.isInstalled(ctx, packageName);
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final int getButtonBgColor() {
        return buttonBgColor;
    }

    public final int getButtonText() {
        return buttonText;
    }

    public final int getButtonTextColor() {
        return buttonTextColor;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final List<String> getIncludeOnlyIfPackageNames() {
        return includeOnlyIfPackageNames;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final List<Integer> getTextResIds() {
        return textResIds;
    }

    public final boolean isIconPadding() {
        return iconPadding;
    }

    public final boolean isIconRounded() {
        return iconRounded;
    }
}

/*
 * Holds an immutable, parcelable description of how the status bar, navigation bar and display
 * cutout should look, and turns parts of it into androidx SystemBarStyle values. Instances come
 * from the Builder or from Companion.fromTheme. The Builder's no-argument form sets the defaults
 * and also backs defaultConfig. fromTheme picks one background color for both bars, taken from a
 * theme or from a fallback the caller passes in. getStatusBarStyle reads only the status icon
 * flag. toSystemBarStyle reads the navigation icon flag and both scrims, needs a Context to
 * resolve them, and also depends on the running API level. writeToParcel and ParcelCreator must
 * keep one shared field order.
 */
package com.norlebex.baseutils.classes.activity.systembarsactivity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.SystemBarStyle;

import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.baseutils.classes.resources.ColorResourceKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ThemeColors;

public final class SystemBarsConfig implements Parcelable {
    /**
     * Single shared holder for the fromTheme factory. It is created in its own field initializer,
     * ahead of the static block.
     */
    public static final SystemBarsConfig.Companion companion = new SystemBarsConfig.Companion((DefaultConstructorMarker) null);
    /**
     * Shared black color that the no-argument Builder uses for the status, navigation and cutout
     * backgrounds.
     */
    public static final ColorResource blackColor;
    /**
     * Shared transparent color that the no-argument Builder uses for both navigation bar scrims.
     */
    public static final ColorResource transparentColor;
    public static final Creator<SystemBarsConfig> CREATOR;
    /**
     * Config built from the no-argument Builder, so it carries exactly the Builder's defaults.
     */
    public static final SystemBarsConfig defaultConfig;
    /**
     * Background for the display cutout area. fromTheme never sets it, so configs from fromTheme
     * keep the Builder's black here.
     */
    public final ColorResource cutoutBgColor;
    public final boolean contentBehindNavigationBar;
    public final boolean contentBehindStatusBar;
    /**
     * Scrim passed to every SystemBarStyle that toSystemBarStyle builds: it is the only scrim of
     * the dark style and the second argument of the light style.
     */
    public final ColorResource navigationBarDarkScrim;
    /**
     * Used only for the light navigation style, which happens on API 26 and above when navigation
     * bar icons are not light.
     */
    public final ColorResource navigationBarLightScrim;
    public final boolean navigationBarLightIcons;
    public final ColorResource navigationBgColor;
    public final boolean statusBarLightIcons;
    public final ColorResource statusBgColor;
    public final boolean fullScreen;

    public static final ColorResource getBlackColor() {
        return blackColor;
    }

    public static final ColorResource getTransparentColor() {
        return transparentColor;
    }

    public final ColorResource getCutoutBgColor() {
        return this.cutoutBgColor;
    }

    public final boolean isContentBehindNavigationBar() {
        return this.contentBehindNavigationBar;
    }

    public final boolean isContentBehindStatusBar() {
        return this.contentBehindStatusBar;
    }

    public final boolean isFullScreen() {
        return this.fullScreen;
    }

    public final boolean isNavigationBarLightIcons() {
        return this.navigationBarLightIcons;
    }

    public final ColorResource getNavigationBgColor() {
        return this.navigationBgColor;
    }

    public final ColorResource getStatusBgColor() {
        return this.statusBgColor;
    }

    static {
        // CREATOR is set before the colors, and the colors before defaultConfig. The no-argument
        // Builder reads blackColor and transparentColor, which would still be null if
        // defaultConfig were built first.
        CREATOR = new SystemBarsConfig.ParcelCreator();
        blackColor = ColorResourceKt.fromColorRes(android.R.color.black);
        transparentColor = ColorResourceKt.fromColorRes(android.R.color.transparent);
        defaultConfig = new SystemBarsConfig.Builder().build();
    }

    /**
     * Stores each argument as given, with no checks or defaults; supplying defaults is the
     * Builder's job.
     */
    public SystemBarsConfig(boolean isStatusBarLightIcons, ColorResource navigationBarDarkScrim, ColorResource navigationBarLightScrim, boolean isNavigationBarLightIcons, ColorResource statusBgColor, ColorResource navigationBgColor, ColorResource cutoutBgColor, boolean isContentBehindStatusBar, boolean isContentBehindNavigationBar, boolean isFullScreen) {
        this.statusBarLightIcons = isStatusBarLightIcons;
        this.navigationBarDarkScrim = navigationBarDarkScrim;
        this.navigationBarLightScrim = navigationBarLightScrim;
        this.navigationBarLightIcons = isNavigationBarLightIcons;
        this.statusBgColor = statusBgColor;
        this.navigationBgColor = navigationBgColor;
        this.cutoutBgColor = cutoutBgColor;
        this.contentBehindStatusBar = isContentBehindStatusBar;
        this.contentBehindNavigationBar = isContentBehindNavigationBar;
        this.fullScreen = isFullScreen;
    }

    // Light status bar icons need a dark bar style; the bar itself stays transparent.
    public final SystemBarStyle getStatusBarStyle() {
        boolean lightIcons = this.statusBarLightIcons;

        if (lightIcons) {
            return SystemBarStyle.dark(0);
        } else if (!lightIcons) {
            return SystemBarStyle.light(0, 0);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final SystemBarStyle toSystemBarStyle(Context ctx) {
        // Both scrims are resolved against ctx up front, even on API 25 and below, where only the
        // dark scrim is used.
        int navigationBarDarkScrim = this.navigationBarDarkScrim.resolveColor(ctx);
        int navigationBarLightScrim = this.navigationBarLightScrim.resolveColor(ctx);
        int androidVersion = Build.VERSION.SDK_INT;

        // Up to API 25 the navigation bar always gets the dark style.
        if (androidVersion <= 25) {
            return SystemBarStyle.dark(navigationBarDarkScrim);
        } else {
            // From API 26 the icon flag decides. For example, on API 30 with
            // navigationBarLightIcons false the result is SystemBarStyle.light(lightScrim,
            // darkScrim); with it true the result is dark(darkScrim).
            return this.navigationBarLightIcons ? SystemBarStyle.dark(navigationBarDarkScrim) : SystemBarStyle.light(navigationBarLightScrim, navigationBarDarkScrim);
        }

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as the ints 1 or 0, and the ten values are written in a fixed order that
        // createFromParcel reads back by position. Adding, removing or reordering a write here
        // without the same change there shifts every later field.
        dest.writeInt(this.statusBarLightIcons ? 1 : 0);
        dest.writeParcelable(this.navigationBarDarkScrim, flags);
        dest.writeParcelable(this.navigationBarLightScrim, flags);
        dest.writeInt(this.navigationBarLightIcons ? 1 : 0);
        dest.writeParcelable(this.statusBgColor, flags);
        dest.writeParcelable(this.navigationBgColor, flags);
        dest.writeParcelable(this.cutoutBgColor, flags);
        dest.writeInt(this.contentBehindStatusBar ? 1 : 0);
        dest.writeInt(this.contentBehindNavigationBar ? 1 : 0);
        dest.writeInt(this.fullScreen ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SystemBarsConfig)) {
            return false;
        } else {
            SystemBarsConfig config = (SystemBarsConfig) other;

            // Compares all ten fields: primitives with != and colors with Intrinsics.areEqual,
            // which also accepts nulls. Returns false at the first mismatch.
            if (this.statusBarLightIcons != config.statusBarLightIcons) {
                return false;
            } else if (!Intrinsics.areEqual(this.navigationBarDarkScrim, config.navigationBarDarkScrim)) {
                return false;
            } else if (!Intrinsics.areEqual(this.navigationBarLightScrim, config.navigationBarLightScrim)) {
                return false;
            } else if (this.navigationBarLightIcons != config.navigationBarLightIcons) {
                return false;
            } else if (!Intrinsics.areEqual(this.statusBgColor, config.statusBgColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.navigationBgColor, config.navigationBgColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cutoutBgColor, config.cutoutBgColor)) {
                return false;
            } else if (this.contentBehindStatusBar != config.contentBehindStatusBar) {
                return false;
            } else if (this.contentBehindNavigationBar != config.contentBehindNavigationBar) {
                return false;
            } else {
                return this.fullScreen == config.fullScreen;
            }
        }
    }

    @Override
    public String toString() {
        boolean statusBarLightIcons = this.statusBarLightIcons;
        ColorResource navigationBarDarkScrim = this.navigationBarDarkScrim;
        ColorResource navigationBarLightScrim = this.navigationBarLightScrim;
        boolean navigationBarLightIcons = this.navigationBarLightIcons;
        ColorResource statusBgColor = this.statusBgColor;
        ColorResource navigationBgColor = this.navigationBgColor;
        ColorResource cutoutBgColor = this.cutoutBgColor;
        boolean contentBehindStatusBar = this.contentBehindStatusBar;
        boolean contentBehindNavigationBar = this.contentBehindNavigationBar;
        boolean fullScreen = this.fullScreen;
        return "SystemBarsConfig(isStatusBarLightIcons=" + statusBarLightIcons + ", navigationBarDarkScrim=" + navigationBarDarkScrim + ", navigationBarLightScrim=" + navigationBarLightScrim + ", isNavigationBarLightIcons=" + navigationBarLightIcons + ", statusBgColor=" + statusBgColor + ", navigationBgColor=" + navigationBgColor + ", cutoutBgColor=" + cutoutBgColor + ", isContentBehindStatusBar=" + contentBehindStatusBar + ", isContentBehindNavigationBar=" + contentBehindNavigationBar + ", isFullScreen=" + fullScreen + ")";
    }

    @Override
    public int hashCode() {
        // Each color field is dereferenced here, so unlike equals this method needs all five
        // colors to be non-null.
        int statusBarLightIconsHash = Boolean.hashCode(this.statusBarLightIcons);
        int navigationBarDarkScrimHash = this.navigationBarDarkScrim.hashCode();
        int navigationBarLightScrimHash = this.navigationBarLightScrim.hashCode();
        int navigationBarLightIconsHash = Boolean.hashCode(this.navigationBarLightIcons);
        int statusBgColorHash = this.statusBgColor.hashCode();
        int navigationBgColorHash = this.navigationBgColor.hashCode();
        int cutoutBgColorHash = this.cutoutBgColor.hashCode();
        int contentBehindStatusBarHash = Boolean.hashCode(this.contentBehindStatusBar);
        int contentBehindNavigationBarHash = Boolean.hashCode(this.contentBehindNavigationBar);
        // Folds the ten hashes in the same field order as equals, as h = h * 31 + next, starting
        // from the status icon hash. With two fields a and b this gives a * 31 + b; int overflow
        // simply wraps.
        return ((((((((statusBarLightIconsHash * 31 + navigationBarDarkScrimHash) * 31 + navigationBarLightScrimHash) * 31 + navigationBarLightIconsHash) * 31 + statusBgColorHash) * 31 + navigationBgColorHash) * 31 + cutoutBgColorHash) * 31 + contentBehindStatusBarHash) * 31 + contentBehindNavigationBarHash) * 31 + Boolean.hashCode(this.fullScreen);
    }

    public static final class ParcelCreator implements Creator<SystemBarsConfig> {

        // Reads the fields in the order writeToParcel writes them.
        @Override
        public final SystemBarsConfig createFromParcel(Parcel parcel) {
            // Any nonzero int reads as true, not just the 1 that writeToParcel writes.
            boolean statusBarLightIcons = parcel.readInt() != 0;
            // Each color is read with this class's class loader, which is used to find the
            // concrete ColorResource class in the parcel.
            ColorResource navigationBarDarkScrim = parcel.readParcelable(SystemBarsConfig.class.getClassLoader());
            ColorResource navigationBarLightScrim = parcel.readParcelable(SystemBarsConfig.class.getClassLoader());
            boolean navigationBarLightIcons = parcel.readInt() != 0;
            ColorResource statusBgColor = parcel.readParcelable(SystemBarsConfig.class.getClassLoader());
            ColorResource navigationBgColor = parcel.readParcelable(SystemBarsConfig.class.getClassLoader());
            ColorResource cutoutBgColor = parcel.readParcelable(SystemBarsConfig.class.getClassLoader());
            boolean contentBehindStatusBar = parcel.readInt() != 0;
            boolean contentBehindNavigationBar = parcel.readInt() != 0;
            boolean fullScreen = parcel.readInt() != 0;
            return new SystemBarsConfig(statusBarLightIcons, navigationBarDarkScrim, navigationBarLightScrim, navigationBarLightIcons, statusBgColor, navigationBgColor, cutoutBgColor, contentBehindStatusBar, contentBehindNavigationBar, fullScreen);
        }

        @Override
        public final SystemBarsConfig[] newArray(int size) {
            // Every slot of the returned array starts as null.
            return new SystemBarsConfig[size];
        }
    }

    public static final class Builder {
        /**
         * These fields are public and mutable, so callers may set them directly; only the two
         * background colors have chained setters.
         */
        public boolean statusBarLightIcons;
        public ColorResource navigationBarDarkScrim;
        public ColorResource navigationBarLightScrim;
        public boolean navigationBarLightIcons;
        public ColorResource statusBgColor;
        public ColorResource navigationBgColor;
        public ColorResource cutoutBgColor;
        public boolean contentBehindStatusBar;
        public boolean contentBehindNavigationBar;
        public boolean fullScreen;

        public Builder(boolean statusBarLightIcons, ColorResource navigationBarDarkScrim, ColorResource navigationBarLightScrim, boolean navigationBarLightIcons, ColorResource statusBgColor, ColorResource navigationBgColor, ColorResource cutoutBgColor, boolean contentBehindStatusBar, boolean contentBehindNavigationBar, boolean fullScreen) {
            this.statusBarLightIcons = statusBarLightIcons;
            this.navigationBarDarkScrim = navigationBarDarkScrim;
            this.navigationBarLightScrim = navigationBarLightScrim;
            this.navigationBarLightIcons = navigationBarLightIcons;
            this.statusBgColor = statusBgColor;
            this.navigationBgColor = navigationBgColor;
            this.cutoutBgColor = cutoutBgColor;
            this.contentBehindStatusBar = contentBehindStatusBar;
            this.contentBehindNavigationBar = contentBehindNavigationBar;
            this.fullScreen = fullScreen;
        }

        /**
         * Defaults are light icons on both bars and transparent scrims. The status, navigation and
         * cutout backgrounds are black, content is kept out from under both bars, and the config
         * is not full screen.
         */
        public Builder() {
            this(true, SystemBarsConfig.getTransparentColor(), SystemBarsConfig.getTransparentColor(), true, SystemBarsConfig.getBlackColor(), SystemBarsConfig.getBlackColor(), SystemBarsConfig.getBlackColor(), false, false, false);
        }

        public final SystemBarsConfig.Builder setNavigationBgColor(ColorResource bgColor) {
            // Returns the same builder so calls can be chained, as fromTheme does.
            this.navigationBgColor = bgColor;
            return this;
        }

        public final SystemBarsConfig.Builder setStatusBgColor(ColorResource bgColor) {
            this.statusBgColor = bgColor;
            return this;
        }

        public final SystemBarsConfig build() {
            // Copies the current values into a new config. The builder stays usable, and
            // reassigning its fields later does not change configs already built.
            return new SystemBarsConfig(this.statusBarLightIcons, this.navigationBarDarkScrim, this.navigationBarLightScrim, this.navigationBarLightIcons, this.statusBgColor, this.navigationBgColor, this.cutoutBgColor, this.contentBehindStatusBar, this.contentBehindNavigationBar, this.fullScreen);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static SystemBarsConfig fromTheme$default(
                SystemBarsConfig.Companion companion, Resources.Theme theme, ColorResource bgColor, int mask, Object handler
        ) {
            // Default-argument bridge: bit 2 of mask marks bgColor as omitted. Mask 2 passes null
            // whatever bgColor holds, while mask 0 passes bgColor through.
            return companion.fromTheme(theme, (mask & 2) != 0 ? null : bgColor);
        }

        // The theme's primary dark color, if present, takes precedence over bgColor.
        public final SystemBarsConfig fromTheme(Resources.Theme theme, ColorResource bgColor) {
            // Null when the theme gives no such color. A non-null value is wrapped by
            // fromColorInt, and a null result from that also leaves bgColor unchanged.
            Integer primaryDarkColor = ThemeColors.getPrimaryDarkColor(theme);

            if (primaryDarkColor != null) {
                ColorResource themeColor = ColorResourceKt.fromColorInt(primaryDarkColor);
                if (themeColor != null) {
                    bgColor = themeColor;
                }
            }

            // With no color from either source, the result has the same values as defaultConfig.
            // Otherwise that one color fills both the status and navigation backgrounds, and the
            // cutout stays black.
            return (bgColor == null
                    ? new SystemBarsConfig.Builder()
                    : new SystemBarsConfig.Builder().setStatusBgColor(bgColor).setNavigationBgColor(bgColor)).build();
        }
    }
}

/*
 * Shows a popup menu of crop aspect ratios next to a view, marks the current ratio and reports the
 * one chosen through a callback. show closes any popup it still holds and builds one
 * AspectRatioData per enum entry through Companion.dataFor. It passes the items to PopupMenuHelper
 * along with a row binder, a position function and a callback that clears the stored window. The
 * returned window is kept in popupWindow so the next show or a selection can close it.
 * AspectRatioData pairs a ratio with its label and icon and can be written to and rebuilt from a
 * Parcel.
 */
package com.norlebex.mycanhubcropper;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.melviria.badgemaker.R;

import com.norlebex.baseutils.classes.resources.StringResource;
import com.norlebex.baseutils.classes.resources.StringResourceKt;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PopupMenuHelper;
import unnamed.TextViewPairBinding;
import unnamed.ThemeColors;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewClicks;

public final class AspectRatioSelector {

    public static final Companion companion = new Companion(null);

    /**
     * The popup now on screen, or null after a selection or after the last callback given to the
     * helper; show and the selection callback close it through this field.
     */
    public PopupWindow popupWindow;
    public final Context context;

    /**
     * Both colors are read from the theme on first use and then cached for the life of the
     * selector.
     */
    public final Lazy selectedColor = LazyKt.lazy(() -> AspectRatioSelector.this.resolveSelectedColor());
    public final Lazy unselectedColor = LazyKt.lazy(() -> AspectRatioSelector.this.resolveUnselectedColor());

    public AspectRatioSelector(Context ctx) {
        super();

        context = ctx;
    }

    @ColorInt
    private int resolveSelectedColor() {
        var theme = this.context.getTheme();
        Integer primaryDarkColor = ThemeColors.getPrimaryDarkColor(theme);
        // Falls back to a fixed color constant when the theme defines no primary dark color;
        // resolveUnselectedColor does the same for the primary color.
        return primaryDarkColor != null ? primaryDarkColor.intValue() : -13421773;
    }

    @ColorInt
    private int resolveUnselectedColor() {
        var theme = this.context.getTheme();
        Integer primaryColor = ThemeColors.getPrimaryColor(theme);
        return primaryColor != null ? primaryColor.intValue() : -8355712;
    }

    /**
     * Builds one row: the label is resolved against the row's own context. The current ratio is
     * set apart with bold text in the selected color, while the others use plain text in the
     * unselected color.
     */
    public final View bindItemView(final Companion.AspectRatioData item, final LayoutInflater layoutInflater, final ViewGroup parent, final boolean isSelectedItem, Function1<? super Companion.AspectRatioData, Unit> onAspectRatioChangedBlock) {
        TextViewPairBinding binding = TextViewPairBinding.inflate(layoutInflater, parent, false);

        var context = binding.getRoot().getContext();
        TextView popupMenuItem = binding.popupMenuItem;
        popupMenuItem.setText(item.getItemText().resolveString(context));
        popupMenuItem.setTypeface(isSelectedItem ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        popupMenuItem.setTextColor(isSelectedItem ? getSelectedColor() : getUnselectedColor());

        // Clicks go through the throttled listener and pass this row's data to the callback.
        ViewClicks.setThrottledClickListener$default(popupMenuItem, 0L, (view) -> {
            onAspectRatioChangedBlock.invoke(item);
            return Unit.INSTANCE;
        }, 1, null);

        return binding.getRoot();
    }

    @ColorInt
    public final int getSelectedColor() {
        return ((Number) selectedColor.getValue()).intValue();
    }

    @ColorInt
    public final int getUnselectedColor() {
        return ((Number) unselectedColor.getValue()).intValue();
    }

    public final void show(View anchorView, AspectRatioEnum currentAspectRatioEnum, Function1<? super AspectRatioEnum, Unit> onAspectRatioChangedBlock) {
        // Closing an earlier popup first keeps at most one popup from this selector on screen.
        PopupWindow currentPopup = this.popupWindow;
        if (currentPopup != null) {
            currentPopup.dismiss();
        }

        // On a pick the popup is closed and the field cleared before the caller hears of it. The
        // caller gets only the ratio enum, not the label or icon.
        Function1<Companion.AspectRatioData, Unit> aspectRatioSelectCallbackBlock = (item) -> {

            PopupWindow existingPopUp = popupWindow;
            if (existingPopUp != null)
                existingPopUp.dismiss();

            popupWindow = null;

            onAspectRatioChangedBlock.invoke(item.getAspectRatio());
            return Unit.INSTANCE;
        };

        // One item per enum entry in declaration order; the capacity hint is the entry count, or
        // 10 if the entries are not a collection.
        Iterable<AspectRatioEnum> aspectRatios = AspectRatioEnum.getEntries();
        ArrayList<Companion.AspectRatioData> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(aspectRatios, 10));
        for (AspectRatioEnum aspectRatio : aspectRatios)
            items.add(companion.dataFor(aspectRatio));

        this.popupWindow = PopupMenuHelper.INSTANCE.showPopupMenu(
                anchorView,
                items,
                (item, layoutInflater, parent, index) -> {
                    // A row counts as selected when its ratio equals the one passed to show; the
                    // index is not used.
                    return bindItemView(item, layoutInflater, parent, item.getAspectRatio() == currentAspectRatioEnum, aspectRatioSelectCallbackBlock);
                },
                (anchorLocation, popupSize) -> {
                    int offsetPx = DisplayUtils.dpToPx(16f);
                    // Shifts right by the offset and moves up by the popup's height plus the
                    // offset. With an offset of 32 px, (100, 500) and a height of 200 give (132, 268).
                    return new Point(anchorLocation.x + offsetPx, anchorLocation.y - popupSize.y - offsetPx);
                }, () -> {
                    // Clearing here means the next show finds no stored window to dismiss.
                    popupWindow = null;
                    return Unit.INSTANCE;
                });
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only the free ratio has its own icon. The rest pass mask 4, so their 0 is ignored and
         * R.drawable.ic_aspect_ratio is used. Any constant not listed throws, so new enum entries
         * must be added here.
         */
        public final AspectRatioData dataFor(AspectRatioEnum aspRatioEnum) {
            // Each ratio's label comes from its own string resource. For example, ASP_RATIO_3X4
            // gets R.string.aspect_ratio_ratio_3x4 and, through mask 4,
            // R.drawable.ic_aspect_ratio.
            switch (aspRatioEnum) {
                case ASP_RATIO_FREE:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_free), R.drawable.ic_aspect_ratio_free);
                case ASP_RATIO_IMAGE:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_image), 0, 4, null);
                case ASP_RATIO_1X1:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_1x1), 0, 4, null);
                case ASP_RATIO_1X2:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_1x2), 0, 4, null);
                case ASP_RATIO_1X3:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_1x3), 0, 4, null);
                case ASP_RATIO_3X4:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_3x4), 0, 4, null);
                case ASP_RATIO_9X16:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_9x16), 0, 4, null);
                case ASP_RATIO_2X1:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_2x1), 0, 4, null);
                case ASP_RATIO_3X1:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_3x1), 0, 4, null);
                case ASP_RATIO_4X3:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_4x3), 0, 4, null);
                case ASP_RATIO_16X9:
                    return new AspectRatioData(aspRatioEnum, StringResourceKt.fromResId(R.string.aspect_ratio_ratio_16x9), 0, 4, null);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public final void setMenuIcon(MenuItem menuItem, final AspectRatioEnum aspRatioEnum) {
            // Reuses dataFor's icon choice, so a menu item and the popup row for one ratio show
            // the same icon.
            menuItem.setIcon(dataFor(aspRatioEnum).getIconRes());
        }

        public Companion() {
        }

        /**
         * Value object for one popup row: equality and hashing use all three fields, and it is
         * parceled as enum, label and icon id, in that order.
         */
        public static final class AspectRatioData implements Parcelable {

            public final AspectRatioEnum aspectRatio;
            public final StringResource itemText;
            @DrawableRes
            public final int iconRes;

            /**
             * Creates an AspectRatioData instance
             *
             * @param aspRatEnum The aspect ratio instance
             * @param itemText The aspect ratio item text resource
             * @param iconDrwRes The aspect ratio icon's resource id
             * */
            public AspectRatioData(AspectRatioEnum aspRatEnum, StringResource itemText, @DrawableRes int iconDrwRes) {
                super();

                aspectRatio = aspRatEnum;
                this.itemText = itemText;
                iconRes = iconDrwRes;
            }

            public final AspectRatioEnum getAspectRatio() {
                return aspectRatio;
            }

            public final StringResource getItemText() {
                return itemText;
            }

            public final int getIconRes() {
                return iconRes;
            }

            // Default-arguments form: bit 4 of the mask selects the default icon
            public AspectRatioData(AspectRatioEnum aspRatEnum, StringResource itemText, int iconDrwRes, int mask, DefaultConstructorMarker marker) {
                // Mask 4 gives 4 & 4 = 4, so the passed id (0 from dataFor) is replaced by
                // R.drawable.ic_aspect_ratio. Mask 0 keeps the passed id, and no other bit has an
                // effect.
                this(aspRatEnum, itemText, (mask & 4) != 0 ? R.drawable.ic_aspect_ratio : iconDrwRes);
            }

            @Override
            public final int describeContents() {
                // No file descriptors are written, so no content flags are reported.
                return 0;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AspectRatioData)) {
                    return false;
                } else {
                    AspectRatioData data = (AspectRatioData) other;
                    // Enum constants are compared by identity; itemText is compared with equals
                    // through the null-tolerant areEqual.
                    if (aspectRatio != data.aspectRatio) {
                        return false;
                    } else if (!Intrinsics.areEqual(itemText, data.itemText)) {
                        return false;
                    } else {
                        return iconRes == data.iconRes;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Combines the same three fields that equals compares, using the usual multiplier
                // of 31, so equal objects hash alike. The enum's hash is identity-based, so the
                // result is stable only within one process.
                return (aspectRatio.hashCode() * 31 + itemText.hashCode()) * 31 + iconRes;
            }

            @Override
            public String toString() {
                // Prints the constructor parameter names rather than the field names.
                return "AspectRatioData(aspRatEnum=" + aspectRatio + ", itemText=" + itemText + ", iconDrwRes=" + iconRes + ")";
            }

            @Override
            public final void writeToParcel(final Parcel dest, final int flags) {
                // The order here, enum then label then icon id, must match the reads in
                // createFromParcel.
                aspectRatio.writeToParcel(dest, flags);
                dest.writeParcelable(itemText, flags);
                dest.writeInt(iconRes);
            }

            static {
                // Parcel looks up this public static CREATOR field to rebuild instances.
                CREATOR = new AspectRatioData.AspectRatioDataCreator();
            }

            public static final class AspectRatioDataCreator implements Creator<AspectRatioData> {
                public AspectRatioDataCreator() {
                }

                @Override
                public final AspectRatioData createFromParcel(Parcel parcel) {
                    // Arguments are evaluated left to right, so the reads happen in
                    // writeToParcel's order; the label is loaded with this class's class loader.
                    return new AspectRatioData(AspectRatioEnum.CREATOR.createFromParcel(parcel), parcel.readParcelable(AspectRatioData.class.getClassLoader()), parcel.readInt());
                }

                @Override
                public final AspectRatioData[] newArray(int size) {
                    return new AspectRatioData[size];
                }
            }

            public static final Creator<AspectRatioData> CREATOR;
        }

    }
}

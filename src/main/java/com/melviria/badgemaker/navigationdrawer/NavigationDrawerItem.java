package com.melviria.badgemaker.navigationdrawer;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of the navigation drawer: an action with title and icon, or (isItem false) a divider.
 * The icon is tinted with iconColor; the title takes textColor, or disabledColor when disabled.
 */
public final class NavigationDrawerItem {

    public final boolean isItem;
    public final int actionId;
    @StringRes
    public final int titleRes;
    @ColorInt
    public int iconColor;
    @DrawableRes
    public final int iconRes;
    @ColorInt
    public final int textColor;
    @ColorInt
    public final int disabledColor;
    public boolean enabled = true;

    public NavigationDrawerItem(final boolean isItem, final int actionId, @StringRes final int titleRes, @ColorInt final int iconColor,
                                @DrawableRes final int iconRes, @ColorInt final int textColor, @ColorInt final int disabledColor) {
        this.isItem = isItem;
        this.actionId = actionId;
        this.titleRes = titleRes;
        this.iconColor = iconColor;
        this.iconRes = iconRes;
        this.textColor = textColor;
        this.disabledColor = disabledColor;
    }

    // Each set bit of mask (bit 0 for isItem … bit 6 for disabledColor) leaves that argument at its
    // default: false or 0.
    public NavigationDrawerItem(final boolean isItem, final int actionId, final int titleRes, final int iconColor, final int iconRes,
                                final int textColor, final int disabledColor, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) == 0 && isItem, (mask & 2) == 0 ? actionId : 0, (mask & 4) == 0 ? titleRes : 0,
             (mask & 8) == 0 ? iconColor : 0, (mask & 16) == 0 ? iconRes : 0, (mask & 32) == 0 ? textColor : 0,
             (mask & 64) == 0 ? disabledColor : 0);
    }

    public int getActionId() {
        return actionId;
    }
}

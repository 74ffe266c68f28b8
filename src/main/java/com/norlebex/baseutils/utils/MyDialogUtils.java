package com.norlebex.baseutils.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Window;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.norlebex.baseutils.classes.resources.IconResource;
import com.norlebex.baseutils.classes.resources.StringResource;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.Unit;

/**
 * Utils class for getting a dialog to show a message.
 */
public final class MyDialogUtils {
    public static final MyDialogUtils instance = new MyDialogUtils();

    /**
     * Limits a window's width and/or height. Each given edge becomes the smallest of the screen
     * size, its dp value in pixels and its percentage of the screen. An edge passed as null keeps
     * the window's current layout value. Nothing happens when both are null or the window has no
     * context.
     */
    public static final void applyMaxSize(Window window,
                                           MyDialogUtils.MaxEdgeSize maxWidth,
                                           MyDialogUtils.MaxEdgeSize maxHeight) {
        if (maxWidth == null && maxHeight == null) {
            return;
        }

        Context context = window.getContext();
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        Context it = window.getContext();
        Point screenSize = new Point(it.getResources().getDisplayMetrics().widthPixels, it.getResources().getDisplayMetrics().heightPixels);
        Integer finalWidth = null;
        if (maxWidth != null) {
            // TypedValue.COMPLEX_UNIT_DIP converts dp to pixels. Example: a 1080
            // px wide screen at density 2.625 with dp 400 and percentage 90 gives min(1050, 972) =
            // 972 px.
            float percentageMax = Math.min(screenSize.x, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, maxWidth.getDp(), resources.getDisplayMetrics()
            ));
            // The percentage is clamped to 0..100, so a value outside the annotated range cannot
            // exceed the screen size.
            float percentageDp = RangesKt.coerceIn(maxWidth.getPercentage(), 0, 100)
                    / 100.0F * screenSize.x;
            finalWidth = MathKt.roundToInt(Math.min(screenSize.x, Math.min(
                    percentageMax, percentageDp
            )));
        }

        Integer finalHeight = null;
        if (maxHeight != null) {
            float percentageMax = Math.min(screenSize.y, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, maxHeight.getDp(), resources.getDisplayMetrics()
            ));
            float percentageDp = RangesKt.coerceIn(maxHeight.getPercentage(), 0, 100)
                    / 100.0F * screenSize.y;
            finalHeight = MathKt.roundToInt(Math.min(screenSize.y, Math.min(
                    percentageMax, percentageDp
            )));
        }

        int newWidth = finalWidth != null ? finalWidth : window.getAttributes().width;
        int newHeight = finalHeight != null ? finalHeight : window.getAttributes().height;
        window.setLayout(newWidth, newHeight);
    }

    /**
     * Shows a one-button dialog that touches outside it cannot close. An icon id of 0 shows no
     * icon.
     */
    public static final AlertDialog showDialog(Context context, CharSequence msg,
                                         CharSequence title,
                                         @DrawableRes int iconRes,
                                         Function0<Unit> onOk,
                                         Function0<Unit> onDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }

        // OK sits in the negative slot. Tapping it cancels the dialog, which also dismisses it, so
        // onDismiss runs as well as onOk.
        builder.setNegativeButton(android.R.string.ok, (di, i) -> {
            cancelAndInvoke(onOk, di, i);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnDismissListener((di) -> {
            invokeDismissCallback(onDismiss, di);
        });
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Defaults by mask bit: 4 gives no title, 8 the system alert icon, 16 no onOk and 32 no
     * onDismiss. Example: mask 60 keeps only context and msg.
     */
    public static AlertDialog showDialog(
            Context context, CharSequence msg, CharSequence title, int lc,
            Function0 ok, Function0 dismiss, int msk, Object accessibility) {
        if ((msk & 4) != 0) {
            title = null;
        }
        if ((msk & 8) != 0) {
            lc = android.R.drawable.ic_dialog_alert;
        }
        if ((msk & 16) != 0) {
            ok = null;
        }
        if ((msk & 32) != 0) {
            dismiss = null;
        }
        return showDialog(context, msg, title, lc, ok, dismiss);
    }

    public static final void cancelAndInvoke(Function0 onOk, DialogInterface dialog, int i) {
        dialog.cancel();
        if (onOk != null) {
            onOk.invoke();
        }
    }

    public static final void invokeDismissCallback(Function0 onDismiss, DialogInterface it) {
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /**
     * Builds and shows a dialog from string resources. A theme id of 0 uses the builder's default
     * theme. A button is added only when its text resolves to non-null, and its callback, if any,
     * runs on click.
     */
    public static final AlertDialog showMessageDialog(final Context ctx,
                                               final StringResource message,
                                               final StringResource title,
                                               final StringResource positive, final StringResource negative,
                                               final StringResource neutral, @StyleRes int themeResId,
                                               final IconResource icon, final boolean cancelable,
                                               final Function0<Unit> onPositive, final Function0<Unit> onNegative,
                                               final Function0<Unit> onNeutral, final Function0<Unit> onCancel,
                                               final Function0<Unit> onDismiss) {
        final AlertDialog.Builder builder;
        if (themeResId == 0) {
            builder = new AlertDialog.Builder(ctx);
        } else {
            builder = new AlertDialog.Builder(ctx, themeResId);
        }

        // Title and message resolve against the builder's themed context, while button labels use
        // ctx.
        builder.setTitle(title != null ? title.resolveCharSequence(builder.getContext()) : null);
        Context it = builder.getContext();
        // message is required; a null message fails here.
        builder.setMessage(message.resolveCharSequence(it));
        builder.setCancelable(cancelable);

        if (icon instanceof IconResource.ByResId) {
            builder.setIcon(((IconResource.ByResId)icon).getResId());
        } else {
            if (icon instanceof IconResource.ByIcon) {
                builder.setIcon(((IconResource.ByIcon)icon).getIcon().loadDrawable(ctx));
            } else {
                // Only ByResId and ByIcon are handled, and any other IconResource subtype
                // throws; no icon sets none.
                if (icon != null) {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        CharSequence positiveTitle = positive != null ? positive.resolveCharSequence(ctx) : null;
        if (positiveTitle != null)
            builder.setPositiveButton(positiveTitle, (di, p) -> {
                invokeOnPositive(onPositive, di, p);
            });
        CharSequence negativeTitle = negative != null ? negative.resolveCharSequence(ctx) : null;
        if (negativeTitle != null)
            builder.setNegativeButton(negativeTitle, (di, p) -> {
                invokeOnNegative(onNegative, di, p);
            });
        CharSequence neutralTitle = neutral != null ? neutral.resolveCharSequence(ctx) : null;
        if (neutralTitle != null)
            builder.setNeutralButton(neutralTitle, (di, p) -> {
                invokeOnNeutral(onNeutral, di, p);
            });
        // A cancel (back, or an outside touch when cancelable) is followed by a dismiss, so
        // onCancel and onDismiss can both run.
        builder.setOnCancelListener((di) -> {
            invokeOnCancel(onCancel, di);
        });
        builder.setOnDismissListener((di) -> {
            invokeOnDismiss(onDismiss, di);
        });
        AlertDialog alertDialog = builder.show();
        return alertDialog;
    }

    public static AlertDialog showMessageDialog(
            Context context, StringResource message, StringResource title,
            StringResource positive, StringResource negative, StringResource neutral,
            int i, IconResource dialogIcon, boolean cancelable,
            Function0 onPositive, Function0 onNegative, Function0 onNeutral, Function0 onCancel,
            Function0 onDismiss, int mask, Object accessibility) {
        // Defaults by mask bit: 4 gives no title, 8 an OK button, 16 a Cancel button, 32 no
        // neutral button, 64 theme 0, 256 cancelable, and 512 through 8192 no callbacks.
        return showMessageDialog(context, message, (mask & 4) != 0
                ? null : title,
                (mask & 8) != 0 ? StringResource.fromResId(android.R.string.ok)
                        : positive, (mask & 16) != 0 ? StringResource.fromResId(android.R.string.cancel) : negative,
                (mask & 32) != 0 ? null : neutral, (mask & 64) != 0 ? 0 :
                        i, (mask & 128) != 0 ?
                        null : dialogIcon, (mask & 256) != 0 ?
                        true : cancelable, (mask & 512) != 0 ?
                        null : onPositive, (mask & 1024) != 0 ?
                        null : onNegative, (mask & 2048) != 0 ?
                        null : onNeutral, (mask & 4096) != 0 ?
                        null : onCancel, (mask & 8192) != 0 ? null : onDismiss);
    }

    public static final void invokeOnPositive(Function0 onPositive, DialogInterface dialog, int i) {
        if (onPositive != null) {
            onPositive.invoke();
        }
    }

    public static final void invokeOnNegative(Function0 onNegative, DialogInterface dialog, int i) {
        if (onNegative != null) {
            onNegative.invoke();
        }
    }

    public static final void invokeOnNeutral(Function0 onNeutral, DialogInterface dialog, int i) {
        if (onNeutral != null) {
            onNeutral.invoke();
        }
    }

    public static final void invokeOnCancel(Function0 onCancel, DialogInterface it) {
        if (onCancel != null) {
            onCancel.invoke();
        }
    }

    public static final void invokeOnDismiss(Function0 onDismiss, DialogInterface it) {
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /**
     * Caps one dialog edge by a dp size and a screen percentage of 0..100. Equality and hash use
     * both fields.
     */
    public static final class MaxEdgeSize implements Parcelable {
        public final int dp;
        public final int percentage;

        public MaxEdgeSize(int dp, @IntRange(from = 0L, to = 100L) int percentage) {
            this.dp = dp;
            this.percentage = percentage;
        }

        public final int getDp() {
            return dp;
        }

        public final int getPercentage() {
            return percentage;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MaxEdgeSize)) {
                return false;
            } else {
                MyDialogUtils.MaxEdgeSize size = (MyDialogUtils.MaxEdgeSize) other;
                if (this.dp != size.dp) {
                    return false;
                } else {
                    return this.percentage == size.percentage;
                }
            }
        }

        @Override
        public int hashCode() {
            // Example: dp 400 and percentage 90 give 400 * 31 + 90 = 12490.
            return this.dp * 31 + this.percentage;
        }

        @Override
        public String toString() {
            return "MaxEdgeSize(" +
                    "dp=" + this.dp + ", " +
                    "percentage=" + this.percentage + ')';
        }

        public static final Parcelable.Creator<MyDialogUtils.MaxEdgeSize> CREATOR = new MaxEdgeSizeCreator();

        public static final class MaxEdgeSizeCreator implements Parcelable.Creator<MyDialogUtils.MaxEdgeSize> {
            @Override
            public final MyDialogUtils.MaxEdgeSize createFromParcel(Parcel parcel) {
                // Reads dp then percentage, the same order writeToParcel writes them.
                return new MyDialogUtils.MaxEdgeSize(parcel.readInt(), parcel.readInt());
            }

            @Override
            public final MyDialogUtils.MaxEdgeSize[] newArray(int size) {
                return new MyDialogUtils.MaxEdgeSize[size];
            }
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(dp);
            parcel.writeInt(percentage);
        }
    }
}

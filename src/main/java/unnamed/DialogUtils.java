/*
 * Builds and shows AlertDialogs from plain text or resource-backed text, wiring optional Kotlin
 * callbacks through small static handlers that skip null callbacks. showMessageDialog gives a
 * one-button dialog, while showDialog offers up to three buttons, an icon, a theme and cancel and
 * dismiss hooks. Each $default variant fills the omitted arguments from a bit mask before
 * delegating. Every dialog is already on screen when it is returned.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.norlebex.baseutils.classes.resources.IconResource;
import com.norlebex.baseutils.classes.resources.StringResource;
import com.norlebex.baseutils.classes.resources.StringResourceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogUtils {
    public static final DialogUtils INSTANCE = new DialogUtils();

    /**
     * An icon of 0 leaves the dialog without one. The single OK button sits in the negative slot,
     * and touching outside the dialog does not close it.
     */
    public static final AlertDialog showMessageDialog(Context context, CharSequence msg, CharSequence title, @DrawableRes int icon, Function0<Unit> onDefaultButton, Function0<Unit> onDialogDismissed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        // Pressing OK cancels the dialog and then runs onDefaultButton. The cancel also dismisses
        // the dialog, so onDialogDismissed runs as well.
        builder.setNegativeButton(android.R.string.ok, (dialogInterface, which) -> onMessageDialogButtonClick(onDefaultButton, dialogInterface, which));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialogInterface -> onMessageDialogDismissed(onDialogDismissed, dialogInterface));
        dialog.show();
        Intrinsics.checkNotNullExpressionValue(dialog, "apply(...)");
        return dialog;
    }

    /**
     * The bits in mask mark omitted arguments. 4 gives no title, 8 gives the alert icon, and 16 and
     * 32 give no callbacks.
     */
    public static AlertDialog showMessageDialog$default(Context context, CharSequence msg, CharSequence title, int icon, Function0 onDefaultButton, Function0 onDialogDismissed, int mask, Object marker) {
        if ((mask & 4) != 0) {
            title = null;
        }
        // For example, mask 12 clears the title and swaps in the alert icon. Bits 1 and 2 are not
        // read, so context and msg always pass through.
        return showMessageDialog(context, msg, title, (mask & 8) != 0 ? android.R.drawable.ic_dialog_alert : icon, (mask & 16) != 0 ? null : onDefaultButton, (mask & 32) != 0 ? null : onDialogDismissed);
    }

    /**
     * which is ignored. The cancel is issued before the callback runs, so the callback sees a
     * dialog that is already closing.
     */
    public static final void onMessageDialogButtonClick(Function0 callback, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void onMessageDialogDismissed(Function0 callback, DialogInterface dialogInterface) {
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Theme 0 uses the default theme. A button is added only when its label resolves to non-null.
     * onCancel runs on cancel and onDismiss on every dismiss, including after button clicks.
     */
    public static final AlertDialog showDialog(Context ctx, StringResource message, StringResource title, StringResource positiveText, StringResource negativeText, StringResource neutralText, @StyleRes int themeResId, IconResource icon, boolean cancelable, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog.Builder builder = themeResId == 0 ? new AlertDialog.Builder(ctx) : new AlertDialog.Builder(ctx, themeResId);
        CharSequence neutralLabel = null;
        CharSequence titleText;
        // Title and message resolve against the builder's context, which carries the chosen theme;
        // the button labels and the icon drawable below use ctx instead.
        if (title != null) {
            Context context = builder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            titleText = title.resolveCharSequence(context);
        } else {
            titleText = null;
        }
        builder.setTitle(titleText);
        Context context = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        builder.setMessage(message.resolveCharSequence(context));
        builder.setCancelable(cancelable);
        // A null icon, or an IconResource of any other kind, leaves the dialog without an icon.
        if (icon instanceof IconResource.ByResId) {
            builder.setIcon(((IconResource.ByResId) icon).getResId());
        } else if (icon instanceof IconResource.ByIcon) {
            // The Icon's drawable is loaded with ctx while the dialog is being built.
            builder.setIcon(((IconResource.ByIcon) icon).getIcon().loadDrawable(ctx));
        }
        // When the label resolves to null, onPositive is never attached and so never fires; the
        // same holds for the negative and neutral buttons below.
        CharSequence positiveLabel = positiveText != null ? positiveText.resolveCharSequence(ctx) : null;
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, (dialogInterface, which) -> onPositiveClick(onPositive, dialogInterface, which));
        }
        CharSequence negativeLabel = negativeText != null ? negativeText.resolveCharSequence(ctx) : null;
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, (dialogInterface, which) -> onNegativeClick(onNegative, dialogInterface, which));
        }
        if (neutralText != null) {
            neutralLabel = neutralText.resolveCharSequence(ctx);
        }
        if (neutralLabel != null) {
            builder.setNeutralButton(neutralLabel, (dialogInterface, which) -> onNeutralClick(onNeutral, dialogInterface, which));
        }
        // Both listeners are set on the builder, so they attach to the dialog that show() creates.
        builder.setOnCancelListener(dialogInterface -> onDialogCancel(onCancel, dialogInterface));
        builder.setOnDismissListener(dialogInterface -> onDialogDismiss(onDismiss, dialogInterface));
        AlertDialog dialog = builder.show();
        Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
        return dialog;
    }

    /**
     * Defaults by mask bit: 4 no title, 8 an OK label, 16 a Cancel label, 32 no neutral button, 64
     * theme 0, 128 no icon, 256 cancelable true, and 512 through 8192 no callbacks. For example,
     * mask 16376 (every bit from 8 to 8192) with a title bit cleared gives a titled, cancelable
     * dialog with OK and Cancel buttons that run nothing.
     */
    public static AlertDialog showDialog$default(Context context, StringResource message, StringResource title, StringResource positiveText, StringResource negativeText, StringResource neutralText, int themeResId, IconResource icon, boolean cancelable, Function0 onPositive, Function0 onNegative, Function0 onNeutral, Function0 onCancel, Function0 onDismiss, int mask, Object marker) {
        return showDialog(context, message, (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? StringResourceKt.fromResId(android.R.string.ok) : positiveText,
                (mask & 16) != 0 ? StringResourceKt.fromResId(android.R.string.cancel) : negativeText,
                (mask & 32) != 0 ? null : neutralText, (mask & 64) != 0 ? 0 : themeResId, (mask & 128) != 0 ? null : icon,
                (mask & 256) != 0 ? true : cancelable, (mask & 512) != 0 ? null : onPositive, (mask & 1024) != 0 ? null : onNegative,
                (mask & 2048) != 0 ? null : onNeutral, (mask & 4096) != 0 ? null : onCancel, (mask & 8192) != 0 ? null : onDismiss);
    }

    /**
     * The five handlers below all share one shape: they ignore the dialog and which, and run the
     * callback only when it is non-null.
     */
    public static final void onPositiveClick(Function0 callback, DialogInterface dialogInterface, int which) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void onNegativeClick(Function0 callback, DialogInterface dialogInterface, int which) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void onNeutralClick(Function0 callback, DialogInterface dialogInterface, int which) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void onDialogCancel(Function0 callback, DialogInterface dialogInterface) {
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final void onDialogDismiss(Function0 callback, DialogInterface dialogInterface) {
        if (callback != null) {
            callback.invoke();
        }
    }
}

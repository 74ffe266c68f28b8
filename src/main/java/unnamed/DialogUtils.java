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
     * Shows a single OK button and returns the dialog already shown. An icon of 0 shows no icon.
     * Both callbacks may be null.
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
        // OK is attached as the negative button.
        builder.setNegativeButton(android.R.string.ok, (dialogInterface, which) -> onMessageDialogButtonClick(onDefaultButton, dialogInterface, which));
        AlertDialog create = builder.create();
        // Outside taps don't close the dialog. Back still cancels it because cancelable keeps its
        // default.
        create.setCanceledOnTouchOutside(false);
        create.setOnDismissListener(dialogInterface -> onMessageDialogDismissed(onDialogDismissed, dialogInterface));
        create.show();
        Intrinsics.checkNotNullExpressionValue(create, "apply(...)");
        return create;
    }

    /**
     * The bits in i2 mark omitted arguments. 4 gives no title, 8 gives the alert icon, and 16 and
     * 32 give no callbacks.
     */
    public static AlertDialog showMessageDialog$default(Context context, CharSequence charSequence, CharSequence charSequence2, int i, Function0 provider, Function0 provider2, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            charSequence2 = null;
        }
        return showMessageDialog(context, charSequence, charSequence2, (i2 & 8) != 0 ? android.R.drawable.ic_dialog_alert : i, (i2 & 16) != 0 ? null : provider, (i2 & 32) != 0 ? null : provider2);
    }

    /**
     * cancel() closes the dialog, so the dismiss listener also runs onDialogDismissed after this
     * button's callback.
     */
    public static final void onMessageDialogButtonClick(Function0 provider, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
        if (provider != null) {
            provider.invoke();
        }
    }

    public static final void onMessageDialogDismissed(Function0 provider, DialogInterface dialogInterface) {
        if (provider != null) {
            provider.invoke();
        }
    }

    /**
     * Theme 0 uses the default theme. z sets cancelable. A button is added only when its label
     * resolves to non-null. provider4 runs on cancel and provider5 on every dismiss, including
     * after button clicks.
     */
    public static final AlertDialog showDialog(Context ctx, StringResource message, StringResource stringResource, StringResource stringResource2, StringResource stringResource3, StringResource stringResource4, @StyleRes int i, IconResource icon, boolean z, Function0<Unit> provider, Function0<Unit> provider2, Function0<Unit> provider3, Function0<Unit> provider4, Function0<Unit> provider5) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog.Builder builder = i == 0 ? new AlertDialog.Builder(ctx) : new AlertDialog.Builder(ctx, i);
        CharSequence charSequenceResolveCharSequence5 = null;
        CharSequence charSequenceResolveCharSequence;
        if (stringResource != null) {
            // Title and message resolve against the builder's themed context. Button labels
            // resolve against ctx.
            Context context = builder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            charSequenceResolveCharSequence = stringResource.resolveCharSequence(context);
        } else {
            charSequenceResolveCharSequence = null;
        }
        builder.setTitle(charSequenceResolveCharSequence);
        Context context = builder.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        builder.setMessage(message.resolveCharSequence(context));
        builder.setCancelable(z);
        // A null icon, or any other subtype, sets no icon.
        if (icon instanceof IconResource.ByResId) {
            builder.setIcon(((IconResource.ByResId) icon).getResId());
        } else if (icon instanceof IconResource.ByIcon) {
            builder.setIcon(((IconResource.ByIcon) icon).getIcon().loadDrawable(ctx));
        } else {
            Unit unit = Unit.INSTANCE;
        }
        CharSequence charSequenceResolveCharSequence3 = stringResource2 != null ? stringResource2.resolveCharSequence(ctx) : null;
        if (charSequenceResolveCharSequence3 != null) {
            builder.setPositiveButton(charSequenceResolveCharSequence3, (dialogInterface, which) -> onPositiveClick(provider, dialogInterface, which));
        }
        CharSequence charSequenceResolveCharSequence4 = stringResource3 != null ? stringResource3.resolveCharSequence(ctx) : null;
        if (charSequenceResolveCharSequence4 != null) {
            builder.setNegativeButton(charSequenceResolveCharSequence4, (dialogInterface, which) -> onNegativeClick(provider2, dialogInterface, which));
        }
        if (stringResource4 != null) {
            charSequenceResolveCharSequence5 = stringResource4.resolveCharSequence(ctx);
        }
        if (charSequenceResolveCharSequence5 != null) {
            builder.setNeutralButton(charSequenceResolveCharSequence5, (dialogInterface, which) -> onNeutralClick(provider3, dialogInterface, which));
        }
        builder.setOnCancelListener(dialogInterface -> onDialogCancel(provider4, dialogInterface));
        builder.setOnDismissListener(dialogInterface -> onDialogDismiss(provider5, dialogInterface));
        AlertDialog alertDialogShow = builder.show();
        Intrinsics.checkNotNullExpressionValue(alertDialogShow, "show(...)");
        return alertDialogShow;
    }

    /**
     * By default the positive and negative buttons get OK and Cancel labels, the theme is 0 and
     * the dialog is cancelable. Pass null explicitly to drop a default button.
     */
    public static AlertDialog showDialog$default(Context context, StringResource stringResource, StringResource stringResource2, StringResource stringResource3, StringResource stringResource4, StringResource stringResource5, int i, IconResource icon, boolean z, Function0 provider, Function0 provider2, Function0 provider3, Function0 provider4, Function0 provider5, int i2, Object obj) {
        StringResource stringResource6 = (i2 & 4) != 0 ? null : stringResource2;
        return showDialog(context, stringResource, stringResource6,
                (i2 & 8) != 0 ? StringResourceKt.fromResId(android.R.string.ok) : stringResource3,
                (i2 & 16) != 0 ? StringResourceKt.fromResId(android.R.string.cancel) : stringResource4,
                (i2 & 32) != 0 ? null : stringResource5, (i2 & 64) != 0 ? 0 : i, (i2 & 128) != 0 ? null : icon,
                (i2 & 256) != 0 ? true : z, (i2 & 512) != 0 ? null : provider, (i2 & 1024) != 0 ? null : provider2,
                (i2 & 2048) != 0 ? null : provider3, (i2 & 4096) != 0 ? null : provider4, (i2 & 8192) != 0 ? null : provider5);
    }

    /**
     * These handlers only run the optional callback. AlertDialog closes itself after a button
     * click.
     */
    public static final void onPositiveClick(Function0 provider, DialogInterface dialogInterface, int which) {
        if (provider != null) {
            provider.invoke();
        }
    }

    public static final void onNegativeClick(Function0 provider, DialogInterface dialogInterface, int which) {
        if (provider != null) {
            provider.invoke();
        }
    }

    public static final void onNeutralClick(Function0 provider, DialogInterface dialogInterface, int which) {
        if (provider != null) {
            provider.invoke();
        }
    }

    public static final void onDialogCancel(Function0 provider, DialogInterface dialogInterface) {
        if (provider != null) {
            provider.invoke();
        }
    }

    public static final void onDialogDismiss(Function0 provider, DialogInterface dialogInterface) {
        if (provider != null) {
            provider.invoke();
        }
    }
}

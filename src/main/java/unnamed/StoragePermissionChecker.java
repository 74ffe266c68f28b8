/*
 * Handles the legacy read-storage permission through a confirmation dialog; if the user confirms,
 * it opens this app's page in system settings. Construction stores two supplied functions, one for
 * the context and one for the rationale decision, then registers with an activity-result caller
 * and shared preferences. On API 29 and above the permission counts as granted and showRationale
 * returns null. Each dialog outcome reaches a one-shot callback guarded by a flag that both dialog
 * actions share, so only the first action counts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCaller;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.norlebex.baseutils.classes.resources.StringResource;
import com.norlebex.baseutils.classes.resources.StringResourceKt;
import com.melviria.badgemaker.MyApplication;
import com.melviria.badgemaker.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint({"InlinedApi"})
public final class StoragePermissionChecker extends PermissionRequest {
   public static final Companion Companion = new Companion(null);
   // Called on each use to get the context for the dialog and the settings launch; a null result
   // makes a request resolve as false.
   public final Function0<Context> contextProvider;
   // Consulted only below API 29; false makes showRationale return false without showing the
   // dialog.
   public final Function0<Boolean> rationaleProvider;

   // With mask 2, as the activity constructor passes, the preferences argument (null there) is
   // replaced by the application's default shared preferences.
   public StoragePermissionChecker(ActivityResultCaller caller, SharedPreferences preferences, Function0 contextProvider, Function0 rationaleProvider, int mask, DefaultConstructorMarker marker) {
      // bit 2 of the mask selects the default shared preferences
      this(caller, (mask & 2) != 0
            ? PreferenceManager.getDefaultSharedPreferences(MyApplication.Companion.getAppContext().getApplicationContext())
            : preferences, contextProvider, rationaleProvider);
   }

   private static final Context asContext(ComponentActivity activity) {
      return activity;
   }

   // Asks the framework whether to explain the storage permission; the activity constructor uses
   // this as the rationale provider.
   private static final boolean shouldShowRationale(ComponentActivity activity) {
      return activity.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
   }

   // Runs only after the dialog: false does nothing, true opens this app's details screen in
   // system settings. A null context skips the launch. Any failure is logged and swallowed, so
   // callers always get Unit.
   public static final Unit openAppSettings$askForPermissionLegacy(StoragePermissionChecker checker, boolean openSettings) {
      Object result;
      if (!openSettings) {
         result = Unit.INSTANCE;
      } else {
         try {
            Context context = checker.contextProvider.invoke();
            if (context != null) {
               // The package: URI targets this app's application-details screen, and NEW_TASK
               // allows the launch from a context that is not an activity.
               Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               context.startActivity(intent);
            }

            result = Unit.INSTANCE;
         } catch (Throwable e) {
            result = ResultKt.createFailure(e);
         }

         Throwable error = (result instanceof Result.Failure) ? ((Result.Failure) result).exception : null;
         if (error != null) {
            Logger.e(checker, error);
         }

         result = Unit.INSTANCE;
      }

      return (Unit)result;
   }

   // Shows the read/write permission dialog; one action reports true and another reports false, at
   // most once between them. With no context the callback gets false at once and no dialog is
   // shown.
   private final void requestPermission(Function1<? super Boolean, Unit> callback) {
      Context context = this.contextProvider.invoke();
      if (context == null) {
         callback.invoke(false);
      } else {
         // Shared by both dialog lambdas, so whichever fires first reports and any later call does
         // nothing.
         BooleanHolder handled = new BooleanHolder();
         StringResource title = StringResourceKt.fromResId(R.string.permission_read_write_title);
         DialogUtils.showDialog$default(context, StringResourceKt.fromResId(R.string.permission_read_write_message), title, null, null, null, R.style.AppThemeDialog, null, false, () -> {
            return requestPermission$grantPermission(handled, callback);
         }, null, null, null, () -> {
            return requestPermission$denyPermission(handled, callback);
         }, 7608, null);
      }
   }

   // Reports false only if nothing was reported yet, then marks the request handled.
   public static final Unit requestPermission$denyPermission(BooleanHolder handled, Function1 callback) {
      if (!handled.value) {
         callback.invoke(false);
      }

      handled.value = true;
      return Unit.INSTANCE;
   }

   // Mirror of the deny path: reports true once, then marks the request handled so a later deny is
   // ignored.
   public static final Unit requestPermission$grantPermission(BooleanHolder handled, Function1 callback) {
      if (!handled.value) {
         callback.invoke(true);
      }

      handled.value = true;
      return Unit.INSTANCE;
   }

   @Override
   public boolean hasPermission() {
      // Delegates to the companion, so the result depends only on SDK level and granted state, not
      // on this instance.
      return Companion.hasLegacyStorageAccess();
   }

   @Override
   public void askForPermissionLegacy() {
      // Nothing is returned to the caller; the dialog outcome only decides whether settings open.
      this.requestPermission(granted -> openAppSettings$askForPermissionLegacy(this, granted));
   }

   @Override
   public Object showRationale(Continuation<? super Boolean> continuation) {
      // API 29 and above returns null rather than a Boolean and never consults the rationale
      // provider.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         return null;
      } else if (!this.rationaleProvider.invoke()) {
         return Boxing.boxBoolean(false);
      } else {
         // Wraps the intercepted continuation so the dialog callback can resume the suspended
         // caller exactly once.
         SafeContinuation safe = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
         this.requestPermission(new Function1() {
            @Override
            public Object invoke(Object value) {
               this.resume((Boolean)value);
               return Unit.INSTANCE;
            }

            public final void resume(boolean result) {
               // A grant resumes with TRUE; any other outcome resumes with null, not FALSE.
               safe.resumeWith(result ? Boolean.TRUE : null);
            }
         });
         // getOrThrow returns the value at once if the callback already ran, as with a null
         // context where it runs synchronously; otherwise it returns the suspension marker.
         Object result = safe.getOrThrow();
         if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
         }

         return result;
      }
   }

   public StoragePermissionChecker(ActivityResultCaller caller, SharedPreferences preferences, Function0<? extends Context> contextProvider, Function0<Boolean> rationaleProvider) {
      // The permission name is fixed here, and registration with the caller and preferences
      // happens last, once both providers are stored.
      super("android.permission.READ_EXTERNAL_STORAGE");
      this.contextProvider = (Function0<Context>)contextProvider;
      this.rationaleProvider = rationaleProvider;
      this.register(caller, preferences);
   }

   @RequiresPermission("android.permission.READ_EXTERNAL_STORAGE")
   public StoragePermissionChecker(ComponentActivity activity) {
      this(activity, null, () -> {
         return asContext(activity);
      }, () -> {
         return shouldShowRationale(activity);
      }, 2, null);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * From API 29 this always reports access without checking READ_EXTERNAL_STORAGE; below that,
       * true only when the permission is granted.
       */
      public final boolean hasLegacyStorageAccess() {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
         }
         return ContextCompat.checkSelfPermission(MyApplication.Companion.getAppContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
      }
   }
}

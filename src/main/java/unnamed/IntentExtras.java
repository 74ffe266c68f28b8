/*
 * Version-aware helpers that read a Parcelable, or an array of them, from an Intent extra, picking
 * the class-typed getter on newer SDK levels and the untyped getter otherwise.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtras {
   public static final <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String key, Class<T> klass) {
      Intrinsics.checkNotNullParameter(intent, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(klass, "klass");
      // The typed overload is used only when SDK_INT is above TIRAMISU; at TIRAMISU and below, the
      // untyped result is cast to T.
      return Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(key, klass) : (T)intent.getParcelableExtra(key);
   }

   public static final <T extends Parcelable> List<T> getParcelableArrayExtraCompat(Intent intent, String key, Class<T> klass) {
      Intrinsics.checkNotNullParameter(intent, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(klass, "klass");
      Parcelable[] extras;
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
         extras = intent.getParcelableArrayExtra(key, klass);
      } else {
         extras = intent.getParcelableArrayExtra(key);
      }

      // A missing extra yields null rather than an empty list; otherwise the elements are copied
      // in order into a list presized to the array length.
      List list;
      if (extras != null) {
         list = new ArrayList(extras.length);
         int i = 0;

         for(int length = extras.length; i < length; ++i) {
            list.add(extras[i]);
         }
      } else {
         list = null;
      }

      return list;
   }
}

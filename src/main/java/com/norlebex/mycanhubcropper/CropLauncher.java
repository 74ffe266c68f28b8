/*
 * Registers a start-for-result launcher on an activity or fragment host, starts the cropper screen
 * with an intent built from crop parameters, and passes the returned output URI to a callback
 * supplied by the caller. The constructor does the registration, so it has to run while the host
 * can still register for results. After that, launch can be called. Each OK result that carries a
 * URI under the output key invokes the callback once.
 */
package com.norlebex.mycanhubcropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.NoWhenBranchMatchedException;

import androidx.core.os.BundleCompat;

import kotlin.jvm.functions.Function1;
import unnamed.ActivityOrFragment;
import kotlin.Unit;

public final class CropLauncher {
   public final Function1<Uri, Unit> onResultBlock;
   public final ActivityResultLauncher<Intent> launcher;

   public CropLauncher(ActivityOrFragment actOrFrInstance, Function1<? super Uri, Unit> onResultBlock) {
      this.onResultBlock = (Function1<Uri, Unit>) onResultBlock;
      ActivityResultLauncher<Intent> resultLauncher;
      // The owner that registers depends on the kind of host, but both branches send results to
      // handleResult, so everything after launch behaves the same.
      if (actOrFrInstance instanceof ActivityOrFragment.ActivityHost) {
         resultLauncher = ((ActivityOrFragment.ActivityHost)actOrFrInstance).getActivity().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> this.handleResult(result));
      } else {
         if (!(actOrFrInstance instanceof ActivityOrFragment.FragmentHost)) {
            // Thrown only for an ActivityOrFragment that is neither of the two handled kinds.
            throw new NoWhenBranchMatchedException();
         }

         resultLauncher = ((ActivityOrFragment.FragmentHost)actOrFrInstance).getFragment().registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> this.handleResult(result));
      }

      this.launcher = resultLauncher;
   }

   public final void launch(Context ctx, MyCanhubParams params) {
      // The companion puts params into the intent under KEY_EXTRAS_DATA, which is the key the
      // cropper's onCreate reads back.
      Intent intent = MyCanHubCropperActivity.Companion.createIntent(ctx, params);
      this.launcher.launch(intent);
   }

   public final void handleResult(ActivityResult result) {
      // Cancellation, or a missing intent, extras or URI, ends without calling the callback.
      if (result.getResultCode() == Activity.RESULT_OK) {
         Intent data = result.getData();
         if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
               // This key must match the one onCropComplete writes in the cropper activity; if
               // they differ, every result arrives without a URI.
               Uri outputUri = BundleCompat.getParcelable(extras, "KEY_OUTPUT_URI", Uri.class);
               if (outputUri != null) {
                  this.onResultBlock.invoke(outputUri);
               }
               return;
            }
         }
      }
   }
}

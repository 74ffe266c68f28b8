/*
 * Gathers static helpers around an Android Context: memory figures read from ActivityManager,
 * drawable loading that fails loudly on a missing resource, and a walk down ContextWrapper chains
 * to a Lifecycle. The two memory helpers swallow any exception and fall back to fixed defaults, so
 * they do not throw. loadDrawableFromXml tries the compat vector classes below API 24 and
 * otherwise hands off to getDrawableFromResources, which shares its null check with
 * getDrawableById. findLifecycle scans the chain once to prove an owner exists before
 * findLifecycleOwner repeats the walk without checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Xml;

import androidx.annotation.DrawableRes;
import androidx.annotation.XmlRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ContextUtilsKt {
   public static final double getCacheFraction(Context context) {
      // The default 0.2 holds when the service is missing or any call throws; only a low-RAM
      // device lowers it to 0.15.
      double fraction = 0.2D;

      try {
         Object service = ContextCompat.getSystemService(context, ActivityManager.class);
         // A null service makes checkNotNull throw, which the catch below absorbs, leaving the
         // default.
         Intrinsics.checkNotNull(service);
         if (((ActivityManager)service).isLowRamDevice()) {
            fraction = 0.15D;
         }
      } catch (Exception e) {
      }

      return fraction;
   }

   public static final Context getAppContext(Context context) {
      return context.getApplicationContext();
   }

   public static final Drawable getDrawableById(Context context, @DrawableRes int id) {
      Drawable drawable = AppCompatResources.getDrawable(context, id);
      // An id that AppCompatResources cannot resolve gives null, which becomes an
      // IllegalStateException naming the id instead of a null return.
      if (drawable == null) {
         throw new IllegalStateException(("Invalid resource ID: " + id).toString());
      } else {
         return drawable;
      }
   }

   public static final Drawable getDrawableFromResources(Resources resources, @DrawableRes int id, Resources.Theme theme) {
      Drawable drawable = ResourcesCompat.getDrawable(resources, id, theme);
      if (drawable == null) {
         throw new IllegalStateException(("Invalid resource ID: " + id).toString());
      } else {
         return drawable;
      }
   }

   /**
    * Returns null when the chain ends in a Context that is neither a LifecycleOwner nor a
    * ContextWrapper, or when getBaseContext yields null, since null fails both instanceof tests.
    */
   public static final Lifecycle findLifecycle(Context start) {
      // Unwrap context wrappers until a lifecycle owner is reached
      for(Context context = start; !(context instanceof LifecycleOwner); context = ((ContextWrapper)context).getBaseContext()) {
         if (!(context instanceof ContextWrapper)) {
            return null;
         }
      }

      // Reached only after the loop found an owner, so the second walk is sure to stop at one
      // rather than hit a failing cast.
      return ((LifecycleOwner)findLifecycleOwner(start)).getLifecycle();
   }

   private static Context findLifecycleOwner(Context context) {
      // Precondition: the chain must contain a LifecycleOwner; otherwise a context that is not a
      // ContextWrapper throws ClassCastException here.
      while (!(context instanceof LifecycleOwner)) {
         context = ((ContextWrapper)context).getBaseContext();
      }
      return context;
   }

   @SuppressLint({"ResourceType"})
   public static final Drawable loadDrawableFromXml(Context context, Resources res, @DrawableRes @XmlRes int id) throws IOException, XmlPullParserException {
      // The parser is closed on every path, so its native block is released at once.
      try (XmlResourceParser parser = res.getXml(id)) {

         int type;
         // Skip ahead to the first start tag (2) or the end of the document (1)
         for(type = parser.next(); type != 2 && type != 1; type = parser.next()) {
         }

         // Stopping on type 1 means the document ended with no element, for example an empty XML
         // resource.
         if (type != 2) {
            throw new XmlPullParserException("No start tag found.");
         } else {
            // Below API 24, a root named vector or animated-vector is inflated from this same
            // parser through the compat classes, with the context's theme.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
               String name = parser.getName();
               if (Intrinsics.areEqual(name, "vector")) {
                  return VectorDrawableCompat.createFromXmlInner(res, parser, Xml.asAttributeSet(parser), context.getTheme());
               }

               if (Intrinsics.areEqual(name, "animated-vector")) {
                  return AnimatedVectorDrawableCompat.createFromXmlInner(context, res, parser, Xml.asAttributeSet(parser), context.getTheme());
               }
            }

            // Any other root tag, and every device on API 24 or later, reloads the drawable by id,
            // so the parser's position does not matter here and a null result throws.
            return getDrawableFromResources(res, id, context.getTheme());
         }
      }
   }

   public static final long getMemoryClassBytes(Context context) {
      // Fallback of 256 MB when the service or the application info fails; the value is converted
      // to bytes on every path.
      long mb = 256L;

      try {
         Object service = ContextCompat.getSystemService(context, ActivityManager.class);
         Intrinsics.checkNotNull(service);
         ActivityManager am = (ActivityManager)service;
         // With the largeHeap manifest flag set, the larger memory class is used instead of the
         // normal one.
         if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            mb = (long)am.getLargeMemoryClass();
         } else {
            mb = (long)am.getMemoryClass();
         }
      } catch (Exception e) {
      }

      // Megabytes to bytes, e.g. 256 * 1024 * 1024 = 268435456.
      return mb * 1024L * 1024L;
   }
}

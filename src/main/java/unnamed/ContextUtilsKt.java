package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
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
   /**
    * Cache share of memory: 0.15 on low-RAM devices, otherwise 0.2.
    */
   public static final double getCacheFraction(Context $this$cacheFraction) {
      // Kept when the service lookup fails or the device is not low-RAM.
      double fraction = 0.2D;

      try {
         Object service = ContextCompat.getSystemService($this$cacheFraction, ActivityManager.class);
         // A missing ActivityManager throws here and is caught, leaving the default.
         RuntimeChecks.checkNotNull(service);
         if (((ActivityManager)service).isLowRamDevice()) {
            fraction = 0.15D;
         }
      } catch (Exception e) {
      }

      return fraction;
   }

   public static final Context getAppContext(Context $this$appContext) {
      return $this$appContext.getApplicationContext();
   }

   /**
    * A null drawable becomes IllegalStateException naming the ID, not a later
    * NullPointerException.
    */
   public static final Drawable getDrawableById(Context $this$drawableById, @DrawableRes int id) {
      Drawable drawable = AppCompatResources.getDrawable($this$drawableById, id);
      if (drawable == null) {
         throw new IllegalStateException(("Invalid resource ID: " + id).toString());
      } else {
         return drawable;
      }
   }

   /**
    * Same null handling as above, resolved against the given theme.
    */
   public static final Drawable getDrawableFromResources(Resources $this$drawableFromResources, @DrawableRes int id, Resources.Theme theme) {
      Drawable drawable = ResourcesCompat.getDrawable($this$drawableFromResources, id, theme);
      if (drawable == null) {
         throw new IllegalStateException(("Invalid resource ID: " + id).toString());
      } else {
         return drawable;
      }
   }

   /**
    * Returns null when the chain ends at a non-wrapper or null base context.
    */
   public static final Lifecycle findLifecycle(Context $this$findLifecycle) {
      // Unwrap context wrappers until a lifecycle owner is reached
      for(Context context = $this$findLifecycle; !(context instanceof LifecycleOwner); context = ((ContextWrapper)context).getBaseContext()) {
         if (!(context instanceof ContextWrapper)) {
            return null;
         }
      }

      // The chain is walked again; the loop above proved an owner exists.
      return ((LifecycleOwner)$this$findLifecycleOwner($this$findLifecycle)).getLifecycle();
   }

   /**
    * Call only when an owner is on the chain, or the cast fails.
    */
   private static Context $this$findLifecycleOwner(Context context) {
      while (!(context instanceof LifecycleOwner)) {
         context = ((ContextWrapper)context).getBaseContext();
      }
      return context;
   }

   @SuppressLint({"ResourceType"})
   public static final Drawable loadDrawableFromXml(Context $this$loadDrawableFromXml, Resources res, @DrawableRes @XmlRes int id) throws IOException, XmlPullParserException {
      // The parser is closed on every path, so its native block is released at once.
      try (XmlResourceParser parser = res.getXml(id)) {

         int type;
         // Skip ahead to the first start tag (2) or the end of the document (1)
         for(type = parser.next(); type != 2 && type != 1; type = parser.next()) {
         }

         // Reached with END_DOCUMENT only when the file holds no element.
         if (type != 2) {
            throw new XmlPullParserException("No start tag found.");
         } else {
            if (Build.VERSION.SDK_INT < 24) {
               String name = parser.getName();
               if (RuntimeChecks.areEqual(name, "vector")) {
                  // Uses the parser already positioned on the root start tag.
                  return VectorDrawableCompat.createFromXmlInner(res, parser, Xml.asAttributeSet(parser), $this$loadDrawableFromXml.getTheme());
               }

               if (RuntimeChecks.areEqual(name, "animated-vector")) {
                  return AnimatedVectorDrawableCompat.createFromXmlInner($this$loadDrawableFromXml, res, parser, Xml.asAttributeSet(parser), $this$loadDrawableFromXml.getTheme());
               }
            }

            // All other roots and API 24 or later load by ID, independent of this parser.
            return getDrawableFromResources(res, id, $this$loadDrawableFromXml.getTheme());
         }
      }
   }

   /**
    * Memory class in bytes, large class for large-heap apps; 256 MB if lookup fails.
    */
   public static final long getMemoryClassBytes(Context $this$memoryClassBytes) {
      long mb = 256L;

      try {
         Object service = ContextCompat.getSystemService($this$memoryClassBytes, ActivityManager.class);
         RuntimeChecks.checkNotNull(service);
         ActivityManager am = (ActivityManager)service;
         // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
         if (($this$memoryClassBytes.getApplicationInfo().flags & 1048576) != 0) {
            mb = (long)am.getLargeMemoryClass();
         } else {
            mb = (long)am.getMemoryClass();
         }
      } catch (Exception e) {
      }

      // Example: a 192 MB class gives 192 * 1024 * 1024 = 201,326,592 bytes.
      return mb * 1024L * 1024L;
   }
}

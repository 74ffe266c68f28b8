/*
 * Holds app-wide state as static fields: the application context, the chosen design, color and
 * background ids, the current badge bitmap and a network status detector. onCreate fills in the
 * context and the detector, installs a logging filter and registers an activity tracker. The other
 * values are written by SettingsStore.loadStyle and other callers through Companion. Companion's
 * getters for the context and the detector throw until onCreate has set them, and its bitmap
 * setter recycles the bitmap it replaces. As the SingletonImageLoader factory, the class also
 * builds the shared image loader.
 */
package com.melviria.badgemaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.memory.MemoryCache;
import coil3.request.ImageRequestsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.ActivityTracker;
import unnamed.AppScope;
import unnamed.Logger;
import unnamed.NetworkStatus;
import unnamed.NetworkStatusDetector;
import unnamed.NetworkUtils;

public final class MyApplication
extends MultiDexApplication
implements SingletonImageLoader.Factory
{

    /**
     * Set in onCreate and read through Companion.getAppContext, which throws while it is still
     * null.
     */
    public static Context appContext;
    public static int background;
    public static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public static int color;
    /**
     * Starts at 1, but SettingsStore.loadStyle overwrites it with the stored value, which defaults
     * to 0.
     */
    public static int design = 1;
    /**
     * Owned here: Companion.setBitmap recycles the previous value when it is replaced.
     */
    public static Bitmap bitmap;

    /**
     * Created with the application itself as its context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static NetworkStatusDetector networkStatusDetector;

    public static final Context readAppContext()
    {
        return appContext;
    }

    public static final int readBackground()
    {
        return background;
    }

    public static final Bitmap.Config readBitmapConfig()
    {
        return bitmapConfig;
    }

    public static final int readColor()
    {
        return color;
    }

    public static final int readDesign()
    {
        return design;
    }

    public static final Bitmap readBitmap()
    {
        return bitmap;
    }

    public static final NetworkStatusDetector readNetworkStatusDetector()
    {
        return networkStatusDetector;
    }

    public static final void writeBackground(final int value)
    {
        MyApplication.background = value;
    }

    public static final void writeColor(final int value)
    {
        MyApplication.color = value;
    }

    public static final void writeDesign(final int value)
    {
        MyApplication.design = value;
    }

    public static final void writeBitmap(final Bitmap value)
    {
        MyApplication.bitmap = value;
    }

    /**
     * These static forwarders reach the same static fields through Companion, so both routes read
     * and write one set of values.
     */
    public static final Context getAppContext()
    {
        return Companion.getAppContext();
    }

    public static final int getColor()
    {
        return Companion.getColor();
    }

    public static final int getDesign()
    {
        return Companion.getDesign();
    }

    public static final void setBackground(final int value)
    {
        Companion.setBackground(value);
    }

    public static final void setColor(final int value)
    {
        Companion.setColor(value);
    }

    public static final void setDesign(final int value)
    {
        Companion.setDesign(value);
    }

    public static final void setBitmap(final Bitmap value)
    {
        Companion.setBitmap(value);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Must be set before anything calls Companion.getAppContext.
        appContext = this;

        // The predicate receives each log priority and answers through canUseNetwork, which checks
        // network availability on every call.
        Logger.Companion.setFilter(priority -> canUseNetwork(this, priority));

        ActivityTracker.INSTANCE.register(this);

        // Created after appContext is set, using the main immediate dispatcher and AppScope.
        // Companion.getNetworkStatusDetector exposes its status flow.
        MyApplication.networkStatusDetector = new NetworkStatusDetector(
            this, Dispatchers.getMain().getImmediate(), AppScope.INSTANCE
        );

        return;
    }

    @Override
    public ImageLoader newImageLoader(final Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");

        // The builder uses the application, while the cache lambda uses the passed context. The
        // cache is built only when the loader first asks for it.
        final ImageLoader.Builder builder = new ImageLoader.Builder(this)
            .memoryCache(() -> createImageCache(context));

        // Turns on crossfade for requests made through this loader.
        return ImageRequestsKt.crossfade(builder, true).build();
    }

    public static final MemoryCache createImageCache(final Context context)
    {
        // Memory cache limited to a quarter of the available memory
        return new MemoryCache.Builder()
            .maxSizePercent(context, 0.25)
            .build();
    }

    public static final boolean canUseNetwork(final MyApplication application, final int priority)
    {
        // With a network every priority passes. Without one, VERBOSE, DEBUG and INFO are refused
        // and anything higher passes; for example, Log.WARN returns true.
        final boolean networkAvailable = NetworkUtils.isNetworkAvailable(application);

        if (networkAvailable)
        {
            return true;
        }

        // Without a network, log priorities VERBOSE to INFO are refused.
        switch(priority)
        {
            case Log.VERBOSE:
                return false;

            case Log.DEBUG:
                return false;

            case Log.INFO:
                return false;

            default:
                break;
        }

        return true;
    }

    /**
     * The single instance through which other classes reach the static fields.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(final DefaultConstructorMarker marker)
        {
            this();
        }

        public Companion()
        {
            super();
            return;
        }

        public final Context getAppContext()
        {
            final Context context = MyApplication.readAppContext();

            if (null == context)
            {
                // Throws UninitializedPropertyAccessException if onCreate has not yet stored the
                // context.
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                return null;
            }

            return context;
        }

        public final int getBackground()
        {
            return MyApplication.readBackground();
        }

        public final Bitmap.Config getBitmapConfig()
        {
            return MyApplication.readBitmapConfig();
        }

        public final int getColor()
        {
            return MyApplication.readColor();
        }

        public final int getDesign()
        {
            return MyApplication.readDesign();
        }

        public final Bitmap getBitmap()
        {
            return MyApplication.readBitmap();
        }

        public final StateFlow<NetworkStatus> getNetworkStatusDetector()
        {
            NetworkStatusDetector detector = MyApplication.readNetworkStatusDetector();

            if (null == detector)
            {
                Intrinsics.throwUninitializedPropertyAccessException("networkStatusDetector");
                detector = null;
            }

            // Returns the detector's status StateFlow, not the detector itself.
            return detector.getStatus();
        }

        public final void setBackground(final int value)
        {
            MyApplication.writeBackground(value);
            return;
        }

        public final void setColor(final int value)
        {
            MyApplication.writeColor(value);
            return;
        }

        public final void setDesign(final int value)
        {
            MyApplication.writeDesign(value);
            return;
        }

        public final void setBitmap(final Bitmap value)
        {
            // The replaced bitmap is recycled unless it already is, so no caller may keep drawing
            // it. The new value must therefore be a different instance from the one stored.
            final Bitmap old = MyApplication.readBitmap();

            if ((null != old) && !old.isRecycled())
            {
                old.recycle();
            }

            MyApplication.writeBitmap(value);

            return;
        }

    }

}

/*
 * Registers an application Glide module, using Glide's defaults since nothing is overridden.
 */
package com.melviria.badgemaker.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    // empty
}

package com.melviria.badgemaker.utils;

import unnamed.AppGlideModule;

/**
 * Adds nothing of its own; final, so AppGlideModule's behavior stays unchanged.
 */
public final class MyAppGlideModule extends AppGlideModule {
    // empty
}

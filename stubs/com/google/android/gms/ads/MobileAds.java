// Stand-in for the Google Mobile Ads SDK, which no open registry serves. Only the members this app
// calls; it loads nothing from a network, and its AdView shows a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(final Context context) {
    }
}

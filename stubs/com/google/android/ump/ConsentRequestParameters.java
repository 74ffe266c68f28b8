// Stand-in for the consent SDK's ConsentRequestParameters: see UserMessagingPlatform. It holds no options.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

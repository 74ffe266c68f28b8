// Stand-in for the consent SDK's FormError: see UserMessagingPlatform.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

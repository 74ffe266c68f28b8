/*
 * Pairs an X509TrustManager with Android's X509TrustManagerExtensions built for it. Factory.create
 * builds the extensions and returns null when their constructor rejects the trust manager.
 * Equality and hashing go by the identity of the wrapped trust manager. So two wrappers around the
 * same instance are equal even if they hold different extensions objects.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper extends AbstractTrustWrapper {
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions extensions;

    public TrustManagerWrapper(X509TrustManager trustManager2, X509TrustManagerExtensions x509TrustManagerExtensions) {
        Intrinsics.checkNotNullParameter(trustManager2, "trustManager");
        Intrinsics.checkNotNullParameter(x509TrustManagerExtensions, "x509TrustManagerExtensions");
        this.trustManager = trustManager2;
        this.extensions = x509TrustManagerExtensions;
    }

    public boolean equals(Object obj) {
        // Uses a reference comparison rather than equals, to match identityHashCode in hashCode.
        return (obj instanceof TrustManagerWrapper) && ((TrustManagerWrapper) obj).trustManager == this.trustManager;
    }

    public int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final TrustManagerWrapper create(X509TrustManager x509TrustManager) {
            X509TrustManagerExtensions x509TrustManagerExtensions;
            Intrinsics.checkNotNullParameter(x509TrustManager, "trustManager");
            try {
                x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
            } catch (IllegalArgumentException e) {
                x509TrustManagerExtensions = null;
            }
            if (x509TrustManagerExtensions != null) {
                return new TrustManagerWrapper(x509TrustManager, x509TrustManagerExtensions);
            }
            return null;
        }
    }
}

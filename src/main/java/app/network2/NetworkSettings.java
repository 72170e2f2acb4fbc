/*
 * Holds the base URL, the raw resource ids of trusted certificates and the SSL pin used by
 * NetworkModule. The builder checks the inputs before creating an instance: a URL is required, and
 * a non-empty pin is required whenever certificates are given. The arrays are stored as given.
 */
package app.network2;

import util.LookupStrings;

import okhttp3.HttpUrl;

import text.StringCipher;

public class NetworkSettings {
    public final char[] sslPin;
    public final int[] sslCertificates;

    public final HttpUrl url;

    public NetworkSettings(HttpUrl url, int[] sslCertificates, char[] sslPin) {
        this.url = url;
        this.sslCertificates = sslCertificates;
        this.sslPin = sslPin;
    }

    public static class SettingsBuilder {
        private HttpUrl mUrl;
        private int[] mSslCertificates;
        private char[] mSslPin;

        /**
         * Throws IllegalArgumentException when no URL was set. For example, certificates {a} with
         * a null or empty pin also fail, while no certificates with no pin pass.
         */
        public NetworkSettings build() {
            HttpUrl url = mUrl;

            if (url == null) {
                if (Integer.parseInt("") == 0) {
                    LookupStrings.logError(StringCipher.decode(138, ""));
                }
                throw new IllegalArgumentException(LookupStrings.resolve("", 188));
            }

            int[] sslCertificates = mSslCertificates;

            // Without certificates the pin is optional and may be null.
            if (sslCertificates != null && sslCertificates.length > 0) {
                char[] sslPin = mSslPin;
                if (sslPin == null || sslPin.length == 0) {
                    LookupStrings.logError(StringCipher.decode(153, ""));
                    throw new IllegalArgumentException(LookupStrings.get(39, ""));
                }
            }

            return new NetworkSettings(url, sslCertificates, mSslPin);
        }

        public SettingsBuilder setUrl(HttpUrl url) {
            mUrl = url;
            return this;
        }

        public SettingsBuilder setSslCertificates(int... sslCertificates) {
            mSslCertificates = sslCertificates;
            return this;
        }

        public SettingsBuilder setSslPin(char[] sslPin) {
            mSslPin = sslPin;
            return this;
        }
    }
}

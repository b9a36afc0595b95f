// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here), under the names the app calls, obfuscated ones included.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }

        public AdRequest a() {
            return build();
        }
    }
}

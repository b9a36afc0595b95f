// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here), under the names the app calls, obfuscated ones included.
// A requested ad is loaded at once; a shown ad closes at once (the listener's a()) and is used up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public boolean a() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }

    public void b() {
        show();
    }
}

// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here), under the names the app calls, obfuscated ones included.
// a() is the closed callback: the app requests its next ad there.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void l() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

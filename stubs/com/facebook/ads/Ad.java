// Stand-in for the Facebook Audience Network SDK (an ad service that is not rebuilt here): no network, no creative.
package com.facebook.ads;

public interface Ad {
}

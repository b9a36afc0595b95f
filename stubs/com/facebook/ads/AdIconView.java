// Stand-in for the Facebook Audience Network SDK (an ad service that is not rebuilt here): no network, no creative.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

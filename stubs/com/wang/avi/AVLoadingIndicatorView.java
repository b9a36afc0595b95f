// Stand-in for the AVLoadingIndicatorView library (no registry here serves it): a plain view.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the indicator.
    public void show() {
        setVisibility(VISIBLE);
    }
}

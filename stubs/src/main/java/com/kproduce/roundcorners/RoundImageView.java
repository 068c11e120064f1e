// Replacement for RoundCorners' RoundImageView (com.kproduce.roundcorners, not served here): a thin subclass
// of the served net.csdn.roundview.RoundImageView (io.github.csdn-mobile:RoundView), which does the rounding.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

public class RoundImageView extends net.csdn.roundview.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

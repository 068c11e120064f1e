// Replacement for RoundCorners' RoundLinearLayout (com.kproduce.roundcorners, not served here): a thin subclass
// of the served net.csdn.roundview.RoundLinearLayout (io.github.csdn-mobile:RoundView), which does the rounding.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

public class RoundLinearLayout extends net.csdn.roundview.RoundLinearLayout {

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

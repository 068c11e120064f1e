// Replacement for RoundCorners' RoundConstraintLayout (com.kproduce.roundcorners, not served here): a thin subclass
// of the served net.csdn.roundview.RoundConstraintLayout (io.github.csdn-mobile:RoundView), which does the rounding.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

public class RoundConstraintLayout extends net.csdn.roundview.RoundConstraintLayout {

    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

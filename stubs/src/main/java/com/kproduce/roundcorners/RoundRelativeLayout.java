// Replacement for RoundCorners' RoundRelativeLayout (com.kproduce.roundcorners, not served here): a thin subclass
// of the served net.csdn.roundview.RoundRelativeLayout (io.github.csdn-mobile:RoundView), which does the rounding.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRelativeLayout extends net.csdn.roundview.RoundRelativeLayout {

    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

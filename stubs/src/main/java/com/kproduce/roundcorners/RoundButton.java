// Replacement for RoundCorners' RoundButton (com.kproduce.roundcorners, not served here): a thin subclass
// of the served net.csdn.roundview.RoundButton (io.github.csdn-mobile:RoundView), which does the rounding.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

public class RoundButton extends net.csdn.roundview.RoundButton {

    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

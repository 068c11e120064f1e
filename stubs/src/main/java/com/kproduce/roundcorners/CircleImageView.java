// Replacement for RoundCorners' CircleImageView (com.kproduce.roundcorners, not served here): a thin subclass
// of the served net.csdn.roundview.CircleImageView (io.github.csdn-mobile:RoundView), which does the rounding.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends net.csdn.roundview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

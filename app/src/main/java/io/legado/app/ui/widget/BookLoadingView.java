/*
 * A RelativeLayout that, when built from XML, inflates layout_book_loading into itself as its
 * children; attaching it to a window adds nothing beyond the default behavior.
 */
package io.legado.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import io.legado.app.R;

public class BookLoadingView extends RelativeLayout {


    public BookLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_book_loading, this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

}

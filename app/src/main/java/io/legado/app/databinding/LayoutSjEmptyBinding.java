/*
 * Binds the layout_sj_empty layout: a LinearLayout root that holds one required RoundTextView,
 * tvGotobookshop. The inflate overloads inflate the layout, optionally add it to a parent, and
 * pass the root to bind. bind looks up that single child and throws with the id's resource name if
 * it is absent.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class LayoutSjEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundTextView tvGotobookshop;

    private LayoutSjEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull RoundTextView tvGotobookshop) {
        this.rootView = rootView;
        this.tvGotobookshop = tvGotobookshop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSjEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSjEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_sj_empty, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSjEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_gotobookshop;
            RoundTextView tvGotobookshop = ViewBindings.findChildViewById(rootView, id);
            if (tvGotobookshop == null) {
                break missingId;
            }

            return new LayoutSjEmptyBinding((LinearLayout) rootView, tvGotobookshop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the novel_cell_detail_recommmrv_item layout, whose LinearLayout root holds an image, a
 * title text view and a RoundTextView held as tvStar. inflate inflates the layout detached, adds
 * it to a parent only on request, and passes the root to bind. bind requires all three children by
 * ID, in the order image, title, tv_star. It throws a NullPointerException naming the first one
 * that is missing.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class NovelCellDetailRecommmrvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RoundTextView tvStar;

    private NovelCellDetailRecommmrvItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
            @NonNull RoundTextView tvStar) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.tvStar = tvStar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelCellDetailRecommmrvItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are ignored; the three-argument form
        // with a parent and false gives the root that parent's LayoutParams while still leaving it
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelCellDetailRecommmrvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the item root, not the parent, so bind and
        // getRoot see the layout itself.
        View root = inflater.inflate(R.layout.novel_cell_detail_recommmrv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelCellDetailRecommmrvItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path knows which ID was last searched.
        int id;
        missingId:
        {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Example: if image and title are found but tv_star is not, the break leaves id as
            // R.id.tv_star, and the exception names that entry.
            id = R.id.tv_star;
            RoundTextView tvStar = ViewBindings.findChildViewById(rootView, id);
            if (tvStar == null) {
                break missingId;
            }

            // A non-LinearLayout root throws ClassCastException here.
            return new NovelCellDetailRecommmrvItemBinding((LinearLayout) rootView, image, title, tvStar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

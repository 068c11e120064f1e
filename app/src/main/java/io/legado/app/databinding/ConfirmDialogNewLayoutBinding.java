/*
 * Binds the confirm_dialog_new_layout view tree: a RelativeLayout root with title and content text
 * views and two RoundTextView views, tv_cancel and tv_ok. Each inflate overload forwards the new
 * root to bind, and callers then use the four public fields. bind creates the object only once all
 * four views are found, in the order cancel, content, ok, title.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class ConfirmDialogNewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final RoundTextView tvOk;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, after all four views have been
     * found.
     */
    private ConfirmDialogNewLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundTextView tvCancel, @NonNull AppCompatTextView tvContent,
            @NonNull RoundTextView tvOk, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, and nothing here adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_dialog_new_layout, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogNewLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the ID of the current lookup. If tv_ok is missing, the cancel and
        // content views were found, id equals R.id.tv_ok, and the tv_title lookup never runs.
        missingId: {
            id = R.id.tv_cancel;
            RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The view under this ID must be an AppCompatTextView, or the assignment from the
            // generic lookup throws ClassCastException.
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            RoundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout.
            return new ConfirmDialogNewLayoutBinding((RelativeLayout) rootView, tvCancel, tvContent,
                    tvOk, tvTitle);
        }
        // The message gets the resource name of the first missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

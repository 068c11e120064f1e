/*
 * Binds the daily_rules_dialog layout: a RelativeLayout root with a RoundConstraintLayout, a close
 * icon, two more images and two text views. Both inflate overloads send the inflated root to bind,
 * which must find all six IDs before the private constructor runs. Any failure ends in an
 * exception, so no partly filled binding is ever returned.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundConstraintLayout;

import io.legado.app.R;

public final class DailyRulesDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with this ID must be a RoundConstraintLayout from the round-corners library, since
     * the lookup's result is assigned to that type.
     */
    @NonNull
    public final RoundConstraintLayout clRules;

    @NonNull
    public final ImageView ivCloseDialog;

    @NonNull
    public final ImageView ivNo1;

    @NonNull
    public final ImageView ivNo2;

    @NonNull
    public final TextView rulesTitle;

    @NonNull
    public final TextView tvRules1;

    /**
     * Every argument is non-null here, because bind checks each one before calling.
     */
    private DailyRulesDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundConstraintLayout clRules, @NonNull ImageView ivCloseDialog,
            @NonNull ImageView ivNo1, @NonNull ImageView ivNo2, @NonNull TextView rulesTitle,
            @NonNull TextView tvRules1) {
        this.rootView = rootView;
        this.clRules = clRules;
        this.ivCloseDialog = ivCloseDialog;
        this.ivNo1 = ivNo1;
        this.ivNo2 = ivNo2;
        this.rulesTitle = rulesTitle;
        this.tvRules1 = tvRules1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, because attaching is done by hand below.
        View root = inflater.inflate(R.layout.daily_rules_dialog, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyRulesDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id, looks up the view and breaks out on null, so id names the first view
        // not found. Example: with cl_rules, iv_close_dialog and iv_no_1 present but iv_no_2
        // absent, id is R.id.iv_no_2 when the block exits, and rules_title and tv_rules_1 are
        // never checked.
        missingId: {
            id = R.id.cl_rules;
            RoundConstraintLayout clRules = ViewBindings.findChildViewById(rootView, id);
            if (clRules == null) {
                break missingId;
            }

            id = R.id.iv_close_dialog;
            ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDialog == null) {
                break missingId;
            }

            id = R.id.iv_no_1;
            ImageView ivNo1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNo1 == null) {
                break missingId;
            }

            id = R.id.iv_no_2;
            ImageView ivNo2 = ViewBindings.findChildViewById(rootView, id);
            if (ivNo2 == null) {
                break missingId;
            }

            id = R.id.rules_title;
            TextView rulesTitle = ViewBindings.findChildViewById(rootView, id);
            if (rulesTitle == null) {
                break missingId;
            }

            id = R.id.tv_rules_1;
            TextView tvRules1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRules1 == null) {
                break missingId;
            }

            // This line is reached only when all six lookups succeed. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new DailyRulesDialogBinding((RelativeLayout) rootView, clRules, ivCloseDialog,
                    ivNo1, ivNo2, rulesTitle, tvRules1);
        }
        // getResourceName turns the numeric ID into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

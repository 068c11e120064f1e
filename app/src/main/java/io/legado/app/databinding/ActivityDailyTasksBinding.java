/*
 * Binds the views of the activity_daily_tasks layout to typed fields so callers need no
 * findViewById calls of their own. Callers use an inflate method, which builds the view tree and
 * hands it to bind, or they call bind directly on a tree already inflated from this layout. bind
 * looks up each required id under the root in a fixed order and wraps four included rows in
 * ItemDailyTaskBinding objects. It then either builds the binding through the private constructor
 * or throws an exception naming the first id it could not find. The fields are final and never
 * change after construction.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityDailyTasksBinding implements ViewBinding {
    /**
     * The LinearLayout returned by getRoot. It has a trailing underscore because the public name
     * rootView is already used for a different view, the descendant with id root_view.
     */
    @NonNull
    private final LinearLayout rootView_;
    @NonNull
    public final NovelActionBar actionBarView;
    /**
     * Each ItemDailyTaskBinding field holds a nested binding built from an included row rather
     * than the raw View, so that row's children are reached through it.
     */
    @NonNull
    public final ItemDailyTaskBinding ic30ReadingTask;
    @NonNull
    public final ItemDailyTaskBinding icTaskSignIn;
    @NonNull
    public final ItemDailyTaskBinding icThreeBookCommentTask;
    @NonNull
    public final ImageView ivLeftDiamondBig;
    @NonNull
    public final ImageView ivLeftDiamondSmall;
    @NonNull
    public final ImageView ivRightDiamondBig;
    @NonNull
    public final ImageView ivRightDiamondSmall;
    @NonNull
    public final RoundLinearLayout llTasks;
    @NonNull
    public final SmartRefreshLayout rlTask;
    /**
     * The FragmentContainerView found by id root_view beneath the root. It is not the object that
     * getRoot returns.
     */
    @NonNull
    public final FragmentContainerView rootView;
    @NonNull
    public final ItemDailyTaskBinding task2;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvRulesConnect;
    @NonNull
    public final TextView tvSlogan;
    @NonNull
    public final TextView tvSubSlogan;
    @NonNull
    public final View viewDiv1;
    @NonNull
    public final View viewDiv2;
    @NonNull
    public final View viewDiv3;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private ActivityDailyTasksBinding(@NonNull LinearLayout rootView_,
                                      @NonNull NovelActionBar actionBarView, @NonNull ItemDailyTaskBinding ic30ReadingTask,
                                      @NonNull ItemDailyTaskBinding icTaskSignIn,
                                      @NonNull ItemDailyTaskBinding icThreeBookCommentTask, @NonNull ImageView ivLeftDiamondBig,
                                      @NonNull ImageView ivLeftDiamondSmall, @NonNull ImageView ivRightDiamondBig,
                                      @NonNull ImageView ivRightDiamondSmall, @NonNull RoundLinearLayout llTasks,
                                      @NonNull SmartRefreshLayout rlTask, @NonNull FragmentContainerView rootView,
                                      @NonNull ItemDailyTaskBinding task2, @NonNull TextView tvErrorMessage,
                                      @NonNull TextView tvRule, @NonNull TextView tvRulesConnect, @NonNull TextView tvSlogan,
                                      @NonNull TextView tvSubSlogan, @NonNull View viewDiv1, @NonNull View viewDiv2,
                                      @NonNull View viewDiv3) {
        this.rootView_ = rootView_;
        this.actionBarView = actionBarView;
        this.ic30ReadingTask = ic30ReadingTask;
        this.icTaskSignIn = icTaskSignIn;
        this.icThreeBookCommentTask = icThreeBookCommentTask;
        this.ivLeftDiamondBig = ivLeftDiamondBig;
        this.ivLeftDiamondSmall = ivLeftDiamondSmall;
        this.ivRightDiamondBig = ivRightDiamondBig;
        this.ivRightDiamondSmall = ivRightDiamondSmall;
        this.llTasks = llTasks;
        this.rlTask = rlTask;
        this.rootView = rootView;
        this.task2 = task2;
        this.tvErrorMessage = tvErrorMessage;
        this.tvRule = tvRule;
        this.tvRulesConnect = tvRulesConnect;
        this.tvSlogan = tvSlogan;
        this.tvSubSlogan = tvSubSlogan;
        this.viewDiv1 = viewDiv1;
        this.viewDiv2 = viewDiv2;
        this.viewDiv3 = viewDiv3;
    }

    /**
     * Returns the top of the inflated tree, not the rootView field.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflating with no parent means the root gets no layout parameters from a container and is
     * not attached anywhere, so the caller must place getRoot itself.
     */
    @NonNull
    public static ActivityDailyTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly. When it is false, parent may be null and only shapes the root's layout parameters.
     */
    @NonNull
    public static ActivityDailyTasksBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root itself, while a non-null parent
        // still lets it build layout parameters for the root. Attachment, if wanted, happens in
        // the next step, so the root is added at most once.
        View root = inflater.inflate(R.layout.activity_daily_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout missing a required id fails the same way
        // whether it was just inflated or is bound later.
        return bind(root);
    }

    /**
     * Each lookup runs only after all earlier ones succeeded, because the checks are nested. id is
     * overwritten before every lookup, so when a check fails it still holds the id that was just
     * missed, and control drops out of the labeled block to the error path.
     */
    @NonNull
    public static ActivityDailyTasksBinding bind(@NonNull View rootView) {
        int id;
        // The block exists so the success path can return from inside it, while any null result
        // falls through to the code after it. Example: if ic_task_sign_in is absent, id equals
        // R.id.ic_task_sign_in when the block ends, and that id is reported even if later ids are
        // missing too.
        missingId:
        {
            id = R.id.action_bar_view;
            // findChildViewById searches the children of rootView and their subtrees but not
            // rootView itself. Its generic result is cast to the assigned type, so a view with
            // this id but another class fails with ClassCastException here instead of producing
            // null.
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView != null) {
                id = R.id.ic_30Reading_task;
                View ic30ReadingTask = ViewBindings.findChildViewById(rootView, id);
                if (ic30ReadingTask != null) {
                    // The included row is handed to ItemDailyTaskBinding.bind straight away, so
                    // any failure inside that call surfaces before the remaining ids here are
                    // checked.
                    ItemDailyTaskBinding binding30ReadingTask = ItemDailyTaskBinding.bind(ic30ReadingTask);
                    id = R.id.ic_task_sign_in;
                    View icTaskSignIn = ViewBindings.findChildViewById(rootView, id);
                    if (icTaskSignIn != null) {
                        ItemDailyTaskBinding bindingTaskSignIn = ItemDailyTaskBinding.bind(icTaskSignIn);
                        id = R.id.ic_three_book_comment_task;
                        View icThreeBookCommentTask = ViewBindings.findChildViewById(rootView, id);
                        if (icThreeBookCommentTask != null) {
                            ItemDailyTaskBinding bindingThreeBookCommentTask = ItemDailyTaskBinding.bind(icThreeBookCommentTask);
                            id = R.id.iv_left_diamond_big;
                            ImageView ivLeftDiamondBig = ViewBindings.findChildViewById(rootView, id);
                            if (ivLeftDiamondBig != null) {
                                id = R.id.iv_left_diamond_small;
                                ImageView ivLeftDiamondSmall = ViewBindings.findChildViewById(rootView, id);
                                if (ivLeftDiamondSmall != null) {
                                    id = R.id.iv_right_diamond_big;
                                    ImageView ivRightDiamondBig = ViewBindings.findChildViewById(rootView, id);
                                    if (ivRightDiamondBig != null) {
                                        id = R.id.iv_right_diamond_small;
                                        ImageView ivRightDiamondSmall = ViewBindings.findChildViewById(rootView, id);
                                        if (ivRightDiamondSmall != null) {
                                            id = R.id.ll_tasks;
                                            RoundLinearLayout llTasks = ViewBindings.findChildViewById(rootView, id);
                                            if (llTasks != null) {
                                                id = R.id.rl_task;
                                                SmartRefreshLayout rlTask = ViewBindings.findChildViewById(rootView, id);
                                                if (rlTask != null) {
                                                    id = R.id.root_view;
                                                    // Named rootView2 to avoid clashing with the
                                                    // parameter. It is the root_view descendant stored
                                                    // in the rootView field.
                                                    FragmentContainerView rootView2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (rootView2 != null) {
                                                        id = R.id.task2;
                                                        View task2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (task2 != null) {
                                                            ItemDailyTaskBinding bindingTask2 = ItemDailyTaskBinding.bind(task2);
                                                            id = R.id.tv_error_message;
                                                            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvErrorMessage != null) {
                                                                id = R.id.tv_rule;
                                                                TextView tvRule = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvRule != null) {
                                                                    id = R.id.tv_rules_connect;
                                                                    TextView tvRulesConnect = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvRulesConnect != null) {
                                                                        id = R.id.tv_slogan;
                                                                        TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvSlogan != null) {
                                                                            id = R.id.tv_sub_slogan;
                                                                            TextView tvSubSlogan = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSubSlogan != null) {
                                                                                id = R.id.view_div_1;
                                                                                View viewDiv1 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (viewDiv1 != null) {
                                                                                    id = R.id.view_div_2;
                                                                                    View viewDiv2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (viewDiv2 != null) {
                                                                                        id = R.id.view_div_3;
                                                                                        View viewDiv3 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (viewDiv3 != null) {
                                                                                            // Reached only when every lookup above returned
                                                                                            // non-null. The cast requires the layout's top
                                                                                            // element to be a LinearLayout; otherwise
                                                                                            // ClassCastException is thrown instead of the
                                                                                            // missing-view error.
                                                                                            return new ActivityDailyTasksBinding((LinearLayout) rootView,
                                                                                                    actionBarView, binding30ReadingTask, bindingTaskSignIn,
                                                                                                    bindingThreeBookCommentTask, ivLeftDiamondBig, ivLeftDiamondSmall, ivRightDiamondBig,
                                                                                                    ivRightDiamondSmall, llTasks, rlTask, rootView2, bindingTask2,
                                                                                                    tvErrorMessage, tvRule, tvRulesConnect, tvSlogan, tvSubSlogan,
                                                                                                    viewDiv1, viewDiv2, viewDiv3);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id left over from the failed lookup into its full resource name, such
        // as package:id/tv_rule, so the message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view ends in this exception; a partly filled binding is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

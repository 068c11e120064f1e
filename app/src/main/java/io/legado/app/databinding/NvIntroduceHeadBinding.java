/*
 * Holds typed references to the views of the nv_introduce_head layout: a LinearLayout root with an
 * expandable text view, an image, a score row and several text views. Both inflate overloads build
 * the layout and hand its root to bind. bind looks up each of the twelve children by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the missing resource, so a caller gets a fully populated binding or
 * none at all.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelExpandableTextView;

public final class NvIntroduceHeadBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelExpandableTextView expandableTextView;

  @NonNull
  public final ImageView ivFm;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChapterNum;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final RoundTextView tvScoreDf;

  @NonNull
  public final AppCompatTextView tvScoreVl;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, which is
   * what backs the NonNull marks on the public fields.
   */
  private NvIntroduceHeadBinding(@NonNull LinearLayout rootView,
      @NonNull NovelExpandableTextView expandableTextView, @NonNull ImageView ivFm,
      @NonNull LinearLayout llScore, @NonNull TextView tvAuthor, @NonNull TextView tvChapterNum,
      @NonNull TextView tvRecommend, @NonNull TextView tvReport, @NonNull RoundTextView tvScoreDf,
      @NonNull AppCompatTextView tvScoreVl, @NonNull TextView tvShare, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.expandableTextView = expandableTextView;
    this.ivFm = ivFm;
    this.llScore = llScore;
    this.tvAuthor = tvAuthor;
    this.tvChapterNum = tvChapterNum;
    this.tvRecommend = tvRecommend;
    this.tvReport = tvReport;
    this.tvScoreDf = tvScoreDf;
    this.tvScoreVl = tvScoreVl;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout parameters from a
   * container.
   */
  @NonNull
  public static NvIntroduceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvIntroduceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout
    // parameters that suit that container, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.nv_introduce_head, parent, false);
    // When attachToParent is true the parent is dereferenced, so a non-null parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids, but the final cast needs the root
   * itself to be a LinearLayout or it throws ClassCastException.
   */
  @NonNull
  public static NvIntroduceHeadBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed; for
      // example, if tv_tip is absent, ten lookups succeed, id ends as R.id.tv_tip and the message
      // names it in package:id/tv_tip form.
      id = R.id.expandable_text_view;
      // The search covers the root's descendants, and the result is cast to the declared type, so
      // a view with the right id but another class fails with ClassCastException rather than a
      // break.
      NovelExpandableTextView expandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextView == null) {
        break missingId;
      }

      id = R.id.iv_fm;
      ImageView ivFm = ViewBindings.findChildViewById(rootView, id);
      if (ivFm == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_chapter_num;
      TextView tvChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_score_df;
      RoundTextView tvScoreDf = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDf == null) {
        break missingId;
      }

      id = R.id.tv_score_vl;
      AppCompatTextView tvScoreVl = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreVl == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NvIntroduceHeadBinding((LinearLayout) rootView, expandableTextView, ivFm, llScore,
          tvAuthor, tvChapterNum, tvRecommend, tvReport, tvScoreDf, tvScoreVl, tvShare, tvTip,
          tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

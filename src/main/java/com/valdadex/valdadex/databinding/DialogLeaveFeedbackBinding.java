/*
 * Inflates or wraps the dialog_leave_feedback layout, which has a RelativeLayout root, and exposes
 * fourteen child views as fields. Several are app classes such as CriteriaRowView, FaceSwitch,
 * NoticeBanner and ValdadexTextView, and one is a Material switch. bind looks the ids up in a
 * fixed order under the root, stops at the first absent one and throws a NullPointerException with
 * its resource name. The root cast and the private constructor run only after all fourteen are
 * found. Both inflate overloads go through bind, so the same checks apply to a freshly inflated
 * layout and to an existing view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.banners.NoticeBanner;
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView;
import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch;

public final class DialogLeaveFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Five fields share the CriteriaRowView type and each is bound only by its own id, so swapping
   * two of these ids in the layout swaps which view a caller gets, with no error.
   */
  @NonNull
  public final CriteriaRowView communication;

  @NonNull
  public final EditText feedbackComment;

  @NonNull
  public final LinearLayout feedbackDetailsContainer;

  @NonNull
  public final CriteriaRowView feedbackPromptPayment;

  /**
   * This NestedScrollView sits inside the RelativeLayout root and is found by id like the other
   * children, whereas the root's type is set only by the cast in bind.
   */
  @NonNull
  public final NestedScrollView feedbackScroll;

  @NonNull
  public final FaceSwitch good;

  @NonNull
  public final CriteriaRowView itemDescription;

  @NonNull
  public final NoticeBanner noticeBanner;

  @NonNull
  public final SwitchMaterial reportSwitch;

  @NonNull
  public final FaceSwitch sad;

  @NonNull
  public final CriteriaRowView shippingCost;

  @NonNull
  public final CriteriaRowView shippingTime;

  @NonNull
  public final ValdadexTextView tvCharactersLeft;

  @NonNull
  public final ValdadexTextView tvTitle;

  /**
   * Takes the root and fourteen views in the same order bind passes them. Adding a view to this
   * binding means extending the fields, this parameter list and the call in bind together.
   */
  private DialogLeaveFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull CriteriaRowView communication, @NonNull EditText feedbackComment,
      @NonNull LinearLayout feedbackDetailsContainer,
      @NonNull CriteriaRowView feedbackPromptPayment, @NonNull NestedScrollView feedbackScroll,
      @NonNull FaceSwitch good, @NonNull CriteriaRowView itemDescription,
      @NonNull NoticeBanner noticeBanner, @NonNull SwitchMaterial reportSwitch,
      @NonNull FaceSwitch sad, @NonNull CriteriaRowView shippingCost,
      @NonNull CriteriaRowView shippingTime, @NonNull ValdadexTextView tvCharactersLeft,
      @NonNull ValdadexTextView tvTitle) {
    this.rootView = rootView;
    this.communication = communication;
    this.feedbackComment = feedbackComment;
    this.feedbackDetailsContainer = feedbackDetailsContainer;
    this.feedbackPromptPayment = feedbackPromptPayment;
    this.feedbackScroll = feedbackScroll;
    this.good = good;
    this.itemDescription = itemDescription;
    this.noticeBanner = noticeBanner;
    this.reportSwitch = reportSwitch;
    this.sad = sad;
    this.shippingCost = shippingCost;
    this.shippingTime = shippingTime;
    this.tvCharactersLeft = tvCharactersLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root
   * itself when asked. A true attachToParent with a null parent fails at addView, before bind
   * runs.
   */
  @NonNull
  public static DialogLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_leave_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fourteen lookups, any of which can end the block. The custom view types are applied by
   * unchecked assignment, so a view of the wrong class under a correct id fails with
   * ClassCastException at that step instead of the missing-view error.
   */
  @NonNull
  public static DialogLeaveFeedbackBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block and reports its id.
    int id;
    missingId: {
      id = R.id.communication;
      CriteriaRowView communication = ViewBindings.findChildViewById(rootView, id);
      if (communication == null) {
        break missingId;
      }

      id = R.id.feedback_comment;
      EditText feedbackComment = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComment == null) {
        break missingId;
      }

      id = R.id.feedback_details_container;
      LinearLayout feedbackDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetailsContainer == null) {
        break missingId;
      }

      id = R.id.feedback_prompt_payment;
      CriteriaRowView feedbackPromptPayment = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPromptPayment == null) {
        break missingId;
      }

      id = R.id.feedback_scroll;
      NestedScrollView feedbackScroll = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScroll == null) {
        break missingId;
      }

      // The lookup order decides the reported id: if good and tv_title are both absent, only good
      // is named, because it is checked first.
      id = R.id.good;
      FaceSwitch good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.item_description;
      CriteriaRowView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.notice_banner;
      NoticeBanner noticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (noticeBanner == null) {
        break missingId;
      }

      id = R.id.report_switch;
      SwitchMaterial reportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reportSwitch == null) {
        break missingId;
      }

      id = R.id.sad;
      FaceSwitch sad = ViewBindings.findChildViewById(rootView, id);
      if (sad == null) {
        break missingId;
      }

      id = R.id.shipping_cost;
      CriteriaRowView shippingCost = ViewBindings.findChildViewById(rootView, id);
      if (shippingCost == null) {
        break missingId;
      }

      id = R.id.shipping_time;
      CriteriaRowView shippingTime = ViewBindings.findChildViewById(rootView, id);
      if (shippingTime == null) {
        break missingId;
      }

      id = R.id.tv_characters_left;
      ValdadexTextView tvCharactersLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCharactersLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ValdadexTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen checks have passed; the RelativeLayout cast here is the
      // only type check on the root.
      return new DialogLeaveFeedbackBinding((RelativeLayout) rootView, communication, feedbackComment, feedbackDetailsContainer, feedbackPromptPayment, feedbackScroll, good, itemDescription, noticeBanner, reportSwitch, sad, shippingCost, shippingTime, tvCharactersLeft, tvTitle);
    }
    // id keeps the last value assigned, which belongs to the failed lookup; for example, R.id.sad
    // when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

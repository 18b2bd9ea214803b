/*
 * Gives callers fixed references to twenty-seven views found by id in the syi_extras_fragment
 * layout, among them three SwitchMaterial toggles, two EditText inputs, two progress bars and
 * several fields typed only as View. The two inflate overloads create the tree and hand it to
 * bind, which may also be called on an existing tree. bind looks the views up one at a time and
 * stops at the first one absent. It then either passes all of them to the private constructor or
 * throws, naming the missing id. Every field is final, so the binding never changes after
 * construction.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.banners.NoticeBanner;
import com.valdadex.valdadex.screens.makelisting.components.extras.DraftExtraCell;

/**
 * Each public field is bound once and never reassigned, so code holding the binding can keep using
 * these references for as long as the same tree is in use.
 */
public final class SyiExtrasFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its ConstraintLayout type rests on the cast in bind, so
   * a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial autoRestartSwitch;

  /**
   * Typed only as View, like the other dividers and the two info catchers, so bind accepts any
   * widget with this id. The typed fields instead get an implicit cast from the generic
   * findChildViewById and throw ClassCastException if the layout uses an incompatible class.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  /**
   * Only the container view itself is bound; whatever fragment it hosts is not reached through
   * this binding.
   */
  @NonNull
  public final FragmentContainerView extrasDraftCampaignMessage;

  /**
   * DraftExtraCell is a custom view type; bind requires the element with id extras_highlight to be
   * that class or a subclass, and the same holds for extrasRankup.
   */
  @NonNull
  public final DraftExtraCell extrasHighlight;

  @NonNull
  public final ProgressBar extrasProgressBar;

  @NonNull
  public final ConstraintLayout extrasPromoCodeLayout;

  @NonNull
  public final DraftExtraCell extrasRankup;

  @NonNull
  public final TextView extrasTitle;

  @NonNull
  public final View myOwnReferenceInfoCatcher;

  @NonNull
  public final ImageView myOwnReferenceInfoIcon;

  /**
   * The cast accepts EditText or any subclass of it, so a subclassed text field in the layout also
   * binds here.
   */
  @NonNull
  public final EditText myOwnReferenceInput;

  @NonNull
  public final TextView myOwnReferenceInputTitle;

  @NonNull
  public final SwitchMaterial myOwnReferenceSwitch;

  @NonNull
  public final TextView myOwnReferenceTitle;

  @NonNull
  public final LinearLayout myOwnReferenceWrapper;

  @NonNull
  public final TextView offerPromoCodeTitle;

  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final TextView promoCodeInputTitle;

  @NonNull
  public final SwitchMaterial promoCodeSwitch;

  @NonNull
  public final LinearLayout promoCodeWrapper;

  @NonNull
  public final View restartInfoCatcher;

  @NonNull
  public final ImageView restartInfoIcon;

  @NonNull
  public final NoticeBanner restartNotice;

  @NonNull
  public final TextView restartTitle;

  @NonNull
  public final ProgressBar validationProgressBar;

  private SyiExtrasFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial autoRestartSwitch, @NonNull View dividerOne,
      @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull FragmentContainerView extrasDraftCampaignMessage,
      @NonNull DraftExtraCell extrasHighlight, @NonNull ProgressBar extrasProgressBar,
      @NonNull ConstraintLayout extrasPromoCodeLayout, @NonNull DraftExtraCell extrasRankup,
      @NonNull TextView extrasTitle, @NonNull View myOwnReferenceInfoCatcher,
      @NonNull ImageView myOwnReferenceInfoIcon, @NonNull EditText myOwnReferenceInput,
      @NonNull TextView myOwnReferenceInputTitle, @NonNull SwitchMaterial myOwnReferenceSwitch,
      @NonNull TextView myOwnReferenceTitle, @NonNull LinearLayout myOwnReferenceWrapper,
      @NonNull TextView offerPromoCodeTitle, @NonNull EditText promoCodeInput,
      @NonNull TextView promoCodeInputTitle, @NonNull SwitchMaterial promoCodeSwitch,
      @NonNull LinearLayout promoCodeWrapper, @NonNull View restartInfoCatcher,
      @NonNull ImageView restartInfoIcon, @NonNull NoticeBanner restartNotice,
      @NonNull TextView restartTitle, @NonNull ProgressBar validationProgressBar) {
    this.rootView = rootView;
    this.autoRestartSwitch = autoRestartSwitch;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.extrasDraftCampaignMessage = extrasDraftCampaignMessage;
    this.extrasHighlight = extrasHighlight;
    this.extrasProgressBar = extrasProgressBar;
    this.extrasPromoCodeLayout = extrasPromoCodeLayout;
    this.extrasRankup = extrasRankup;
    this.extrasTitle = extrasTitle;
    this.myOwnReferenceInfoCatcher = myOwnReferenceInfoCatcher;
    this.myOwnReferenceInfoIcon = myOwnReferenceInfoIcon;
    this.myOwnReferenceInput = myOwnReferenceInput;
    this.myOwnReferenceInputTitle = myOwnReferenceInputTitle;
    this.myOwnReferenceSwitch = myOwnReferenceSwitch;
    this.myOwnReferenceTitle = myOwnReferenceTitle;
    this.myOwnReferenceWrapper = myOwnReferenceWrapper;
    this.offerPromoCodeTitle = offerPromoCodeTitle;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeInputTitle = promoCodeInputTitle;
    this.promoCodeSwitch = promoCodeSwitch;
    this.promoCodeWrapper = promoCodeWrapper;
    this.restartInfoCatcher = restartInfoCatcher;
    this.restartInfoIcon = restartInfoIcon;
    this.restartNotice = restartNotice;
    this.restartTitle = restartTitle;
    this.validationProgressBar = validationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root's layout_ attributes
   * from XML are not turned into LayoutParams.
   */
  @NonNull
  public static SyiExtrasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiExtrasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies the layout
    // params, and the attach step is done separately below.
    View root = inflater.inflate(R.layout.syi_extras_fragment, parent, false);
    // Attaching happens before bind, so the bound views are already inside parent's hierarchy when
    // the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all twenty-seven ids below it.
   * findChildViewById searches the children of rootView and their descendants, not rootView
   * itself, so nesting depth does not matter.
   */
  @NonNull
  public static SyiExtrasFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in the order written here, so when several views are missing,
      // auto_restart_switch is reported first, and validation_progress_bar is reported only if
      // every earlier id was found.
      id = R.id.auto_restart_switch;
      SwitchMaterial autoRestartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRestartSwitch == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.extras_draft_campaign_message;
      FragmentContainerView extrasDraftCampaignMessage = ViewBindings.findChildViewById(rootView, id);
      if (extrasDraftCampaignMessage == null) {
        break missingId;
      }

      id = R.id.extras_highlight;
      DraftExtraCell extrasHighlight = ViewBindings.findChildViewById(rootView, id);
      if (extrasHighlight == null) {
        break missingId;
      }

      id = R.id.extras_progress_bar;
      ProgressBar extrasProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (extrasProgressBar == null) {
        break missingId;
      }

      id = R.id.extras_promo_code_layout;
      ConstraintLayout extrasPromoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasPromoCodeLayout == null) {
        break missingId;
      }

      id = R.id.extras_rankup;
      DraftExtraCell extrasRankup = ViewBindings.findChildViewById(rootView, id);
      if (extrasRankup == null) {
        break missingId;
      }

      id = R.id.extras_title;
      TextView extrasTitle = ViewBindings.findChildViewById(rootView, id);
      if (extrasTitle == null) {
        break missingId;
      }

      id = R.id.my_own_reference_info_catcher;
      View myOwnReferenceInfoCatcher = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceInfoCatcher == null) {
        break missingId;
      }

      id = R.id.my_own_reference_info_icon;
      ImageView myOwnReferenceInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceInfoIcon == null) {
        break missingId;
      }

      id = R.id.my_own_reference_input;
      EditText myOwnReferenceInput = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceInput == null) {
        break missingId;
      }

      id = R.id.my_own_reference_input_title;
      TextView myOwnReferenceInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceInputTitle == null) {
        break missingId;
      }

      id = R.id.my_own_reference_switch;
      SwitchMaterial myOwnReferenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceSwitch == null) {
        break missingId;
      }

      id = R.id.my_own_reference_title;
      TextView myOwnReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceTitle == null) {
        break missingId;
      }

      id = R.id.my_own_reference_wrapper;
      LinearLayout myOwnReferenceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myOwnReferenceWrapper == null) {
        break missingId;
      }

      id = R.id.offer_promo_code_title;
      TextView offerPromoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerPromoCodeTitle == null) {
        break missingId;
      }

      id = R.id.promo_code_input;
      EditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.promo_code_input_title;
      TextView promoCodeInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputTitle == null) {
        break missingId;
      }

      id = R.id.promo_code_switch;
      SwitchMaterial promoCodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSwitch == null) {
        break missingId;
      }

      id = R.id.promo_code_wrapper;
      LinearLayout promoCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeWrapper == null) {
        break missingId;
      }

      id = R.id.restart_info_catcher;
      View restartInfoCatcher = ViewBindings.findChildViewById(rootView, id);
      if (restartInfoCatcher == null) {
        break missingId;
      }

      id = R.id.restart_info_icon;
      ImageView restartInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (restartInfoIcon == null) {
        break missingId;
      }

      id = R.id.restart_notice;
      NoticeBanner restartNotice = ViewBindings.findChildViewById(rootView, id);
      if (restartNotice == null) {
        break missingId;
      }

      id = R.id.restart_title;
      TextView restartTitle = ViewBindings.findChildViewById(rootView, id);
      if (restartTitle == null) {
        break missingId;
      }

      id = R.id.validation_progress_bar;
      ProgressBar validationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (validationProgressBar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every local is non-null here; the cast to
      // ConstraintLayout is the last check bind makes.
      return new SyiExtrasFragmentBinding((ConstraintLayout) rootView, autoRestartSwitch, dividerOne,
          dividerThree, dividerTwo, extrasDraftCampaignMessage, extrasHighlight, extrasProgressBar,
          extrasPromoCodeLayout, extrasRankup, extrasTitle, myOwnReferenceInfoCatcher,
          myOwnReferenceInfoIcon, myOwnReferenceInput, myOwnReferenceInputTitle,
          myOwnReferenceSwitch, myOwnReferenceTitle, myOwnReferenceWrapper, offerPromoCodeTitle,
          promoCodeInput, promoCodeInputTitle, promoCodeSwitch, promoCodeWrapper,
          restartInfoCatcher, restartInfoIcon, restartNotice, restartTitle, validationProgressBar);
    }
    // id still holds the value assigned just before the failing check; getResourceName turns it
    // into a name like package:id/promo_code_input when that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a dedicated type, so callers that
    // want to handle a missing view have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the dialog_seller_question layout, which has a RelativeLayout root, and
 * exposes a Material switch, a ValdadexEditText and a ValdadexTextView as fields. bind looks up
 * question_copy, question_message and question_prompt in that order and throws a
 * NullPointerException naming the first one absent. Only after all three are found does it cast
 * the root and call the private constructor, so a returned binding has every view set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class DialogSellerQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial questionCopy;

  @NonNull
  public final ValdadexEditText questionMessage;

  @NonNull
  public final ValdadexTextView questionPrompt;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private DialogSellerQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial questionCopy, @NonNull ValdadexEditText questionMessage,
      @NonNull ValdadexTextView questionPrompt) {
    this.rootView = rootView;
    this.questionCopy = questionCopy;
    this.questionMessage = questionMessage;
    this.questionPrompt = questionPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSellerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so the parent only lends layout params, then adds the root with addView
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogSellerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_seller_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is never looked up: a root of a class other than RelativeLayout passes all
   * three lookups and then fails at the cast.
   */
  @NonNull
  public static DialogSellerQuestionBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block and reports its id.
    int id;
    missingId: {
      id = R.id.question_copy;
      SwitchMaterial questionCopy = ViewBindings.findChildViewById(rootView, id);
      if (questionCopy == null) {
        break missingId;
      }

      id = R.id.question_message;
      // A view with this id that is not a ValdadexEditText throws ClassCastException at this
      // assignment, not the missing-view exception.
      ValdadexEditText questionMessage = ViewBindings.findChildViewById(rootView, id);
      if (questionMessage == null) {
        break missingId;
      }

      id = R.id.question_prompt;
      ValdadexTextView questionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (questionPrompt == null) {
        break missingId;
      }

      return new DialogSellerQuestionBinding((RelativeLayout) rootView, questionCopy,
          questionMessage, questionPrompt);
    }
    // id is the value assigned just before the break; for example, R.id.question_prompt when the
    // first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

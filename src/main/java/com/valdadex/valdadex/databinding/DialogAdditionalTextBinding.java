/*
 * Binds the additional-text dialog layout, exposing its input field and prompt label over a
 * RelativeLayout root. inflate creates the dialog_additional_text layout and optionally adds it to
 * a parent, then calls bind. bind finds the two children by id, throwing a NullPointerException
 * that names whichever one is absent first.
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

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class DialogAdditionalTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ValdadexEditText addTextInput;

  @NonNull
  public final ValdadexTextView addTextPrompt;

  private DialogAdditionalTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ValdadexEditText addTextInput, @NonNull ValdadexTextView addTextPrompt) {
    this.rootView = rootView;
    this.addTextInput = addTextInput;
    this.addTextPrompt = addTextPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdditionalTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdditionalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own RelativeLayout, not parent; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_additional_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdditionalTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups are made. If add_text_input is missing, id stays at that value and the
    // prompt is never searched; if the input exists but the prompt does not, the message names
    // add_text_prompt.
    missingId: {
      id = R.id.add_text_input;
      ValdadexEditText addTextInput = ViewBindings.findChildViewById(rootView, id);
      if (addTextInput == null) {
        break missingId;
      }

      id = R.id.add_text_prompt;
      ValdadexTextView addTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (addTextPrompt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is reached only once both children exist.
      return new DialogAdditionalTextBinding((RelativeLayout) rootView, addTextInput,
          addTextPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the syi_charities_fragment layout, a ConstraintLayout root with a caption, a title and a
 * RecyclerView named charityOptions. bind looks up the three children in a fixed order and stops
 * at the first one missing, throwing with that view's resource name. When all three are present it
 * builds the binding, so the NonNull fields are always filled on any instance.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiCharitiesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charitiesCaption;

  @NonNull
  public final TextView charitiesTitle;

  @NonNull
  public final RecyclerView charityOptions;

  private SyiCharitiesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView charitiesCaption, @NonNull TextView charitiesTitle,
      @NonNull RecyclerView charityOptions) {
    this.rootView = rootView;
    this.charitiesCaption = charitiesCaption;
    this.charitiesTitle = charitiesTitle;
    this.charityOptions = charityOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiCharitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiCharitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syi_charities_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiCharitiesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so with both caption and title missing the error names
      // charities_caption, the first one checked.
      id = R.id.charities_caption;
      TextView charitiesCaption = ViewBindings.findChildViewById(rootView, id);
      if (charitiesCaption == null) {
        break missingId;
      }

      id = R.id.charities_title;
      TextView charitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (charitiesTitle == null) {
        break missingId;
      }

      id = R.id.charity_options;
      // findChildViewById is generic, so the result is cast to RecyclerView on assignment; a view
      // of another type under this id throws ClassCastException rather than being treated as
      // missing.
      RecyclerView charityOptions = ViewBindings.findChildViewById(rootView, id);
      if (charityOptions == null) {
        break missingId;
      }

      return new SyiCharitiesFragmentBinding((ConstraintLayout) rootView, charitiesCaption,
          charitiesTitle, charityOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

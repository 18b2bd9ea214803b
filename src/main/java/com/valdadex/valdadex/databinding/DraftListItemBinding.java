/*
 * Resolves the four children of draft_list_item under a ConstraintLayout root, two of them the
 * custom ValdadexTextView rather than plain TextView. bind checks description, expires, thumbnail
 * and title in that order and throws NullPointerException naming the first id it cannot find, so
 * an instance exists only with all four fields set. The three-argument inflate lets a container
 * pass itself as parent, so the root gets layout params without being attached.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

/**
 * Binding for draft_list_item, with a thumbnail, a title and two ValdadexTextView fields.
 */
public final class DraftListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValdadexTextView description;

  @NonNull
  public final ValdadexTextView expires;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  private DraftListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValdadexTextView description, @NonNull ValdadexTextView expires,
      @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.expires = expires;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.draft_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return. For example, if thumbnail is absent, id is R.id.thumbnail and
    // title is not looked up.
    missingId: {
      id = R.id.description;
      // The generic lookup is cast to ValdadexTextView on assignment. A plain TextView under this
      // id throws ClassCastException instead of reaching the missing-view path.
      ValdadexTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expires;
      ValdadexTextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new DraftListItemBinding((ConstraintLayout) rootView, description, expires, thumbnail,
          title);
    }
    // Only reached through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

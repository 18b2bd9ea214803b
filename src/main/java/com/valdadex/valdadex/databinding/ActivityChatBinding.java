/*
 * Binds the activity_chat layout: a CoordinatorLayout root and the FrameLayout used as
 * chats_fragment_container. bind finds that single child, throwing a NullPointerException that
 * names the id when it is absent, then casts the root to CoordinatorLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field, which the constructor sets to this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final FrameLayout chatsFragmentContainer;

  /**
   * Same instance as rootView_, so code holding the binding reaches the identical root by field or
   * by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  private ActivityChatBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull FrameLayout chatsFragmentContainer, @NonNull CoordinatorLayout rootView) {
    this.rootView_ = rootView_;
    this.chatsFragmentContainer = chatsFragmentContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned root as the
    // inflated layout rather than the parent, while still letting the parent shape its layout
    // params.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chats_fragment_container;
      FrameLayout chatsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatsFragmentContainer == null) {
        break missingId;
      }

      // The root layout itself carries an id, so it is exposed as a field as well.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new ActivityChatBinding(root, chatsFragmentContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

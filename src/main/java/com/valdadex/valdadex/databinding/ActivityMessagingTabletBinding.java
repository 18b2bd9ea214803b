/*
 * Binds the tablet messaging layout, rooted in a RelativeLayout, exposing two fragment containers,
 * a LinearLayout and the toolbar as fields. inflate creates the tree and passes the root to bind.
 * bind looks up the four children in a fixed order and throws naming the first one missing, so any
 * instance holds only non-null views.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivityMessagingTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatsFragmentContainer;

  @NonNull
  public final LinearLayout noSelectedMessagesContainer;

  @NonNull
  public final FrameLayout threadsFragmentContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private so every instance comes from bind, which has already checked each argument.
   */
  private ActivityMessagingTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatsFragmentContainer,
      @NonNull LinearLayout noSelectedMessagesContainer,
      @NonNull FrameLayout threadsFragmentContainer, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.chatsFragmentContainer = chatsFragmentContainer;
    this.noSelectedMessagesContainer = noSelectedMessagesContainer;
    this.threadsFragmentContainer = threadsFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagingTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for the addView call.
   */
  @NonNull
  public static ActivityMessagingTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_messaging_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingTabletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id of the first view not found; with
    // threads_fragment_container missing, for example, the first two lookups pass and the message
    // names threads_fragment_container.
    missingId: {
      id = R.id.chats_fragment_container;
      RelativeLayout chatsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.no_selected_messages_container;
      LinearLayout noSelectedMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noSelectedMessagesContainer == null) {
        break missingId;
      }

      id = R.id.threads_fragment_container;
      FrameLayout threadsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (threadsFragmentContainer == null) {
        break missingId;
      }

      // The toolbar id is shared with other layouts; this lookup only searches within this root.
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMessagingTabletBinding((RelativeLayout) rootView, chatsFragmentContainer,
          noSelectedMessagesContainer, threadsFragmentContainer, toolbar);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of R.layout.screen_chat, rooted at a ConstraintLayout. The
 * inflate overloads build the tree and pass its root to bind. bind looks up nine child views by id
 * in a fixed order and calls the private constructor only when all of them are present. Otherwise
 * it throws with the resource name of the first absent id. The root is not one of the public
 * fields and is reached only through getRoot(). All fields are final, so a binding always
 * describes one inflated tree.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.messaging.CantMessageView;
import com.valdadex.valdadex.screens.messaging.NoMessagesView;
import com.valdadex.valdadex.screens.messaging.create.ChatActionButton;
import com.valdadex.valdadex.screens.messaging.create.ComposeMessageView;
import com.valdadex.valdadex.screens.messaging.header.ChatHeader;

public final class ScreenChatBinding implements ViewBinding {
  /**
   * Private, so the only way to reach the root is getRoot(), which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatActionButton chatAction;

  @NonNull
  public final CantMessageView chatBlockerView;

  @NonNull
  public final ComposeMessageView chatCompose;

  @NonNull
  public final NoMessagesView chatEmpty;

  @NonNull
  public final ChatHeader chatHeader;

  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ValdadexTextView threadClosed;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Callable only from bind, after each argument has been checked against null.
   */
  private ScreenChatBinding(@NonNull ConstraintLayout rootView, @NonNull ChatActionButton chatAction,
      @NonNull CantMessageView chatBlockerView, @NonNull ComposeMessageView chatCompose,
      @NonNull NoMessagesView chatEmpty, @NonNull ChatHeader chatHeader,
      @NonNull FrameLayout containerBottom, @NonNull RecyclerView recyclerView,
      @NonNull ValdadexTextView threadClosed, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.chatAction = chatAction;
    this.chatBlockerView = chatBlockerView;
    this.chatCompose = chatCompose;
    this.chatEmpty = chatEmpty;
    this.chatHeader = chatHeader;
    this.containerBottom = containerBottom;
    this.recyclerView = recyclerView;
    this.threadClosed = threadClosed;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root carries no LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce LayoutParams; attachToRoot is false, so the call
    // returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.screen_chat, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers must
    // supply a container when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that it still holds the failing id when a lookup
    // returns null and the break leaves this block. For example, with chat_action and
    // chat_blocker_view found but chat_compose absent, the error names chat_compose.
    missingId: {
      id = R.id.chat_action;
      ChatActionButton chatAction = ViewBindings.findChildViewById(rootView, id);
      if (chatAction == null) {
        break missingId;
      }

      id = R.id.chat_blocker_view;
      CantMessageView chatBlockerView = ViewBindings.findChildViewById(rootView, id);
      if (chatBlockerView == null) {
        break missingId;
      }

      id = R.id.chat_compose;
      ComposeMessageView chatCompose = ViewBindings.findChildViewById(rootView, id);
      if (chatCompose == null) {
        break missingId;
      }

      id = R.id.chat_empty;
      NoMessagesView chatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chatEmpty == null) {
        break missingId;
      }

      id = R.id.chat_header;
      ChatHeader chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.container_bottom;
      FrameLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thread_closed;
      ValdadexTextView threadClosed = ViewBindings.findChildViewById(rootView, id);
      if (threadClosed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, even when all children were found.
      return new ScreenChatBinding((ConstraintLayout) rootView, chatAction, chatBlockerView,
          chatCompose, chatEmpty, chatHeader, containerBottom, recyclerView, threadClosed,
          toolbar);
    }
    // Reached only through a break; the id is turned into its resource name for the message, and a
    // NullPointerException is thrown instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

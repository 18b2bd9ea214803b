/*
 * Inflates messages_list or wraps an inflated copy, exposing a RelativeLayout root with a progress
 * bar, an empty-state view, a pull-to-refresh container and a RecyclerView. The one-argument
 * inflate passes no parent to the three-argument form, which inflates and hands the root to bind.
 * bind checks the four ids in turn and either builds the binding or throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.screens.messaging.NoMessagesView;

/**
 * @see MessagesListBinding#getRoot()
 * @see MessagesListBinding#bind(View)
 * @see MessagesListBinding#inflate(LayoutInflater)
 * @see MessagesListBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class MessagesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoMessagesView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ValdadexPullToRefresh refreshLayout;

  /**
   * Parameters follow the lookup order in bind (progress bar, empty view, refresh layout, recycler
   * view), not the order the fields are declared in.
   */
  private MessagesListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final NoMessagesView emptyView,
      @NonNull final ValdadexPullToRefresh refreshLayout,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull final LayoutInflater inflater) {
    return MessagesListBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MessagesListBinding.bind(root);
  }

  @NonNull
  public static MessagesListBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each search so the throw below can name it. For example, if
    // messages_refresh_layout is missing, the progress bar and empty view have been found, the
    // third lookup breaks with id set to the refresh layout, and the recycler view is never
    // searched.
    missingId: {
      id = R.id.messages_progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.messages_empty_view;
      final NoMessagesView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.messages_refresh_layout;
      final ValdadexPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.messages_recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // rootView is cast only after all four lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new MessagesListBinding((RelativeLayout) rootView, progressBar, emptyView,
          refreshLayout, recyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

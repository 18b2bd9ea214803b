/*
 * Gives typed access to the similar items image search layout: a progress bar, a RecyclerView
 * named similarContent and a title. inflate places the layout's views inside the caller's parent
 * and binds that parent as root. bind looks up progress_bar, similar_content and title in that
 * order and throws for the first one not found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewSimilarItemsImageSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView similarContent;

  @NonNull
  public final TextView title;

  private ViewSimilarItemsImageSearchBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView similarContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.similarContent = similarContent;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimilarItemsImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the views are attached to
    // it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_similar_items_image_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSimilarItemsImageSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If progress_bar is found but similar_content is not, id still holds R.id.similar_content at
    // the break, so the error names that view and title is never looked up.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.similar_content;
      RecyclerView similarContent = ViewBindings.findChildViewById(rootView, id);
      if (similarContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSimilarItemsImageSearchBinding(rootView, progressBar, similarContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

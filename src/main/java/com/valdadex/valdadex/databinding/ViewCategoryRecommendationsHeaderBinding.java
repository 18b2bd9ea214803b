/*
 * Binds the view_category_recommendations_header layout to its root and one RecyclerView. inflate
 * adds the layout's views into parent and binds parent itself, so the root is the caller's
 * container. bind then requires recycler_results somewhere under that root.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewCategoryRecommendationsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerResults;

  private ViewCategoryRecommendationsHeaderBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerResults) {
    this.rootView = rootView;
    this.recyclerResults = recyclerResults;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryRecommendationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null. That is why bind is
    // given parent rather than a separate view.
    inflater.inflate(R.layout.view_category_recommendations_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoryRecommendationsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_results;
      RecyclerView recyclerResults = ViewBindings.findChildViewById(rootView, id);
      // A missing recycler_results breaks out here so that the exception names it. The root is not
      // cast, so any View type is accepted.
      if (recyclerResults == null) {
        break missingId;
      }

      return new ViewCategoryRecommendationsHeaderBinding(rootView, recyclerResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

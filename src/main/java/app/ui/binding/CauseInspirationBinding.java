/*
 * Gives typed access to the cause_inspiration layout's title, subtitle, total-raised and
 * trending-causes views. inflate builds the tree and passes its root to bind, which finds each
 * view by id beneath that root and either returns a fully set binding or throws naming the first
 * missing id. The root must be a LinearLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.screens.cause.inspiration.TotalRaisedView;
import com.valdadex.valdadex.screens.cause.inspiration.TrendingCausesView;

public final class CauseInspirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TotalRaisedView totalRaised;

  @NonNull
  public final TrendingCausesView trendingCauses;

  private CauseInspirationBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TotalRaisedView totalRaised,
      @NonNull TrendingCausesView trendingCauses) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.totalRaised = totalRaised;
    this.trendingCauses = trendingCauses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CauseInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters for the new root; attaching
    // happens below, and when attachToParent is true parent must not be null or addView throws.
    View root = inflater.inflate(CommonResourceIds.cause_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CauseInspirationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, so if both cause_title and trending_causes are missing the
    // message names cause_title.
    missingId: {
      id = ResourceIds.cause_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.cause_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.total_raised;
      TotalRaisedView totalRaised = ViewBindings.findChildViewById(rootView, id);
      if (totalRaised == null) {
        break missingId;
      }

      id = ResourceIds.trending_causes;
      TrendingCausesView trendingCauses = ViewBindings.findChildViewById(rootView, id);
      if (trendingCauses == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new CauseInspirationBinding((LinearLayout) rootView, title, subtitle, totalRaised,
          trendingCauses);
    }
    // Converts the failing id back to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a map controls layout on a ConstraintLayout root. The root holds an overlay view, a
 * touch-handling layout, a zoom row with start and end labels, three FrameLayouts and a zoom
 * slider. The inflate methods load the layout and pass its root to bind. bind looks up the nine
 * children in order, throwing with the name of the first missing id, and otherwise returns a
 * holder with public fields for each view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;
import com.valdadex.valdadex.screens.results.refine.components.TouchHandlerLayout;
import com.valdadex.valdadex.screens.results.refine.components.slider.MapZoomSlider;

public final class MapControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the overlay id may belong to a view of any class.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView labelStart;

  /**
   * The view found under the touchLayout id must be a TouchHandlerLayout. Any other class makes
   * the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final TouchHandlerLayout touchLayout;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final MapZoomSlider zoomSlider;

  /**
   * Fields are declared as frameOne, frameThree, frameTwo, but the parameters run One, Two, Three.
   * With three FrameLayouts and two TextViews side by side, a reordered argument list still
   * compiles, so bind and this signature must change together.
   */
  private MapControlsBinding(@NonNull final ConstraintLayout rootView, @NonNull final View overlay,
      @NonNull final TouchHandlerLayout touchLayout, @NonNull final LinearLayout zoomLayout,
      @NonNull final TextView labelStart, @NonNull final TextView labelEnd,
      @NonNull final FrameLayout frameOne, @NonNull final FrameLayout frameTwo,
      @NonNull final FrameLayout frameThree, @NonNull final MapZoomSlider zoomSlider) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.touchLayout = touchLayout;
    this.zoomLayout = zoomLayout;
    this.labelStart = labelStart;
    this.labelEnd = labelEnd;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.zoomSlider = zoomSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapControlsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapControlsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, is used only to build layout params. Attaching happens in the next
    // step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.CommonResourceIds.map_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MapControlsBinding.bind(root);
  }

  @NonNull
  public static MapControlsBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run from overlay through zoomSlider in constructor order. id holds the value of the
    // current lookup, so the exception reports the first view that is missing.
    missingId: {
      id = R.ResourceIds.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = R.ResourceIds.touchLayout;
      TouchHandlerLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }
      id = R.ResourceIds.zoomLayout;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }
      id = R.ResourceIds.labelStart;
      TextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }
      id = R.ResourceIds.labelEnd;
      TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }
      id = R.ResourceIds.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }
      id = R.ResourceIds.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }
      id = R.ResourceIds.frameThree;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }
      id = R.ResourceIds.zoomSlider;
      // The slider is checked last, so a layout without it fails only after the other eight views
      // are found. It is typed to MapZoomSlider, so a view of another class under this id throws
      // on assignment.
      MapZoomSlider zoomSlider = ViewBindings.findChildViewById(rootView, id);
      if (zoomSlider == null) {
        break missingId;
      }
      // The cast to ConstraintLayout happens only now, so a root of another type gets through
      // every lookup and then throws ClassCastException.
      return new MapControlsBinding((ConstraintLayout) rootView, overlay, touchLayout, zoomLayout, labelStart, labelEnd, frameOne, frameTwo, frameThree, zoomSlider);
    }
    // For example, if frameOne exists but frameTwo does not, id is R.ResourceIds.frameTwo here,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

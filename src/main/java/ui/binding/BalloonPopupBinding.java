/*
 * View binding for the balloon_popup layout. inflate builds the view tree, and bind looks up each
 * required child by id, returning a binding whose public fields hold the root as container plus
 * icon, radiusLayout, frame, text and arrowFrame. Any lookup that finds nothing aborts with an
 * exception naming the missing id.
 */
package ui.binding;

import balloon.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class BalloonPopupBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final ImageView icon;

  public final RadiusLayout radiusLayout;

  public final FrameLayout frame;

  public final VectorTextView text;

  public final FrameLayout arrowFrame;

  private BalloonPopupBinding(FrameLayout rootView, FrameLayout container,
      ImageView icon, RadiusLayout radiusLayout, FrameLayout frame,
      VectorTextView text, FrameLayout arrowFrame) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.radiusLayout = radiusLayout;
    this.frame = frame;
    this.text = text;
    this.arrowFrame = arrowFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BalloonPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as the inflated
    // view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.balloon_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalloonPopupBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, carrying
    // the id last assigned.
    missingId: {
      // The root itself serves as the container, so it must be a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      // id is set before each lookup so the error can name the absent view; for example, a missing
      // text child leaves id as R.id.text.
      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radiusLayout;
      RadiusLayout radiusLayout = (RadiusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radiusLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.text;
      VectorTextView text = (VectorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.arrow_frame;
      FrameLayout arrowFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame == null) {
        break missingId;
      }

      return new BalloonPopupBinding((FrameLayout) rootView, container, icon, radiusLayout, frame,
          text, arrowFrame);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

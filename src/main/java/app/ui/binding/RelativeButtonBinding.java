/*
 * Binds a relative-layout block with a button row, title and subtitle views of the
 * ValdadexTextView class, a progress bar and an action button. inflate builds the relative_button
 * layout and passes its root to bind; callers can also pass an inflated root to bind themselves.
 * bind finds the five children in a fixed order and throws a NullPointerException naming the first
 * absent id, so an instance exists only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.ValdadexTextView;

public final class RelativeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * If the layout puts a view of another class under this id, the assignment in bind fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ValdadexTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ValdadexTextView subtitleText;

  @NonNull
  public final Button actionButton;

  private RelativeButtonBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonRow,
      @NonNull ValdadexTextView titleText, @NonNull ProgressBar progressBar,
      @NonNull ValdadexTextView subtitleText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, with attach forced to false.
   * addView attaches the root when asked, and asking with a null parent throws there.
   */
  @NonNull
  public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CommonResourceIds.relative_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with the progress bar and the action button both absent, the progress bar is checked
   * third and breaks out first, so the message names button_progress_bar.
   */
  @NonNull
  public static RelativeButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = ResourceIds.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ResourceIds.button_title_text;
      ValdadexTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.button_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.button_subtitle_text;
      ValdadexTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all five lookups, so a root of the wrong class with
      // every child present throws ClassCastException here.
      return new RelativeButtonBinding((RelativeLayout) rootView, buttonRow, titleText, progressBar,
          subtitleText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

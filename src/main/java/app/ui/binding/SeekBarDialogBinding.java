/*
 * Binds the seek bar dialog layout under a LinearLayout root. It holds cancel and apply buttons, a
 * controls row, an included section wrapped in its own FrameOnlyBinding, a seek bar, a divider and
 * a value text. inflate creates the layout and passes it to bind. bind resolves the children in
 * order, calling FrameOnlyBinding.bind for the included section, and throws a NullPointerException
 * naming the first missing id. sliderRow is not a separate child but the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @see CommonResourceIds#seekBarDialogLayout
 */
public final class SeekBarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final LinearLayout controls;

  /**
   * This field holds a nested binding rather than a view, so the included section's views are
   * reached through that object.
   */
  @NonNull
  public final FrameOnlyBinding includedSection;

  @NonNull
  public final LinearLayout sliderRow;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  private SeekBarDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button cancelButton, @NonNull final Button applyButton,
      @NonNull final LinearLayout controls, @NonNull final FrameOnlyBinding includedSection,
      @NonNull final LinearLayout sliderRow, @NonNull final SeekBar seekBar,
      @NonNull final View divider, @NonNull final TextView valueText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
    this.controls = controls;
    this.includedSection = includedSection;
    this.sliderRow = sliderRow;
    this.seekBar = seekBar;
    this.divider = divider;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(CommonResourceIds.seekBarDialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarDialogBinding bind(@NonNull final View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.cancelButton;
      final Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.applyButton;
      final Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ResourceIds.controls;
      final LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      // The included section is first found as a plain View by its include id and then handed to
      // FrameOnlyBinding.bind. A missing include breaks here with id ==
      // ResourceIds.includedSection.
      id = ResourceIds.includedSection;
      final View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups below, so any exception it raises
      // surfaces ahead of checks on the seek bar, divider and value text.
      final FrameOnlyBinding includedSectionBinding =
          FrameOnlyBinding.bind(includedSection);

      // sliderRow is the root cast to LinearLayout, so sliderRow and getRoot() return the same
      // view.
      final LinearLayout sliderRow = (LinearLayout) rootView;

      id = ResourceIds.seekBar;
      final SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already stored as
      // sliderRow.
      return new SeekBarDialogBinding((LinearLayout) rootView, cancelButton, applyButton, controls,
          includedSectionBinding, sliderRow, seekBar, divider, valueText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the settings_account layout or wraps an inflated copy, exposing 22 required descendants
 * of its LinearLayout root: nine SettingInputCell rows, two buttons, an EditText with its layout,
 * icons, a progress bar, status and footer text and a toolbar. inflate(inflater) delegates with no
 * parent, and the three-argument form inflates and passes the root to bind. bind checks each id in
 * a fixed order unrelated to field order, throws naming the first id not found, and otherwise
 * calls the constructor in field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.settings.account.SettingInputCell;

/**
 * @see SettingsAccountBinding#getRoot()
 * @see SettingsAccountBinding#bind(View)
 * @see SettingsAccountBinding#inflate(LayoutInflater)
 * @see SettingsAccountBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class SettingsAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout only after all 22
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SettingInputCell eighthCell;

  @NonNull
  public final SettingInputCell fifthCell;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final SettingInputCell fourthCell;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final SettingInputCell firstCell;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SettingInputCell secondCell;

  @NonNull
  public final SettingInputCell seventhCell;

  @NonNull
  public final SettingInputCell sixthCell;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SettingInputCell thirdCell;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final SettingInputCell ninthCell;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Parameters follow field declaration order. Same-type groups are nine SettingInputCell, two
   * Button, two ImageView, three TextView and two LinearLayout besides the root, and inputField,
   * as an EditText, also fits a TextView slot, so a swap within a group still compiles. The cells
   * are declared eighth, fifth, fourth, first and so on, with ninth last, so position, not the
   * number in the name, decides which view each field gets.
   */
  private SettingsAccountBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button actionButton, @NonNull final SettingInputCell eighthCell,
      @NonNull final SettingInputCell fifthCell, @NonNull final TextView footerText,
      @NonNull final SettingInputCell fourthCell, @NonNull final Button firstButton,
      @NonNull final SettingInputCell firstCell, @NonNull final FrameLayout iconFrame,
      @NonNull final EditText inputField, @NonNull final LinearLayout inputLayout,
      @NonNull final ImageView leadingIcon, @NonNull final ProgressBar progressBar,
      @NonNull final SettingInputCell secondCell, @NonNull final SettingInputCell seventhCell,
      @NonNull final SettingInputCell sixthCell, @NonNull final TextView statusText,
      @NonNull final LinearLayout statusLayout, @NonNull final TextView subtitleText,
      @NonNull final SettingInputCell thirdCell, @NonNull final ImageView trailingIcon,
      @NonNull final SettingInputCell ninthCell, @NonNull final SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.eighthCell = eighthCell;
    this.fifthCell = fifthCell;
    this.footerText = footerText;
    this.fourthCell = fourthCell;
    this.firstButton = firstButton;
    this.firstCell = firstCell;
    this.iconFrame = iconFrame;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.leadingIcon = leadingIcon;
    this.progressBar = progressBar;
    this.secondCell = secondCell;
    this.seventhCell = seventhCell;
    this.sixthCell = sixthCell;
    this.statusText = statusText;
    this.statusLayout = statusLayout;
    this.subtitleText = subtitleText;
    this.thirdCell = thirdCell;
    this.trailingIcon = trailingIcon;
    this.ninthCell = ninthCell;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root keeps no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static SettingsAccountBinding inflate(@NonNull final LayoutInflater inflater) {
    return SettingsAccountBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for parent without attaching it;
    // the attach is done below and needs a non-null parent when requested.
    final View root = inflater.inflate(R.layout.settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing required view throws while root is already a child
    // of parent.
    return SettingsAccountBinding.bind(root);
  }

  @NonNull
  public static SettingsAccountBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id behind for the message. For
    // example, if account_progress_bar is missing, the first eight lookups, firstCell through
    // fifthCell, have succeeded, the ninth breaks, and the remaining 13 ids are never searched.
    missingId: {
      id = R.id.account_first_cell;
      final SettingInputCell firstCell = ViewBindings.findChildViewById(rootView, id);
      if (firstCell == null) {
        break missingId;
      }
      id = R.id.account_first_button;
      final Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.account_second_cell;
      final SettingInputCell secondCell = ViewBindings.findChildViewById(rootView, id);
      if (secondCell == null) {
        break missingId;
      }
      id = R.id.account_third_cell;
      final SettingInputCell thirdCell = ViewBindings.findChildViewById(rootView, id);
      if (thirdCell == null) {
        break missingId;
      }
      id = R.id.account_status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.account_status_layout;
      final LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      id = R.id.account_fourth_cell;
      final SettingInputCell fourthCell = ViewBindings.findChildViewById(rootView, id);
      if (fourthCell == null) {
        break missingId;
      }
      id = R.id.account_fifth_cell;
      final SettingInputCell fifthCell = ViewBindings.findChildViewById(rootView, id);
      if (fifthCell == null) {
        break missingId;
      }
      id = R.id.account_progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.account_sixth_cell;
      final SettingInputCell sixthCell = ViewBindings.findChildViewById(rootView, id);
      if (sixthCell == null) {
        break missingId;
      }
      id = R.id.account_seventh_cell;
      final SettingInputCell seventhCell = ViewBindings.findChildViewById(rootView, id);
      if (seventhCell == null) {
        break missingId;
      }
      id = R.id.account_input_field;
      final EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.account_input_layout;
      final LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = R.id.account_leading_icon;
      final ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }
      id = R.id.account_icon_frame;
      final FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }
      id = R.id.account_trailing_icon;
      final ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }
      id = R.id.account_subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.account_action_button;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.account_eighth_cell;
      final SettingInputCell eighthCell = ViewBindings.findChildViewById(rootView, id);
      if (eighthCell == null) {
        break missingId;
      }
      id = R.id.account_footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The toolbar uses the unprefixed id toolbar and is checked before ninthCell, the final
      // lookup; a layout missing both is reported as missing the toolbar.
      id = R.id.toolbar;
      final SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.account_ninth_cell;
      final SettingInputCell ninthCell = ViewBindings.findChildViewById(rootView, id);
      if (ninthCell == null) {
        break missingId;
      }
      // rootView is cast only here, after every lookup has succeeded, and a root of another type
      // throws ClassCastException; the arguments follow the constructor's field order, not the
      // lookup order.
      return new SettingsAccountBinding((LinearLayout) rootView, actionButton, eighthCell, fifthCell,
          footerText, fourthCell, firstButton, firstCell, iconFrame, inputField, inputLayout,
          leadingIcon, progressBar, secondCell, seventhCell, sixthCell, statusText, statusLayout,
          subtitleText, thirdCell, trailingIcon, ninthCell, toolbar);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

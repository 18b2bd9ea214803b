/*
 * Binds the settings screen: a RelativeLayout root with a toolbar, eight BigIconCell rows, a
 * nested LinearLayout, and a mix of plain TextViews and ValdadexTextViews. inflate builds the
 * screen from CommonResourceIds.settings_screen and passes the root to bind. bind resolves
 * twenty-four children in a fixed order and throws on the first one absent. contentLayout is not
 * looked up; it is the root itself, so contentLayout and getRoot() give the same RelativeLayout.
 * Field names and resource ids differ for the cells and several texts, so read bind to see which
 * id backs which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class SettingsScreenBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed view; contentLayout holds this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cells are numbered in the order bind looks them up: firstCell is found by settingsAccount and
   * eighthCell by settingsPayouts.
   */
  @NonNull
  public final BigIconCell eighthCell;

  @NonNull
  public final BigIconCell fifthCell;

  /**
   * A plain TextView found by ResourceIds.settingsContactSupport.
   */
  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final BigIconCell fourthCell;

  @NonNull
  public final BigIconCell sixthCell;

  @NonNull
  public final BigIconCell thirdCell;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TextView counterText;

  /**
   * A plain TextView found by ResourceIds.settingsArchivedThreads.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final ValdadexTextView footerText;

  /**
   * Not looked up by id: bind assigns the root itself here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BigIconCell firstCell;

  /**
   * A plain TextView found by ResourceIds.settingsClearHistory.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final BigIconCell secondCell;

  @NonNull
  public final BigIconCell seventhCell;

  @NonNull
  public final TextView summaryText;

  /**
   * A plain TextView found by ResourceIds.settingsFeedback.
   */
  @NonNull
  public final TextView valueLabel;

  /**
   * A required LinearLayout found by details_layout; if the layout lacks it, bind throws before
   * any binding is built.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ValdadexTextView descriptionText;

  @NonNull
  public final ValdadexTextView hintText;

  @NonNull
  public final ValdadexTextView statusText;

  @NonNull
  public final ValdadexTextView subtitleText;

  @NonNull
  public final ValdadexTextView titleText;

  @NonNull
  public final ValdadexTextView valueText;

  /**
   * There are eight BigIconCells, seven TextViews and seven ValdadexTextViews among the parameters,
   * so a swapped argument still compiles. The new call in bind must follow this exact order.
   */
  private SettingsScreenBinding(@NonNull RelativeLayout rootView, @NonNull BigIconCell eighthCell,
      @NonNull BigIconCell fifthCell, @NonNull TextView footnoteText,
      @NonNull BigIconCell fourthCell, @NonNull BigIconCell sixthCell,
      @NonNull BigIconCell thirdCell, @NonNull SimpleToolbar toolbar,
      @NonNull TextView counterText, @NonNull TextView errorText,
      @NonNull ValdadexTextView footerText,
      @NonNull RelativeLayout contentLayout, @NonNull BigIconCell firstCell,
      @NonNull TextView labelText, @NonNull TextView noteText, @NonNull BigIconCell secondCell,
      @NonNull BigIconCell seventhCell, @NonNull TextView summaryText,
      @NonNull TextView valueLabel, @NonNull LinearLayout detailsLayout,
      @NonNull ValdadexTextView descriptionText, @NonNull ValdadexTextView hintText,
      @NonNull ValdadexTextView statusText, @NonNull ValdadexTextView subtitleText,
      @NonNull ValdadexTextView titleText, @NonNull ValdadexTextView valueText) {
    this.rootView = rootView;
    this.eighthCell = eighthCell;
    this.fifthCell = fifthCell;
    this.footnoteText = footnoteText;
    this.fourthCell = fourthCell;
    this.sixthCell = sixthCell;
    this.thirdCell = thirdCell;
    this.toolbar = toolbar;
    this.counterText = counterText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.firstCell = firstCell;
    this.labelText = labelText;
    this.noteText = noteText;
    this.secondCell = secondCell;
    this.seventhCell = seventhCell;
    this.summaryText = summaryText;
    this.valueLabel = valueLabel;
    this.detailsLayout = detailsLayout;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Returns the same object as the contentLayout field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent; use the three-argument overload to give the root layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams here; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(CommonResourceIds.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // Lookups start with the text views, then take the cells along with related texts, and end
    // with toolbar and summary_text; with title_text present and subtitle_text missing, the
    // message names subtitle_text even if later views are absent as well.
    missingId: {
      id = ResourceIds.title_text;
      ValdadexTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      ValdadexTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.description_text;
      ValdadexTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.footer_text;
      ValdadexTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.hint_text;
      ValdadexTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ResourceIds.status_text;
      ValdadexTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.value_text;
      ValdadexTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The eight settings BigIconCell lookups are interleaved with four plain TextView lookups
      // that also use settings ids.
      id = ResourceIds.settingsAccount;
      BigIconCell firstCell = ViewBindings.findChildViewById(rootView, id);
      if (firstCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsLogout;
      BigIconCell secondCell = ViewBindings.findChildViewById(rootView, id);
      if (secondCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsClearHistory;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.settingsFeedback;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = ResourceIds.settingsApp;
      BigIconCell thirdCell = ViewBindings.findChildViewById(rootView, id);
      if (thirdCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsArchivedThreads;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root cast happens midway, after sixteen lookups have succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here before the remaining eight are checked,
      // while a view missing earlier is reported first.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ResourceIds.settingsSecurity;
      BigIconCell fourthCell = ViewBindings.findChildViewById(rootView, id);
      if (fourthCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsSeller;
      BigIconCell fifthCell = ViewBindings.findChildViewById(rootView, id);
      if (fifthCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsEmail;
      BigIconCell sixthCell = ViewBindings.findChildViewById(rootView, id);
      if (sixthCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsContactSupport;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = ResourceIds.settingsNotifications;
      BigIconCell seventhCell = ViewBindings.findChildViewById(rootView, id);
      if (seventhCell == null) {
        break missingId;
      }

      id = ResourceIds.settingsPayouts;
      BigIconCell eighthCell = ViewBindings.findChildViewById(rootView, id);
      if (eighthCell == null) {
        break missingId;
      }

      // The toolbar is required like the rest; a layout without it fails even if every cell is
      // present.
      id = ResourceIds.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // This cast repeats the one made for contentLayout and cannot fail here; the arguments
      // follow the constructor's order, not the lookup order above.
      return new SettingsScreenBinding((RelativeLayout) rootView, eighthCell, fifthCell,
          footnoteText, fourthCell, sixthCell, thirdCell, toolbar, counterText, errorText,
          footerText, contentLayout, firstCell, labelText, noteText, secondCell, seventhCell,
          summaryText, valueLabel, detailsLayout, descriptionText, hintText, statusText,
          subtitleText, titleText, valueText);
    }
    // Only the first failed lookup is named; later missing views show up one per bind call, as
    // each earlier one is supplied.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

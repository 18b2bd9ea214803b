/*
 * Inflates the currency_settings layout or wraps an already inflated one, and exposes 24 required
 * descendants of its LinearLayout root as public final fields: sections, cells, checkboxes,
 * switches, text views, an icon, a picker, a RecyclerView and a toolbar. The one-argument inflate
 * delegates to the three-argument one with no parent, and that one inflates the tree and passes
 * its root to bind. bind looks up each child by id, in an order unrelated to field order, and
 * either returns a binding with every field set or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.settings.app.currency.CurrencyPickerView;

/**
 * @see CurrencySettingsBinding#getRoot()
 * @see CurrencySettingsBinding#bind(View)
 * @see CurrencySettingsBinding#inflate(LayoutInflater)
 * @see CurrencySettingsBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class CurrencySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout only after all 24
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final BigIconCell bigCellOne;

  @NonNull
  public final BigIconCell bigCellTwo;

  /**
   * The four cells are declared cellFour, cellOne, cellThree, cellTwo, and the constructor takes
   * them in that order, so argument position, not the number in the name, decides which view each
   * field receives.
   */
  @NonNull
  public final ValdadexCell cellFour;

  @NonNull
  public final ValdadexCell cellOne;

  @NonNull
  public final ValdadexCell cellThree;

  @NonNull
  public final ValdadexCell cellTwo;

  /**
   * One of five TextView fields, with footerText, subtitleText, titleText and valueText; they
   * share a type, so a mix-up between them is only caught at run time by what the screen shows.
   */
  @NonNull
  public final TextView captionText;

  @NonNull
  public final CheckBox checkOne;

  @NonNull
  public final CheckBox checkThree;

  @NonNull
  public final CheckBox checkTwo;

  @NonNull
  public final CurrencyPickerView currencyPicker;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SwitchMaterial switchOne;

  @NonNull
  public final SwitchMaterial switchTwo;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final TextView titleText;

  /**
   * Found through the id named toolbar rather than a currency_ prefixed id like the other
   * children.
   */
  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters follow the field declaration order, not the lookup order in bind. Several share a
   * type: four ValdadexCell, three CheckBox, four LinearLayout, two BigIconCell and two
   * SwitchMaterial. A swapped argument among them still compiles and binds the wrong view.
   */
  private CurrencySettingsBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout firstSection, @NonNull final BigIconCell bigCellOne,
      @NonNull final BigIconCell bigCellTwo, @NonNull final ValdadexCell cellFour,
      @NonNull final ValdadexCell cellOne, @NonNull final ValdadexCell cellThree,
      @NonNull final ValdadexCell cellTwo, @NonNull final TextView captionText,
      @NonNull final CheckBox checkOne, @NonNull final CheckBox checkThree,
      @NonNull final CheckBox checkTwo, @NonNull final CurrencyPickerView currencyPicker,
      @NonNull final RecyclerView recycler, @NonNull final TextView footerText,
      @NonNull final LinearLayout fourthSection, @NonNull final ImageView iconImage,
      @NonNull final SwitchMaterial switchOne, @NonNull final SwitchMaterial switchTwo,
      @NonNull final LinearLayout secondSection, @NonNull final TextView subtitleText,
      @NonNull final LinearLayout thirdSection, @NonNull final TextView titleText,
      @NonNull final SimpleToolbar toolbar, @NonNull final TextView valueText) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.bigCellOne = bigCellOne;
    this.bigCellTwo = bigCellTwo;
    this.cellFour = cellFour;
    this.cellOne = cellOne;
    this.cellThree = cellThree;
    this.cellTwo = cellTwo;
    this.captionText = captionText;
    this.checkOne = checkOne;
    this.checkThree = checkThree;
    this.checkTwo = checkTwo;
    this.currencyPicker = currencyPicker;
    this.recycler = recycler;
    this.footerText = footerText;
    this.fourthSection = fourthSection;
    this.iconImage = iconImage;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.secondSection = secondSection;
    this.subtitleText = subtitleText;
    this.thirdSection = thirdSection;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's layout attributes are not
   * resolved against any container, and the caller attaches getRoot() where needed.
   */
  @NonNull
  public static CurrencySettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return CurrencySettingsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencySettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only so layout parameters are built for it; false stops inflate from
    // attaching, which the next step does instead when asked. With attachToParent true and parent
    // null, addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.currency_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so when a required view is missing the exception is thrown
    // with root already added to parent.
    return CurrencySettingsBinding.bind(root);
  }

  @NonNull
  public static CurrencySettingsBinding bind(@NonNull final View rootView) {
    // Declared outside the labeled block so the value it last held survives a break and can be
    // reported below.
    int id;
    // Each step assigns id and then searches rootView's descendants for it; the first null result
    // breaks out with id still naming that view. For example, if currency_picker is absent,
    // firstSection, iconImage, titleText and switchTwo have been found, the fifth lookup returns
    // null, the message names currency_picker, and the remaining 19 ids are never checked.
    missingId: {
      id = R.id.currency_first_section;
      // The generic lookup result is cast to the variable's type on assignment, so a view with
      // this id but a different class fails here with ClassCastException rather than breaking out.
      final LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      id = R.id.currency_icon_image;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.currency_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.currency_switch_two;
      final SwitchMaterial switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }
      id = R.id.currency_picker;
      final CurrencyPickerView currencyPicker = ViewBindings.findChildViewById(rootView, id);
      if (currencyPicker == null) {
        break missingId;
      }
      id = R.id.currency_check_one;
      final CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }
      id = R.id.currency_second_section;
      final LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      id = R.id.currency_subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.currency_switch_one;
      final SwitchMaterial switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }
      id = R.id.currency_value_text;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.currency_recycler;
      final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.currency_big_cell_one;
      final BigIconCell bigCellOne = ViewBindings.findChildViewById(rootView, id);
      if (bigCellOne == null) {
        break missingId;
      }
      id = R.id.currency_check_two;
      final CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }
      id = R.id.currency_third_section;
      final LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }
      id = R.id.currency_caption_text;
      final TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.currency_cell_one;
      final ValdadexCell cellOne = ViewBindings.findChildViewById(rootView, id);
      if (cellOne == null) {
        break missingId;
      }
      id = R.id.currency_cell_two;
      final ValdadexCell cellTwo = ViewBindings.findChildViewById(rootView, id);
      if (cellTwo == null) {
        break missingId;
      }
      id = R.id.currency_cell_three;
      final ValdadexCell cellThree = ViewBindings.findChildViewById(rootView, id);
      if (cellThree == null) {
        break missingId;
      }
      id = R.id.currency_cell_four;
      final ValdadexCell cellFour = ViewBindings.findChildViewById(rootView, id);
      if (cellFour == null) {
        break missingId;
      }
      id = R.id.currency_big_cell_two;
      final BigIconCell bigCellTwo = ViewBindings.findChildViewById(rootView, id);
      if (bigCellTwo == null) {
        break missingId;
      }
      id = R.id.currency_check_three;
      final CheckBox checkThree = ViewBindings.findChildViewById(rootView, id);
      if (checkThree == null) {
        break missingId;
      }
      id = R.id.currency_fourth_section;
      final LinearLayout fourthSection = ViewBindings.findChildViewById(rootView, id);
      if (fourthSection == null) {
        break missingId;
      }
      id = R.id.currency_footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The last of the 24 lookups; if only the toolbar is missing, the other 23 children have all
      // been found before the exception.
      id = R.id.toolbar;
      final SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Arguments are given in the constructor's field order, not the lookup order above. rootView
      // is cast only here, so a root of another type throws ClassCastException after every lookup
      // has succeeded.
      return new CurrencySettingsBinding((LinearLayout) rootView, firstSection, bigCellOne,
          bigCellTwo, cellFour, cellOne, cellThree, cellTwo, captionText, checkOne, checkThree,
          checkTwo, currencyPicker, recycler, footerText, fourthSection, iconImage, switchOne,
          switchTwo, secondSection, subtitleText, thirdSection, titleText, toolbar, valueText);
    }
    // getResourceName turns the int id into its package:type/entry name, which becomes the text of
    // the NullPointerException.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

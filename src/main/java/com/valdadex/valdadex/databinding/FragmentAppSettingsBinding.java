/*
 * Gives typed, non-null references to the views of the app settings layout: a toolbar, a
 * SwitchMaterial, a BigIconCell and an info text. It also covers three theme rows (dark, light,
 * system) and four language rows (Da, De, En, Sv), each row being a LinearLayout container with a
 * CheckBox and a TextView title. Both inflate methods produce the view tree and hand its root to
 * bind, which resolves all twenty-five children, throws on the first absent one and only then
 * builds the object. Nothing in this class links the checkboxes within a group to each other, and
 * getRoot returns the root ConstraintLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class FragmentAppSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dark theme container, checkbox and title are three separate ids, so the row counts as
   * present only if all three are found.
   */
  @NonNull
  public final CheckBox darkThemeCheckbox;

  @NonNull
  public final LinearLayout darkThemeContainer;

  @NonNull
  public final TextView darkThemeTitle;

  /**
   * Typed as the Material library's SwitchMaterial, so the layout must declare that class or a
   * subclass under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial inAppSounds;

  /**
   * First of the four language rows. Like the theme rows, each contributes a checkbox, a container
   * and a title, giving twelve lookups in all.
   */
  @NonNull
  public final CheckBox languageDaCheckbox;

  @NonNull
  public final LinearLayout languageDaContainer;

  @NonNull
  public final TextView languageDaTitle;

  @NonNull
  public final CheckBox languageDeCheckbox;

  @NonNull
  public final LinearLayout languageDeContainer;

  @NonNull
  public final TextView languageDeTitle;

  @NonNull
  public final CheckBox languageEnCheckbox;

  @NonNull
  public final LinearLayout languageEnContainer;

  @NonNull
  public final TextView languageEnTitle;

  /**
   * A standalone TextView that is not part of any row triple.
   */
  @NonNull
  public final TextView languageInfo;

  /**
   * Must be found under R.id.language_setting as a BigIconCell, like any other required view.
   */
  @NonNull
  public final BigIconCell languageSetting;

  @NonNull
  public final CheckBox languageSvCheckbox;

  @NonNull
  public final LinearLayout languageSvContainer;

  @NonNull
  public final TextView languageSvTitle;

  /**
   * The light and system theme rows follow the same container, checkbox and title pattern as the
   * dark row.
   */
  @NonNull
  public final CheckBox lightThemeCheckbox;

  @NonNull
  public final LinearLayout lightThemeContainer;

  @NonNull
  public final TextView lightThemeTitle;

  @NonNull
  public final CheckBox systemThemeCheckbox;

  @NonNull
  public final LinearLayout systemThemeContainer;

  @NonNull
  public final TextView systemThemeTitle;

  /**
   * Looked up by the plain id R.id.toolbar, the same name the account settings binding uses. Each
   * lookup is scoped to its own root, so the shared name does not clash.
   */
  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Stores the twenty-five checked views and the root. It is private, so bind is the only way in.
   */
  private FragmentAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox darkThemeCheckbox, @NonNull LinearLayout darkThemeContainer,
      @NonNull TextView darkThemeTitle, @NonNull SwitchMaterial inAppSounds,
      @NonNull CheckBox languageDaCheckbox, @NonNull LinearLayout languageDaContainer,
      @NonNull TextView languageDaTitle, @NonNull CheckBox languageDeCheckbox,
      @NonNull LinearLayout languageDeContainer, @NonNull TextView languageDeTitle,
      @NonNull CheckBox languageEnCheckbox, @NonNull LinearLayout languageEnContainer,
      @NonNull TextView languageEnTitle, @NonNull TextView languageInfo,
      @NonNull BigIconCell languageSetting, @NonNull CheckBox languageSvCheckbox,
      @NonNull LinearLayout languageSvContainer, @NonNull TextView languageSvTitle,
      @NonNull CheckBox lightThemeCheckbox, @NonNull LinearLayout lightThemeContainer,
      @NonNull TextView lightThemeTitle, @NonNull CheckBox systemThemeCheckbox,
      @NonNull LinearLayout systemThemeContainer, @NonNull TextView systemThemeTitle,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.darkThemeCheckbox = darkThemeCheckbox;
    this.darkThemeContainer = darkThemeContainer;
    this.darkThemeTitle = darkThemeTitle;
    this.inAppSounds = inAppSounds;
    this.languageDaCheckbox = languageDaCheckbox;
    this.languageDaContainer = languageDaContainer;
    this.languageDaTitle = languageDaTitle;
    this.languageDeCheckbox = languageDeCheckbox;
    this.languageDeContainer = languageDeContainer;
    this.languageDeTitle = languageDeTitle;
    this.languageEnCheckbox = languageEnCheckbox;
    this.languageEnContainer = languageEnContainer;
    this.languageEnTitle = languageEnTitle;
    this.languageInfo = languageInfo;
    this.languageSetting = languageSetting;
    this.languageSvCheckbox = languageSvCheckbox;
    this.languageSvContainer = languageSvContainer;
    this.languageSvTitle = languageSvTitle;
    this.lightThemeCheckbox = lightThemeCheckbox;
    this.lightThemeContainer = lightThemeContainer;
    this.lightThemeTitle = lightThemeTitle;
    this.systemThemeCheckbox = systemThemeCheckbox;
    this.systemThemeContainer = systemThemeContainer;
    this.systemThemeTitle = systemThemeTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout parameters are built from the root's layout attributes
   * and the view stays detached.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached, and the parent only shapes the root's layout parameters. addView
   * runs afterwards when attachToParent is true; with a null parent, that call throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in the same checks.
    return bind(root);
  }

  /**
   * Each step stores an id in the local id, looks it up under rootView and breaks out of the
   * labeled block on null. The order is alphabetical by field name, so if both dark_theme_checkbox
   * and toolbar were absent, only dark_theme_checkbox would be named. A found view of the wrong
   * class throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dark_theme_checkbox;
      CheckBox darkThemeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeCheckbox == null) {
        break missingId;
      }

      id = R.id.dark_theme_container;
      LinearLayout darkThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeContainer == null) {
        break missingId;
      }

      id = R.id.dark_theme_title;
      TextView darkThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeTitle == null) {
        break missingId;
      }

      id = R.id.in_app_sounds;
      SwitchMaterial inAppSounds = ViewBindings.findChildViewById(rootView, id);
      if (inAppSounds == null) {
        break missingId;
      }

      // The language rows are checked in name order Da, De, En. languageInfo and languageSetting
      // fall between En and Sv because lookups follow field-name order.
      id = R.id.language_da_checkbox;
      CheckBox languageDaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (languageDaCheckbox == null) {
        break missingId;
      }

      id = R.id.language_da_container;
      LinearLayout languageDaContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageDaContainer == null) {
        break missingId;
      }

      id = R.id.language_da_title;
      TextView languageDaTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageDaTitle == null) {
        break missingId;
      }

      id = R.id.language_de_checkbox;
      CheckBox languageDeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (languageDeCheckbox == null) {
        break missingId;
      }

      id = R.id.language_de_container;
      LinearLayout languageDeContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageDeContainer == null) {
        break missingId;
      }

      id = R.id.language_de_title;
      TextView languageDeTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageDeTitle == null) {
        break missingId;
      }

      id = R.id.language_en_checkbox;
      CheckBox languageEnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (languageEnCheckbox == null) {
        break missingId;
      }

      id = R.id.language_en_container;
      LinearLayout languageEnContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageEnContainer == null) {
        break missingId;
      }

      id = R.id.language_en_title;
      TextView languageEnTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageEnTitle == null) {
        break missingId;
      }

      id = R.id.language_info;
      TextView languageInfo = ViewBindings.findChildViewById(rootView, id);
      if (languageInfo == null) {
        break missingId;
      }

      id = R.id.language_setting;
      BigIconCell languageSetting = ViewBindings.findChildViewById(rootView, id);
      if (languageSetting == null) {
        break missingId;
      }

      id = R.id.language_sv_checkbox;
      CheckBox languageSvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (languageSvCheckbox == null) {
        break missingId;
      }

      id = R.id.language_sv_container;
      LinearLayout languageSvContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageSvContainer == null) {
        break missingId;
      }

      id = R.id.language_sv_title;
      TextView languageSvTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSvTitle == null) {
        break missingId;
      }

      // Theme rows resume here, after the language block, because light and system sort after
      // language in field-name order.
      id = R.id.light_theme_checkbox;
      CheckBox lightThemeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeCheckbox == null) {
        break missingId;
      }

      id = R.id.light_theme_container;
      LinearLayout lightThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeContainer == null) {
        break missingId;
      }

      id = R.id.light_theme_title;
      TextView lightThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeTitle == null) {
        break missingId;
      }

      id = R.id.system_theme_checkbox;
      CheckBox systemThemeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeCheckbox == null) {
        break missingId;
      }

      id = R.id.system_theme_container;
      LinearLayout systemThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeContainer == null) {
        break missingId;
      }

      id = R.id.system_theme_title;
      TextView systemThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemThemeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups return non-null. The cast of rootView to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentAppSettingsBinding((ConstraintLayout) rootView, darkThemeCheckbox,
          darkThemeContainer, darkThemeTitle, inAppSounds, languageDaCheckbox, languageDaContainer,
          languageDaTitle, languageDeCheckbox, languageDeContainer, languageDeTitle,
          languageEnCheckbox, languageEnContainer, languageEnTitle, languageInfo, languageSetting,
          languageSvCheckbox, languageSvContainer, languageSvTitle, lightThemeCheckbox,
          lightThemeContainer, lightThemeTitle, systemThemeCheckbox, systemThemeContainer,
          systemThemeTitle, toolbar);
    }
    // id holds the failing id here. getResourceName gives its package:type/entry name, for example
    // the name of R.id.in_app_sounds when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so the log points straight at the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

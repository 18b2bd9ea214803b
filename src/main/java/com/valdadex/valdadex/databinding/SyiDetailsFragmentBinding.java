/*
 * Wraps the syi_details_fragment layout: a ConstraintLayout root with two EditText inputs, two
 * TextView titles, an ImageView, two MaterialButtonToggle views, three FragmentContainerView slots
 * and five plain View children. inflate builds the tree without attaching it, and bind resolves
 * all fifteen children by id, in a fixed order, before the private constructor stores them. A
 * missing child stops binding with a NullPointerException that names the first absent id, so any
 * instance that exists has every field filled. The FragmentContainerView fields expose only the
 * containers; nothing here puts a fragment into them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.MaterialButtonToggle;

public final class SyiDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryArrowIcon;

  @NonNull
  public final View categoryChooserClickCatcher;

  @NonNull
  public final View categorySeparator;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final MaterialButtonToggle conditionNew;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final MaterialButtonToggle conditionUsed;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final View descriptionSeparator;

  @NonNull
  public final FragmentContainerView syiAttributesFragment;

  /**
   * Filled from R.id.syi_attributes_warning_labels_fragment, not from an id matching this field's
   * name, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final FragmentContainerView syiAttributesGaldeTorFragment;

  /**
   * Likewise bound to R.id.syi_categories_warning_labels_fragment.
   */
  @NonNull
  public final FragmentContainerView syiCategoriesGaldeTorFragment;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final View topSeparator;

  /**
   * Bound to R.id.top_separator_1; the underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final View topSeparator1;

  /**
   * Takes the fifteen children after the root in the order bind passes them; many share a type
   * (five View, three FragmentContainerView, two each of EditText, TextView and
   * MaterialButtonToggle), so swapping two same-typed arguments still compiles but binds the wrong
   * views.
   */
  private SyiDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryArrowIcon, @NonNull View categoryChooserClickCatcher,
      @NonNull View categorySeparator, @NonNull TextView categoryTitle,
      @NonNull MaterialButtonToggle conditionNew, @NonNull TextView conditionTitle,
      @NonNull MaterialButtonToggle conditionUsed, @NonNull EditText descriptionInput,
      @NonNull View descriptionSeparator, @NonNull FragmentContainerView syiAttributesFragment,
      @NonNull FragmentContainerView syiAttributesGaldeTorFragment,
      @NonNull FragmentContainerView syiCategoriesGaldeTorFragment,
      @NonNull EditText titleInput, @NonNull View topSeparator, @NonNull View topSeparator1) {
    this.rootView = rootView;
    this.categoryArrowIcon = categoryArrowIcon;
    this.categoryChooserClickCatcher = categoryChooserClickCatcher;
    this.categorySeparator = categorySeparator;
    this.categoryTitle = categoryTitle;
    this.conditionNew = conditionNew;
    this.conditionTitle = conditionTitle;
    this.conditionUsed = conditionUsed;
    this.descriptionInput = descriptionInput;
    this.descriptionSeparator = descriptionSeparator;
    this.syiAttributesFragment = syiAttributesFragment;
    this.syiAttributesGaldeTorFragment = syiAttributesGaldeTorFragment;
    this.syiCategoriesGaldeTorFragment = syiCategoriesGaldeTorFragment;
    this.titleInput = titleInput;
    this.topSeparator = topSeparator;
    this.topSeparator1 = topSeparator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated ConstraintLayout rather than parent,
    // which bind then casts.
    View root = inflater.inflate(R.layout.syi_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiDetailsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at any break id is the id that failed; the
      // order here decides which one is reported when several are missing.
      id = R.id.category_arrow_icon;
      ImageView categoryArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrowIcon == null) {
        break missingId;
      }

      id = R.id.category_chooser_click_catcher;
      View categoryChooserClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (categoryChooserClickCatcher == null) {
        break missingId;
      }

      id = R.id.category_separator;
      View categorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (categorySeparator == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.condition_new;
      // MaterialButtonToggle is the app's own class; the assignment casts whatever view holds this
      // id, so a wrong type throws ClassCastException instead of being reported as missing.
      MaterialButtonToggle conditionNew = ViewBindings.findChildViewById(rootView, id);
      if (conditionNew == null) {
        break missingId;
      }

      id = R.id.condition_title;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.condition_used;
      MaterialButtonToggle conditionUsed = ViewBindings.findChildViewById(rootView, id);
      if (conditionUsed == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.description_separator;
      View descriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeparator == null) {
        break missingId;
      }

      id = R.id.syi_attributes_fragment;
      FragmentContainerView syiAttributesFragment = ViewBindings.findChildViewById(rootView, id);
      if (syiAttributesFragment == null) {
        break missingId;
      }

      // The id and the local name differ here; this lookup is what ties the warning_labels layout
      // id to the GaldeTor field.
      id = R.id.syi_attributes_warning_labels_fragment;
      FragmentContainerView syiAttributesGaldeTorFragment = ViewBindings.findChildViewById(rootView, id);
      if (syiAttributesGaldeTorFragment == null) {
        break missingId;
      }

      id = R.id.syi_categories_warning_labels_fragment;
      FragmentContainerView syiCategoriesGaldeTorFragment = ViewBindings.findChildViewById(rootView, id);
      if (syiCategoriesGaldeTorFragment == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.top_separator_1;
      View topSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, since many arguments
      // share a type and a swap would still compile.
      return new SyiDetailsFragmentBinding((ConstraintLayout) rootView, categoryArrowIcon,
          categoryChooserClickCatcher, categorySeparator, categoryTitle, conditionNew,
          conditionTitle, conditionUsed, descriptionInput, descriptionSeparator,
          syiAttributesFragment, syiAttributesGaldeTorFragment,
          syiCategoriesGaldeTorFragment, titleInput, topSeparator, topSeparator1);
    }
    // Example: with title_input and top_separator both absent, the block breaks at title_input,
    // which is checked first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

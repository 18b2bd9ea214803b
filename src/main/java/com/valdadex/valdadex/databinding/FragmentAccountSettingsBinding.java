/*
 * Gives typed, non-null references to the views of the account settings layout so callers avoid
 * repeated lookups by id. Both inflate methods turn the layout resource into a view tree and pass
 * its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * up every required child, throws if any is absent, and only then calls the private constructor,
 * so a finished object never holds a null field. getRoot returns the root ConstraintLayout for the
 * caller to place in its hierarchy.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.settings.account.SettingInputCell;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same instance that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of nine SettingInputCell fields (alias, city, country, email, firstname, lastname, phone,
   * street, zip); each has its own id, and bind fails if any of them is missing.
   */
  @NonNull
  public final SettingInputCell alias;

  @NonNull
  public final Button cancelPresentationButton;

  @NonNull
  public final SettingInputCell city;

  @NonNull
  public final SettingInputCell country;

  @NonNull
  public final Button editPresentationButton;

  /**
   * Bound under its own id, apart from editPresentationButton, so both ids must exist in the
   * layout.
   */
  @NonNull
  public final LinearLayout editPresentationButtonContainer;

  @NonNull
  public final SettingInputCell email;

  @NonNull
  public final SettingInputCell firstname;

  @NonNull
  public final SettingInputCell lastname;

  @NonNull
  public final SettingInputCell phone;

  @NonNull
  public final EditText presentationInputText;

  @NonNull
  public final Button savePresentationButton;

  @NonNull
  public final SettingInputCell street;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SettingInputCell zip;

  /**
   * Only stores its arguments. It runs after bind has checked each one, and because it is private
   * it cannot be reached with unchecked views.
   */
  private FragmentAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingInputCell alias, @NonNull Button cancelPresentationButton,
      @NonNull SettingInputCell city, @NonNull SettingInputCell country,
      @NonNull Button editPresentationButton,
      @NonNull LinearLayout editPresentationButtonContainer, @NonNull SettingInputCell email,
      @NonNull SettingInputCell firstname, @NonNull SettingInputCell lastname,
      @NonNull SettingInputCell phone, @NonNull EditText presentationInputText,
      @NonNull Button savePresentationButton, @NonNull SettingInputCell street,
      @NonNull SimpleToolbar toolbar, @NonNull SettingInputCell zip) {
    this.rootView = rootView;
    this.alias = alias;
    this.cancelPresentationButton = cancelPresentationButton;
    this.city = city;
    this.country = country;
    this.editPresentationButton = editPresentationButton;
    this.editPresentationButtonContainer = editPresentationButtonContainer;
    this.email = email;
    this.firstname = firstname;
    this.lastname = lastname;
    this.phone = phone;
    this.presentationInputText = presentationInputText;
    this.savePresentationButton = savePresentationButton;
    this.street = street;
    this.toolbar = toolbar;
    this.zip = zip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, and the root stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout parameters suit it. Inflation
   * itself is always detached, and the root is added afterwards when attachToParent is true.
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in the alphabetical order of the field names and keeps the current id in the
   * local id. The first lookup that returns null breaks out of the labeled block, so when several
   * views are absent only the first in that order is reported. A view found under an id but of
   * another class than its field fails with ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alias;
      SettingInputCell alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.cancel_presentation_button;
      Button cancelPresentationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPresentationButton == null) {
        break missingId;
      }

      id = R.id.city;
      SettingInputCell city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      SettingInputCell country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.edit_presentation_button;
      Button editPresentationButton = ViewBindings.findChildViewById(rootView, id);
      if (editPresentationButton == null) {
        break missingId;
      }

      id = R.id.edit_presentation_button_container;
      LinearLayout editPresentationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPresentationButtonContainer == null) {
        break missingId;
      }

      id = R.id.email;
      SettingInputCell email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstname;
      SettingInputCell firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.lastname;
      SettingInputCell lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.phone;
      SettingInputCell phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.presentation_input_text;
      EditText presentationInputText = ViewBindings.findChildViewById(rootView, id);
      if (presentationInputText == null) {
        break missingId;
      }

      id = R.id.save_presentation_button;
      Button savePresentationButton = ViewBindings.findChildViewById(rootView, id);
      if (savePresentationButton == null) {
        break missingId;
      }

      id = R.id.street;
      SettingInputCell street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zip;
      SettingInputCell zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentAccountSettingsBinding((ConstraintLayout) rootView, alias,
          cancelPresentationButton, city, country, editPresentationButton,
          editPresentationButtonContainer, email, firstname, lastname, phone,
          presentationInputText, savePresentationButton, street, toolbar, zip);
    }
    // id still holds the failing lookup's id. getResourceName turns it into a package:type/entry
    // name, so the message shows, for example, the name of R.id.zip rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the settings screen layout. Its application rows, debug
 * controls and build labels are all required children. inflate builds the layout and passes its
 * root to bind, or a caller can pass an already inflated root straight to bind. bind checks
 * twenty-five ids in a fixed order and throws at the first one it cannot find, so a returned
 * binding has every field filled. The root must be a RelativeLayout, and it is reachable both as
 * getRoot and as fragmentContent.
 */
package com.valdadex.valdadex.databinding;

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

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.cell.BigIconCell;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never changes after it is built.
 */
public final class ScreenSettingsBinding implements ViewBinding {
  /**
   * This is the same object as fragmentContent; it is kept private and returned by getRoot for the
   * ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ValdadexTextView branch;

  /**
   * Bound from the view with id btn_realm_stats, not from an id that follows this field's name, so
   * a search by either name alone will not lead to the other.
   */
  @NonNull
  public final ValdadexTextView btnZensaRix;

  @NonNull
  public final ValdadexTextView btnTestInAppNotification;

  @NonNull
  public final ValdadexTextView btnTestNotification;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ValdadexTextView components;

  @NonNull
  public final TextView debugHeader;

  @NonNull
  public final LinearLayout debugView;

  @NonNull
  public final ValdadexTextView fonts;

  /**
   * The layout root itself, the same object getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final BigIconCell settingsAccount;

  @NonNull
  public final BigIconCell settingsApp;

  /**
   * Declared as a plain TextView, unlike the cell-typed settings rows, so any view of class
   * TextView or a subclass at that id passes the cast in bind.
   */
  @NonNull
  public final TextView settingsClearHistory;

  @NonNull
  public final TextView settingsDiagnostics;

  @NonNull
  public final BigIconCell settingsEmail;

  @NonNull
  public final TextView settingsFeedback;

  /**
   * Typed ValdadexCell, like settingsPrivacy and settingsTandc, while the other settings cells are
   * BigIconCell. The layout element must be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final ValdadexCell settingsLicences;

  @NonNull
  public final BigIconCell settingsLogout;

  @NonNull
  public final ValdadexCell settingsPrivacy;

  @NonNull
  public final BigIconCell settingsPush;

  @NonNull
  public final TextView settingsRemovedMessages;

  @NonNull
  public final BigIconCell settingsSecurity;

  @NonNull
  public final BigIconCell settingsSeller;

  @NonNull
  public final ValdadexCell settingsTandc;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final TextView version;

  /**
   * Private so that instances come only from bind, after every argument has been found; the
   * constructor stores the references without further checks.
   */
  private ScreenSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ValdadexTextView branch, @NonNull ValdadexTextView btnZensaRix,
      @NonNull ValdadexTextView btnTestInAppNotification,
      @NonNull ValdadexTextView btnTestNotification, @NonNull TextView commit,
      @NonNull ValdadexTextView components, @NonNull TextView debugHeader,
      @NonNull LinearLayout debugView, @NonNull ValdadexTextView fonts,
      @NonNull RelativeLayout fragmentContent, @NonNull BigIconCell settingsAccount,
      @NonNull BigIconCell settingsApp, @NonNull TextView settingsClearHistory,
      @NonNull TextView settingsDiagnostics, @NonNull BigIconCell settingsEmail,
      @NonNull TextView settingsFeedback, @NonNull ValdadexCell settingsLicences,
      @NonNull BigIconCell settingsLogout, @NonNull ValdadexCell settingsPrivacy,
      @NonNull BigIconCell settingsPush, @NonNull TextView settingsRemovedMessages,
      @NonNull BigIconCell settingsSecurity, @NonNull BigIconCell settingsSeller,
      @NonNull ValdadexCell settingsTandc, @NonNull SimpleToolbar toolbar,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.branch = branch;
    this.btnZensaRix = btnZensaRix;
    this.btnTestInAppNotification = btnTestInAppNotification;
    this.btnTestNotification = btnTestNotification;
    this.commit = commit;
    this.components = components;
    this.debugHeader = debugHeader;
    this.debugView = debugView;
    this.fonts = fonts;
    this.fragmentContent = fragmentContent;
    this.settingsAccount = settingsAccount;
    this.settingsApp = settingsApp;
    this.settingsClearHistory = settingsClearHistory;
    this.settingsDiagnostics = settingsDiagnostics;
    this.settingsEmail = settingsEmail;
    this.settingsFeedback = settingsFeedback;
    this.settingsLicences = settingsLicences;
    this.settingsLogout = settingsLogout;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsPush = settingsPush;
    this.settingsRemovedMessages = settingsRemovedMessages;
    this.settingsSecurity = settingsSecurity;
    this.settingsSeller = settingsSeller;
    this.settingsTandc = settingsTandc;
    this.toolbar = toolbar;
    this.version = version;
  }

  /**
   * Returns the RelativeLayout given to bind, the top view that callers attach to the screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent still supplies layout params, but
    // the root is attached by hand below, because an attaching inflate would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    // A true flag requires a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ScreenSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks to the throw after it, and only completing the
    // block returns a binding. For example, if settings_push is missing, the lookups through
    // settingsPrivacy succeed, id stays at R.id.settings_push, and the exception names that id.
    missingId: {
      id = R.id.branch;
      // findChildViewById searches below the root, not the root itself. Its result is cast to the
      // declared type, so a view found under the right id but of another class throws
      // ClassCastException instead of the missing-view error.
      ValdadexTextView branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      // The recorded id is btn_realm_stats, so if this view is absent the exception message names
      // btn_realm_stats rather than the field name.
      id = R.id.btn_realm_stats;
      ValdadexTextView btnZensaRix = ViewBindings.findChildViewById(rootView, id);
      if (btnZensaRix == null) {
        break missingId;
      }

      id = R.id.btn_test_in_app_notification;
      ValdadexTextView btnTestInAppNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTestInAppNotification == null) {
        break missingId;
      }

      id = R.id.btn_test_notification;
      ValdadexTextView btnTestNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNotification == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.components;
      ValdadexTextView components = ViewBindings.findChildViewById(rootView, id);
      if (components == null) {
        break missingId;
      }

      id = R.id.debug_header;
      TextView debugHeader = ViewBindings.findChildViewById(rootView, id);
      if (debugHeader == null) {
        break missingId;
      }

      id = R.id.debug_view;
      LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.fonts;
      ValdadexTextView fonts = ViewBindings.findChildViewById(rootView, id);
      if (fonts == null) {
        break missingId;
      }

      // The root fills fragmentContent because the child search never matches the root. The cast
      // sits between the fonts and settings_account lookups, so order decides which error appears:
      // a non-RelativeLayout root that also lacks branch fails on branch first.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      id = R.id.settings_account;
      BigIconCell settingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccount == null) {
        break missingId;
      }

      id = R.id.settings_app;
      BigIconCell settingsApp = ViewBindings.findChildViewById(rootView, id);
      if (settingsApp == null) {
        break missingId;
      }

      id = R.id.settings_clear_history;
      TextView settingsClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (settingsClearHistory == null) {
        break missingId;
      }

      id = R.id.settings_diagnostics;
      TextView settingsDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (settingsDiagnostics == null) {
        break missingId;
      }

      id = R.id.settings_email;
      BigIconCell settingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmail == null) {
        break missingId;
      }

      id = R.id.settings_feedback;
      TextView settingsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedback == null) {
        break missingId;
      }

      id = R.id.settings_licences;
      ValdadexCell settingsLicences = ViewBindings.findChildViewById(rootView, id);
      if (settingsLicences == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      BigIconCell settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_privacy;
      ValdadexCell settingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_push;
      BigIconCell settingsPush = ViewBindings.findChildViewById(rootView, id);
      if (settingsPush == null) {
        break missingId;
      }

      id = R.id.settings_removed_messages;
      TextView settingsRemovedMessages = ViewBindings.findChildViewById(rootView, id);
      if (settingsRemovedMessages == null) {
        break missingId;
      }

      id = R.id.settings_security;
      BigIconCell settingsSecurity = ViewBindings.findChildViewById(rootView, id);
      if (settingsSecurity == null) {
        break missingId;
      }

      id = R.id.settings_seller;
      BigIconCell settingsSeller = ViewBindings.findChildViewById(rootView, id);
      if (settingsSeller == null) {
        break missingId;
      }

      id = R.id.settings_tandc;
      ValdadexCell settingsTandc = ViewBindings.findChildViewById(rootView, id);
      if (settingsTandc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed; the root goes in twice, as rootView and
      // as fragmentContent.
      return new ScreenSettingsBinding((RelativeLayout) rootView, branch, btnZensaRix,
          btnTestInAppNotification, btnTestNotification, commit, components, debugHeader, debugView,
          fonts, fragmentContent, settingsAccount, settingsApp, settingsClearHistory,
          settingsDiagnostics, settingsEmail, settingsFeedback, settingsLicences, settingsLogout,
          settingsPrivacy, settingsPush, settingsRemovedMessages, settingsSecurity, settingsSeller,
          settingsTandc, toolbar, version);
    }
    // getResourceName gives the package:type/entry name of the id for the message, and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

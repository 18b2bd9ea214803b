/*
 * Holds typed references to the four required child views of the fragment_security_settings
 * layout, whose root must be a FrameLayout. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each view and either returns a complete binding or throws.
 * Callers then read the public fields and getRoot, and one instance belongs to one inflated view
 * tree.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

/** Binds R.layout.fragment_security_settings. */
public final class FragmentSecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addBlockedButton;

  @NonNull
  public final RecyclerView blockedRecyclerView;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final MaterialButton logoutAllSessionsButton;

  private FragmentSecuritySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addBlockedButton, @NonNull RecyclerView blockedRecyclerView,
      @NonNull MaterialButton changePasswordButton, @NonNull MaterialButton logoutAllSessionsButton) {
    this.rootView = rootView;
    this.addBlockedButton = addBlockedButton;
    this.blockedRecyclerView = blockedRecyclerView;
    this.changePasswordButton = changePasswordButton;
    this.logoutAllSessionsButton = logoutAllSessionsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, so bind receives the FrameLayout. The parent still supplies layout params, and
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view in the order below. The lookup skips the root itself and
    // searches only its descendants.
    missingId: {
      id = R.id.add_blocked_button;
      MaterialButton addBlockedButton = ViewBindings.findChildViewById(rootView, id);
      if (addBlockedButton == null) {
        break missingId;
      }

      id = R.id.blocked_recycler_view;
      RecyclerView blockedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blockedRecyclerView == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.logout_all_sessions_button;
      MaterialButton logoutAllSessionsButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutAllSessionsButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentSecuritySettingsBinding((FrameLayout) rootView, addBlockedButton,
          blockedRecyclerView, changePasswordButton, logoutAllSessionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a TextView and an EditText inside R.layout.screen_developer, whose
 * LinearLayout root is also exposed as fragmentContent. inflate builds the tree and calls bind,
 * which checks both children in order and throws, naming the first absent id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ScreenDeveloperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developerMaintenence;

  @NonNull
  public final EditText developerSettingsUrlEditText;

  /**
   * Same instance as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout fragmentContent;

  private ScreenDeveloperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView developerMaintenence, @NonNull EditText developerSettingsUrlEditText,
      @NonNull LinearLayout fragmentContent) {
    this.rootView = rootView;
    this.developerMaintenence = developerMaintenence;
    this.developerSettingsUrlEditText = developerSettingsUrlEditText;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and the parent only supplies
    // LayoutParams. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.screen_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDeveloperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break reports the right view. If
    // developer_maintenence is present but developer_settings_url_edit_text is not, the message
    // names developer_settings_url_edit_text.
    missingId: {
      id = R.id.developer_maintenence;
      TextView developerMaintenence = ViewBindings.findChildViewById(rootView, id);
      if (developerMaintenence == null) {
        break missingId;
      }

      id = R.id.developer_settings_url_edit_text;
      EditText developerSettingsUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsUrlEditText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout fragmentContent = (LinearLayout) rootView;

      return new ScreenDeveloperBinding((LinearLayout) rootView, developerMaintenence,
          developerSettingsUrlEditText, fragmentContent);
    }
    // Turns the failing id into its resource name and throws instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

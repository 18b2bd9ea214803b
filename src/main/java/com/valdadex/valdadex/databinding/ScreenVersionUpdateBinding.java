/*
 * Binds the screen_version_update layout, a LinearLayout root with a logo container, a title, a
 * message and an install button. Both inflate overloads end in bind, which finds the four children
 * by id in order and throws on the first one missing. A constructed binding therefore holds only
 * views that are present.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class ScreenVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final ValdadexTextView tvMessage;

  @NonNull
  public final ValdadexButton versionInstall;

  @NonNull
  public final ValdadexTextView versionTitle;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private ScreenVersionUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout logoContainer, @NonNull ValdadexTextView tvMessage,
      @NonNull ValdadexButton versionInstall, @NonNull ValdadexTextView versionTitle) {
    this.rootView = rootView;
    this.logoContainer = logoContainer;
    this.tvMessage = tvMessage;
    this.versionInstall = versionInstall;
    this.versionTitle = versionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params. addView attaches the root afterward when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. tv_message is checked before version_title, so
    // a layout missing both reports tv_message.
    missingId: {
      id = R.id.logo_container;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.tv_message;
      ValdadexTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.version_install;
      ValdadexButton versionInstall = ViewBindings.findChildViewById(rootView, id);
      if (versionInstall == null) {
        break missingId;
      }

      id = R.id.version_title;
      ValdadexTextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here,
      // after the lookups have passed.
      return new ScreenVersionUpdateBinding((LinearLayout) rootView, logoContainer, tvMessage,
          versionInstall, versionTitle);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.valdadex.valdadex:id/tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

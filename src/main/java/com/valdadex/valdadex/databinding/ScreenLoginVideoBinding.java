/*
 * Binds the views of the screen_login_video layout, which holds a TextureView, login and sign-up
 * buttons, and footer texts, to typed final fields. inflate builds the tree and passes its root to
 * bind. bind looks up each child by id in alphabetical field order and either builds the binding
 * or throws, naming the first id it could not find. fragmentContent is the ConstraintLayout root
 * itself, not a child.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ScreenLoginVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appSettings;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final LinearLayout footer;

  /**
   * bind fills this with the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView policy;

  @NonNull
  public final Button signUp;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAgreement;

  private ScreenLoginVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appSettings, @NonNull TextView customerService,
      @NonNull LinearLayout footer, @NonNull ConstraintLayout fragmentContent,
      @NonNull ImageView imageView, @NonNull Button login, @NonNull TextView policy,
      @NonNull Button signUp, @NonNull TextureView textureView, @NonNull TextView title,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.appSettings = appSettings;
    this.customerService = customerService;
    this.footer = footer;
    this.fragmentContent = fragmentContent;
    this.imageView = imageView;
    this.login = login;
    this.policy = policy;
    this.signUp = signUp;
    this.textureView = textureView;
    this.title = title;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLoginVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This leaves the root detached and without a parent for layout parameters. The caller must
    // attach it, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLoginVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever the flag is, so this method returns the layout root rather
    // than parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.screen_login_video, parent, false);
    // A true flag with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLoginVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.app_settings;
      ImageView appSettings = ViewBindings.findChildViewById(rootView, id);
      if (appSettings == null) {
        break missingId;
      }

      id = R.id.customer_service;
      TextView customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id keeps its last value, because
      // findChildViewById does not match the root view itself.
      ConstraintLayout fragmentContent = (ConstraintLayout) rootView;

      id = R.id.imageView;
      // A view found under this id but not of type ImageView throws ClassCastException at this
      // assignment; it does not reach the missing-view message.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // fragmentContent and the first argument are the same cast root, so the binding holds it
      // twice.
      return new ScreenLoginVideoBinding((ConstraintLayout) rootView, appSettings, customerService,
          footer, fragmentContent, imageView, login, policy, signUp, textureView, title,
          userAgreement);
    }
    // For example, without the footer this reads the resource name of R.id.footer, and the message
    // ends in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

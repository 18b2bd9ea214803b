/*
 * Gives typed access to the four image views of the live icon layout: a circle, a default image
 * and two wave images. inflate attaches the layout to a required parent and binds that parent as
 * the root, and bind returns a binding only once all four ids resolve.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewLiveIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView liveCircle;

  @NonNull
  public final ImageView liveDefault;

  @NonNull
  public final ImageView liveWave1;

  @NonNull
  public final ImageView liveWave2;

  private ViewLiveIconBinding(@NonNull View rootView, @NonNull ImageView liveCircle,
      @NonNull ImageView liveDefault, @NonNull ImageView liveWave1,
      @NonNull ImageView liveWave2) {
    this.rootView = rootView;
    this.liveCircle = liveCircle;
    this.liveDefault = liveDefault;
    this.liveWave1 = liveWave1;
    this.liveWave2 = liveWave2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once with the message parent, because the layout is attached to it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_icon, parent);
    // The parent, not a fresh view, becomes the binding's root and is what getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveIconBinding bind(@NonNull View rootView) {
    int id;
    // Checks run circle, default, wave1, wave2; e.g. with both waves absent the exception names
    // live_wave1, the first miss.
    missingId: {
      id = R.id.live_circle;
      ImageView liveCircle = ViewBindings.findChildViewById(rootView, id);
      if (liveCircle == null) {
        break missingId;
      }

      id = R.id.live_default;
      ImageView liveDefault = ViewBindings.findChildViewById(rootView, id);
      if (liveDefault == null) {
        break missingId;
      }

      id = R.id.live_wave1;
      ImageView liveWave1 = ViewBindings.findChildViewById(rootView, id);
      if (liveWave1 == null) {
        break missingId;
      }

      id = R.id.live_wave2;
      ImageView liveWave2 = ViewBindings.findChildViewById(rootView, id);
      if (liveWave2 == null) {
        break missingId;
      }

      return new ViewLiveIconBinding(rootView, liveCircle, liveDefault, liveWave1, liveWave2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the activity_web layout: a toolbar, a FrameLayout container, a
 * ValdadexWebView and a progress bar, all under a ConstraintLayout root. inflate creates the views
 * and delegates to bind, which looks up each one by ID once and stores it. Later code then reads
 * the fields rather than searching the tree.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.web.components.ValdadexWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ValdadexWebView webContent;

  @NonNull
  public final ProgressBar webProgress;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleToolbar toolbar,
      @NonNull FrameLayout webContainer, @NonNull ValdadexWebView webContent,
      @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webContainer = webContainer;
    this.webContent = webContent;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. The single-argument inflate passes a null
    // parent and false, so the root stays detached and the caller must add it.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in the order toolbar, container, web view, progress bar. On the first
    // miss, id keeps that ID and control drops to the throw below.
    missingId: {
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_content;
      ValdadexWebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, which matches the return
      // type that getRoot declares.
      return new ActivityWebBinding((ConstraintLayout) rootView, toolbar, webContainer, webContent,
          webProgress);
    }
    // For example, a layout lacking web_progress passes the first three checks and then fails here
    // with the resource name of web_progress in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

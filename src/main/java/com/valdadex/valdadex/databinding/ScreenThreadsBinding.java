/*
 * Maps the screen_threads layout onto typed references: the root ConstraintLayout, email and push
 * prompts that each have an info icon, title, message and yes and no buttons, info and feedback
 * controls, a fragment container, a button group and an opt-in view. inflate produces the view
 * tree and hands it to bind, which resolves each id in order and constructs the binding only when
 * all are present. The fragmentContent field is the root itself rather than a child, so getRoot
 * and fragmentContent return one object. Callers then read the public final fields directly;
 * nothing is looked up again afterward.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButtonGroup;
import com.valdadex.valdadex.screens.messaging.threads.BusinessOptInView;

public final class ScreenThreadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout alertContainer;

  @NonNull
  public final ImageView chatIcon;

  /**
   * The email prompt's container and its five parts below are separate lookups, so the layout must
   * keep all six ids or binding fails.
   */
  @NonNull
  public final ConstraintLayout emailAlertContainer;

  @NonNull
  public final ImageView emailAlertInfoIcon;

  @NonNull
  public final TextView emailAlertMessage;

  @NonNull
  public final Button emailAlertNoButton;

  @NonNull
  public final TextView emailAlertTitle;

  @NonNull
  public final Button emailAlertYesButton;

  /**
   * feedbackButton and infoButton are typed FrameLayout, not Button. Only the four yes and no
   * fields use Button.
   */
  @NonNull
  public final FrameLayout feedbackButton;

  @NonNull
  public final TextView feedbackText;

  /**
   * This view and fragmentContent are different objects: this one is found by id, while
   * fragmentContent is the root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not a child: bind assigns the root view here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentContent;

  @NonNull
  public final FrameLayout infoButton;

  @NonNull
  public final ConstraintLayout infoContent;

  @NonNull
  public final FrameLayout infoDivider;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Typed as LinearLayout, while infoIcon is an ImageView. bind treats both ids as required, so
   * the layout must contain each one.
   */
  @NonNull
  public final LinearLayout infoIconTablet;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ValdadexButtonGroup messagesSwitch;

  /**
   * Mirrors the email prompt fields: container, info icon, message, no button, title and yes
   * button, each required by bind.
   */
  @NonNull
  public final ConstraintLayout pushAlertContainer;

  @NonNull
  public final ImageView pushAlertInfoIcon;

  @NonNull
  public final TextView pushAlertMessage;

  @NonNull
  public final Button pushAlertNoButton;

  @NonNull
  public final TextView pushAlertTitle;

  @NonNull
  public final Button pushAlertYesButton;

  /**
   * Found by the last lookup in bind, so if it is absent, every earlier id has already been
   * confirmed present.
   */
  @NonNull
  public final BusinessOptInView threadsBusinessOptIn;

  /**
   * Private, and bind is the only caller. bind passes its arguments by position, and many
   * parameters share a type, so a swap would still compile. Adding or reordering a field means
   * changing this signature and the call in bind together.
   */
  private ScreenThreadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alertContainer, @NonNull ImageView chatIcon,
      @NonNull ConstraintLayout emailAlertContainer, @NonNull ImageView emailAlertInfoIcon,
      @NonNull TextView emailAlertMessage, @NonNull Button emailAlertNoButton,
      @NonNull TextView emailAlertTitle, @NonNull Button emailAlertYesButton,
      @NonNull FrameLayout feedbackButton, @NonNull TextView feedbackText,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout fragmentContent,
      @NonNull FrameLayout infoButton, @NonNull ConstraintLayout infoContent,
      @NonNull FrameLayout infoDivider, @NonNull ImageView infoIcon,
      @NonNull LinearLayout infoIconTablet, @NonNull TextView infoText,
      @NonNull ValdadexButtonGroup messagesSwitch, @NonNull ConstraintLayout pushAlertContainer,
      @NonNull ImageView pushAlertInfoIcon, @NonNull TextView pushAlertMessage,
      @NonNull Button pushAlertNoButton, @NonNull TextView pushAlertTitle,
      @NonNull Button pushAlertYesButton, @NonNull BusinessOptInView threadsBusinessOptIn) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.chatIcon = chatIcon;
    this.emailAlertContainer = emailAlertContainer;
    this.emailAlertInfoIcon = emailAlertInfoIcon;
    this.emailAlertMessage = emailAlertMessage;
    this.emailAlertNoButton = emailAlertNoButton;
    this.emailAlertTitle = emailAlertTitle;
    this.emailAlertYesButton = emailAlertYesButton;
    this.feedbackButton = feedbackButton;
    this.feedbackText = feedbackText;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContent = fragmentContent;
    this.infoButton = infoButton;
    this.infoContent = infoContent;
    this.infoDivider = infoDivider;
    this.infoIcon = infoIcon;
    this.infoIconTablet = infoIconTablet;
    this.infoText = infoText;
    this.messagesSwitch = messagesSwitch;
    this.pushAlertContainer = pushAlertContainer;
    this.pushAlertInfoIcon = pushAlertInfoIcon;
    this.pushAlertMessage = pushAlertMessage;
    this.pushAlertNoButton = pushAlertNoButton;
    this.pushAlertTitle = pushAlertTitle;
    this.pushAlertYesButton = pushAlertYesButton;
    this.threadsBusinessOptIn = threadsBusinessOptIn;
  }

  /**
   * Returns the same ConstraintLayout that is stored as fragmentContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens in the next step, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.screen_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenThreadsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was missing. The checks stop at the first absence, so only one missing id is reported
    // even when several are absent.
    missingId: {
      id = R.id.alert_container;
      // findChildViewById returns null when no view under rootView has the id. The result's type
      // is inferred from the variable, so each assignment also fixes the view class the layout
      // must use.
      FrameLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.email_alert_container;
      ConstraintLayout emailAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailAlertContainer == null) {
        break missingId;
      }

      id = R.id.email_alert_info_icon;
      ImageView emailAlertInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailAlertInfoIcon == null) {
        break missingId;
      }

      id = R.id.email_alert_message;
      TextView emailAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailAlertMessage == null) {
        break missingId;
      }

      id = R.id.email_alert_no_button;
      Button emailAlertNoButton = ViewBindings.findChildViewById(rootView, id);
      if (emailAlertNoButton == null) {
        break missingId;
      }

      id = R.id.email_alert_title;
      TextView emailAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailAlertTitle == null) {
        break missingId;
      }

      id = R.id.email_alert_yes_button;
      Button emailAlertYesButton = ViewBindings.findChildViewById(rootView, id);
      if (emailAlertYesButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      FrameLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast here, after the first eleven lookups. A missing id among those eleven is
      // reported first as a NullPointerException; a root of the wrong type passes them and then
      // throws ClassCastException.
      ConstraintLayout fragmentContent = (ConstraintLayout) rootView;

      id = R.id.info_button;
      FrameLayout infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_content;
      ConstraintLayout infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.info_divider;
      FrameLayout infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_icon_tablet;
      LinearLayout infoIconTablet = ViewBindings.findChildViewById(rootView, id);
      if (infoIconTablet == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.messages_switch;
      // messagesSwitch must be a ValdadexButtonGroup. A view of another type under messages_switch
      // fails this assignment with ClassCastException.
      ValdadexButtonGroup messagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messagesSwitch == null) {
        break missingId;
      }

      id = R.id.push_alert_container;
      ConstraintLayout pushAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertContainer == null) {
        break missingId;
      }

      id = R.id.push_alert_info_icon;
      ImageView pushAlertInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertInfoIcon == null) {
        break missingId;
      }

      id = R.id.push_alert_message;
      TextView pushAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertMessage == null) {
        break missingId;
      }

      id = R.id.push_alert_no_button;
      Button pushAlertNoButton = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertNoButton == null) {
        break missingId;
      }

      id = R.id.push_alert_title;
      TextView pushAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertTitle == null) {
        break missingId;
      }

      id = R.id.push_alert_yes_button;
      Button pushAlertYesButton = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertYesButton == null) {
        break missingId;
      }

      // This is the last required id; reaching the constructor means all twenty-five lookups
      // succeeded.
      id = R.id.threads_business_opt_in;
      BusinessOptInView threadsBusinessOptIn = ViewBindings.findChildViewById(rootView, id);
      if (threadsBusinessOptIn == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; fragmentContent already holds
      // the same reference.
      return new ScreenThreadsBinding((ConstraintLayout) rootView, alertContainer, chatIcon,
          emailAlertContainer, emailAlertInfoIcon, emailAlertMessage, emailAlertNoButton,
          emailAlertTitle, emailAlertYesButton, feedbackButton, feedbackText, fragmentContainer,
          fragmentContent, infoButton, infoContent, infoDivider, infoIcon, infoIconTablet, infoText,
          messagesSwitch, pushAlertContainer, pushAlertInfoIcon, pushAlertMessage,
          pushAlertNoButton, pushAlertTitle, pushAlertYesButton, threadsBusinessOptIn);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.valdadex.valdadex:id/alert_container". The exception is a NullPointerException even
    // though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and every break follows an assignment to id, so id is always
    // set before getResourceName reads it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

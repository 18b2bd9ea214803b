/*
 * Binds a progress panel whose layout is inflated straight into a caller's parent, so the root is
 * a plain View: the parent itself. bind finds ten views one by one, then finds seven
 * toolbar-action views in a loop over ACTION_IDS into an array. ACTION_IDS uses a different R
 * class than the other lookups. The constructor unpacks that array by index and casts each slot to
 * its field type. On the first missing view, bind throws with that view's resource name, whether
 * the miss happened in the chain or in the loop.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class ProgressPanelBinding implements ViewBinding {
   /**
    * Typed as View because inflate passes the caller's ViewGroup, whose exact class is not fixed
    * here.
    */
   @NonNull
   private final View rootView;

   @NonNull
   public final TextView actionText;

   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final View divider;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final FrameLayout footerFrame;

   @NonNull
   public final TextView messageText;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final FrameLayout primaryAction;

   @NonNull
   public final FrameLayout secondaryAction;

   @NonNull
   public final TextView primaryActionText;

   @NonNull
   public final TextView secondaryActionText;

   @NonNull
   public final TextView primaryActionBadge;

   @NonNull
   public final TextView secondaryActionBadge;

   @NonNull
   public final ProgressBar toolbarLoadingSpinner;

   /**
    * actions must hold the ACTION_IDS views in the same order, with no nulls. Each slot is cast by
    * index, so a view of another type raises ClassCastException here rather than in bind.
    */
   private ProgressPanelBinding(@NonNull final View rootView,
       @NonNull final LinearLayout headerLayout, @NonNull final View divider,
       @NonNull final FrameLayout contentFrame, @NonNull final TextView titleText,
       @NonNull final TextView subtitleText, @NonNull final FrameLayout footerFrame,
       @NonNull final TextView messageText, @NonNull final TextView actionText,
       @NonNull final ProgressBar progressBar, @NonNull final TextView statusText,
       @NonNull final View[] actions) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.divider = divider;
      this.contentFrame = contentFrame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerFrame = footerFrame;
      this.messageText = messageText;
      this.actionText = actionText;
      this.progressBar = progressBar;
      this.statusText = statusText;
      // Slots 0 to 6 map in order to primary_action, secondary_action, their two texts, their two
      // badges, and the loading spinner. Reordering ACTION_IDS requires changing these casts to
      // match.
      this.primaryAction = (FrameLayout) actions[0];
      this.secondaryAction = (FrameLayout) actions[1];
      this.primaryActionText = (TextView) actions[2];
      this.secondaryActionText = (TextView) actions[3];
      this.primaryActionBadge = (TextView) actions[4];
      this.secondaryActionBadge = (TextView) actions[5];
      this.toolbarLoadingSpinner = (ProgressBar) actions[6];
   }

   // The toolbar actions, in the order the constructor reads them.
   private static final int[] ACTION_IDS = {com.valdadex.valdadex.R.id.primary_action,
       com.valdadex.valdadex.R.id.secondary_action, com.valdadex.valdadex.R.id.primary_action_text,
       com.valdadex.valdadex.R.id.secondary_action_text, com.valdadex.valdadex.R.id.primary_action_badge,
       com.valdadex.valdadex.R.id.secondary_action_badge, com.valdadex.valdadex.R.id.toolbar_loading_spinner};

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ProgressPanelBinding bind(@NonNull final View rootView) {
      int id = R.id.header_layout;
      final LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout != null) {
         id = R.id.divider;
         final View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider != null) {
            id = R.id.content_frame;
            final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame != null) {
               id = R.id.title_text;
               final TextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.subtitle_text;
                  final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText != null) {
                     id = R.id.footer_frame;
                     final FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
                     if (footerFrame != null) {
                        id = R.id.message_text;
                        final TextView messageText = ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                           id = R.id.action_text;
                           final TextView actionText = ViewBindings.findChildViewById(rootView, id);
                           if (actionText != null) {
                              id = R.id.progress_bar;
                              final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                              if (progressBar != null) {
                                 id = R.id.status_text;
                                 final TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                 if (statusText != null) {
                                    // The array has one slot per action id. The loop fills slots
                                    // in order and breaks at the first null, leaving id at the
                                    // missing view's id and every later slot null.
                                    final View[] actions = new View[ACTION_IDS.length];
                                    for (int i = 0; i < ACTION_IDS.length; i++) {
                                       id = ACTION_IDS[i];
                                       actions[i] = ViewBindings.findChildViewById(rootView, id);
                                       if (actions[i] == null) {
                                          break;
                                       }
                                    }
                                    // Checking only the last slot is enough. A break at index i
                                    // leaves slot i and all later slots null, so the last slot is
                                    // null exactly when some lookup failed. For example, if
                                    // secondary_action_text at index 3 is absent, slots 3 to 6
                                    // stay null and the message names it.
                                    if (actions[actions.length - 1] != null) {
                                       // rootView is passed without a cast, matching the plain
                                       // View field.
                                       return new ProgressPanelBinding(rootView, headerLayout, divider, contentFrame, titleText, subtitleText, footerFrame, messageText, actionText, progressBar, statusText, actions);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // This throw covers both the ten chained lookups and the action loop, because both leave the
      // failed id in id.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ProgressPanelBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent) {
      // The parent is required because the layout is inflated into it and then bound; a null
      // parent gets a NullPointerException that names the parameter.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
      // bind is then given parent, so lookups search the whole parent and the binding's root is
      // the caller's own ViewGroup, not a new view.
      inflater.inflate(R.layout.progress_panel, parent);
      return bind(parent);
   }
}

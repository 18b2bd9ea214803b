/*
 * Turns an inflated fragment_valdadex_dialog hierarchy into typed fields whose root is a
 * FrameLayout. Both inflate methods inflate the layout and pass its root to bind, which searches
 * for the views one at a time in a fixed order and calls the private constructor only after the
 * last search succeeds. The fields are assigned once at construction and the class keeps no other
 * state, so two bind calls on the same root yield separate objects pointing at the same views.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

/**
 * Typed references to all ID-bearing views of fragment_valdadex_dialog, including each button's
 * container and progress bar. Fields are final and never null, because bind throws before
 * construction if any of the eighteen views is missing.
 */
public final class FragmentValdadexDialogBinding implements ViewBinding {
    /**
     * Typed FrameLayout because bind casts the root to that class; getRoot returns it with the
     * same narrower type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final RelativeLayout dialog;

    @NonNull
    public final LinearLayout dialogButtons;

    @NonNull
    public final FrameLayout dialogContentContainer;

    @NonNull
    public final FrameLayout dialogHead;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Declared as plain View, so any view class under the divider ID satisfies bind with no type
     * check beyond View.
     */
    @NonNull
    public final View divider;

    /**
     * The layout must declare the button IDs as ValdadexTextView or a subclass, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ValdadexTextView leftButton;

    @NonNull
    public final FrameLayout leftButtonContainer;

    @NonNull
    public final ProgressBar leftProgress;

    @NonNull
    public final TextView message;

    @NonNull
    public final ValdadexTextView rightButton;

    @NonNull
    public final FrameLayout rightButtonContainer;

    @NonNull
    public final ProgressBar rightProgress;

    /**
     * title and dialogTitle are separate TextViews with separate IDs; bind needs both present, so
     * a layout keeping only one of them fails.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView warningIcon;

    @NonNull
    public final RelativeLayout warningMessage;

    /**
     * Takes nineteen arguments in the same order bind passes them; since several share a type,
     * such as the RelativeLayouts content, dialog and warningMessage, a reordering here would
     * compile but mix up fields.
     */
    private FragmentValdadexDialogBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView closeIcon, @NonNull RelativeLayout content,
            @NonNull RelativeLayout dialog, @NonNull LinearLayout dialogButtons,
            @NonNull FrameLayout dialogContentContainer, @NonNull FrameLayout dialogHead,
            @NonNull TextView dialogTitle, @NonNull View divider,
            @NonNull ValdadexTextView leftButton, @NonNull FrameLayout leftButtonContainer,
            @NonNull ProgressBar leftProgress, @NonNull TextView message,
            @NonNull ValdadexTextView rightButton, @NonNull FrameLayout rightButtonContainer,
            @NonNull ProgressBar rightProgress, @NonNull TextView title,
            @NonNull ImageView warningIcon, @NonNull RelativeLayout warningMessage) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.content = content;
        this.dialog = dialog;
        this.dialogButtons = dialogButtons;
        this.dialogContentContainer = dialogContentContainer;
        this.dialogHead = dialogHead;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.leftButton = leftButton;
        this.leftButtonContainer = leftButtonContainer;
        this.leftProgress = leftProgress;
        this.message = message;
        this.rightButton = rightButton;
        this.rightButtonContainer = rightButtonContainer;
        this.rightProgress = rightProgress;
        this.title = title;
        this.warningIcon = warningIcon;
        this.warningMessage = warningMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form with no parent; the root's layout_ attributes then have no container to
     * produce LayoutParams.
     */
    @NonNull
    public static FragmentValdadexDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentValdadexDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root, never parent; a
        // non-null parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_valdadex_dialog, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView, after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValdadexDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
        int id;
        // Eighteen searches run in declaration order, each storing its ID in id before searching,
        // so after a break id names the view that came back null.
        missingId: {
            id = R.id.close_icon;
            // The generic findChildViewById result takes this variable's type, so a close_icon
            // element that is not an AppCompatImageView throws ClassCastException instead of being
            // reported as missing.
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dialog;
            RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.dialog_buttons;
            LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtons == null) {
                break missingId;
            }

            id = R.id.dialog_content_container;
            FrameLayout dialogContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentContainer == null) {
                break missingId;
            }

            id = R.id.dialog_head;
            FrameLayout dialogHead = ViewBindings.findChildViewById(rootView, id);
            if (dialogHead == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.left_button;
            ValdadexTextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.left_button_container;
            FrameLayout leftButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftButtonContainer == null) {
                break missingId;
            }

            id = R.id.left_progress;
            ProgressBar leftProgress = ViewBindings.findChildViewById(rootView, id);
            if (leftProgress == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.right_button;
            ValdadexTextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.right_button_container;
            FrameLayout rightButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightButtonContainer == null) {
                break missingId;
            }

            id = R.id.right_progress;
            ProgressBar rightProgress = ViewBindings.findChildViewById(rootView, id);
            if (rightProgress == null) {
                break missingId;
            }

            // Like every lookup, this one searches only below the root, so the root never matches
            // title even if it carried that ID.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.warning_icon;
            ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
            if (warningIcon == null) {
                break missingId;
            }

            // Example: with warning_message absent, the seventeen earlier lookups succeed, id is
            // set to R.id.warning_message, and the exception message is the fixed prefix followed
            // by a name ending in id/warning_message.
            id = R.id.warning_message;
            RelativeLayout warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }

            // Reached only when none of the eighteen searches returned null; the root must be a
            // FrameLayout or this cast throws ClassCastException.
            return new FragmentValdadexDialogBinding((FrameLayout) rootView, closeIcon, content,
                    dialog, dialogButtons, dialogContentContainer, dialogHead, dialogTitle, divider,
                    leftButton, leftButtonContainer, leftProgress, message, rightButton,
                    rightButtonContainer, rightProgress, title, warningIcon, warningMessage);
        }
        // getResourceName yields a package:id/entry name for the numeric ID, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as NullPointerException, so callers of inflate or bind must
        // catch that type if they want to recover.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, non-null references to the MaterialCardView root of fragment_tip_item and its five
 * ID-bearing children: a FrameLayout under close_btn, two ImageViews and two TextViews. bind finds
 * each child by R.id and builds the instance only when all are present, and both inflate methods
 * finish by calling bind.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;

public final class FragmentTipItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final FrameLayout closeBtn;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    private FragmentTipItemBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout closeBtn,
            @NonNull ImageView icon, @NonNull ImageView image, @NonNull TextView text,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.icon = icon;
        this.image = image;
        this.text = text;
        this.title = title;
    }

    /**
     * Returns MaterialCardView rather than View, a covariant return that ViewBinding allows, so
     * callers can use card methods without casting.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root card's layout_ attributes cannot yield LayoutParams, which matters
     * when the card is later added to a container.
     */
    @NonNull
    public static FragmentTipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTipItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
        int id;
        // The same int is reused for every lookup, so once a break happens it names exactly the
        // child that was null.
        missingId: {
            id = R.id.close_btn;
            FrameLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All five children were found; the root must be a MaterialCardView or this cast
            // throws ClassCastException.
            return new FragmentTipItemBinding((MaterialCardView) rootView, closeBtn, icon, image,
                    text, title);
        }
        // Example: if text is missing, close_btn, icon and image resolve, id equals R.id.text,
        // title is never searched, and the message names id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the screen_profile_info layout: seven text views, a
 * NestedScrollView and an ImageView. The inflate methods build the layout and delegate to bind,
 * which looks up all eight children by id. It then either stores them through the private
 * constructor or throws, naming the first missing id. No field here aliases the root; the root is
 * kept only for getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class ScreenProfileInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ValdadexTextView profileInfoContact;

    @NonNull
    public final ValdadexTextView profileInfoContactLabel;

    @NonNull
    public final ValdadexTextView profileInfoInformation;

    @NonNull
    public final ValdadexTextView profileInfoInformationLabel;

    @NonNull
    public final NestedScrollView profileInfoScroll;

    @NonNull
    public final ValdadexTextView profileInfoTerms;

    @NonNull
    public final ValdadexTextView profileInfoTermsLabel;

    @NonNull
    public final ImageView userLogo;

    /**
     * Stores references only; bind is the only caller, so every argument has already been checked
     * for null.
     */
    private ScreenProfileInfoBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ValdadexTextView profileInfoContact,
                                     @NonNull ValdadexTextView profileInfoContactLabel,
                                     @NonNull ValdadexTextView profileInfoInformation,
                                     @NonNull ValdadexTextView profileInfoInformationLabel,
                                     @NonNull NestedScrollView profileInfoScroll,
                                     @NonNull ValdadexTextView profileInfoTerms,
                                     @NonNull ValdadexTextView profileInfoTermsLabel,
                                     @NonNull ImageView userLogo) {
        this.rootView = rootView;
        this.profileInfoContact = profileInfoContact;
        this.profileInfoContactLabel = profileInfoContactLabel;
        this.profileInfoInformation = profileInfoInformation;
        this.profileInfoInformationLabel = profileInfoInformationLabel;
        this.profileInfoScroll = profileInfoScroll;
        this.profileInfoTerms = profileInfoTerms;
        this.profileInfoTermsLabel = profileInfoTermsLabel;
        this.userLogo = userLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root's layout parameters are not derived from any container.
     */
    @NonNull
    public static ScreenProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters; the
        // false flag leaves attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.screen_profile_info, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run from profile_info_contact through user_logo. The root is cast to RelativeLayout
     * only after all of them succeed, so a root of another type passes every lookup and then fails
     * with ClassCastException at the constructor call.
     */
    @NonNull
    public static ScreenProfileInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Because id is reassigned before each lookup, a break leaves it naming the failed view,
        // which the code after the block turns into the error message.
        missingId: {
            id = R.id.profile_info_contact;
            ValdadexTextView profileInfoContact = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoContact == null) {
                break missingId;
            }
            id = R.id.profile_info_contact_label;
            ValdadexTextView profileInfoContactLabel = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoContactLabel == null) {
                break missingId;
            }
            id = R.id.profile_info_information;
            ValdadexTextView profileInfoInformation = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoInformation == null) {
                break missingId;
            }
            id = R.id.profile_info_information_label;
            ValdadexTextView profileInfoInformationLabel = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoInformationLabel == null) {
                break missingId;
            }
            id = R.id.profile_info_scroll;
            NestedScrollView profileInfoScroll = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoScroll == null) {
                break missingId;
            }
            id = R.id.profile_info_terms;
            ValdadexTextView profileInfoTerms = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoTerms == null) {
                break missingId;
            }
            id = R.id.profile_info_terms_label;
            ValdadexTextView profileInfoTermsLabel = ViewBindings.findChildViewById(rootView, id);
            if (profileInfoTermsLabel == null) {
                break missingId;
            }
            id = R.id.user_logo;
            ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
            if (userLogo == null) {
                break missingId;
            }

            return new ScreenProfileInfoBinding((RelativeLayout) rootView, profileInfoContact, profileInfoContactLabel,
                    profileInfoInformation, profileInfoInformationLabel, profileInfoScroll, profileInfoTerms,
                    profileInfoTermsLabel, userLogo);
        }
        // Yields a full resource name such as package:id/user_logo when the logo view was the only
        // one absent, and the exception carries it after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

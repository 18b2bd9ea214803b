/*
 * Wraps the views of the screen_profile layout so callers reach each banner, notice container,
 * cell and the scroll view through a typed field instead of repeated lookups. Callers start at one
 * of the two inflate methods, which inflate the layout and hand its root to bind, or they call
 * bind directly on a root they already hold. bind resolves each required child by id and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes all views to the
 * private constructor, which only stores them. The resulting object holds fixed references and
 * does no further work.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.banners.InAppUpdateBanner;
import com.valdadex.valdadex.components.banners.NoticeBanner;
import com.valdadex.valdadex.components.cell.ValdadexCell;

public final class ScreenProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a separate child: bind casts the root view itself into this field, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout fragmentContent;

    @NonNull
    public final NoticeBanner genericOutageMessage;

    @NonNull
    public final InAppUpdateBanner inAppUpdateBanner;

    @NonNull
    public final LinearLayout invoicesNoticeContainer;

    @NonNull
    public final LinearLayout outageNoticeContainer;

    @NonNull
    public final LinearLayout paymentsNoticeContainer;

    @NonNull
    public final ValdadexCell profileChat;

    @NonNull
    public final ValdadexCell profileEvents;

    @NonNull
    public final ValdadexCell profileHelp;

    @NonNull
    public final ValdadexCell profileInvoices;

    @NonNull
    public final ValdadexCell profileMessaging;

    @NonNull
    public final ValdadexCell profilePayments;

    @NonNull
    public final NestedScrollView profileScrollView;

    /**
     * Private, so instances come only from bind; it stores each argument unchanged and performs no
     * checks, relying on bind having confirmed that every view exists.
     */
    private ScreenProfileBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RelativeLayout fragmentContent,
                                 @NonNull NoticeBanner genericOutageMessage,
                                 @NonNull InAppUpdateBanner inAppUpdateBanner,
                                 @NonNull LinearLayout invoicesNoticeContainer,
                                 @NonNull LinearLayout outageNoticeContainer,
                                 @NonNull LinearLayout paymentsNoticeContainer,
                                 @NonNull ValdadexCell profileChat,
                                 @NonNull ValdadexCell profileEvents,
                                 @NonNull ValdadexCell profileHelp,
                                 @NonNull ValdadexCell profileInvoices,
                                 @NonNull ValdadexCell profileMessaging,
                                 @NonNull ValdadexCell profilePayments,
                                 @NonNull NestedScrollView profileScrollView) {
        this.rootView = rootView;
        this.fragmentContent = fragmentContent;
        this.genericOutageMessage = genericOutageMessage;
        this.inAppUpdateBanner = inAppUpdateBanner;
        this.invoicesNoticeContainer = invoicesNoticeContainer;
        this.outageNoticeContainer = outageNoticeContainer;
        this.paymentsNoticeContainer = paymentsNoticeContainer;
        this.profileChat = profileChat;
        this.profileEvents = profileEvents;
        this.profileHelp = profileHelp;
        this.profileInvoices = profileInvoices;
        this.profileMessaging = profileMessaging;
        this.profilePayments = profilePayments;
        this.profileScrollView = profileScrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is left detached.
     */
    @NonNull
    public static ScreenProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false stops the inflater from attaching the root; a given parent is still used
        // to build the root's layout parameters, and attaching is done separately below.
        View root = inflater.inflate(R.layout.screen_profile, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child id makes bind throw here, after the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Resolves the required children in a fixed order, from generic_outage_message to
     * profile_scroll_view, and throws on the first one that is absent; rootView must be a
     * RelativeLayout.
     */
    @NonNull
    public static ScreenProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so after a break id still holds the id that was
        // not found; the break skips the constructor call and falls through to the throw after the
        // block.
        missingId: {
            // The root is reused as fragmentContent rather than looked up, so this cast runs
            // before any lookup and throws ClassCastException for a root of another type.
            RelativeLayout fragmentContent = (RelativeLayout) rootView;
            id = R.id.generic_outage_message;
            NoticeBanner genericOutageMessage = ViewBindings.findChildViewById(rootView, id);
            if (genericOutageMessage == null) {
                break missingId;
            }
            id = R.id.inAppUpdateBanner;
            InAppUpdateBanner inAppUpdateBanner = ViewBindings.findChildViewById(rootView, id);
            if (inAppUpdateBanner == null) {
                break missingId;
            }
            id = R.id.invoices_notice_container;
            LinearLayout invoicesNoticeContainer = ViewBindings.findChildViewById(rootView, id);
            if (invoicesNoticeContainer == null) {
                break missingId;
            }
            id = R.id.outage_notice_container;
            LinearLayout outageNoticeContainer = ViewBindings.findChildViewById(rootView, id);
            if (outageNoticeContainer == null) {
                break missingId;
            }
            id = R.id.payments_notice_container;
            LinearLayout paymentsNoticeContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentsNoticeContainer == null) {
                break missingId;
            }
            id = R.id.profile_chat;
            ValdadexCell profileChat = ViewBindings.findChildViewById(rootView, id);
            if (profileChat == null) {
                break missingId;
            }
            id = R.id.profile_events;
            ValdadexCell profileEvents = ViewBindings.findChildViewById(rootView, id);
            if (profileEvents == null) {
                break missingId;
            }
            id = R.id.profile_help;
            ValdadexCell profileHelp = ViewBindings.findChildViewById(rootView, id);
            if (profileHelp == null) {
                break missingId;
            }
            id = R.id.profile_invoices;
            ValdadexCell profileInvoices = ViewBindings.findChildViewById(rootView, id);
            if (profileInvoices == null) {
                break missingId;
            }
            id = R.id.profile_messaging;
            ValdadexCell profileMessaging = ViewBindings.findChildViewById(rootView, id);
            if (profileMessaging == null) {
                break missingId;
            }
            id = R.id.profile_payments;
            ValdadexCell profilePayments = ViewBindings.findChildViewById(rootView, id);
            if (profilePayments == null) {
                break missingId;
            }
            id = R.id.profile_scroll_view;
            NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
            if (profileScrollView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded.
            return new ScreenProfileBinding((RelativeLayout) rootView, fragmentContent, genericOutageMessage,
                    inAppUpdateBanner, invoicesNoticeContainer, outageNoticeContainer, paymentsNoticeContainer,
                    profileChat, profileEvents, profileHelp, profileInvoices, profileMessaging, profilePayments,
                    profileScrollView);
        }
        // getResourceName turns the numeric id into its full name, of the form
        // package:id/profile_chat; if both profile_chat and profile_help are absent, only
        // profile_chat is reported, because the checks stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

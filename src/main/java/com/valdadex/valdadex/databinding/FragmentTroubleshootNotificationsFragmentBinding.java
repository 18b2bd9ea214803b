/*
 * Gives typed, non-null references to the ConstraintLayout root of
 * fragment_troubleshoot_notifications_fragment and its seven ID-bearing views: three
 * TroubleshootCell instances, a LinearLayout, a ScrollView, a SimpleToolbar and a Button. Callers
 * inflate through either inflate method or hand an inflated root to bind. bind resolves all seven
 * before the private constructor runs, so an instance is never partly filled.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootCell;

public final class FragmentTroubleshootNotificationsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * appCell, deviceCell and pushCell share one class and differ only by ID, so swapping their
     * IDs in the layout would swap these fields without any error from bind.
     */
    @NonNull
    public final TroubleshootCell appCell;

    @NonNull
    public final LinearLayout cellContainer;

    @NonNull
    public final TroubleshootCell deviceCell;

    @NonNull
    public final TroubleshootCell pushCell;

    /**
     * A plain ScrollView here, while the shipping bottom sheet binding maps the same
     * R.id.scroll_view to a NestedScrollView; the type must match this layout's element.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SimpleToolbar toolbar;

    @NonNull
    public final Button tryAgainButton;

    /**
     * Private so that construction goes through bind, which supplies only views already found
     * under the root.
     */
    private FragmentTroubleshootNotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TroubleshootCell appCell, @NonNull LinearLayout cellContainer,
            @NonNull TroubleshootCell deviceCell, @NonNull TroubleshootCell pushCell,
            @NonNull ScrollView scrollView, @NonNull SimpleToolbar toolbar,
            @NonNull Button tryAgainButton) {
        this.rootView = rootView;
        this.appCell = appCell;
        this.cellContainer = cellContainer;
        this.deviceCell = deviceCell;
        this.pushCell = pushCell;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTroubleshootNotificationsFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTroubleshootNotificationsFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating into parent with attachToRoot false yields the layout's root and parent-fitted
        // LayoutParams without attaching yet.
        View root = inflater.inflate(R.layout.fragment_troubleshoot_notifications_fragment, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a failed bind leaves the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTroubleshootNotificationsFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
        int id;
        // Because id is declared outside the block, it keeps its last value through the break,
        // which is how the code below knows which lookup failed.
        missingId: {
            id = R.id.app_cell;
            TroubleshootCell appCell = ViewBindings.findChildViewById(rootView, id);
            if (appCell == null) {
                break missingId;
            }

            id = R.id.cell_container;
            LinearLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellContainer == null) {
                break missingId;
            }

            id = R.id.device_cell;
            TroubleshootCell deviceCell = ViewBindings.findChildViewById(rootView, id);
            if (deviceCell == null) {
                break missingId;
            }

            id = R.id.push_cell;
            TroubleshootCell pushCell = ViewBindings.findChildViewById(rootView, id);
            if (pushCell == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.try_again_button;
            Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root must be a ConstraintLayout
            // for this cast.
            return new FragmentTroubleshootNotificationsFragmentBinding((ConstraintLayout) rootView,
                    appCell, cellContainer, deviceCell, pushCell, scrollView, toolbar,
                    tryAgainButton);
        }
        // Example: without toolbar, the five lookups before it succeed, id holds R.id.toolbar,
        // try_again_button is skipped, and the message names id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

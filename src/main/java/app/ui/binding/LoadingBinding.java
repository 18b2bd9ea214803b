/*
 * Holds typed references to an overlay view, two FrameLayout containers, a message text and a
 * progress bar. inflate adds the layout straight into a given parent and binds against that
 * parent, so getRoot returns the parent. bind can also be called on any view that already contains
 * these children. It throws NullPointerException naming the first of the five IDs it fails to
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

/**
 * Binding for a layout with a progress bar, a message text and two containers.
 */
public final class LoadingBinding implements ViewBinding {
    private final View rootView;

    public final View overlayView;

    public final FrameLayout primaryContainer;

    public final FrameLayout secondaryContainer;

    public final TextView messageText;

    public final ProgressBar progressBar;

    private LoadingBinding(View rootView, View overlayView,
            FrameLayout primaryContainer, FrameLayout secondaryContainer,
            TextView messageText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into the provided parent.
     *
     * @param inflater inflater used for layout inflation
     * @param parent   parent view receiving the layout, must not be null
     * @return populated binding instance
     */
    public static LoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent at once, which is why no addView
        // follows and why the null check above is needed.
        inflater.inflate(CommonResourceIds.loadingView, parent);
        // Lookups run under parent, so they search the new children together with any views parent
        // already held.
        return bind(parent);
    }

    /**
     * Bind an existing root view to a new binding instance.
     */
    public static LoadingBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the ID that was not found.
        // The order is overlay, primary container, secondary container, message, progress bar; if
        // the message and the progress bar are both missing, the message is reported.
        missingId: {
            id = ResourceIds.loadingOverlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = ResourceIds.loadingPrimaryContainer;
            FrameLayout primaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryContainer == null) {
                break missingId;
            }

            id = ResourceIds.loadingSecondaryContainer;
            FrameLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryContainer == null) {
                break missingId;
            }

            id = ResourceIds.loadingMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.loadingProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new LoadingBinding(rootView, overlayView, primaryContainer, secondaryContainer,
                    messageText, progressBar);
        }
        // The message uses the package:type/name form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

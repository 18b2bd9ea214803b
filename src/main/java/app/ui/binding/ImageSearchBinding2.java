/*
 * Gives typed access to fifteen child views in a layout rooted at a CoordinatorLayout: images, a
 * container, buttons, a result card, text views, a frame, linear layouts and a scanning image
 * view. Only bind is provided, so the caller supplies an already inflated root. bind looks the
 * views up in a fixed order, each nested in the previous success, and builds the binding only when
 * all are found. The first missing view is named in a NullPointerException. The root is also
 * exposed as the public coordinator field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources2.ResourceIds;

public final class ImageSearchBinding2 implements ViewBinding {
    /**
     * root and coordinator always hold the same object, since bind passes the one cast rootView
     * for both.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final MaterialCardView resultCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout listLayout;

    /**
     * Not a child lookup: bind fills this with the root itself, so it is the same
     * CoordinatorLayout that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final com.valdadex.valdadex.screens.imagesearch.ScanningImageView scanningView;

    @NonNull
    public final LinearLayout resultsLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView emptyText;

    /**
     * Stores each argument as given, in the order bind finds them; coordinator is a separate
     * parameter even though bind supplies the root for it.
     */
    private ImageSearchBinding2(@NonNull CoordinatorLayout root, @NonNull ImageView imageView,
                           @NonNull ConstraintLayout container, @NonNull Button actionButton,
                           @NonNull MaterialCardView resultCard, @NonNull TextView titleText,
                           @NonNull ImageView thumbnailView, @NonNull FrameLayout frameContainer,
                           @NonNull ImageView iconView, @NonNull LinearLayout listLayout,
                           @NonNull CoordinatorLayout coordinator,
                           @NonNull com.valdadex.valdadex.screens.imagesearch.ScanningImageView scanningView,
                           @NonNull LinearLayout resultsLayout,
                           @NonNull TextView statusText, @NonNull LinearLayout footerLayout,
                           @NonNull Button retryButton, @NonNull TextView emptyText) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.actionButton = actionButton;
        this.resultCard = resultCard;
        this.titleText = titleText;
        this.thumbnailView = thumbnailView;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.coordinator = coordinator;
        this.scanningView = scanningView;
        this.resultsLayout = resultsLayout;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        this.retryButton = retryButton;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ImageSearchBinding2 bind(@NonNull View rootView) {
        // Holds the ID of the lookup that failed; the throw below is reached only after one has
        // been assigned.
        int id = 0;
        // Lookups follow a fixed order and stop at the first null. With both the image and the
        // empty text missing, the message names only the image's ID.
        ImageView imageView = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_image);
        if (imageView == null) {
            id = ResourceIds.image_search_image;
        } else {
            // Each typed lookup assumes the view with that ID has the declared class. A mismatch
            // raises a ClassCastException at the assignment instead of reaching the missing-ID
            // message.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_container);
            if (container == null) {
                id = ResourceIds.image_search_container;
            } else {
                Button actionButton = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_action_button);
                if (actionButton == null) {
                    id = ResourceIds.image_search_action_button;
                } else {
                    MaterialCardView resultCard = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_result_card);
                    if (resultCard == null) {
                        id = ResourceIds.image_search_result_card;
                    } else {
                        TextView titleText = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_title_text);
                        if (titleText == null) {
                            id = ResourceIds.image_search_title_text;
                        } else {
                            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_thumbnail);
                            if (thumbnailView == null) {
                                id = ResourceIds.image_search_thumbnail;
                            } else {
                                // The frame container, icon and list layout follow the thumbnail;
                                // their order only decides which ID is named when several are
                                // missing.
                                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_frame);
                                if (frameContainer == null) {
                                    id = ResourceIds.image_search_frame;
                                } else {
                                    ImageView iconView = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_icon);
                                    if (iconView == null) {
                                        id = ResourceIds.image_search_icon;
                                    } else {
                                        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_list);
                                        if (listLayout == null) {
                                            id = ResourceIds.image_search_list;
                                        } else {
                                            // The root cast happens mid-chain, after the first
                                            // nine lookups. If those succeed but the root is not a
                                            // CoordinatorLayout, a ClassCastException is thrown
                                            // here before the remaining six views are checked.
                                            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                                            com.valdadex.valdadex.screens.imagesearch.ScanningImageView scanningView = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_scanning_view);
                                            // A failure here comes after the coordinator cast, so
                                            // the root type has already been accepted and only the
                                            // scanning view is absent.
                                            if (scanningView == null) {
                                                id = ResourceIds.image_search_scanning_view;
                                            } else {
                                                LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_results);
                                                if (resultsLayout == null) {
                                                    id = ResourceIds.image_search_results;
                                                } else {
                                                    TextView statusText = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_status_text);
                                                    if (statusText == null) {
                                                        id = ResourceIds.image_search_status_text;
                                                    } else {
                                                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_footer);
                                                        if (footerLayout == null) {
                                                            id = ResourceIds.image_search_footer;
                                                        } else {
                                                            Button retryButton = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_retry_button);
                                                            if (retryButton == null) {
                                                                id = ResourceIds.image_search_retry_button;
                                                            } else {
                                                                // This is the last of the fifteen child lookups;
                                                                // reaching its else branch means every required view
                                                                // was found.
                                                                TextView emptyText = ViewBindings.findChildViewById(rootView, ResourceIds.image_search_empty_text);
                                                                if (emptyText == null) {
                                                                    id = ResourceIds.image_search_empty_text;
                                                                } else {
                                                                    // Casts rootView a second time for root. This
                                                                    // succeeds whenever the earlier cast did, since the
                                                                    // same object is cast.
                                                                    return new ImageSearchBinding2((CoordinatorLayout) rootView, imageView,
                                                                            container, actionButton, resultCard, titleText, thumbnailView,
                                                                            frameContainer, iconView, listLayout, coordinator, scanningView, resultsLayout,
                                                                            statusText, footerLayout, retryButton, emptyText);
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
                    }
                }
            }
        }
        // Resolves the numeric ID to its resource name for the message; concat gives the same text
        // as string concatenation here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}

/*
 * Binds the nine children of a FrameLayout root: a NestedScrollView, three FragmentContainerViews,
 * a LoadingMoreFooter, a RecyclerView, a ValdadexPullToRefresh, an ImageView and a LinearLayout.
 * inflate loads CommonResourceIds.S1, optionally adds the root to a parent, and hands it to bind.
 * bind resolves each child by id and only then calls the private constructor. A missing child
 * stops binding at once with a NullPointerException naming its id. The two named getters return
 * the RecyclerView and LinearLayout fields, so either form reaches the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.screens.results.components.LoadingMoreFooter;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ResultsScreenBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The three fragment containers are distinct views, matched in bind to ResourceIds.p5, q5 and
     * t5 respectively.
     */
    @NonNull
    public final FragmentContainerView firstFragment;

    @NonNull
    public final FragmentContainerView secondFragment;

    @NonNull
    public final FragmentContainerView thirdFragment;

    @NonNull
    public final LoadingMoreFooter loadingMoreFooter;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ValdadexPullToRefresh pullToRefresh;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    private ResultsScreenBinding(@NonNull FrameLayout rootView,
            @NonNull NestedScrollView scrollView, @NonNull FragmentContainerView firstFragment,
            @NonNull FragmentContainerView secondFragment,
            @NonNull FragmentContainerView thirdFragment,
            @NonNull LoadingMoreFooter loadingMoreFooter, @NonNull RecyclerView recyclerView,
            @NonNull ValdadexPullToRefresh pullToRefresh, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.thirdFragment = thirdFragment;
        this.loadingMoreFooter = loadingMoreFooter;
        this.recyclerView = recyclerView;
        this.pullToRefresh = pullToRefresh;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultsScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated view itself. When
        // attachToParent is true, the view is added on the next line, and parent must then be
        // non-null.
        View root = inflater.inflate(CommonResourceIds.S1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultsScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order and stop at the first null, with id
            // always holding the id being looked up. For example, id is ResourceIds.Fa if the
            // footer was found but the RecyclerView was not, so the message names the right view.
            id = ResourceIds.W2;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.p5;
            FragmentContainerView firstFragment = ViewBindings.findChildViewById(rootView, id);
            if (firstFragment == null) {
                break missingId;
            }

            id = ResourceIds.q5;
            FragmentContainerView secondFragment = ViewBindings.findChildViewById(rootView, id);
            if (secondFragment == null) {
                break missingId;
            }

            id = ResourceIds.t5;
            FragmentContainerView thirdFragment = ViewBindings.findChildViewById(rootView, id);
            if (thirdFragment == null) {
                break missingId;
            }

            id = ResourceIds.Ea;
            LoadingMoreFooter loadingMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingMoreFooter == null) {
                break missingId;
            }

            id = ResourceIds.Fa;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.Ha;
            ValdadexPullToRefresh pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = ResourceIds.Pa;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.wc;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast throws ClassCastException if
            // rootView is not a FrameLayout.
            return new ResultsScreenBinding((FrameLayout) rootView, scrollView, firstFragment,
                    secondFragment, thirdFragment, loadingMoreFooter, recyclerView, pullToRefresh,
                    imageView, linearLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The results list (recyclerView). */
    @NonNull
    public RecyclerView getResultsRecycler() {
        // Returns the same instance as the public recyclerView field, so changes made through
        // either affect one view.
        return recyclerView;
    }

    /** The sticky button over the results (linearLayout). */
    @NonNull
    public LinearLayout getStickyButton() {
        // Same object as linearLayout; both refer to the view bound to ResourceIds.wc.
        return linearLayout;
    }
}

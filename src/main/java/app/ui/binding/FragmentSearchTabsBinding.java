/*
 * Inflates fragment_search_tabs or binds an existing instance of it. The LinearLayout root must
 * contain a TabLayout, a ViewPager2 and a dimmer view. bind looks them up in that order and builds
 * the binding only when all three are found. Otherwise it throws with the first missing view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;

/** View binding of layout/fragment_search_tabs.xml. */
public final class FragmentSearchTabsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TabLayout tabs;
    @NonNull public final ViewPager2 pager;
    @NonNull public final View dimmer;

    private FragmentSearchTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager, @NonNull View dimmer) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
        this.dimmer = dimmer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_tabs, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchTabsBinding bind(@NonNull View rootView) {
        // id moves forward with each successful lookup. For example, if tabs are found but the
        // pager is missing, the loop stops with id at R.id.pager, and that is the name reported.
        int id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
        if (tabs != null) {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = R.id.dimmer;
                // The dimmer is typed as a plain View, so any view class with this id is accepted.
                View dimmer = ViewBindings.findChildViewById(rootView, id);
                if (dimmer != null) {
                    // The root cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new FragmentSearchTabsBinding((LinearLayout) rootView, tabs, pager, dimmer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the screen_saved_template layout: a toolbar, a ListView, a pull-to-refresh container, a
 * no-results view, and the root reused as fragmentContent. The inflate methods build the view tree
 * and hand it to bind. bind looks up the four children by id and either stores them through the
 * private constructor or throws a NullPointerException naming the first missing one.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ScreenSavedTemplateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NoResultsView buysellNoResults;

    /**
     * Holds the root itself, so it is always the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout fragmentContent;

    @NonNull
    public final ListView templateListContent;

    @NonNull
    public final ValdadexPullToRefresh templateListPtr;

    @NonNull
    public final SimpleToolbar toolbar;

    private ScreenSavedTemplateBinding(@NonNull RelativeLayout rootView,
                                       @NonNull NoResultsView buysellNoResults,
                                       @NonNull RelativeLayout fragmentContent,
                                       @NonNull ListView templateListContent,
                                       @NonNull ValdadexPullToRefresh templateListPtr,
                                       @NonNull SimpleToolbar toolbar) {
        this.rootView = rootView;
        this.buysellNoResults = buysellNoResults;
        this.fragmentContent = fragmentContent;
        this.templateListContent = templateListContent;
        this.templateListPtr = templateListPtr;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSavedTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSavedTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater uses parent only for layout parameters here; attaching happens below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_saved_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order buysell_no_results, template_list_content, template_list_ptr,
     * toolbar. The root cast sits between the first and second lookups, so a wrong root type is
     * detected only once buysell_no_results has been found.
     */
    @NonNull
    public static ScreenSavedTemplateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves id at the value of the failed lookup; for example, if the toolbar is the
        // only missing view, the message ends in the full resource name of toolbar.
        missingId: {
            id = R.id.buysell_no_results;
            NoResultsView buysellNoResults = ViewBindings.findChildViewById(rootView, id);
            if (buysellNoResults == null) {
                break missingId;
            }

            RelativeLayout fragmentContent = (RelativeLayout) rootView;
            id = R.id.template_list_content;
            ListView templateListContent = ViewBindings.findChildViewById(rootView, id);
            if (templateListContent == null) {
                break missingId;
            }
            id = R.id.template_list_ptr;
            ValdadexPullToRefresh templateListPtr = ViewBindings.findChildViewById(rootView, id);
            if (templateListPtr == null) {
                break missingId;
            }
            id = R.id.toolbar;
            SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ScreenSavedTemplateBinding((RelativeLayout) rootView, buysellNoResults, fragmentContent,
                    templateListContent, templateListPtr, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the view_causes_trending layout, which contributes a single RecyclerView. inflate adds the
 * layout's views into a caller-given parent and then binds that parent, so the parent is the root.
 * bind throws a NullPointerException naming recycler_view if that child is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewCausesTrendingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewCausesTrendingBinding(@NonNull View rootView,
                                      @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCausesTrendingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // Fails with the message "parent" before any inflation. The two-argument inflate then
        // attaches the new views to parent, which is why parent, not the inflate result, is bound.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_causes_trending, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCausesTrendingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when the single lookup found the list.
            return new ViewCausesTrendingBinding(rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

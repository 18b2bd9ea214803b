package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources2.CommonResourceIds;

/**
 * Binding for a list layout whose root is a {@link RecyclerView}.
 */
public final class ListBinding2 implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private ListBinding2(RecyclerView rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Inflate the list layout without attaching it to a parent.
     */
    public static ListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the list layout and optionally attach it to the provided parent.
     */
    public static ListBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(CommonResourceIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing root view to a new binding instance.
     */
    public static ListBinding2 bind(View rootView) {
        // Rejects a null root with a named message before it reaches the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root is the list itself, so no child lookup is needed. recyclerView and
        // getRoot return the same object, and a root of any other type throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new ListBinding2((RecyclerView) rootView, recyclerView);
    }
}

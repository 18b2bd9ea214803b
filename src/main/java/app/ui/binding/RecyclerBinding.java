/*
 * Binds a layout whose root is a RecyclerView, exposing the same list through both getRoot and
 * list. Three inflate overloads differ only in parent and attachment, and all end in bind. Bind
 * just casts the view, since there are no children to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources2.CommonResourceIds;

public final class RecyclerBinding implements ViewBinding{
    @NonNull
    private final RecyclerView root;
    /** The root RecyclerView under its layout id name. */
    @NonNull
    public final RecyclerView list;

    private RecyclerBinding(@NonNull RecyclerView root) {
        this.root = root;
        this.list = root;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the list and adds it to parent. */
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Always attaches, so parent must be non-null or addView throws.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(CommonResourceIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a RecyclerView throws ClassCastException here, rather than a
        // missing-view exception.
        return new RecyclerBinding((RecyclerView) rootView);
    }
}

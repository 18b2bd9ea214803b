/*
 * Gives typed, non-null references to the ConstraintLayout root of fragment_template_list and its
 * five ID-bearing views: a Group, two TextViews, a LinearLayout and a RecyclerView. Inflation and
 * binding follow the same path as the other bindings here, inflate then bind then the private
 * constructor, and no instance exists unless all five views were found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class FragmentTemplateListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Group is a ConstraintLayout helper that is itself a View, so it is looked up by ID like
     * the others even though it holds no children of its own.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView editTemplate;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final LinearLayout noResultsView;

    @NonNull
    public final RecyclerView templateList;

    private FragmentTemplateListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group contentGroup, @NonNull TextView editTemplate,
            @NonNull TextView emptyMessage, @NonNull LinearLayout noResultsView,
            @NonNull RecyclerView templateList) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.editTemplate = editTemplate;
        this.emptyMessage = emptyMessage;
        this.noResultsView = noResultsView;
        this.templateList = templateList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false returns the layout's root and lets the parent
        // shape its LayoutParams; attaching, if asked, is done by addView below.
        View root = inflater.inflate(R.layout.fragment_template_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplateListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
        int id;
        // Only five lookups run here, and their order fixes which missing view is reported when
        // several are absent.
        missingId: {
            id = R.id.content_group;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.edit_template;
            TextView editTemplate = ViewBindings.findChildViewById(rootView, id);
            if (editTemplate == null) {
                break missingId;
            }

            id = R.id.empty_message;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.no_results_view;
            LinearLayout noResultsView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsView == null) {
                break missingId;
            }

            id = R.id.template_list;
            RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
            if (templateList == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // class throws ClassCastException here, after all lookups have passed.
            return new FragmentTemplateListBinding((ConstraintLayout) rootView, contentGroup,
                    editTemplate, emptyMessage, noResultsView, templateList);
        }
        // Example: without no_results_view, content_group, edit_template and empty_message
        // resolve, id holds R.id.no_results_view, and the exception names id/no_results_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to the twenty views of the view_causes layout, so callers reach
 * each one without their own ID lookups. inflate adds the layout's views into a parent the caller
 * supplies and then calls bind on that same parent, which makes the parent the binding's root.
 * bind looks up every required ID under the root in a fixed order. The first ID that finds nothing
 * ends the search and is reported in a NullPointerException, and only when all are found does it
 * build an instance. Instances come only through bind, since the constructor is private, and their
 * fields are never reassigned after construction.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

/**
 * Callers can treat each public field as set: bind refuses to build an instance while any required
 * view is missing, so no field needs a null check.
 */
public final class ViewCausesBinding implements ViewBinding {

    /**
     * Whatever view was handed to bind. After inflate it is the caller's parent group, not a view
     * created from the layout, so getRoot returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout causeCell;

    @NonNull
    public final TextView causeCellTitle;

    @NonNull
    public final ImageView causeClearIcon;

    @NonNull
    public final FrameLayout causeClearIconButton;

    @NonNull
    public final TextView causeDescriptionText;

    @NonNull
    public final ImageView causeImage;

    @NonNull
    public final TextView causeOrganizationText;

    @NonNull
    public final Button causesChooseFromListButton;

    @NonNull
    public final ImageView causesInfoIcon;

    @NonNull
    public final TextView causesOrganizationTitle;

    @NonNull
    public final View divider;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast; bind
     * accepts a view of any class under this ID.
     */
    @NonNull
    public final View howItWorksButton;

    @NonNull
    public final TextView howItWorksLabel;

    @NonNull
    public final ConstraintLayout selectedCauseCell;

    @NonNull
    public final ImageView selectedCauseClearIcon;

    @NonNull
    public final FrameLayout selectedCauseClearIconButton;

    @NonNull
    public final ImageView selectedCauseImage;

    @NonNull
    public final TextView selectedCauseOrganizationText;

    @NonNull
    public final View separatorVertical;

    @NonNull
    public final View separatorVertical2;

    /**
     * Only stores what it is given and checks nothing; the non-null guarantee on every field comes
     * from the null checks in bind.
     */
    private ViewCausesBinding(@NonNull View rootView, @NonNull ConstraintLayout causeCell,
                              @NonNull TextView causeCellTitle, @NonNull ImageView causeClearIcon,
                              @NonNull FrameLayout causeClearIconButton, @NonNull TextView causeDescriptionText,
                              @NonNull ImageView causeImage, @NonNull TextView causeOrganizationText,
                              @NonNull Button causesChooseFromListButton, @NonNull ImageView causesInfoIcon,
                              @NonNull TextView causesOrganizationTitle, @NonNull View divider,
                              @NonNull View howItWorksButton, @NonNull TextView howItWorksLabel,
                              @NonNull ConstraintLayout selectedCauseCell, @NonNull ImageView selectedCauseClearIcon,
                              @NonNull FrameLayout selectedCauseClearIconButton,
                              @NonNull ImageView selectedCauseImage,
                              @NonNull TextView selectedCauseOrganizationText, @NonNull View separatorVertical,
                              @NonNull View separatorVertical2) {
        this.rootView = rootView;
        this.causeCell = causeCell;
        this.causeCellTitle = causeCellTitle;
        this.causeClearIcon = causeClearIcon;
        this.causeClearIconButton = causeClearIconButton;
        this.causeDescriptionText = causeDescriptionText;
        this.causeImage = causeImage;
        this.causeOrganizationText = causeOrganizationText;
        this.causesChooseFromListButton = causesChooseFromListButton;
        this.causesInfoIcon = causesInfoIcon;
        this.causesOrganizationTitle = causesOrganizationTitle;
        this.divider = divider;
        this.howItWorksButton = howItWorksButton;
        this.howItWorksLabel = howItWorksLabel;
        this.selectedCauseCell = selectedCauseCell;
        this.selectedCauseClearIcon = selectedCauseClearIcon;
        this.selectedCauseClearIconButton = selectedCauseClearIconButton;
        this.selectedCauseImage = selectedCauseImage;
        this.selectedCauseOrganizationText = selectedCauseOrganizationText;
        this.separatorVertical = separatorVertical;
        this.separatorVertical2 = separatorVertical2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The null check runs before inflation, so a null parent fails at once with a
     * NullPointerException whose message is "parent". The two-argument inflate with a non-null
     * parent attaches the new views to it, and bind then searches that parent, so each required ID
     * must end up beneath it.
     */
    @NonNull
    public static ViewCausesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The return value is dropped because, when attaching to a parent, LayoutInflater returns
        // that parent, which is already in hand.
        inflater.inflate(R.layout.view_causes, parent);
        return bind(parent);
    }

    /**
     * Works on any existing view tree as well as after inflate. Each lookup searches beneath
     * rootView and nothing is cached, so binding the same tree twice yields two instances holding
     * the same view objects.
     */
    @NonNull
    public static ViewCausesBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // A failed check breaks out of this labeled block, skipping the constructor call and
        // falling through to the error path with id still set to the ID that failed. For example,
        // if the first five views exist but cause_image is absent, the sixth lookup breaks out,
        // the exception names cause_image, and the remaining fourteen IDs are never checked.
        missingId: {
            id = R.id.cause_cell;
            // findChildViewById is generic, so the cast to ConstraintLayout happens on this
            // assignment; a view of another class under this ID throws ClassCastException instead
            // of the missing-view error. The same holds for every typed lookup below.
            ConstraintLayout causeCell = ViewBindings.findChildViewById(rootView, id);
            if (causeCell == null) {
                break missingId;
            }

            id = R.id.cause_cell_title;
            TextView causeCellTitle = ViewBindings.findChildViewById(rootView, id);
            if (causeCellTitle == null) {
                break missingId;
            }

            id = R.id.cause_clear_icon;
            ImageView causeClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (causeClearIcon == null) {
                break missingId;
            }

            id = R.id.cause_clear_icon_button;
            FrameLayout causeClearIconButton = ViewBindings.findChildViewById(rootView, id);
            if (causeClearIconButton == null) {
                break missingId;
            }

            id = R.id.cause_description_text;
            TextView causeDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (causeDescriptionText == null) {
                break missingId;
            }

            id = R.id.cause_image;
            ImageView causeImage = ViewBindings.findChildViewById(rootView, id);
            if (causeImage == null) {
                break missingId;
            }

            id = R.id.cause_organization_text;
            TextView causeOrganizationText = ViewBindings.findChildViewById(rootView, id);
            if (causeOrganizationText == null) {
                break missingId;
            }

            id = R.id.causes_choose_from_list_button;
            Button causesChooseFromListButton = ViewBindings.findChildViewById(rootView, id);
            if (causesChooseFromListButton == null) {
                break missingId;
            }

            id = R.id.causes_info_icon;
            ImageView causesInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (causesInfoIcon == null) {
                break missingId;
            }

            id = R.id.causes_organization_title;
            TextView causesOrganizationTitle = ViewBindings.findChildViewById(rootView, id);
            if (causesOrganizationTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.how_it_works_button;
            View howItWorksButton = ViewBindings.findChildViewById(rootView, id);
            if (howItWorksButton == null) {
                break missingId;
            }

            id = R.id.how_it_works_label;
            TextView howItWorksLabel = ViewBindings.findChildViewById(rootView, id);
            if (howItWorksLabel == null) {
                break missingId;
            }

            id = R.id.selected_cause_cell;
            ConstraintLayout selectedCauseCell = ViewBindings.findChildViewById(rootView, id);
            if (selectedCauseCell == null) {
                break missingId;
            }

            id = R.id.selected_cause_clear_icon;
            ImageView selectedCauseClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedCauseClearIcon == null) {
                break missingId;
            }

            id = R.id.selected_cause_clear_icon_button;
            FrameLayout selectedCauseClearIconButton = ViewBindings.findChildViewById(rootView, id);
            if (selectedCauseClearIconButton == null) {
                break missingId;
            }

            id = R.id.selected_cause_image;
            ImageView selectedCauseImage = ViewBindings.findChildViewById(rootView, id);
            if (selectedCauseImage == null) {
                break missingId;
            }

            id = R.id.selected_cause_organization_text;
            TextView selectedCauseOrganizationText = ViewBindings.findChildViewById(rootView, id);
            if (selectedCauseOrganizationText == null) {
                break missingId;
            }

            id = R.id.separator_vertical;
            View separatorVertical = ViewBindings.findChildViewById(rootView, id);
            if (separatorVertical == null) {
                break missingId;
            }

            // Last lookup; getting past it means all twenty views were found.
            id = R.id.separator_vertical2;
            View separatorVertical2 = ViewBindings.findChildViewById(rootView, id);
            if (separatorVertical2 == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order. Several neighbours share a
            // type, such as the many TextViews and ImageViews, so a swap would still compile but
            // wire the wrong views to fields.
            return new ViewCausesBinding(rootView, causeCell, causeCellTitle, causeClearIcon,
                    causeClearIconButton, causeDescriptionText, causeImage, causeOrganizationText,
                    causesChooseFromListButton, causesInfoIcon, causesOrganizationTitle, divider,
                    howItWorksButton, howItWorksLabel, selectedCauseCell, selectedCauseClearIcon,
                    selectedCauseClearIconButton, selectedCauseImage, selectedCauseOrganizationText,
                    separatorVertical, separatorVertical2);
        }
        // Turns the numeric ID of the failed lookup into its full resource name. For example, it
        // gives "com.valdadex.valdadex:id/cause_cell" when the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block. The message names exactly one ID
        // even when several views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

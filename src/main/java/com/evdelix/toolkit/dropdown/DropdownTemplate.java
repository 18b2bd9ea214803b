package com.evdelix.toolkit.dropdown;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.view.ViewHelper;

/**
 * Base template used to build the content of a dropdown message.
 * Extend this and either supply a layout id or an already built view, then populate the
 * content in populateContent.
 */
public abstract class DropdownTemplate {

    /** The layout Id used to create the view or -1 for none */
    private int layoutId = -1;

    /**
     * This holds the content view only while buildView runs and is null otherwise, so getViewById
     * and getContent return null outside populateContent.
     */
    private View forcedView;

    /** Default no argument constructor */
    public DropdownTemplate() {

    }

    /**
     * Constructor building a dropdown from your own layout using the provided id
     */
    public DropdownTemplate(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Applys an already built view as content for this template. This saves you
     * from inflation costs but puts you at risk of the view being provided when incorrectly
     * not initialised.
     *
     * @param forcedView The forced view already built
     */
    public final void applyView(View forcedView) {
        this.forcedView = forcedView;
    }

    /**
     * Builds the layout and applys it to the dropdown
     *
     * @param dropdownMessage the dropdown to apply the layout to
     */
    public final void buildView(DropdownMessage dropdownMessage) {
        if (dropdownMessage == null) {
            return;
        }
        if (forcedView != null) {
            // A forced view gets a fixed height from getHeightDP and a top margin of 10, both
            // passed through ViewHelper.px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, ViewHelper.px(getHeightDP()));
            params.topMargin = ViewHelper.px(10.0F);
            dropdownMessage.addView(forcedView, params);
            populateContent();
            // Cleared after use, so a forced view is added only once. A second buildView falls
            // back to layoutId or adds nothing.
            forcedView = null;
        } else if (layoutId != -1) {
            LayoutInflater inflater = LayoutInflater.from(dropdownMessage.getContext());
            // With attachToRoot true, inflate returns the DropdownMessage itself, so lookups
            // search the whole message rather than just the inflated layout.
            forcedView = inflater.inflate(layoutId, dropdownMessage, true);
            populateContent();
            forcedView = null;
        }
    }

    //<editor-fold desc="Child Controls">

    /**
     * Grabs a view from the content by its id
     *
     * @param newId the id to grab the view for
     * @return the view matching that id or null if it does not exist
     */
    public final <T extends View> T getViewById(int newId) {
        try {
            // Any exception here, such as forcedView being null outside populateContent, yields
            // null.
            return SC.ast(forcedView.findViewById(newId));
        } catch (Exception error) {

        }
        return null;
    }

    //</editor-fold>

    //<editor-fold desc="Implementation">

    /**
     * Your content population occurs here creating text, buttons etc here. This speeds up
     * your templates and reduces the chance of overlapping code.
     * <p/>
     * Call your getViewById(R.id.YOUR_LAYOUT_ID) here; it returns null when the view is missing
     */
    public abstract void populateContent();

    //</editor-fold>

    //<editor-fold desc="Basic Settings">

    public final View getContent() {
        return forcedView;
    }

    /**
     * @return the id that is used to compare ensuring globally uniqueness of that
     * layout
     */
    public int getSingularId() {
        // Defaults to layoutId, which is -1 for templates built without a layout id.
        return layoutId;
    }

    /**
     * When singular, a dropdown from this template is not shown while a matching one is
     * already active or pending.
     *
     * @return true for singular nature (filter). Defaulted to false
     */
    public boolean isSingular() {
        return false;
    }

    /**
     * May be called by a view listener to dismiss the dropdown
     * without referencing a dropdown
     */
    public void dismiss() {
        // This dismisses the first message with this id, whatever its template class.
        DropdownCenter.getInstance().dismissDropdown(getSingularId());
    }

    /**
     * Default 100dp
     *
     * @return the vertical height in dp for the content to be inflated as
     */
    public int getHeightDP() {
        return 100;
    }

    //</editor-fold>

    /** @return the total time for this dropdown to be shown */
    public long getDisplayTime() {
        // Passed to TaskManager.postDelayed as the auto-dismiss delay and reused by refresh. It is
        // ignored for sticky messages.
        return 3000;
    }

}

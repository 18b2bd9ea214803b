package com.evdelix.toolkit.dropdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.util.LayoutHelper;

/**
 * A single dropdown view. The constructor queues it as pending, its first layout makes it active,
 * and dismissal slides it up, fades it and then removes it from its parent.
 */
public class DropdownMessage extends RelativeLayout
        implements View.OnClickListener {

    /** ViewGroup parent holding the view */
    private ViewGroup viewGroup;

    /** controls if the dropdown is transit and can not be interacted with */
    private boolean dismissing = false;

    /** holds the message id for the view */
    private long messageId = DropdownCenter.getController().requestId();

    /** the identifier for the dropdown partnered with the template */
    private int singularId = 0;

    /** holds reference to the template class for the id to scan on duplicates/singular */
    private Class<? extends DropdownTemplate> templateClass;

    /** the time the message is displayed for */
    private long displayTime = 0;

    //<editor-fold desc="Dismiss & Removal Runnables">

    private final Runnable dismissRunnable = new Runnable() {
        @Override public void run() {
            // This guard makes dismissal run only once, although click, the timer and dismiss()
            // can all trigger it.
            if (dismissing){
                return;
            }
            dismissing = true;
            // Cancels the timer in case dismissal came from a click or a dismiss call before it
            // fired.
            TaskManager.cancel(dismissRunnable);
            // The target is one full height above the current position, so the view slides out
            // upward.
            float newY = getY() - getHeight();
            // The message leaves the lists before animating, so the others close the gap while
            // this one fades.
            DropdownCenter.getController().finishMessage(self());
            // The view is removed from its parent only once the 300 ms fade ends.
            animate().alpha(0).setDuration(300).withEndAction(tidyRunnable).start();
            animate().y(newY).setDuration(300).start();
        }
    };

    private final Runnable tidyRunnable = new Runnable() {
        @Override public void run() {
            // The null check lets tidying happen once, although both destroy and the fade end can
            // call it.
            if(viewGroup != null){
                RLog.d("Tidy up! " + self());
                viewGroup.removeView(self());
                viewGroup = null;
            }
        }
    };

    //</editor-fold>

    /**
     * Constructor
     *
     * @param context   the context activity this message will be attached to
     * @param viewGroup the viewgroup which will be parent for this message view
     */
    public DropdownMessage(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        DropdownCenter.getController().queMessage(this);
        // Height is known only after layout. The view is lifted by its own height, for example
        // from y 0 to -80 for a height of 80, and createMessage then animates it down into place.
        LayoutHelper.runOnNextLayout(this, new Runnable() {
            @Override public void run() {
                setY(getY() - getHeight());
                DropdownCenter.getController().createMessage(self());
            }
        });
    }

    //<editor-fold desc="View State">

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is set only while attached, and a click anywhere on the message dismisses
        // it.
        setOnClickListener(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    //</editor-fold>

    /**
     * Applies a template to this message and sets it up populating children and stuff.
     * This should always be called regardless of null or not to initiate the animation
     * and full lifecycle for the dropdown.
     *
     * @param templateCallback the template applying content and attributes to this
     */
    public void applyTemplate(boolean sticky, DropdownTemplate templateCallback) {

        // The view is added first, so getLayoutParams reflects the parent's own params type. A
        // RelativeLayout parent gets RelativeLayout params and any other parent gets FrameLayout
        // params.
        viewGroup.addView(this);

        if (getLayoutParams() instanceof LayoutParams) {
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // A null template leaves display time and singular id at 0, so a non-sticky message is
        // dismissed at once.
        long newDisplayTime = 0;
        if (templateCallback != null) {
            templateCallback.buildView(this);
            newDisplayTime = templateCallback.getDisplayTime();
            templateClass = templateCallback.getClass();
            singularId = templateCallback.getSingularId();
        }
        displayTime = newDisplayTime;

        // Sticky messages get no timer.
        if(!sticky){
            TaskManager.postDelayed(newDisplayTime, dismissRunnable);
        }
    }

    /**
     * Applys a view to be used as content inside the message, See custom view templates
     *
     * @param viewToApply the view to add as content to the message
     */
    public void applyContent(View viewToApply) {
        if (viewToApply != null) {
            addView(viewToApply);
        }
    }

    /** sets Y Position of the dropdown message */
    public void setPosition(int yPos) {
        animate().y(yPos).setDuration(300).start();
    }

    @Override public void onClick(View view) {
        dismissRunnable.run();
    }

    /** Returns a nicely formatted to log message */
    public String toString() {
        return "[DropdownMessage " + messageId + "]";
    }

    /**
     * Checks if the template matches this currentTemplate ensures uniqueness of the dropdown
     *
     * @param dropdownTemplate the currentTemplate to check against
     * @return true if this dropdown has matching currentTemplate otherwise false
     */
    public boolean matchesSingularTemplate(DropdownTemplate dropdownTemplate) {
        if (dropdownTemplate == null) {
            return false;
        }
        // If different templates then its never the same dropdown.
        if (dropdownTemplate.getClass() != templateClass) {
            return false;
        }
        // Both the class and the id must match.
        return dropdownTemplate.getSingularId() == singularId;
    }

    public boolean matchesSingularId(int id) {
        return singularId == id;
    }

    /**
     * extend dismiss time
     */
    public void refresh() {
        // Once dismissing, the time is not extended. Otherwise the timer restarts with the full
        // display time rather than adding to what remains.
        if(dismissing){
            return;
        }
        TaskManager.cancel(dismissRunnable);
        TaskManager.postDelayed(displayTime, dismissRunnable);
    }

    //<editor-fold desc="Destroy & Lifecycle">

    /**
     * Destroys this message, cancelling the pending dismiss and removing it from its parent
     */
    public void destroy() {
        // There is no animation and no finishMessage call here, so the caller must clear the
        // controller lists.
        TaskManager.cancel(dismissRunnable);
        tidyRunnable.run();
    }

    /**
     * Runs the dismiss runnable now
     */
    public void dismiss() {
        dismissRunnable.run();
    }

    //</editor-fold>

    /**
     * @return the instance of this message
     */
    private DropdownMessage self() {
        return this;
    }
}

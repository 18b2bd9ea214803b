package com.evdelix.toolkit.dropdown;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.view.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Manages and controls all dropdown lifecycles and building from the DropdownTemplates.
 * <p/>
 * To make use of the dropdown system within your app you just need to design and implement
 * DropdownTemplate objects. Each dropdown at its core is really 3 layers on top of one another.
 * <p/>
 * The base layer just a DropdownMessage object which controls drop down animation and position etc.
 * Lower to that is your root view group from your Activity from the current window and flipped
 * last is you content view generated from the provided DropdownTemplate object.
 * <p/>
 * Its that simple, just set activities by this context so the dropdown system can function and
 * then call the showDropdown function with your own template.
 * <p/>
 * We highly recommend setting up a base class which reliably sets and unsets
 * this when it is the current activity. Requests made without an activity are simply ignored.
 */
public class DropdownCenter {

    /** Singleton instance for the library */
    private final static DropdownCenter instance = new DropdownCenter();

    /** Control object used to distribute and control all message objects and lifecycles */
    private final static Controller controller = new Controller();

    /** the current activity the system is showing on */
    private WeakReference<Activity> activityWeakReference;

    /** keep track of how many pending dropdowns we should ignore */
    private int ignorePendingCount = 0;

    /** hold a list of pending dropdown templates */
    private final ArrayList<DropdownTemplate> pendingTemplates = new ArrayList<DropdownTemplate>();

    /**
     * enforce non instantiable
     */
    private DropdownCenter() {

    }

    /**
     * @return the singleton instance for the library
     */
    public static synchronized DropdownCenter getInstance() {
        return instance;
    }

    /**
     * @return the controller for the dropdown system
     */
    public static synchronized Controller getController() {
        return controller;
    }

    //<editor-fold desc="Global Manipulation">

    /**
     * call to ensure context is aware of when the activity changes so its display aspects
     * always freshly matches the top activity or foreground.
     * <p/>
     * Changing to a different activity destroys all dropdowns so you should ensure only
     * ever call that when you really mean it rather than temporary loss of focus.
     *
     * @param currentActivity the current activity to display dismissed dropdowns upon
     */
    public void setCurrentActivity(Activity currentActivity) {
        // Dropdowns are destroyed only when the activity actually changes. Setting the same
        // activity again keeps them.
        Activity activity = getCurrentActivity();
        if (activity != null && activity != currentActivity) {
            getController().destroyAll();
        }
        // Passing null clears the activity, and later requests that rely on the current activity
        // are then dropped.
        if (currentActivity != null) {
            // A weak reference keeps the center from holding a finished activity in memory.
            activityWeakReference = new WeakReference<Activity>(currentActivity);
        } else {
            activityWeakReference = null;
        }
    }

    /**
     * @return the current activity this context is listening to as displaying upon
     */
    private Activity getCurrentActivity() {
        return activityWeakReference == null ? null : activityWeakReference.get();
    }

    /**
     * Set the vertical spacing between messages
     *
     * @param spacing the spacing value for messages, converted with ViewHelper.px
     */
    public void setMessageSpacing(int spacing) {
        getController().messageSpacing = ViewHelper.px(spacing);
    }

    /**
     * Toggle if we should show the status bar or not.
     * <p/>
     * When showing, messages are offset below a 20dp status bar area, otherwise they start at
     * the top. Ensure this is setup correctly before attempting to manage messages otherwise you
     * might get some odd results or overlapping messages during initial movements.
     *
     * @param showing true when status bar is showing
     */
    public void setStatusBarShowing(boolean showing) {
        // Until this is called, the controller uses DeviceDetails.getStatusBarHeight as its top
        // offset.
        getController().statusBarSpacing = showing ? ViewHelper.px(20.0F) : 0;
    }

    //</editor-fold>

    //<editor-fold desc="Show Methods">

    /**
     * Displays a dropdown message using the given template defaulting to current activity
     * This will be shown immediately and you should ensure the current activity is set before
     * using this system
     * <p/>
     * Builds a dropdown message using the given dropdown template that will show upon the current
     * or foreground activity immediately.
     *
     * @param dropdownTemplate template spawning the message if it is not null
     */
    public void showDropdown(DropdownTemplate dropdownTemplate) {
        // This shows immediately and is never sticky. Nothing shows when no current activity is
        // set.
        showDropdownIn(0, false, dropdownTemplate);
    }

    /**
     * Displays a dropdown message using the given template
     * This will be shown immediately
     * <p/>
     * Builds a dropdown message using the given dropdown template that will show upon the
     * activity or foreground provided
     *
     * @param activity         the activity to show the message against, can not be null
     * @param dropdownTemplate template spawning the message if it is not null
     */
    public void showDropdown(Activity activity, DropdownTemplate dropdownTemplate) {
        showDropdownIn(0, false, activity, dropdownTemplate);
    }

    /**
     * With sticky true the message never auto dismisses and leaves only by click, dismiss or
     * destroy.
     */
    public void showDropdown(boolean sticky, Activity activity, DropdownTemplate dropdownTemplate) {
        showDropdownIn(0, sticky, activity, dropdownTemplate);
    }

    /**
     * Displays a dropdown message using the given template attached to the given view group
     * This will be shown immediately
     * <p/>
     * Builds a dropdown message using the given dropdown template that will show upon the
     * provided activity immediately.
     *
     * @param viewGroup The base view group to attach the message to
     */
    public void showDropdown(Activity activity, DropdownTemplate dropdownTemplate,
            ViewGroup viewGroup) {
        showDropdownIn(0, false, activity, dropdownTemplate, viewGroup);
    }

    /**
     * Displays a dropdown message using the given template defaulting to current activity
     * You should ensure the current activity is set before using this system
     * <p/>
     * Builds a dropdown message using the given dropdown template that will show upon the current
     * or foreground activity after the given delay.
     *
     * @param time             the time in ms to wait before showing the message or 0 for now
     * @param dropdownTemplate template spawning the message if it is not null
     */
    public void showDropdownIn(final long time, final boolean sticky,
            final DropdownTemplate dropdownTemplate) {
        Activity currentActivity = getCurrentActivity();
        showDropdownIn(time, sticky, currentActivity, dropdownTemplate);
    }

    /**
     * Displays a dropdown message using the given template
     * <p/>
     * Builds a dropdown message using the given dropdown template that will show upon the
     * root view of the activity provided after the given delay
     *
     * @param time             the time in ms to wait before showing the message or 0 for now
     * @param activity         the activity to show the message against, can not be null
     * @param dropdownTemplate template spawning the message if it is not null
     */
    public void showDropdownIn(final long time, final boolean sticky,
            final Activity activity, final DropdownTemplate dropdownTemplate) {
        // The parent view group is resolved now, at call time, not when the delayed runnable runs.
        // A null activity yields a null group and is then rejected below.
        showDropdownIn(time, sticky, activity, dropdownTemplate, getBaseViewGroup(activity));
    }

    /**
     * Displays a dropdown message using the given template
     * <p/>
     * Builds a dropdown message using the given dropdown template that will show upon the
     * activity or foreground provided after the given delay
     *
     * @param time             the time in ms to wait before showing the message or 0 for now
     * @param sticky           true to make the message not auto dismiss ever
     * @param activity         the activity to show the message against, can not be null
     * @param dropdownTemplate template spawning the message if it is not null
     * @param parent           The base view group to attach the message to
     */
    public void showDropdownIn(final long time, final boolean sticky, final Activity activity,
            final DropdownTemplate dropdownTemplate, final ViewGroup parent) {
        // Both checks run before posting, so rejected requests never reach the handler.
        if (activity == null) return;
        if (dropdownTemplate == null) return;
        // The singular check runs when the runnable executes, not when the request is posted.
        getController().post(time, new Runnable() {
            @Override public void run() {
                boolean buildMessage = true;
                // A match needs the same template class and singular id, among active or pending
                // messages.
                if (dropdownTemplate.isSingular()) {
                    DropdownMessage message =
                            getController().getMessageWithSingluarId(dropdownTemplate);
                    if (message != null) {
                        buildMessage = false;
                    }
                }
                if (buildMessage) {
                    RLog.d("Building message!");
                    // The constructor queues the message as pending at once, so a later singular
                    // request run on the handler sees it even before this one has laid out.
                    new DropdownMessage(activity, parent).applyTemplate(sticky, dropdownTemplate);
                }
            }
        });
    }

    //</editor-fold>

    //<editor-fold desc="Pending Manipulation">

    /**
     * Tell the system how many of the next Xth pending requets should be ignored
     *
     * @param count the number of requests to ignore
     */
    public void ignoreNextXPendingRequests(int count) {
        // This replaces any existing count rather than adding to it.
        ignorePendingCount = count;
    }

    /**
     * Tells the system to ignore the next pending dropdown request
     */
    public void ingnoreNextPendingRequest() {
        // This sets the count to 1, overwriting any larger count.
        ignorePendingCount = 1;
    }

    /**
     * Shows any pending dropdowns allowing some built in filtering
     *
     * @param activity the activity to build the dropdowns upon
     */
    public void showPendingDropdowns(Activity activity) {
        // An ignored call uses up one count but keeps the pending templates for the next call.
        if (ignorePendingCount > 0) {
            ignorePendingCount--;
            return;
        }
        for (DropdownTemplate dropdownTemplate : pendingTemplates) {
            // Each template is posted to the handler, so the dropdowns appear after this returns.
            // With a null activity every template is skipped and then cleared.
            showDropdown(activity, dropdownTemplate);
        }
        pendingTemplates.clear();
    }

    /**
     * Adds a dropdown template to the list of pending messages for future.
     * Can be used to check datasets and do anything that can be persisted until viewing
     * is appropriate
     *
     * @param dropdownTemplate the template creating the dropdown when ready to go
     */
    public void addPendingDropdown(DropdownTemplate dropdownTemplate) {
        if (dropdownTemplate != null) {
            pendingTemplates.add(dropdownTemplate);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Helpers">

    /**
     * Checks if a dropdown currently exists matching the provided singular id
     *
     * @param singularId the id to check in the table
     * @return true if this dropdown already exists -> prevents duplicate dropdowns
     */
    public boolean dropdownExists(int singularId) {
        // The id alone is compared, whatever the template class.
        return getController().getMessageWithSingluarId(singularId) != null;
    }

    /**
     * Dismisses a dropdown using its template singular id if it has one
     *
     * @param singularId the id of the template of the dropdown to dismiss
     */
    public void dismissDropdown(int singularId) {
        // Only the first match is dismissed, checking active messages before pending ones.
        DropdownMessage message = getController().getMessageWithSingluarId(singularId);
        if (message != null) {
            message.dismiss();
        }
    }

    //</editor-fold>

    //<editor-fold desc="Internal Methods">

    /**
     * Returns the root view of the current activity based upon current window
     *
     * @param activity the activity used to get the root view from
     * @return the root view of the current activity or null if error
     */
    private static ViewGroup getBaseViewGroup(Activity activity) {
        try {
            // Any failure, such as a null activity or a missing window, is logged and yields null.
            return (ViewGroup) activity.getWindow().getDecorView().getRootView();
        } catch (Exception error) {
            RLog.e("Error fetching root view!");
        }
        return null;
    }

    //</editor-fold>

    /**
     * Maintains active messages and controls repositioning with ease
     */
    public static class Controller {

        /** Holds the next id to be distributed to a view */
        private long currentId = 0;

        /** Holds all active messages for easy resolving */
        private ArrayList<DropdownMessage> activeMessages =
                new ArrayList<DropdownMessage>();

        /** Holds all pending messages for easy resolving */
        private ArrayList<DropdownMessage> pendingMessages =
                new ArrayList<DropdownMessage>();

        /** Holds the spacing between messages in pixels */
        private int  messageSpacing = ViewHelper.px(5.0F);
        /**
         * This is overwritten by setStatusBarShowing.
         */
        private int statusBarSpacing = DeviceDetails.getStatusBarHeight();

        /**
         * The Handler binds to the looper of the thread that first loads DropdownCenter, because
         * Controller is created in a static initializer. That thread must have a Looper, normally
         * the main thread.
         */
        private Handler handler = new Handler();

        /**
         * destroys all active messages and remove from parent groups
         */
        public void destroyAll() {
            // destroy only removes views and cancels timers without touching these lists, so
            // iterating them here is allowed. A message sits in only one list because
            // createMessage moves it out of pending, so none is destroyed twice.
            for (DropdownMessage message : activeMessages) {
                message.destroy();
            }
            for (DropdownMessage message : pendingMessages) {
                message.destroy();
            }
            activeMessages.clear();
            pendingMessages.clear();
        }

        /**
         * Stacks all the active dropdown views below the status bar spacing, newest first,
         * separated by the message spacing
         */
        public void reposition() {
            // Newest messages come first. For example, with status spacing 60, message spacing 10
            // and heights of 100, the messages land at y 60, 170 and 280.
            int yPos = statusBarSpacing;
            for (DropdownMessage message : activeMessages) {
                message.setPosition(yPos);
                // Heights are read at the time of repositioning, so this must run after layout to
                // be correct.
                yPos += messageSpacing + message.getHeight();
            }
        }

        /**
         * Fetches an active or pending message matching the singular requirements
         *
         * @param dropdownTemplate the template of the dropdown that would create the specific
         *                         DropdownMessage instance.
         * @return any message matching the singular id and class of the provided
         * dropdown template or null if it does not exist
         */
        public DropdownMessage getMessageWithSingluarId(DropdownTemplate dropdownTemplate) {
            // Active messages are searched before pending ones, and the first match wins.
            for (DropdownMessage message : activeMessages) {
                if (message.matchesSingularTemplate(dropdownTemplate)) {
                    return message;
                }
            }
            for (DropdownMessage message : pendingMessages) {
                if (message.matchesSingularTemplate(dropdownTemplate)) {
                    return message;
                }
            }
            return null;
        }

        /**
         * Same order as above, but only the id is matched and the template class is ignored.
         */
        public DropdownMessage getMessageWithSingluarId(int singularId) {
            for (DropdownMessage message : activeMessages) {
                if (message.matchesSingularId(singularId)) {
                    return message;
                }
            }
            for (DropdownMessage message : pendingMessages) {
                if (message.matchesSingularId(singularId)) {
                    return message;
                }
            }
            return null;
        }

        /**
         * Adds a message to the list of pending requests
         * This is typically cleared when it has been shown
         *
         * @param pending pending request object
         */
        public void queMessage(DropdownMessage pending) {
            pendingMessages.add(pending);
        }

        /**
         * Created the drop down message officially and shows it
         *
         * @param message the message to add to the active list
         */
        public void createMessage(DropdownMessage message) {
            RLog.d("Message created " + message);
            if (pendingMessages.contains(message)) {
                pendingMessages.remove(message);
            }
            // Index 0 puts the newest message at the top and pushes the older ones down.
            activeMessages.add(0, message);
            reposition();
        }

        /**
         * Removes a message from the active and pending lists and repositions the rest
         *
         * @param message the message to remove
         */
        public void finishMessage(DropdownMessage message) {
            RLog.d("Message finished " + message);
            // Removing an absent message does nothing, so finishing twice only repositions again.
            activeMessages.remove(message);
            if (pendingMessages.contains(message)) {
                pendingMessages.remove(message);
            }
            reposition();
        }

        /**
         * requests a message id for binding to view
         *
         * @return the current id
         */
        public long requestId() {
            // Post increment means the first id handed out is 0.
            return currentId++;
        }

        /**
         * Runs later through the handler for showing messages
         */
        public void post(long time, Runnable newRunnable) {
            // Only an exact zero uses a plain post. Any other value goes through postDelayed.
            if (time == 0) {
                handler.post(newRunnable);
            } else {
                handler.postDelayed(newRunnable, time);
            }
        }
    }
}

/*
 * Shows auction dropdowns one at a time over an activity's window. A static Controller tracks the
 * active dropdown and the queued ones, and owns the Handler that schedules their creation.
 * showDropdownIn dismisses the active dropdown, wipes the Controller's state and pending
 * callbacks, then posts the creation of a new AuctionDropdown that slides to just below the status
 * bar. AuctionDropdown instances report back through the package-private static hooks, which move
 * them between the queued list and the active slot. Templates added with addPendingDropdown wait
 * until showPending is called.
 */
package com.valdadex.valdadex.components.dropdowns;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.evdelix.toolkit.logging.RLog;
import com.valdadex.valdadex.util.Screen;

import java.util.ArrayList;

public class AuctionNotificationCenter {

    private static final AuctionNotificationCenter instance = new AuctionNotificationCenter();
    /**
     * Created when the class loads; the no-argument Handler binds to that thread's Looper, so the
     * class must first be touched on a thread that has one.
     */
    private static final Controller controller = new Controller();

    private final ArrayList<AuctionNotification> pendingTemplates = new ArrayList<>();
    /**
     * While positive, each showPending call uses up one count and returns early, leaving the
     * queued templates for a later call.
     */
    private int ignorePendingCount = 0;

    private AuctionNotificationCenter() {

    }

    public static AuctionNotificationCenter getInstance() {
        return instance;
    }

    public void showDropdown(Activity activity, AuctionNotification notification) {
        showDropdownIn(0, false, activity, notification, getBaseViewGroup(activity));
    }

    /**
     * A delay of 0 posts to the handler's queue without a delay, and anything else is a
     * postDelayed delay. Calling clear after the dismiss also drops any creation runnable that has
     * not run yet, so a newer request replaces an older delayed one.
     */
    public void showDropdownIn(long delay, boolean shouldAdd, Activity activity, AuctionNotification notification, ViewGroup parent) {

        if(activity == null || notification == null) {
            return;
        }

        AuctionDropdown dropdown = controller.getActiveAuctionDropdown();

        if(dropdown != null) {
            dropdown.dismiss();
        }

        controller.clear();
        controller.post(delay, () -> {
            AuctionDropdown auctionDropdown = new AuctionDropdown(activity, parent);
            auctionDropdown.applyTemplate(shouldAdd, notification);
            // Slides the view to the status bar height in pixels over 300 ms, so it rests just
            // under the status bar.
            auctionDropdown.animate().y(Screen.getStatusBarPxHeight(activity.getWindow())).setDuration(300).start();
        });
    }

    /**
     * Each queued template loads its image before it is shown, and the queue is emptied only on
     * this path, not on the early return.
     */
    public void showPending(Activity activity) {
        if(ignorePendingCount > 0) {
            ignorePendingCount--;
            return;
        }

        for(AuctionNotification auctionDropdown : pendingTemplates) {
            auctionDropdown.loadImage(activity);
            showDropdown(activity, auctionDropdown);
        }

        pendingTemplates.clear();
    }

    public void addPendingDropdown(AuctionNotification template) {

        if(template == null) {
            return;
        }

        pendingTemplates.add(template);
    }

    public void dismissDropdown(int singularId) {
        AuctionDropdown dropdown = controller.getMessageWithSingularId(singularId);
        if(dropdown != null) {
            dropdown.dismiss();
        }
    }

    /**
     * Logs and returns null if the root view cannot be fetched or cast, and that null is passed on
     * as the dropdown's parent.
     */
    private static ViewGroup getBaseViewGroup(Activity activity) {
        try {
            return (ViewGroup) activity.getWindow().getDecorView().getRootView();
        }
        catch (Exception e) {
            RLog.e("Error fetching root view!");
            return null;
        }
    }

    /**
     * Ids start at 0 and rise by one per call (0, 1, 2…), and clear never resets them.
     */
    static long requestId() {
        return controller.auctionMessageId();
    }

    static void queMessage(AuctionDropdown messageId) {
        controller.queMessage(messageId);
    }

    static void createMessage(AuctionDropdown messageId) {
        controller.createMessage(messageId);
    }

    static void finishMessage(AuctionDropdown messageId) {
        controller.finishMessage(messageId);
    }

    public static class Controller {
        private AuctionDropdown activeAuctionDropdown;
        private ArrayList<AuctionDropdown> pendingAuctionDropdown;
        private Handler handler;
        private long currentId;

        Controller() {
            activeAuctionDropdown = null;
            pendingAuctionDropdown = new ArrayList<>();
            handler = new Handler();
            currentId = 0;
        }

        /**
         * The active dropdown is checked before the queued ones, so it wins when several share an
         * id; null means no match.
         */
        AuctionDropdown getMessageWithSingularId(int singularId) {

            if(activeAuctionDropdown != null && activeAuctionDropdown.matchesSingularId(singularId)) {
                return activeAuctionDropdown;
            }

            for(AuctionDropdown dropdown : pendingAuctionDropdown) {
                if(dropdown.matchesSingularId(singularId)) {
                    return dropdown;
                }
            }

            return null;
        }

        AuctionDropdown getActiveAuctionDropdown() {return activeAuctionDropdown;}

        void clear() {
            pendingAuctionDropdown.clear();
            activeAuctionDropdown = null;
            handler.removeCallbacksAndMessages(null);
        }

        void queMessage(AuctionDropdown auctionDropdown) { pendingAuctionDropdown.add(auctionDropdown); }

        /**
         * Moves a queued dropdown into the active slot; a dropdown that was never queued is simply
         * made active.
         */
        void createMessage(AuctionDropdown messageId) {
            pendingAuctionDropdown.remove(messageId);
            activeAuctionDropdown = messageId;
        }

        void finishMessage(AuctionDropdown messageId) {
            activeAuctionDropdown = null;
            pendingAuctionDropdown.remove(messageId);
        }

        long auctionMessageId() {
            return currentId++;
        }

        public void post(long delay, Runnable runnable) {

            if(delay == 0) {
                handler.post(runnable);
            }
            else {
                handler.postDelayed(runnable, delay);
            }
        }
    }
}

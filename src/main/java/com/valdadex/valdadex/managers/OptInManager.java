/*
 * Shows the push opt-in dialog only for a logged-in user whose all-bids selling notifications are
 * off, when a fragment manager is given and the dialog is not already attached, and only if the
 * show-dialog request flag is stored while the displayed flag is not.
 */
package com.valdadex.valdadex.managers;

import androidx.fragment.app.FragmentManager;

import com.evdelix.toolkit.storeage.StorageHelper;
import com.valdadex.valdadex.screens.OptInPushDialog;

import javax.inject.Inject;

public class OptInManager {

    /**
     * The constructor is public and injectable, so injected instances are separate objects from
     * this one.
     */
    private static OptInManager instance = new OptInManager();
    private OptInPushDialog optInPushDialog;

    private static final String TAG = OptInManager.class.getSimpleName();

    @Inject
    public OptInManager() {
        optInPushDialog = new OptInPushDialog();
    }

    public static synchronized OptInManager getInstance() {
        return instance;
    }

    public void showPushOptInDialog(FragmentManager fragmentManager) {
        if (!AccountManager.getInstance().isLoggedIn()) return;
        if (NotificationController.Event.SellingAllBids.isEnabled()) return;
        if (fragmentManager == null || optInPushDialog.isAdded()) return;

        boolean optintIntitatedButWasntDisplayed = StorageHelper.getBool("SHOW_OPT_IN_PUSH_DIALOG", false);
        // Returns early when the dialog was already displayed or was never requested.
        if (StorageHelper.getBool(OptInPushDialog.OPT_IN_PUSH_DIALOG_DISPLAYED, false) || !optintIntitatedButWasntDisplayed){
            return;
        }

        optInPushDialog.show(fragmentManager, TAG);
    }

    /**
     * The start screen's name for showPushOptInDialog.
     */
    public void showIfNeeded(FragmentManager fragmentManager) {
        showPushOptInDialog(fragmentManager);
    }
}

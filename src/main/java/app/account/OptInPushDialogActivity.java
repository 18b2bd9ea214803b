/*
 * Screen presenter for the push opt-in flow that records the screen has been shown. On confirm it
 * moves the selling bid tags from first bid only to all bids, then stops.
 */
package app.account;

import push.PushManager;
import app.prefs2.PrefStore;
import ui.bottomsheet.ScreenPresenter;

/**
 * Used to manage which push notifications are on during the opt in flow.
 */
public final class OptInPushDialogActivity extends ScreenPresenter<kotlin.Unit> {
    public OptInPushDialogActivity() {
        super(kotlin.Unit.INSTANCE);
        // Written at construction, before the user makes any choice.
        PrefStore.INSTANCE.putBoolean("opt_in_push_dialog_displayed", true);
    }

    @Override
    public void onConfirm() {
        PushManager pushMgr = PushManager.instance;
        PushManager.TagBatch batch = pushMgr.tagEditor();
        batch.setOptIn(PushManager.PushTag.SellingFirstBid, false);
        batch.setOptIn(PushManager.PushTag.SellingAllBids, true);
        // Both tag changes are applied together in one batch.
        batch.apply();

        onStop();
    }
}

/*
 * Sends block/unblock and report requests about another user to callable cloud functions on the
 * Firebase app registered as "secondary", in the region returned by ConfigManager. Each outcome is
 * passed to a ValdadexCallback. Both methods return at once, and the callback runs later from the
 * task's completion listener. Blocking also writes the new flag to the local User in a Realm
 * transaction, but only after the function call succeeds, so local state follows the server's
 * answer. The private constructor keeps the class static-only.
 */
package com.valdadex.valdadex.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.APITools;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.managers.ConfigManager;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.messaging.MessageThread;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ValdadexCallback;

public final class ChatBlockController {

    private ChatBlockController() { }

    public static void updateIsUserBlocked(boolean block, MessageThread messageThread, String reason, ValdadexCallback callback) {
        // make sure other user exists
        User otherUser = messageThread.getOtherUser();
        // With no other user there is nobody to block. The method reports failure at once and
        // makes no network call.
        if(otherUser == null) {
            callback.onResult(false, 0, null, APITools.NullJson, null);
            return;
        }

        // The id is captured in a final local because the Realm lambda runs later, inside the
        // async completion listener.
        final int userId = otherUser.getId();
        APIParams params = new APIParams()
                .with("blockedUserId", userId)
                .with("block", block)
                .with("threadId", messageThread.getId())
                .withOpt("reason", reason);

        FirebaseFunctions firebaseSecondary = FirebaseFunctions.getInstance(FirebaseApp.getInstance("secondary"),
                ConfigManager.INSTANCE.getFirebaseFunctionsRegion());

        firebaseSecondary
                .getHttpsCallable("blockUser")
                .call(params)
                .addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
                    @Override
                    public void onComplete(Task<HttpsCallableResult> task) {
                        if(!task.isSuccessful()){
                            // A failed task without an exception still reports failure, using an
                            // empty message.
                            String exceptionMessage = task.getException() == null ? "" : task.getException().getMessage();
                            callback.onResult(false, 0, "", exceptionMessage, APITools.NullGson);
                        } else {
                            // User.fromId is used without a null check, so the Realm update
                            // assumes a local User with this id already exists.
                            RealmExtKt.safeExecuteTransaction(
                                realm -> {
                                    User user = User.fromId(userId, realm);
                                    user.setBlocked(block);
                                    return null;
                                });
                            callback.onResult(true, 0, null, APITools.NullJson, null);
                        }
                    }
                });
    }

    public static void reportUser(User reportedUser, ItemListing itemListing, String reason, ValdadexCallback callback) {
        // Both ids go out as strings here, whereas updateIsUserBlocked sends blockedUserId as an
        // int.
        APIParams params = new APIParams()
                .with("listingId", String.valueOf(itemListing.getId()))
                .with("reportedUserId", String.valueOf(reportedUser.getId()))
                .withOpt("reason", reason);

        FirebaseFunctions firebaseSecondary = FirebaseFunctions.getInstance(FirebaseApp.getInstance("secondary"),
                ConfigManager.INSTANCE.getFirebaseFunctionsRegion());

        firebaseSecondary
                .getHttpsCallable("reportUser")
                .call(params)
                .addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
                    @Override
                    public void onComplete(Task<HttpsCallableResult> task) {
                        // Success and failure share this one callback call. A successful task has
                        // no exception, so the message is then the empty string.
                        String exceptionMessage = task.getException() == null ? "" : task.getException().getMessage();
                        callback.onResult(task.isSuccessful(), 0, "", exceptionMessage, APITools.NullGson);
                    }
                });
    }

}

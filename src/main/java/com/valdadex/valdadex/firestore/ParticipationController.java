package com.valdadex.valdadex.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.APITools;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigManager;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;

public class ParticipationController {

    private final FirebaseApp secondary = FirebaseApp.getInstance("secondary");
    private final FirebaseAuth auth = FirebaseAuth.getInstance(secondary);
    private final FirebaseFunctions functions = FirebaseFunctions.getInstance(secondary, ConfigManager.INSTANCE.getFirebaseFunctionsRegion());

    public void fetchParticipationState(final User user, final ValdadexCallback callback) {
        final String endpoint = user.isMe()
                ? "messaging/me/participation"
                : String.format("messaging/%d/participation", user.getId());

        int userid = user.getId();

        ServiceManager.getInstance().GET(endpoint, null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String message, GsonObject json) {

                if (success) {
                    final GsonObject obj = ServiceManager.getData(json);

                    RealmExtKt.safeExecuteTransaction(realm -> {
                        User UserFromId = User.fromId(userid, realm);
                        UserFromId.setMessagingParticipates(obj.optBoolean("messagingParticipates", false));
                        return null;
                    });
                }

                if (callback != null) {
                    callback.onResult(success, httpCode, serverCode, message, json);
                }
            }
        });
    }

    /**
     * Marks the user as participating in messaging. Persists it locally and online.
     */
    public void setParticipationState(final boolean participates, final ValdadexCallback callback) {
        if (auth.getCurrentUser() == null) {
            RLog.star("No logged in Firestore User");
            if (callback != null) {
                callback.onResult(false, 0, "", "No logged in Firestore User", APITools.NullGson);
            }
            return;
        }

        functions.getHttpsCallable("setParticipates")
                .call(APIParams.make("participates", participates))
                .addOnCompleteListener(new OnCompleteListener<HttpsCallableResult>() {
                    @Override
                    public void onComplete(@NonNull Task<HttpsCallableResult> task) {
                        if (!task.isSuccessful()) {
                            final String errorMessage = task.getException() == null
                                    ? ""
                                    : task.getException().getMessage();

                            if (callback != null) {
                                callback.onResult(false, 0, "", errorMessage, APITools.NullGson);
                            }
                            return;
                        }

                        RealmExtKt.safeExecuteTransaction(realm -> {
                            final User currentUser = AccountManager.getInstance().getCurrentUser(realm);
                            if (currentUser != null) {
                                currentUser.setMessagingParticipates(participates);
                            }
                            return null;
                        });

                        // Everything succeeded
                        if (callback != null) {
                            callback.onResult(true, 0, "", "", APITools.NullGson);
                        }
                    }
                });
    }
}

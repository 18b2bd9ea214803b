/*
 * Wraps one JSON message and reads every text field through a single lookup, so a key that is
 * absent or holds JSON null gives null while any other value comes back in string form. The
 * challenge choices are copied into a new list on each call.
 */
package com.solretix.permissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The values of one 3-D Secure challenge exchange, read from its JSON message.
 */
final class ThreeDsRequestData {
    private final JSONObject json;

    ThreeDsRequestData(JSONObject json) {
        // A null message becomes an empty object, so every text getter then returns null and
        // getChallengeSelectInfo returns an empty list instead of failing.
        this.json = json == null ? new JSONObject() : json;
    }

    private String get(String key) {
        // Checking has and isNull before optString makes a missing key and an explicit null both
        // read as null; a number such as 5 comes back as "5".
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    String getThreeDSServerTransId() { return get("threeDSServerTransID"); }

    String getAcsTransId() { return get("acsTransID"); }

    String getSdkTransId() { return get("sdkTransID"); }

    String getMessageVersion() { return get("messageVersion"); }

    String getAcsUiType() { return get("acsUiType"); }

    String getChallengeCancel() { return get("challengeCancel"); }

    String getTransStatus() { return get("transStatus"); }

    String getTransStatusReason() { return get("transStatusReason"); }

    String getAcsCounterAtoS() { return get("acsCounterAtoS"); }

    String getAcsHtml() { return get("acsHTML"); }

    String getChallengeInfoText() { return get("challengeInfoText"); }

    String getSubmitAuthenticationLabel() { return get("submitAuthenticationLabel"); }

    String getOobContinueLabel() { return get("oobContinueLabel"); }

    List<Object> getChallengeSelectInfo() {
        List<Object> list = new ArrayList<>();
        // optJSONArray gives null when the key is missing or is not an array, and in both cases
        // the result is an empty list.
        JSONArray array = json.optJSONArray("challengeSelectInfo");
        if (array != null) {
            // Elements are kept as opt returns them, so nested objects, strings and numbers arrive
            // unconverted.
            for (int i = 0; i < array.length(); i++) list.add(array.opt(i));
        }
        return list;
    }
}

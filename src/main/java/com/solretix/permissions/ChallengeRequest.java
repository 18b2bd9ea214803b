/*
 * Builds an EMV 3-D Secure challenge request (CReq) from a transaction's data and the user's
 * challenge input, keeps its values as char arrays, turns them into a JSONObject, and can later
 * overwrite those arrays on background threads. The constructor copies the transaction IDs and
 * version, fixes the message type, and stores at most one challenge response chosen in a set
 * priority order, plus optional whitelisting data and an OOB flag; public setters add the SDK app
 * ID, counter, interface data, requestor data and app URL. buildCReq takes toJson's base fields
 * and adds the ones that fit the ACS UI type. clearAllFields starts two independent single-thread
 * executors that between them wipe every char array. The static stateHigh and stateLow counters
 * are shared by all instances and rewritten by every getter and setter.
 */
package com.solretix.permissions;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable because run() is the wipe task that executeAsync submits to an executor.
 */
public final class ChallengeRequest implements Serializable, Runnable {
    // Rolling counters that every member updates; an odd or even value decides the guarded branches.
    private static int stateHigh;
    private static int stateLow = 1;
    /**
     * Placed in the JSON unchanged under the messageExtension key.
     */
    private List messageExtension;
    /**
     * Values are held as char arrays so run() and clearAllFields can overwrite them in place; the
     * getters and static read helpers return these same arrays, not copies.
     */
    private char[] threeDSServerTransId, sdkTransId, acsTransId, messageVersion, messageType, notificationUrl, threeDSRequestorData, sdkInterfaceData, sdkCounterStoA, sdkAppId, resendChallenge, challengeCancel, challengeNoEntry, challengeDataEntry, challengeHtmlDataEntry, threeDSRequestorAppUrl, whitelistingDataEntry;
    private boolean oobRequested;
    /**
     * Receives the name of any challenge input rejected by a length check; callers reach it
     * through getLogger.
     */
    private FieldBuffer logger;
    /**
     * Kept after construction because isValidStatus and buildCReq read its ACS UI type again each
     * time they run.
     */
    private ThreeDsRequestData transactionData;

    public ChallengeRequest(ThreeDsRequestData threeDsRequestData, ChallengeParams challengeParams) {
        super();
        this.transactionData = threeDsRequestData;
        this.logger = new FieldBuffer();
        this.threeDSServerTransId = CharArrayUtils.toChars(threeDsRequestData.getThreeDSServerTransId());
        this.acsTransId = CharArrayUtils.toChars(threeDsRequestData.getAcsTransId());
        this.sdkTransId = CharArrayUtils.toChars(threeDsRequestData.getSdkTransId());
        // The message type is the literal CReq whatever the input.
        setMessageType(CharArrayUtils.toChars("CReq"));
        setMessageVersion(CharArrayUtils.toChars(threeDsRequestData.getMessageVersion()));
        // Only the first non-empty input among cancel, data entry, HTML data entry and resend is
        // stored; params holding both a cancel code and data entry give a request carrying only
        // challengeCancel.
        if (!CharArrayUtils.isEmpty(challengeParams.challengeCancel)) {
            this.setChallengeCancel(challengeParams.challengeCancel);
        } else if (!CharArrayUtils.isEmpty(challengeParams.challengeDataEntry)) {
            this.setChallengeDataEntry(challengeParams.challengeDataEntry);
        } else if (!CharArrayUtils.isEmpty(challengeParams.challengeHtmlDataEntry)) {
            this.setChallengeHtmlDataEntry(challengeParams.challengeHtmlDataEntry);
        } else if (!CharArrayUtils.isEmpty(challengeParams.resendChallenge)) {
            this.setResendChallenge(challengeParams.resendChallenge);
        } else if (threeDsRequestData.getMessageVersion().equalsIgnoreCase("2.2.0") && this.isValidStatus()) {
            this.setChallengeNoEntry(ChallengeFlow.ChallengeFlowConstants.challengeNoEntry);
        }
        // Whitelisting data is chosen independently of the branch above, so it can accompany any
        // of the challenge inputs.
        if (challengeParams.getWhitelistingDataEntry() != null && !CharArrayUtils.isEmpty(challengeParams.getWhitelistingDataEntry())) {
            this.setWhitelistingDataEntry(challengeParams.getWhitelistingDataEntry());
        }
        // The OOB flag only ever moves from false to true here; buildCReq sends it only for UI
        // type 04.
        if (challengeParams.oobContinue) {
            this.enableOobRequested();
        }
    }

    private void setChallengeHtmlDataEntry(char[] challengeHTMLDataEntry) {
        int i = stateHigh;
        // Twice (i | 121) minus (i ^ 121) equals i + 121, so with stateHigh at 0 this is 121,
        // which is odd.
        int i2 = ((i | 121) << 1) - (i ^ 121);
        stateLow = i2 % 128;
        // With that odd value the limit is 256 characters; an array within the limit is stored as
        // is, and an oversize one is not stored at all.
        if (i2 % 2 == 0 ? challengeHTMLDataEntry.length <= 20792 : challengeHTMLDataEntry.length <= 256) {
            this.challengeHtmlDataEntry = challengeHTMLDataEntry;
            // Works out to stateHigh + 111 modulo 128, so from 0 stateLow becomes 111.
            stateLow = ((i ^ 111) - ~-(-((i & 111) << 1)) - 1) % 128;
            return;
        }
        // On rejection the field keeps its previous value and only the field name is logged, so
        // buildCReq later sends whatever it held before.
        this.logger.log(false, "challengeHTMLDataEntry");
        int i3 = stateLow;
        int i4 = i3 & 69;
        int i5 = i3 ^ 69 | i4;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        stateHigh = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }

    private void setChallengeDataEntry(char[] challengeDataEntry) {
        int i = stateLow;
        // stateHigh becomes stateLow + 91 modulo 128, because twice (i | 92) minus (i ^ 92) is i +
        // 92; from 1 it becomes 92.
        stateHigh = (((i | 92) << 1) - (i ^ 92) - 1) % 128;
        // Data entry longer than 45 characters is not stored; the name is logged in the else path
        // below and the field is left unchanged.
        if (challengeDataEntry.length <= 45) {
            this.challengeDataEntry = challengeDataEntry;
            int i2 = i & 33;
            int i3 = ((i | 33) & ~i2) + (i2 << 1);
            stateHigh = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return;
        }
        this.logger.log(false, "challengeDataEntry");
        stateHigh = (stateLow + 67) % 128;
    }

    private void setMessageVersion(char[] messageVersion) {
        int i = stateLow;
        // These three steps add 61 to stateLow: (i ^ 61) plus twice (i & 61) is i + 61, and the
        // sum on the next lines is that same addition split into XOR and carry terms.
        int i2 = i & ~61 | ~i & 61;
        int i3 = (i & 61) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        stateHigh = i4 % 128;
        int i5 = i4 % 2;
        this.messageVersion = messageVersion;
        if (i5 != 0) {
            throw null;
        }
    }

    private void setMessageType(char[] messageType) {
        int i = stateLow;
        int i2 = i & 87;
        int i3 = -(-(i ^ 87 | i2));
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        stateHigh = i4 % 128;
        int i5 = i4 % 2;
        this.messageType = messageType;
        if (i5 != 0) {
            throw null;
        }
        int i6 = i & 107;
        int i7 = i ^ 107 | i6;
        stateHigh = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
    }

    // True unless the ACS UI type is "05" or "04".
    private boolean isValidStatus() {
        // Comparisons in this method are case-sensitive, while buildCReq compares the UI type
        // ignoring case.
        stateHigh = (stateLow + 51) % 128;
        if (!this.transactionData.getAcsUiType().equals("05")) {
            int i = stateHigh;
            int i2 = ((i | 76) << 1) - (i ^ 76) - 1;
            stateLow = i2 % 128;
            if (i2 % 2 == 0) {
                this.transactionData.getAcsUiType().equals("04");
                throw null;
            }
            if (!this.transactionData.getAcsUiType().equals("04")) {
                int i3 = stateHigh;
                int i4 = ((i3 | 45) << 1) - (i3 ^ 45);
                stateLow = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                return true;
            }
        }
        // Reached when the UI type equals 05 or 04, which makes the status invalid.
        int i5 = stateLow;
        int i6 = i5 & 115;
        stateHigh = (i6 + (i5 ^ 115 | i6)) % 128;
        return false;
    }

    /**
     * Static read helper used only by run(); returning the field's own array lets run() pass the
     * stored value straight to CharArrayUtils.wipe.
     */
    private static char[] readSdkAppId(ChallengeRequest request) {
        int i = stateLow;
        int i2 = i ^ 123;
        int i3 = (i & 123) << 1;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateHigh = i4 % 128;
        int i5 = i4 % 2;
        char[] sdkAppId = request.sdkAppId;
        if (i5 != 0) {
            int i6 = 52 / 0;
        }
        return sdkAppId;
    }

    private void setWhitelistingDataEntry(char[] whitelistingDataEntry) {
        int i = stateHigh;
        int i2 = i + 41;
        stateLow = i2 % 128;
        int i3 = i2 % 2;
        this.whitelistingDataEntry = whitelistingDataEntry;
        if (i3 == 0) {
            throw null;
        }
        int i4 = (i ^ 93 | i & 93) << 1;
        int i5 = -(~i & 93 | i & ~93);
        stateLow = ((i4 & i5) + (i4 | i5)) % 128;
    }

    /**
     * Another read helper for run(); the notification URL is also sent by buildCReq under
     * notificationURL.
     */
    private static char[] readNotificationUrl(ChallengeRequest request) {
        int i = stateHigh;
        int i2 = i & 25;
        int i3 = i2 + (i ^ 25 | i2);
        int i4 = i3 % 128;
        stateLow = i4;
        int i5 = i3 % 2;
        char[] notificationUrl = request.notificationUrl;
        if (i5 == 0) {
            throw null;
        }
        int i6 = i4 & 61;
        int i7 = i6 + (i4 ^ 61 | i6);
        stateHigh = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return notificationUrl;
    }

    private static char[] readSdkInterfaceData(ChallengeRequest request) {
        // stateLow becomes stateHigh + 7 modulo 128; from 121 it wraps to 0.
        int i = (stateHigh + 7) % 128;
        stateLow = i;
        char[] sdkInterfaceData = request.sdkInterfaceData;
        int i2 = i & 77;
        int i3 = (i | 77) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        stateHigh = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 30 / 0;
        }
        return sdkInterfaceData;
    }

    private static char[] readChallengeHtmlData(ChallengeRequest request) {
        int i = stateHigh;
        int i2 = (i | 35) << 1;
        int i3 = -(i ^ 35);
        int i4 = stateLow = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        char[] challengeHtmlDataEntry = request.challengeHtmlDataEntry;
        int i5 = i4 + 67;
        stateHigh = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return challengeHtmlDataEntry;
    }

    private static char[] readResendChallenge(ChallengeRequest request) {
        int i = stateLow;
        int i2 = i & 43;
        int i3 = (i ^ 43 | i2) << 1;
        int i4 = -((i | 43) & ~i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateHigh = i5 % 128;
        int i6 = i5 % 2;
        char[] resendChallenge = request.resendChallenge;
        if (i6 != 0) {
            throw null;
        }
        return resendChallenge;
    }

    private void setChallengeNoEntry(char[] challengeNoEntry) {
        int i = stateLow;
        // -2 - ~x equals x - 1, so stateHigh becomes stateLow + 87, and stateLow then adds 121 to
        // that.
        int i2 = stateHigh = (-2 - ~((i & 88) + (i | 88))) % 128;
        this.challengeNoEntry = challengeNoEntry;
        int i3 = i2 + 121;
        stateLow = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 85 / 0;
        }
    }

    private static char[] readSdkCounter(ChallengeRequest request) {
        int i = stateLow;
        int i2 = i & 41;
        // Twice (i | 41) minus (i ^ 41) is i + 41, so stateHigh becomes stateLow + 41.
        int i3 = stateHigh = (((i ^ 41 | i2) << 1) - ((i | 41) & ~i2)) % 128;
        char[] sdkCounterStoA = request.sdkCounterStoA;
        int i4 = -2 - ~(i3 + 62);
        stateLow = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 18 / 0;
        }
        return sdkCounterStoA;
    }

    private static char[] readThreeDSRequestorData(ChallengeRequest request) {
        int i = stateLow;
        int i2 = ((i & 77) + (i | 77)) % 128;
        stateHigh = i2;
        char[] threeDSRequestorData = request.threeDSRequestorData;
        // ~i3 + (i3 << 1) equals i3 - 1, so stateLow ends at stateHigh + 3.
        int i3 = (i2 ^ 4) + ((i2 & 4) << 1);
        stateLow = (~i3 + (i3 << 1)) % 128;
        return threeDSRequestorData;
    }

    private void setResendChallenge(char[] resendChallenge) {
        int i = stateLow;
        this.resendChallenge = resendChallenge;
        // Adds 93: (i ^ 93) plus twice (i & 93) is i + 93.
        int i2 = (i ^ 93) + ((i & 93) << 1);
        stateHigh = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 84 / 0;
        }
    }

    private void setChallengeCancel(char[] challengeCancel) {
        int i = stateLow;
        int i2 = i & 115;
        int i3 = (i | 115) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
        stateHigh = i5;
        this.challengeCancel = challengeCancel;
        int i6 = (i5 ^ 62) + ((i5 & 62) << 1) - 1;
        stateLow = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 60 / 0;
        }
    }

    private void enableOobRequested() {
        int i = stateHigh;
        this.oobRequested = true;
        // stateLow becomes stateHigh + 57 modulo 128.
        int i2 = (i ^ 57) + ((i & 57) << 1);
        stateLow = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public final void setSdkAppId(char[] sdkAppId) {
        int i = stateHigh;
        this.sdkAppId = sdkAppId;
        int i2 = i & 13;
        // stateLow becomes stateHigh + 13, because twice (i | 13) minus (i ^ 13) equals i + 13.
        stateLow = (((i ^ 13 | i2) << 1) - ((i | 13) & ~i2)) % 128;
    }

    public final char[] getChallengeCancel() {
        int i = stateLow;
        int i2 = i & 93;
        // Reduces to stateLow + 93: the OR term doubled, minus the XOR term, with the ~ and -1
        // cancelling.
        int i3 = ((i ^ 93 | i2) << 1) - ~-((i | 93) & ~i2) - 1;
        stateHigh = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return this.challengeCancel;
    }

    public final char[] getThreeDSRequestorAppUrl() {
        int i = stateHigh;
        int i2 = ((i & 25) - ~-(-(i | 25)) - 1) % 128;
        stateLow = i2;
        char[] threeDSRequestorAppUrl = this.threeDSRequestorAppUrl;
        int i3 = i2 & 59;
        int i4 = ((i2 ^ 59 | i3) << 1) - ((i2 | 59) & ~i3);
        stateHigh = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return threeDSRequestorAppUrl;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // The server transaction ID goes through new String directly, so it must be non-null
        // before toJson runs; the other char fields pass through CharArrayUtils.asString.
        jSONObject.put("threeDSServerTransID", new String(this.threeDSServerTransId));
        jSONObject.put("acsTransID", CharArrayUtils.asString(this.acsTransId));
        jSONObject.put("messageExtension", this.messageExtension);
        jSONObject.put("messageType", CharArrayUtils.asString(this.messageType));
        jSONObject.put("messageVersion", CharArrayUtils.asString(this.messageVersion));
        jSONObject.put("sdkTransID", CharArrayUtils.asString(this.sdkTransId));
        jSONObject.put("sdkCounterStoA", CharArrayUtils.asString(this.sdkCounterStoA));
        // The app URL key is written only when the field is non-null; every other base key above
        // is written unconditionally.
        if (getThreeDSRequestorAppUrl() != null) {
            int i = stateHigh;
            int i2 = i & 87;
            int i3 = ((i | 87) & ~i2) - ~-(-(i2 << 1)) - 1;
            stateLow = i3 % 128;
            if (i3 % 2 == 0) {
                jSONObject.put("threeDSRequestorAppURL", CharArrayUtils.asString(getThreeDSRequestorAppUrl()));
                int i4 = 45 / 0;
            } else {
                jSONObject.put("threeDSRequestorAppURL", CharArrayUtils.asString(getThreeDSRequestorAppUrl()));
            }
            stateLow = (stateHigh + 91) % 128;
        }
        int i5 = stateHigh + 81;
        stateLow = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 61 / 0;
        }
        return jSONObject;
    }

    public final char[] getResendChallenge() {
        int i = stateLow;
        int i2 = ((i ^ 27) + ((i & 27) << 1)) % 128;
        stateHigh = i2;
        char[] resendChallenge = this.resendChallenge;
        int i3 = (i2 ^ 9 | i2 & 9) << 1;
        int i4 = -(~i2 & 9 | i2 & ~9);
        stateLow = ((i3 & i4) + (i4 | i3)) % 128;
        return resendChallenge;
    }

    public final void setSdkInterfaceData(char[] sdkInterfaceData) {
        // stateLow becomes stateHigh + 67 modulo 128.
        int i = stateHigh + 67;
        stateLow = i % 128;
        int i2 = i % 2;
        this.sdkInterfaceData = sdkInterfaceData;
        if (i2 == 0) {
            throw null;
        }
    }

    public final char[] getAcsTransId() {
        int i = stateHigh;
        int i2 = i & 31;
        int i3 = i2 - ~-(-(i ^ 31 | i2)) - 1;
        int i4 = i3 % 128;
        stateLow = i4;
        if (i3 % 2 == 0) {
            throw null;
        }
        char[] acsTransId = this.acsTransId;
        int i5 = (i4 & 78) + (i4 | 78) - 1;
        stateHigh = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return acsTransId;
    }

    public final char[] getWhitelistingDataEntry() {
        int i = stateHigh;
        int i2 = i & 105;
        int i3 = -(-(i ^ 105 | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        stateLow = i4 % 128;
        int i5 = i4 % 2;
        char[] whitelistingDataEntry = this.whitelistingDataEntry;
        if (i5 == 0) {
            int i6 = 29 / 0;
        }
        return whitelistingDataEntry;
    }

    public final char[] getSdkTransId() {
        int i = stateLow;
        int i2 = (i ^ 51) + ((i & 51) << 1);
        int i3 = i2 % 128;
        stateHigh = i3;
        if (i2 % 2 != 0) {
            throw null;
        }
        char[] sdkTransId = this.sdkTransId;
        int i4 = i3 & 63;
        int i5 = -(-(i3 | 63));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateLow = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 68 / 0;
        }
        return sdkTransId;
    }

    public final FieldBuffer getLogger() {
        int i = stateLow;
        // (i & 109) + (i | 109) equals i + 109; from 1 stateHigh becomes 110, then stateLow is 110
        // + 43 = 153, which reduces to 25.
        int i2 = ((i & 109) + (i | 109)) % 128;
        stateHigh = i2;
        FieldBuffer logger = this.logger;
        stateLow = ((i2 & 43) + (i2 | 43)) % 128;
        return logger;
    }

    public final char[] getChallengeNoEntry() {
        int i = stateHigh;
        int i2 = i ^ 63;
        int i3 = ((i & 63 | i2) << 1) - ~-i2 - 1;
        stateLow = i3 % 128;
        char[] challengeNoEntry;
        if (i3 % 2 == 0) {
            challengeNoEntry = this.challengeNoEntry;
            int i4 = 4 / 0;
        } else {
            challengeNoEntry = this.challengeNoEntry;
        }
        return challengeNoEntry;
    }

    // Stores the counter zero-padded to three digits.
    public final void setSdkCounter(int counter) {
        int i = stateHigh;
        int i2 = i & 87;
        int i3 = -(-(i | 87));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        stateLow = i4 % 128;
        if (i4 % 2 == 0) {
            String str = "00".concat(String.valueOf(counter));
            this.sdkCounterStoA = CharArrayUtils.toChars(str.substring(str.length() * 4));
        } else {
            // The counter gets two leading zeros and only its last three characters are kept: 7
            // gives 007, 42 gives 0042 and then 042, 1234 gives 001234 and then 234.
            String str = "00".concat(String.valueOf(counter));
            int length = str.length();
            // (length & ~1) + (length | -2) is length - 2 for both odd and even lengths, so
            // subtracting 1 makes the start index length - 3.
            this.sdkCounterStoA = CharArrayUtils.toChars(str.substring((length & ~1) + (length | 0xfffffffe) - 1));
        }
        int i5 = stateLow;
        stateHigh = (-2 - ~((i5 & 82) + (i5 | 82))) % 128;
    }

    public final void setThreeDSRequestorData(char[] threeDSRequestorData) {
        int i = stateLow;
        int i2 = (i ^ 125) + ((i & 125) << 1);
        stateHigh = i2 % 128;
        int i3 = i2 % 2;
        this.threeDSRequestorData = threeDSRequestorData;
        if (i3 != 0) {
            int i4 = 83 / 0;
        }
    }

    public final char[] getChallengeHtmlDataEntry() {
        int i = stateHigh;
        int i2 = i & 15;
        int i3 = i | 15;
        int i4 = (i2 & i3) + (i3 | i2);
        stateLow = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return this.challengeHtmlDataEntry;
    }

    /**
     * Serializes the request: base fields from toJson, then the optional challenge fields chosen
     * from the stored inputs and the current ACS UI type.
     */
    public final JSONObject buildCReq() {
        try {
            int i = stateLow;
            int i2 = (i & 109) + (i | 109);
            stateHigh = i2 % 128;
            if (i2 % 2 != 0) {
                toJson().put("notificationURL", CharArrayUtils.asString(this.notificationUrl));
                CharArrayUtils.isEmpty(this.challengeCancel);
                throw null;
            }
            // Starting from toJson means every CReq carries the transaction IDs, type, version and
            // counter, whichever challenge fields follow.
            JSONObject jSONObject = toJson();
            jSONObject.put("notificationURL", CharArrayUtils.asString(this.notificationUrl));
            // Cancel and resend are added only when non-empty, independent of UI type.
            if (!CharArrayUtils.isEmpty(this.challengeCancel)) {
                jSONObject.put("challengeCancel", CharArrayUtils.asString(this.challengeCancel));
                int i3 = stateHigh;
                stateLow = ((i3 & 57) + (i3 | 57)) % 128;
            }
            if (!CharArrayUtils.isEmpty(this.resendChallenge)) {
                stateLow = (stateHigh + 55) % 128;
                jSONObject.put("resendChallenge", CharArrayUtils.asString(this.resendChallenge));
                int i4 = stateHigh;
                int i5 = i4 & ~39 | ~i4 & 39;
                int i6 = -(-((i4 & 39) << 1));
                stateLow = ((i5 & i6) + (i6 | i5)) % 128;
            }
            // Data entry is sent for any UI type other than 04 and 05, compared ignoring case; 01
            // sends challengeDataEntry, 05 sends challengeHTMLDataEntry, and 04 sends oobContinue.
            if (!this.transactionData.getAcsUiType().equalsIgnoreCase("04")) {
                int i7 = stateLow;
                int i8 = i7 & 99;
                int i9 = (i7 ^ 99 | i8) << 1;
                int i10 = -((i7 | 99) & ~i8);
                stateHigh = ((i9 ^ i10) + ((i10 & i9) << 1)) % 128;
                if (!this.transactionData.getAcsUiType().equalsIgnoreCase("05")) {
                    int i11 = stateLow;
                    stateHigh = (((i11 | 101) << 1) - ~-(~i11 & 101 | i11 & ~101) - 1) % 128;
                    jSONObject.put("challengeDataEntry", CharArrayUtils.asString(this.challengeDataEntry));
                    int i12 = stateHigh;
                    int i13 = i12 & 63;
                    int i14 = i12 ^ 63 | i13;
                    stateLow = ((i13 ^ i14) + ((i14 & i13) << 1)) % 128;
                }
            }
            if (this.transactionData.getAcsUiType().equalsIgnoreCase("05")) {
                int i15 = stateLow;
                int i16 = i15 & 7;
                stateHigh = (i16 + (i15 ^ 7 | i16)) % 128;
                jSONObject.put("challengeHTMLDataEntry", CharArrayUtils.asString(this.challengeHtmlDataEntry));
                stateHigh = (stateLow + 29) % 128;
            }
            if (this.transactionData.getAcsUiType().equalsIgnoreCase("04")) {
                int i17 = stateLow;
                int i18 = i17 & 115;
                int i19 = i17 | 115;
                int i20 = ((i18 | i19) << 1) - (i19 ^ i18);
                stateHigh = i20 % 128;
                if (i20 % 2 != 0) {
                    jSONObject.put("oobContinue", this.oobRequested);
                    throw null;
                }
                jSONObject.put("oobContinue", this.oobRequested);
                int i21 = stateHigh;
                int i22 = i21 & 125;
                int i23 = i21 ^ 125 | i22;
                stateLow = ((i22 & i23) + (i23 | i22)) % 128;
            }
            // Whitelisting data needs only to be non-null here, while cancel and resend above must
            // be non-empty.
            if (getWhitelistingDataEntry() != null) {
                int i24 = stateLow;
                int i25 = i24 & 15;
                int i26 = -(-(i24 ^ 15 | i25));
                stateHigh = ((i25 & i26) + (i26 | i25)) % 128;
                jSONObject.put("whitelistingDataEntry", CharArrayUtils.asString(getWhitelistingDataEntry()));
                int i27 = stateLow;
                stateHigh = ((i27 ^ 62) + ((i27 & 62) << 1) - 1) % 128;
            }
            // challengeNoEntry needs a non-empty value and a valid status at build time, since
            // isValidStatus reads the UI type again rather than reusing the constructor's result.
            if (!CharArrayUtils.isEmpty(getChallengeNoEntry())) {
                int i28 = stateLow;
                int i29 = i28 & 19;
                int i30 = -(-(i28 ^ 19 | i29));
                int i31 = (i29 & i30) + (i30 | i29);
                stateHigh = i31 % 128;
                if (i31 % 2 != 0) {
                    isValidStatus();
                    throw null;
                }
                if (isValidStatus()) {
                    int i32 = stateLow;
                    int i33 = i32 & 51;
                    int i34 = (i32 | 51) & ~i33;
                    int i35 = -(-(i33 << 1));
                    stateHigh = ((i34 ^ i35) + ((i34 & i35) << 1)) % 128;
                    jSONObject.put("challengeNoEntry", CharArrayUtils.asString(getChallengeNoEntry()));
                    int i36 = stateLow;
                    stateHigh = (((i36 | 55) << 1) - (i36 ^ 55)) % 128;
                }
            }
            int i37 = stateHigh;
            stateLow = (((i37 | 53) << 1) - (i37 ^ 53)) % 128;
            return jSONObject;
        } catch (Throwable th) {
            // Any failure, including a JSONException from toJson or put, leaves through rethrow as
            // is, so buildCReq declares no checked exception.
            throw rethrow(th);
        }
    }

    public final void clearAllFields() {
        // Wipes the seven arrays covered by run() on its own executor thread.
        executeAsync();
        // A second executor wipes the other ten char arrays, so between the two tasks every char
        // field is covered. The threads are independent: the batches may overlap and may still be
        // running when clearAllFields returns.
        ExecutorService wipeExecutor = Executors.newSingleThreadExecutor();
        wipeExecutor.execute(new Runnable() {
            private static int runHigh;
            private static int length = 1;

            @Override
            public final void run() {
                // The inline task keeps its own pair of static counters, separate from the
                // class's.
                length = (runHigh + 35) % 128;
                CharArrayUtils.wipe(ChallengeRequest.this.whitelistingDataEntry);
                CharArrayUtils.wipe(ChallengeRequest.this.challengeNoEntry);
                CharArrayUtils.wipe(ChallengeRequest.this.challengeDataEntry);
                CharArrayUtils.wipe(ChallengeRequest.this.challengeCancel);
                CharArrayUtils.wipe(ChallengeRequest.this.threeDSServerTransId);
                CharArrayUtils.wipe(ChallengeRequest.this.threeDSRequestorAppUrl);
                CharArrayUtils.wipe(ChallengeRequest.this.acsTransId);
                CharArrayUtils.wipe(ChallengeRequest.this.sdkTransId);
                CharArrayUtils.wipe(ChallengeRequest.this.messageType);
                CharArrayUtils.wipe(ChallengeRequest.this.messageVersion);
                int i = length;
                runHigh = ((i ^ 87) + ((i & 87) << 1)) % 128;
            }
        });
        // shutdown lets the queued wipe finish but accepts no further tasks, so the worker thread
        // ends after it.
        wipeExecutor.shutdown();
        int i = stateHigh;
        int i2 = i & 39;
        int i3 = (i ^ 39 | i2) << 1;
        int i4 = -((i | 39) & ~i2);
        stateLow = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
    }

    public final char[] getSdkInterfaceData() {
        int i = stateLow;
        char[] sdkInterfaceData = this.sdkInterfaceData;
        int i2 = (i ^ 85 | i & 85) << 1;
        int i3 = -(~i & 85 | i & ~85);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        stateHigh = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return sdkInterfaceData;
    }

    public final char[] getThreeDSRequestorData() {
        int i = stateHigh;
        char[] threeDSRequestorData = this.threeDSRequestorData;
        stateLow = (((i | 47) << 1) - ~-(~i & 47 | i & ~47) - 1) % 128;
        return threeDSRequestorData;
    }

    public final char[] getSdkAppId() {
        int i = stateLow;
        int i2 = i + 95;
        stateHigh = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        char[] sdkAppId = this.sdkAppId;
        // stateHigh ends at the entry value of stateLow plus 61, replacing the +95 value stored
        // above.
        i += 61;
        stateHigh = i % 128;
        return sdkAppId;
    }

    /**
     * Runs run() asynchronously on a new single-thread executor; clearAllFields calls it first.
     */
    public final void executeAsync() {
        int i = stateHigh;
        int i2 = (i ^ 17 | i & 17) << 1;
        int i3 = -(~i & 17 | i & ~17);
        stateLow = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        // A fresh executor per call; shutdown right after submitting lets its one thread exit once
        // run() completes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this);
        executor.shutdown();
        int i4 = stateHigh;
        int i5 = i4 & 91;
        int i6 = (i4 ^ 91 | i5) << 1;
        int i7 = -((i4 | 91) & ~i5);
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        stateLow = i8 % 128;
        if (i8 % 2 == 0) {
            throw null;
        }
    }

    public final void setThreeDSRequestorAppUrl(char[] threeDSRequestorAppUrl) {
        int i = stateLow;
        int i2 = ((i | 22) << 1) - (i ^ 22) - 1;
        stateHigh = i2 % 128;
        int i3 = i2 % 2;
        this.threeDSRequestorAppUrl = threeDSRequestorAppUrl;
        if (i3 != 0) {
            throw null;
        }
    }

    public final char[] getChallengeDataEntry() {
        int i = stateHigh;
        int i2 = ((i & 119) + (i | 119)) % 128;
        stateLow = i2;
        char[] challengeDataEntry = this.challengeDataEntry;
        int i3 = (i2 ^ 71) - ~((i2 & 71) << 1) - 1;
        stateHigh = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return challengeDataEntry;
    }

    /**
     * Reads each array through its static helper and hands it to CharArrayUtils.wipe; the field
     * references themselves are left in place, so getters still return the same arrays afterwards.
     */
    @Override
    public final void run() {
        int i = stateLow;
        stateHigh = ((i & 99) + (i | 99)) % 128;
        CharArrayUtils.wipe(readChallengeHtmlData(this));
        CharArrayUtils.wipe(readNotificationUrl(this));
        CharArrayUtils.wipe(readResendChallenge(this));
        CharArrayUtils.wipe(readSdkCounter(this));
        CharArrayUtils.wipe(readSdkAppId(this));
        CharArrayUtils.wipe(readThreeDSRequestorData(this));
        CharArrayUtils.wipe(readSdkInterfaceData(this));
        int i2 = stateHigh;
        stateLow = ((i2 & 9) - ~(i2 | 9) - 1) % 128;
    }

    public final boolean isOobRequested() {
        int i = stateLow;
        // (i & ~99 | ~i & 99) is i ^ 99, and adding twice (i & 99) gives stateLow + 99.
        int i2 = ((i & ~99 | ~i & 99) + ((i & 99) << 1)) % 128;
        stateHigh = i2;
        boolean z = this.oobRequested;
        int i3 = i2 & 3;
        stateLow = (i3 + (i2 ^ 3 | i3)) % 128;
        return z;
    }

    public final char[] getThreeDSServerTransId() {
        int i = stateHigh;
        char[] threeDSServerTransId = this.threeDSServerTransId;
        // Simplifies to stateHigh + 61: (i ^ 61) plus twice (i & 61), with the ~ and -1
        // cancelling.
        int i2 = (i & ~61 | ~i & 61) - ~-(-((i & 61) << 1)) - 1;
        stateLow = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return threeDSServerTransId;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(th), so the compiler sees
        // the call site end the method; the method itself never returns normally.
        throw (T) thrown;
    }
}

package com.solretix.permissions;

/**
 * What the user did on a challenge screen; at most one of the entries is sent.
 */
public final class ChallengeParams {
    public char[] challengeCancel;
    public char[] challengeDataEntry;
    public char[] challengeHtmlDataEntry;
    public char[] resendChallenge;
    public boolean oobContinue;
    private char[] whitelistingDataEntry;

    public char[] getWhitelistingDataEntry() {
        return whitelistingDataEntry;
    }

    public void setWhitelistingDataEntry(char[] whitelistingDataEntry) {
        this.whitelistingDataEntry = whitelistingDataEntry;
    }
}

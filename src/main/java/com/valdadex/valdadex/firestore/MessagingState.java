package com.valdadex.valdadex.firestore;

public enum MessagingState {
    UNKNOWN, // Not yet declared
    ALWAYS,
    NEVER;

    public static MessagingState getDefault(boolean traderIsCompany) {
        return traderIsCompany ? UNKNOWN : ALWAYS;
    }
}

package com.solretix.permissions;

/** Values of the challenge flow. */
final class ChallengeFlow {
    private ChallengeFlow() {
    }

    static final class ChallengeFlowConstants {
        /** Sent when the user left a challenge without entering anything. */
        static final char[] challengeNoEntry = {'Y'};

        private ChallengeFlowConstants() {
        }
    }
}

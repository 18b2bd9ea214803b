/*
 * Referral feature switch that is hard-wired to report enabled.
 */
package referral2;

public abstract class FeatureFlags {
    public static boolean isReferralEnabled() {
        return true;
    }
}

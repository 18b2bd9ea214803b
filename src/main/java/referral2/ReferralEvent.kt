/*
 * One-shot effects the referral sheet handles: copying a code or sharing a referral.
 */
package referral2

import app.data.ReferralInfo

internal sealed interface ReferralEvent {
    data class CopyToClipboard(val code: String) : ReferralEvent
    data class ShowShareSheet(val referral: ReferralInfo, val alias: String) : ReferralEvent
}

/*
 * Holds a referral code with its reward amounts and conditions; toString prints every field under
 * the label "Referral".
 */
package app.data

data class ReferralInfo(
    val referralCode: String,
    val referralCodeAmount: Int,
    val referrerAmount: Int,
    val receiverAmount: Int,
    val conditions: String,
) {

    override fun toString(): String {
        return "Referral(referralCode=$referralCode, referralCodeAmount=$referralCodeAmount, referrerAmount=$referrerAmount, receiverAmount=$receiverAmount, conditions=$conditions)"
    }
}

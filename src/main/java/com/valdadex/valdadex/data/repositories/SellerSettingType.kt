/*
 * Gives each of the four seller settings its string key, read through key.
 */
package com.valdadex.valdadex.data.repositories

enum class SellerSettingType(
    val key: String
) {
    AUTO_FEEDBACK_TYPE("seller_setting_auto_feedback_type"),
    AUTO_FEEDBACK_MESSAGE("seller_setting_auto_feedback_message"),
    AUTO_EMAIL_MESSAGE("seller_setting_auto_email_message"),
    AUTO_EMAIL_MESSAGE_AVAILABLE("seller_setting_auto_email_message_available")
}

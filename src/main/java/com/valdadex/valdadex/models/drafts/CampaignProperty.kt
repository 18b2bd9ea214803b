/*
 * Property reference for DraftContent.campaign. Set casts the value to DraftCampaign?, so null is
 * stored as it is and any other type throws ClassCastException.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CampaignProperty : MutablePropertyReference1Impl(DraftContent::class.java, "campaign", "getCampaign()Lcom/valdadex/valdadex/models/drafts/DraftCampaign;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).campaign

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).campaign = value as DraftCampaign?
    }
}

package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.postpurchase.PostPurchaseWrapperManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

/**
 * Controller to manage all Assets needed for hybrid implementations
 */
class HybridAssetsController internal constructor(
    parentComponent: SdkComponent
) : AssetsController(parentComponent) {

    /**
     * Both managers are obtained through getInstance, with this controller passed as their parent
     * component.
     */
    override val initScriptManager = InitScriptManager.getInstance(this)

    /**
     * As with the init script manager, this controller is passed to getInstance as the parent.
     */
    override val kpMessageBridgeManager = KpMessageBridgeManager.getInstance(this)

    // No wrappers will be needed in Hybrid
    override val kpWrapperManager: KpWrapperManager? = null

    // No post purchase wrapper will be needed in Hybrid
    override val postPurchaseWrapperManager: PostPurchaseWrapperManager? = null
}

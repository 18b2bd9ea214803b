/*
 * Provides an assets controller for the sign-in activity whose four asset managers are all null,
 * so callers of the inherited controller must handle each manager being absent.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.postpurchase.PostPurchaseWrapperManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager

/**
 * Controller to manage all Assets needed for Klarna SignIn Activity
 */
class KlarnaSignInAssetsController internal constructor(
    parentComponent: SdkComponent
) : AssetsController(parentComponent) {

    /**
     * Declared var with a private setter, so only this class could assign it; nothing here does,
     * so it stays null.
     */
    override var initScriptManager: InitScriptManager? = null
        private set

    override var kpMessageBridgeManager: KpMessageBridgeManager? = null
        private set

    /**
     * Fixed at null, unlike the two settable managers above.
     */
    override val kpWrapperManager: KpWrapperManager? = null

    override val postPurchaseWrapperManager: PostPurchaseWrapperManager? = null
}

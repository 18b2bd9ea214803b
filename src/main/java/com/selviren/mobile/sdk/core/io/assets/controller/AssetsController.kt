/*
 * An abstract holder for the asset managers one SDK component uses. Subclasses provide the four
 * managers. The parent is held weakly through WeakReferenceDelegate, so the controller does not
 * keep the parent alive and reads null once the parent is collected.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.di.SdkComponent
import com.selviren.mobile.sdk.core.io.assets.manager.initscript.InitScriptManager
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.KpMessageBridgeManager
import com.selviren.mobile.sdk.core.io.assets.manager.postpurchase.PostPurchaseWrapperManager
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.KpWrapperManager
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/** Holds the asset managers a component of the SDK uses; a null manager is not used. */
abstract class AssetsController(parentComponent: SdkComponent) : SdkComponent {
    override var parentComponent: SdkComponent? by WeakReferenceDelegate(parentComponent)

    /**
     * A subclass returns null for any asset its component does without.
     */
    abstract val initScriptManager: InitScriptManager?
    abstract val kpMessageBridgeManager: KpMessageBridgeManager?
    abstract val kpWrapperManager: KpWrapperManager?
    abstract val postPurchaseWrapperManager: PostPurchaseWrapperManager?
}

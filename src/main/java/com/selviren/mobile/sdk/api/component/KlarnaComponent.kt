package com.selviren.mobile.sdk.api.component

import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaProduct

/** A Klarna component the app made, with the handler its events go to. */
interface KlarnaComponent {
    val eventHandler: KlarnaEventHandler?
    val products: Set<KlarnaProduct>
}

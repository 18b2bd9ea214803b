/*
 * Holds the settings of one capture flow, built only through Builder: builder(context) returns a
 * Builder whose setters each return that same builder so calls chain, and build() passes its
 * current values to the private constructor. Unless changed, a flow has every step and every
 * document type in enum order, no token and NFC on.
 */
package com.ixsafen.android.sdk.capture

import android.content.Context
import com.ixsafen.android.sdk.capture.ui.options.FlowStep

/** Settings of one capture flow. */
class IxsafenConfig private constructor(
    val flowSteps: List<FlowStep>,
    val sdkToken: String?,
    val allowedDocumentTypes: List<DocumentType>,
    val nfcEnabled: Boolean
) {
    class Builder internal constructor(private val context: Context) {
        private var flowSteps: List<FlowStep> = FlowStep.entries
        private var sdkToken: String? = null
        private var documentTypes: List<DocumentType> = DocumentType.entries
        private var nfcEnabled = true

        /**
         * The array is copied into a list, so later changes to the caller's array do not reach the
         * config; an empty array leaves the flow with no steps.
         */
        fun withCustomFlow(steps: Array<FlowStep>) = apply { flowSteps = steps.toList() }

        fun withSDKToken(token: String) = apply { sdkToken = token }

        fun withAllowedDocumentTypes(types: List<DocumentType>) = apply { documentTypes = types }

        fun disableNFC() = apply { nfcEnabled = false }

        fun build() = IxsafenConfig(flowSteps, sdkToken, documentTypes, nfcEnabled)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}

package com.ixsafen.android.sdk.capture

/** Kinds of identity document the capture flow can take. */
enum class DocumentType {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD
}

package com.selviren.mobile.sdk.core.di

/** A part of the SDK, held by the part that made it. */
interface SdkComponent {
    var parentComponent: SdkComponent?
}

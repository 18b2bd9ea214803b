package com.selviren.mobile.sdk.api.hybrid

/** Told when Klarna content in a web view goes to or leaves full screen. */
interface KlarnaFullscreenEventCallback

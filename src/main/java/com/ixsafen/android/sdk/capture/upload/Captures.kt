package com.ixsafen.android.sdk.capture.upload

/** What the user captured in a finished flow. */
class Captures

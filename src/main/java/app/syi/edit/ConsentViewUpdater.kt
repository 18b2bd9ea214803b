package app.syi.edit

// Adapted private function reference
internal val SyiEditFragment.updateConsentView: (Boolean) -> Unit get() = this::updateConsentView

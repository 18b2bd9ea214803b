package app.core2

/** The answer to a verification request (ShowVerification, VerificationSuccess, VerificationFail…). */
typealias VerificationResult = ViewState

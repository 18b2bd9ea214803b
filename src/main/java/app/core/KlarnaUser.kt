/*
 * Pairs a sign-in token with its ID token payload.
 */
package app.core

import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.valdadex.valdadex.models.klarna.KlarnaIDTokenPayload

data class KlarnaUser (val token: KlarnaSignInToken, val userData: KlarnaIDTokenPayload)

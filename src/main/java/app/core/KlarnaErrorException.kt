/*
 * Builds an SDK error from a name and a message, with the other constructor arguments fixed.
 */
package app.core

import com.selviren.mobile.sdk.KlarnaMobileSDKError

class KlarnaErrorException(name: String, message: String) : KlarnaMobileSDKError (name, message, true, null, emptyMap())

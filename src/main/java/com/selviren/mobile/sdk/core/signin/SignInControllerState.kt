package com.selviren.mobile.sdk.core.signin

/** The step a sign-in flow is at, with the data of its session. */
internal sealed class SignInControllerState(val name: String, val sessionData: SignInSessionData?) {
    object Idle : SignInControllerState("idle", null)

    class Auth(sessionData: SignInSessionData?) : SignInControllerState("auth", sessionData)

    class TokenExchange(sessionData: SignInSessionData?) : SignInControllerState("tokenExchange", sessionData)

    fun value(): String = name
}

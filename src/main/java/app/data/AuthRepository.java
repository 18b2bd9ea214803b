package app.data;

import android.content.Context;

import app.core.KlarnaUser;

import auth.AuthProviderCredentials;

import com.valdadex.valdadex.screens.login.LoginCredentials;

import kotlin.coroutines.Continuation;

public interface AuthRepository {
    Object authenticateWithProvider(AuthProviderCredentials credentials, Continuation continuation);

    /**
     * The old and new passwords go in one call.
     */
    Object changePassword(String oldPassword, String newPassword, Continuation continuation);

    Object checkEmailAvailable(String email, Continuation continuation);

    /**
     * Needs an Android Context, unlike the other calls here.
     */
    Object initAuthSession(Context context, Continuation continuation);

    Object loginWithCredentials(LoginCredentials credentials, Continuation continuation);

    Object registerWithEmail(String email, String password, Continuation continuation);

    Object requestAuthCode(String email, Continuation continuation);

    Object resetPassword(String token, String password, Continuation continuation);

    /**
     * Takes a user object rather than an email or a code string.
     */
    Object verifyAuthCode(KlarnaUser user, Continuation continuation);
}

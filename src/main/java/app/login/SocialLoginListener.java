/*
 * Callbacks for a completed login carrying uid, token, name and email, plus success and cancel.
 */
package app.login;

public interface SocialLoginListener {
    void onLoginComplete(String uid, String idToken, String name, String email);

    void onSuccess();

    void onCancel();
}

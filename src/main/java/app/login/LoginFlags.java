/*
 * isEnabled() takes no input and always returns the constant true.
 */
package app.login;

public abstract class LoginFlags {
    public static boolean isEnabled() {
        return true;
    }
}

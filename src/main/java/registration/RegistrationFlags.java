/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package registration;

public abstract class RegistrationFlags {

    public static boolean isEnabled() {
        return true;
    }
}

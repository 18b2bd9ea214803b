/*
 * Marks the fragment feature as enabled: isEnabled returns true unconditionally.
 */
package app.singlechoice;

public abstract class FragmentFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}

/*
 * Static switch; isEnabled is hard-wired to return true each time.
 */
package app.notice;

public abstract class FeatureFlags
{
    public static boolean isEnabled()
    {
        return true;
    }
}

/*
 * Feature switch whose isEnabled check returns true on every call.
 */
package app.fetch;

public abstract class FetchFlags
{
    public static boolean isEnabled()
    {
        return true;
    }
}

/*
 * Reports the experiment as enabled; isEnabled always returns true.
 */
package app.syrodor;

public abstract class ExperimentFlags
{
    public static boolean isEnabled()
    {
        return true;
    }
}

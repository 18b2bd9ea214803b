/*
 * One non-final static int id field, which any code can reassign.
 */
package app.ids;

public abstract class StringIds {
    public static int defaultStringId = 2131034119;
}

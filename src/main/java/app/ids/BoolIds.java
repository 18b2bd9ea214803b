package app.ids;

/**
 * Bool resource ids. isTablet is the app's single bool resource (app.resources2.BoolResourceIds).
 */
public abstract class BoolIds {
    public static int isTablet = app.resources2.BoolResourceIds.BOOL_a;
}

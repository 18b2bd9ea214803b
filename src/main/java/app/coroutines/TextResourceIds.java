/*
 * Mutable static integer IDs for text resources: label, hint, title, description and action.
 */
package app.coroutines;

public abstract class TextResourceIds {
    public static int labelRes = 2131954770;
    public static int hintRes = 2131954771;
    public static int titleRes = 2131954772;
    public static int descriptionRes = 2131954773;
    public static int actionRes = 2131954782;
}

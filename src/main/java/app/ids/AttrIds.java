package app.ids;

/**
 * The fields are non-final statics, so any reassignment is seen by every reader.
 */
public abstract class AttrIds {
    public static int attrIdA = 2130771980;
    public static int attrIdB = 2130771981;
    public static int attrIdC = 2130771982;
    public static int attrIdD = 2130771983;
    public static int attrIdE = 2130771984;
    public static int attrIdF = 2130771985;
    public static int attrIdG = 2130771986;
    public static int attrIdH = 2130771987;
    /** The transitions of a screen opened modally: it slides up on open and down on close. */
    public static int enter_animation = com.valdadex.valdadex.R.anim.activity_up;
    public static int exit_animation = com.valdadex.valdadex.R.anim.activity_down;
    /** The video screen opens modally too. */
    public static int VIDEO = com.valdadex.valdadex.R.anim.activity_up;
    /** The transition that keeps a screen in place, and the short one that pairs with a custom enter. */
    public static int sharedTransition = com.valdadex.valdadex.R.anim.activity_none;
    public static int defaultExitTransition = com.valdadex.valdadex.R.anim.activity_none_short;
    /** A pushed screen slides in from the right. */
    public static int activityTransition = com.valdadex.valdadex.R.anim.activity_left;
}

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
}

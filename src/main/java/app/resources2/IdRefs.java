/*
 * Holds eleven mutable public static int values, strictly increasing from resIdA to resIdK and, as
 * initialized, all above every DrawableRefs value, so the two classes never start with a shared
 * number.
 */
package app.resources2;

public abstract class IdRefs extends R.IdRefs {
    public static int resIdA = 2131296256;
    public static int resIdB = 2131296257;
    public static int resIdC = 2131296262;
    public static int resIdD = 2131296263;
    public static int resIdE = 2131296264;
    public static int resIdF = 2131296265;
    public static int resIdG = 2131296266;
    public static int resIdH = 2131296267;
    public static int resIdI = 2131296268;
    public static int resIdJ = 2131296271;
    public static int resIdK = 2131296275;
}

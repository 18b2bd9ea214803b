/*
 * Abstract holder, extending R.ResourceIdsMain, of public static int fields. Each field's name
 * ends in the hex value it is initialized with. Blank lines split the fields into 27 groups of
 * three followed by 25 groups of two. Each position within a group continues its own ascending
 * run, and the three runs occupy separate value ranges.
 */
package app.resources2;

public abstract class ResourceIdsMain extends R.ResourceIdsMain {

    /**
     * The first field of each group continues the run that starts at 0x7f06001e, the second
     * continues the run from 0x7f06007a, and the third continues the run from 0x7f060480.
     */
    public static int resource7f06001e = 0x7f06001e;
    public static int resource7f06007a = 0x7f06007a;
    /**
     * A field here that shares a name with one in R.ResourceIdsMain hides it when accessed through
     * ResourceIdsMain.
     */
    public static int resource7f060480 = 0x7f060480;

    /**
     * Values are not final, so any code can reassign them, and since javac does not inline
     * non-final statics, readers always see the current value.
     */
    public static int resource7f060020 = 0x7f060020;
    public static int resource7f06007b = 0x7f06007b;
    public static int resource7f06048f = 0x7f06048f;

    public static int resource7f060023 = 0x7f060023;
    public static int resource7f06007d = 0x7f06007d;
    public static int resource7f060490 = 0x7f060490;

    public static int resource7f060025 = 0x7f060025;
    public static int resource7f06007e = 0x7f06007e;
    public static int resource7f060491 = 0x7f060491;

    public static int resource7f060026 = 0x7f060026;
    public static int resource7f06007f = 0x7f06007f;
    public static int resource7f06049d = 0x7f06049d;

    public static int resource7f06002a = 0x7f06002a;
    public static int resource7f060081 = 0x7f060081;
    public static int resource7f06049e = 0x7f06049e;

    public static int resource7f06002b = 0x7f06002b;
    public static int resource7f060082 = 0x7f060082;
    public static int resource7f0604a1 = 0x7f0604a1;

    public static int resource7f06002c = 0x7f06002c;
    public static int resource7f060083 = 0x7f060083;
    public static int resource7f0604a4 = 0x7f0604a4;

    public static int resource7f06002d = 0x7f06002d;
    public static int resource7f060085 = 0x7f060085;
    public static int resource7f0604a5 = 0x7f0604a5;

    public static int resource7f06002e = 0x7f06002e;
    public static int resource7f060086 = 0x7f060086;
    public static int resource7f0604a6 = 0x7f0604a6;

    public static int resource7f060030 = 0x7f060030;
    public static int resource7f060089 = 0x7f060089;
    public static int resource7f0604a7 = 0x7f0604a7;

    public static int resource7f060031 = 0x7f060031;
    public static int resource7f06008a = 0x7f06008a;
    public static int resource7f0604a8 = 0x7f0604a8;

    public static int resource7f060032 = 0x7f060032;
    public static int resource7f06008b = 0x7f06008b;
    public static int resource7f0604a9 = 0x7f0604a9;

    public static int resource7f060037 = 0x7f060037;
    public static int resource7f06008d = 0x7f06008d;
    public static int resource7f0604ad = 0x7f0604ad;

    public static int resource7f060038 = 0x7f060038;
    public static int resource7f06008e = 0x7f06008e;
    public static int resource7f0604b0 = 0x7f0604b0;

    public static int resource7f060039 = 0x7f060039;
    public static int resource7f06008f = 0x7f06008f;
    public static int resource7f0604b1 = 0x7f0604b1;

    public static int resource7f06003a = 0x7f06003a;
    public static int resource7f060090 = 0x7f060090;
    public static int resource7f0604b2 = 0x7f0604b2;

    public static int resource7f06003b = 0x7f06003b;
    public static int resource7f060091 = 0x7f060091;
    public static int resource7f0604b3 = 0x7f0604b3;

    public static int resource7f06003c = 0x7f06003c;
    public static int resource7f060092 = 0x7f060092;
    public static int resource7f0604b4 = 0x7f0604b4;

    public static int resource7f06003d = 0x7f06003d;
    public static int resource7f060093 = 0x7f060093;
    public static int resource7f0604b5 = 0x7f0604b5;

    public static int resource7f06003f = 0x7f06003f;
    public static int resource7f060094 = 0x7f060094;
    public static int resource7f0604b6 = 0x7f0604b6;

    public static int resource7f060040 = 0x7f060040;
    public static int resource7f060095 = 0x7f060095;
    public static int resource7f0604b8 = 0x7f0604b8;

    public static int resource7f060041 = 0x7f060041;
    public static int resource7f060097 = 0x7f060097;
    public static int resource7f0604bc = 0x7f0604bc;

    public static int resource7f060042 = 0x7f060042;
    public static int resource7f060098 = 0x7f060098;
    public static int resource7f0604d8 = 0x7f0604d8;

    public static int resource7f060044 = 0x7f060044;
    public static int resource7f060099 = 0x7f060099;
    public static int resource7f0604d9 = 0x7f0604d9;

    public static int resource7f060049 = 0x7f060049;
    public static int resource7f06009c = 0x7f06009c;
    public static int resource7f0604da = 0x7f0604da;

    public static int resource7f06004b = 0x7f06004b;
    public static int resource7f06009d = 0x7f06009d;
    /**
     * The third run ends here at 0x7f0604de after 27 values.
     */
    public static int resource7f0604de = 0x7f0604de;

    /**
     * From here on each group pairs only the first and second runs.
     */
    public static int resource7f060050 = 0x7f060050;
    public static int resource7f06009e = 0x7f06009e;

    public static int resource7f060051 = 0x7f060051;
    public static int resource7f06009f = 0x7f06009f;

    public static int resource7f060058 = 0x7f060058;
    public static int resource7f0600a0 = 0x7f0600a0;

    public static int resource7f060059 = 0x7f060059;
    public static int resource7f0600a1 = 0x7f0600a1;

    public static int resource7f06005a = 0x7f06005a;
    public static int resource7f0600a8 = 0x7f0600a8;

    public static int resource7f06005b = 0x7f06005b;
    public static int resource7f0600d0 = 0x7f0600d0;

    public static int resource7f06005c = 0x7f06005c;
    public static int resource7f0600d1 = 0x7f0600d1;

    public static int resource7f06005d = 0x7f06005d;
    public static int resource7f0600d2 = 0x7f0600d2;

    public static int resource7f06005e = 0x7f06005e;
    public static int resource7f0600d5 = 0x7f0600d5;

    public static int resource7f060060 = 0x7f060060;
    public static int resource7f0600f6 = 0x7f0600f6;

    public static int resource7f060063 = 0x7f060063;
    public static int resource7f0600f7 = 0x7f0600f7;

    public static int resource7f060064 = 0x7f060064;
    /**
     * The second run jumps here from 0x7f0600f7 to 0x7f060123 and keeps rising to 0x7f060476,
     * still below the third run's start at 0x7f060480.
     */
    public static int resource7f060123 = 0x7f060123;

    public static int resource7f060067 = 0x7f060067;
    public static int resource7f060124 = 0x7f060124;

    public static int resource7f06006a = 0x7f06006a;
    public static int resource7f060125 = 0x7f060125;

    public static int resource7f06006b = 0x7f06006b;
    public static int resource7f060126 = 0x7f060126;

    public static int resource7f06006c = 0x7f06006c;
    public static int resource7f060127 = 0x7f060127;

    public static int resource7f06006d = 0x7f06006d;
    public static int resource7f060128 = 0x7f060128;

    public static int resource7f060072 = 0x7f060072;
    public static int resource7f060138 = 0x7f060138;

    public static int resource7f060073 = 0x7f060073;
    /**
     * The second run jumps again, from 0x7f060138 to 0x7f06031b.
     */
    public static int resource7f06031b = 0x7f06031b;

    public static int resource7f060074 = 0x7f060074;
    public static int resource7f06031c = 0x7f06031c;

    public static int resource7f060075 = 0x7f060075;
    public static int resource7f06046e = 0x7f06046e;

    public static int resource7f060076 = 0x7f060076;
    public static int resource7f06046f = 0x7f06046f;

    public static int resource7f060077 = 0x7f060077;
    public static int resource7f060470 = 0x7f060470;

    public static int resource7f060078 = 0x7f060078;
    public static int resource7f060471 = 0x7f060471;

    /**
     * The first run ends here at 0x7f060079, one below the second run's start at 0x7f06007a.
     * Reading the columns one after another therefore gives a single ascending sequence of 131
     * values.
     */
    public static int resource7f060079 = 0x7f060079;
    public static int resource7f060476 = 0x7f060476;
}

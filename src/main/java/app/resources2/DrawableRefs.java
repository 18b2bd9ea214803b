/*
 * Declares a table of named int values grouped by letter: an uppercase run resA to resZ and a
 * lowercase run resLowerA to resLowerZ, each group holding an unsuffixed field plus numbered
 * variants. The class declares no methods, so these fields are all it adds. Every field is public,
 * static and not final. The numbers are therefore fixed only by the initializers that run when the
 * class is first initialized, and any code may overwrite them afterwards. As initialized, no two
 * fields share a value, so an int taken from this class maps back to exactly one field name.
 */
package app.resources2;

/**
 * Being abstract, it cannot be created with new. All members declared here are static, so callers
 * use names such as DrawableRefs.resA, and a subclass reaches the same single copy of each field
 * rather than getting its own.
 */
public abstract class DrawableRefs extends R.DrawableRefs {

    /**
     * Because these fields are not final, they are not constant expressions. Java reads them at
     * run time instead of copying the number into callers, and they cannot serve as switch case
     * labels or annotation values. Reassigning one, for example resA, changes what every later
     * read of it sees within the same class loader.
     */
    public static int resA = 2131231188;
    public static int resA0 = 2131231269;
    public static int resA1 = 2131231326;
    public static int resA2 = 2131231378;
    public static int resA3 = 2131231430;
    public static int resA4 = 2131231482;
    public static int resA5 = 2131231534;
    public static int resA6 = 2131231607;
    public static int resA7 = 2131231679;
    public static int resA8 = 2131231775;

    /**
     * Within each uppercase group the value grows with the suffix: resA is 2131231188, resA0 is
     * 2131231269, resA1 is 2131231326, and so on up to resA8 at 2131231775. The same rising order
     * holds for every other group, uppercase and lowercase.
     */
    public static int resB = 2131231189;
    public static int resB0 = 2131231270;
    public static int resB1 = 2131231327;
    public static int resB2 = 2131231379;
    public static int resB3 = 2131231431;
    public static int resB4 = 2131231483;
    public static int resB5 = 2131231535;
    public static int resB6 = 2131231608;
    public static int resB7 = 2131231680;
    public static int resB8 = 2131231776;

    /**
     * Values that share a suffix also rise with the letter, so each suffix forms its own sorted
     * band. The 0 variants run from resA0 at 2131231269 to resZ0 at 2131231299, with numbers
     * skipped, such as 2131231271 between resB0 at 2131231270 and resC0 at 2131231272.
     */
    public static int resC = 2131231190;
    public static int resC0 = 2131231272;
    public static int resC1 = 2131231328;
    public static int resC2 = 2131231380;
    public static int resC3 = 2131231432;
    public static int resC4 = 2131231484;
    public static int resC5 = 2131231536;
    public static int resC6 = 2131231609;
    public static int resC7 = 2131231681;
    public static int resC8 = 2131231777;

    /**
     * The uppercase 1, 2, 3, 4 and 7 variants are consecutive with no gaps as initialized. For
     * example, resA1 2131231326 through resZ1 2131231351 step by one, so resD1 equals resA1 plus
     * 3.
     */
    public static int resD = 2131231191;
    public static int resD0 = 2131231273;
    public static int resD1 = 2131231329;
    public static int resD2 = 2131231381;
    public static int resD3 = 2131231433;
    public static int resD4 = 2131231485;
    public static int resD5 = 2131231537;
    public static int resD6 = 2131231610;
    public static int resD7 = 2131231682;
    public static int resD8 = 2131231778;

    public static int resE = 2131231192;
    public static int resE0 = 2131231274;
    public static int resE1 = 2131231330;
    public static int resE2 = 2131231382;
    public static int resE3 = 2131231434;
    public static int resE4 = 2131231486;
    public static int resE5 = 2131231538;
    public static int resE6 = 2131231611;
    public static int resE7 = 2131231683;
    public static int resE8 = 2131231779;

    /**
     * Every value here is positive and below Integer.MAX_VALUE (2147483647), the smallest being
     * 2131230932. A caller that uses 0 or -1 to mean unset cannot mistake that marker for any
     * initial field value.
     */
    public static int resF = 2131231193;
    public static int resF0 = 2131231275;
    public static int resF1 = 2131231331;
    public static int resF2 = 2131231383;
    public static int resF3 = 2131231435;
    public static int resF4 = 2131231487;
    public static int resF5 = 2131231539;
    public static int resF6 = 2131231612;
    public static int resF7 = 2131231684;
    public static int resF8 = 2131231780;

    /**
     * The unsuffixed uppercase fields rise strictly from resA at 2131231188 to resZ at 2131231221,
     * but not one by one: after resF at 2131231193, resG jumps to 2131231196.
     */
    public static int resG = 2131231196;
    public static int resG0 = 2131231279;
    public static int resG1 = 2131231332;
    public static int resG2 = 2131231384;
    public static int resG3 = 2131231436;
    public static int resG4 = 2131231488;
    public static int resG5 = 2131231540;
    public static int resG6 = 2131231614;
    public static int resG7 = 2131231685;
    public static int resG8 = 2131231781;

    /**
     * resH5 is 2131231542, two above resG5 at 2131231540, so the uppercase 5 band skips
     * 2131231541. An offset added to resA5 therefore gives the right value only up to resG5.
     */
    public static int resH = 2131231197;
    public static int resH0 = 2131231280;
    public static int resH1 = 2131231333;
    public static int resH2 = 2131231385;
    public static int resH3 = 2131231437;
    public static int resH4 = 2131231489;
    public static int resH5 = 2131231542;
    public static int resH6 = 2131231615;
    public static int resH7 = 2131231686;
    public static int resH8 = 2131231799;

    /**
     * The uppercase 8 variants pull far above every other band: resG8 is 2131231781, resH8 is
     * 2131231799 and resI8 is 2131231866. resS8 reaches 2131232033, the largest value in the
     * class.
     */
    public static int resI = 2131231200;
    public static int resI0 = 2131231281;
    public static int resI1 = 2131231334;
    public static int resI2 = 2131231386;
    public static int resI3 = 2131231438;
    public static int resI4 = 2131231490;
    public static int resI5 = 2131231543;
    public static int resI6 = 2131231616;
    public static int resI7 = 2131231687;
    public static int resI8 = 2131231866;

    public static int resJ = 2131231201;
    public static int resJ0 = 2131231282;
    public static int resJ1 = 2131231335;
    public static int resJ2 = 2131231387;
    public static int resJ3 = 2131231439;
    public static int resJ4 = 2131231491;
    public static int resJ5 = 2131231544;
    public static int resJ6 = 2131231617;
    public static int resJ7 = 2131231688;
    public static int resJ8 = 2131231868;

    /**
     * resK6 at 2131231621 follows resJ6 at 2131231617, leaving three numbers unused. This is one
     * of several gaps in the uppercase 6 band, which spans from resA6 at 2131231607 to resZ6 at
     * 2131231645.
     */
    public static int resK = 2131231204;
    public static int resK0 = 2131231283;
    public static int resK1 = 2131231336;
    public static int resK2 = 2131231388;
    public static int resK3 = 2131231440;
    public static int resK4 = 2131231492;
    public static int resK5 = 2131231545;
    public static int resK6 = 2131231621;
    public static int resK7 = 2131231689;
    public static int resK8 = 2131231994;

    public static int resL = 2131231205;
    public static int resL0 = 2131231284;
    public static int resL1 = 2131231337;
    public static int resL2 = 2131231389;
    public static int resL3 = 2131231441;
    public static int resL4 = 2131231493;
    public static int resL5 = 2131231546;
    public static int resL6 = 2131231622;
    public static int resL7 = 2131231690;
    public static int resL8 = 2131232008;

    /**
     * resL8 2131232008 and resM8 2131232009 are adjacent, as are resN8 2131232012 and resO8
     * 2131232013. By contrast, resK8 at 2131231994 to resL8 steps by 14, so spacing in the 8 band
     * varies widely.
     */
    public static int resM = 2131231206;
    public static int resM0 = 2131231285;
    public static int resM1 = 2131231338;
    public static int resM2 = 2131231390;
    public static int resM3 = 2131231442;
    public static int resM4 = 2131231494;
    public static int resM5 = 2131231547;
    public static int resM6 = 2131231623;
    public static int resM7 = 2131231691;
    public static int resM8 = 2131232009;

    public static int resN = 2131231207;
    public static int resN0 = 2131231286;
    public static int resN1 = 2131231339;
    public static int resN2 = 2131231391;
    public static int resN3 = 2131231443;
    public static int resN4 = 2131231495;
    public static int resN5 = 2131231548;
    public static int resN6 = 2131231625;
    public static int resN7 = 2131231692;
    public static int resN8 = 2131232012;

    public static int resO = 2131231208;
    public static int resO0 = 2131231287;
    public static int resO1 = 2131231340;
    public static int resO2 = 2131231392;
    public static int resO3 = 2131231444;
    public static int resO4 = 2131231496;
    public static int resO5 = 2131231549;
    public static int resO6 = 2131231626;
    public static int resO7 = 2131231693;
    public static int resO8 = 2131232013;

    /**
     * resP6 2131231627 to resQ6 2131231629 skips one number. The same single skip appears before
     * resG6 at 2131231614 and before resN6 at 2131231625.
     */
    public static int resP = 2131231209;
    public static int resP0 = 2131231288;
    public static int resP1 = 2131231341;
    public static int resP2 = 2131231393;
    public static int resP3 = 2131231445;
    public static int resP4 = 2131231497;
    public static int resP5 = 2131231550;
    public static int resP6 = 2131231627;
    public static int resP7 = 2131231694;
    public static int resP8 = 2131232015;

    public static int resQ = 2131231210;
    public static int resQ0 = 2131231289;
    public static int resQ1 = 2131231342;
    public static int resQ2 = 2131231394;
    public static int resQ3 = 2131231446;
    public static int resQ4 = 2131231498;
    public static int resQ5 = 2131231551;
    public static int resQ6 = 2131231629;
    public static int resQ7 = 2131231695;
    public static int resQ8 = 2131232030;

    public static int resR = 2131231211;
    public static int resR0 = 2131231290;
    public static int resR1 = 2131231343;
    public static int resR2 = 2131231395;
    public static int resR3 = 2131231447;
    public static int resR4 = 2131231499;
    public static int resR5 = 2131231552;
    public static int resR6 = 2131231630;
    public static int resR7 = 2131231696;
    public static int resR8 = 2131232032;

    public static int resS = 2131231212;
    public static int resS0 = 2131231291;
    public static int resS1 = 2131231344;
    public static int resS2 = 2131231396;
    public static int resS3 = 2131231448;
    public static int resS4 = 2131231500;
    public static int resS5 = 2131231553;
    public static int resS6 = 2131231631;
    public static int resS7 = 2131231697;
    public static int resS8 = 2131232033;

    /**
     * Groups resT through resZ end at suffix 7 and declare no 8 variant. A lookup that walks
     * suffixes 0 to 8 for every letter finds nine fields, not ten, in these seven groups.
     */
    public static int resT = 2131231215;
    public static int resT0 = 2131231293;
    public static int resT1 = 2131231345;
    public static int resT2 = 2131231397;
    public static int resT3 = 2131231449;
    public static int resT4 = 2131231501;
    public static int resT5 = 2131231554;
    public static int resT6 = 2131231632;
    public static int resT7 = 2131231698;

    public static int resU = 2131231216;
    public static int resU0 = 2131231294;
    public static int resU1 = 2131231346;
    public static int resU2 = 2131231398;
    public static int resU3 = 2131231450;
    public static int resU4 = 2131231502;
    public static int resU5 = 2131231555;
    public static int resU6 = 2131231633;
    public static int resU7 = 2131231699;

    public static int resV = 2131231217;
    public static int resV0 = 2131231295;
    public static int resV1 = 2131231347;
    public static int resV2 = 2131231399;
    public static int resV3 = 2131231451;
    public static int resV4 = 2131231503;
    public static int resV5 = 2131231556;
    public static int resV6 = 2131231634;
    public static int resV7 = 2131231700;

    public static int resW = 2131231218;
    public static int resW0 = 2131231296;
    public static int resW1 = 2131231348;
    public static int resW2 = 2131231400;
    public static int resW3 = 2131231452;
    public static int resW4 = 2131231504;
    public static int resW5 = 2131231557;
    /**
     * resW6 jumps to 2131231642 from resV6 at 2131231634, the widest step in the uppercase 6 band.
     */
    public static int resW6 = 2131231642;
    public static int resW7 = 2131231701;

    public static int resX = 2131231219;
    public static int resX0 = 2131231297;
    public static int resX1 = 2131231349;
    public static int resX2 = 2131231401;
    public static int resX3 = 2131231453;
    public static int resX4 = 2131231505;
    public static int resX5 = 2131231558;
    public static int resX6 = 2131231643;
    public static int resX7 = 2131231702;

    public static int resY = 2131231220;
    public static int resY0 = 2131231298;
    public static int resY1 = 2131231350;
    public static int resY2 = 2131231402;
    public static int resY3 = 2131231454;
    public static int resY4 = 2131231506;
    public static int resY5 = 2131231559;
    public static int resY6 = 2131231644;
    public static int resY7 = 2131231703;

    public static int resZ = 2131231221;
    public static int resZ0 = 2131231299;
    public static int resZ1 = 2131231351;
    public static int resZ2 = 2131231403;
    public static int resZ3 = 2131231455;
    public static int resZ4 = 2131231507;
    public static int resZ5 = 2131231560;
    public static int resZ6 = 2131231645;
    public static int resZ7 = 2131231704;

    /**
     * The lowercase run has the same layout, but its unsuffixed fields sit lowest of all.
     * resLowerA at 2131230932 is the smallest value in the class, and resLowerZ at 2131231186 is
     * still below resA at 2131231188.
     */
    public static int resLowerA = 2131230932;
    public static int resLowerA0 = 2131231222;
    public static int resLowerA1 = 2131231300;
    public static int resLowerA2 = 2131231352;
    public static int resLowerA3 = 2131231404;
    public static int resLowerA4 = 2131231456;
    public static int resLowerA5 = 2131231508;
    public static int resLowerA6 = 2131231562;
    public static int resLowerA7 = 2131231646;
    public static int resLowerA8 = 2131231705;

    /**
     * Each lowercase suffix band lies just below the uppercase band with the same suffix. The
     * lowercase 0 variants span resLowerA0 at 2131231222 to resLowerZ0 at 2131231267, directly
     * after resZ at 2131231221, and the uppercase 0 band starts at 2131231269. Sorting all values
     * thus alternates lowercase and uppercase bands suffix by suffix.
     */
    public static int resLowerB = 2131230937;
    public static int resLowerB0 = 2131231223;
    public static int resLowerB1 = 2131231301;
    public static int resLowerB2 = 2131231353;
    public static int resLowerB3 = 2131231405;
    public static int resLowerB4 = 2131231457;
    public static int resLowerB5 = 2131231509;
    public static int resLowerB6 = 2131231563;
    public static int resLowerB7 = 2131231647;
    public static int resLowerB8 = 2131231706;

    /**
     * The lowercase 1 to 5 variants are consecutive, so resLowerC1 at 2131231302 is resLowerA1 at
     * 2131231300 plus 2. The uppercase 5 band, by contrast, skips 2131231541.
     */
    public static int resLowerC = 2131230938;
    public static int resLowerC0 = 2131231224;
    public static int resLowerC1 = 2131231302;
    public static int resLowerC2 = 2131231354;
    public static int resLowerC3 = 2131231406;
    public static int resLowerC4 = 2131231458;
    public static int resLowerC5 = 2131231510;
    public static int resLowerC6 = 2131231566;
    public static int resLowerC7 = 2131231648;
    public static int resLowerC8 = 2131231707;

    public static int resLowerD = 2131230942;
    public static int resLowerD0 = 2131231225;
    public static int resLowerD1 = 2131231303;
    public static int resLowerD2 = 2131231355;
    public static int resLowerD3 = 2131231407;
    public static int resLowerD4 = 2131231459;
    public static int resLowerD5 = 2131231511;
    public static int resLowerD6 = 2131231567;
    public static int resLowerD7 = 2131231649;
    public static int resLowerD8 = 2131231708;

    /**
     * resLowerE0 is 2131231234, nine above resLowerD0 at 2131231225. The lowercase 0 band has
     * several such gaps, so its values cannot be reached by adding a letter offset to resLowerA0.
     */
    public static int resLowerE = 2131230945;
    public static int resLowerE0 = 2131231234;
    public static int resLowerE1 = 2131231304;
    public static int resLowerE2 = 2131231356;
    public static int resLowerE3 = 2131231408;
    public static int resLowerE4 = 2131231460;
    public static int resLowerE5 = 2131231512;
    public static int resLowerE6 = 2131231568;
    public static int resLowerE7 = 2131231650;
    public static int resLowerE8 = 2131231709;

    /**
     * resLowerF is 2131230953, eight above resLowerE at 2131230945, while resLowerF, resLowerG at
     * 2131230954 and resLowerH at 2131230955 are consecutive.
     */
    public static int resLowerF = 2131230953;
    public static int resLowerF0 = 2131231235;
    public static int resLowerF1 = 2131231305;
    public static int resLowerF2 = 2131231357;
    public static int resLowerF3 = 2131231409;
    public static int resLowerF4 = 2131231461;
    public static int resLowerF5 = 2131231513;
    public static int resLowerF6 = 2131231569;
    public static int resLowerF7 = 2131231651;
    public static int resLowerF8 = 2131231710;

    public static int resLowerG = 2131230954;
    public static int resLowerG0 = 2131231236;
    public static int resLowerG1 = 2131231306;
    public static int resLowerG2 = 2131231358;
    public static int resLowerG3 = 2131231410;
    public static int resLowerG4 = 2131231462;
    public static int resLowerG5 = 2131231514;
    public static int resLowerG6 = 2131231571;
    public static int resLowerG7 = 2131231653;
    public static int resLowerG8 = 2131231711;

    public static int resLowerH = 2131230955;
    public static int resLowerH0 = 2131231238;
    public static int resLowerH1 = 2131231307;
    public static int resLowerH2 = 2131231359;
    public static int resLowerH3 = 2131231411;
    public static int resLowerH4 = 2131231463;
    public static int resLowerH5 = 2131231515;
    public static int resLowerH6 = 2131231573;
    public static int resLowerH7 = 2131231655;
    public static int resLowerH8 = 2131231712;

    public static int resLowerI = 2131230959;
    public static int resLowerI0 = 2131231239;
    public static int resLowerI1 = 2131231308;
    public static int resLowerI2 = 2131231360;
    public static int resLowerI3 = 2131231412;
    public static int resLowerI4 = 2131231464;
    public static int resLowerI5 = 2131231516;
    public static int resLowerI6 = 2131231577;
    public static int resLowerI7 = 2131231657;
    public static int resLowerI8 = 2131231713;

    /**
     * In the lowercase 6 band, resLowerI6 at 2131231577 sits four above resLowerH6 at 2131231573.
     * resLowerJ6, resLowerK6 and resLowerL6 then follow one by one from 2131231578 to 2131231580.
     */
    public static int resLowerJ = 2131230962;
    public static int resLowerJ0 = 2131231240;
    public static int resLowerJ1 = 2131231309;
    public static int resLowerJ2 = 2131231361;
    public static int resLowerJ3 = 2131231413;
    public static int resLowerJ4 = 2131231465;
    public static int resLowerJ5 = 2131231517;
    public static int resLowerJ6 = 2131231578;
    public static int resLowerJ7 = 2131231658;
    public static int resLowerJ8 = 2131231714;

    public static int resLowerK = 2131230963;
    public static int resLowerK0 = 2131231241;
    public static int resLowerK1 = 2131231310;
    public static int resLowerK2 = 2131231362;
    public static int resLowerK3 = 2131231414;
    public static int resLowerK4 = 2131231466;
    public static int resLowerK5 = 2131231518;
    public static int resLowerK6 = 2131231579;
    public static int resLowerK7 = 2131231659;
    public static int resLowerK8 = 2131231715;

    public static int resLowerL = 2131230967;
    public static int resLowerL0 = 2131231242;
    public static int resLowerL1 = 2131231311;
    public static int resLowerL2 = 2131231363;
    public static int resLowerL3 = 2131231415;
    public static int resLowerL4 = 2131231467;
    public static int resLowerL5 = 2131231519;
    public static int resLowerL6 = 2131231580;
    public static int resLowerL7 = 2131231660;
    public static int resLowerL8 = 2131231716;

    public static int resLowerM = 2131230971;
    public static int resLowerM0 = 2131231243;
    public static int resLowerM1 = 2131231312;
    public static int resLowerM2 = 2131231364;
    public static int resLowerM3 = 2131231416;
    public static int resLowerM4 = 2131231468;
    public static int resLowerM5 = 2131231520;
    public static int resLowerM6 = 2131231582;
    public static int resLowerM7 = 2131231661;
    public static int resLowerM8 = 2131231718;

    /**
     * resLowerN jumps to 2131230992 from 2131230971 for resLowerM, and resLowerP later reaches
     * 2131231052, so the unsuffixed lowercase fields are sorted but widely spaced.
     */
    public static int resLowerN = 2131230992;
    public static int resLowerN0 = 2131231244;
    public static int resLowerN1 = 2131231313;
    public static int resLowerN2 = 2131231365;
    public static int resLowerN3 = 2131231417;
    public static int resLowerN4 = 2131231469;
    public static int resLowerN5 = 2131231521;
    public static int resLowerN6 = 2131231584;
    public static int resLowerN7 = 2131231662;
    public static int resLowerN8 = 2131231719;

    public static int resLowerO = 2131230995;
    public static int resLowerO0 = 2131231245;
    public static int resLowerO1 = 2131231314;
    public static int resLowerO2 = 2131231366;
    public static int resLowerO3 = 2131231418;
    public static int resLowerO4 = 2131231470;
    public static int resLowerO5 = 2131231522;
    public static int resLowerO6 = 2131231590;
    public static int resLowerO7 = 2131231664;
    public static int resLowerO8 = 2131231721;

    public static int resLowerP = 2131231052;
    public static int resLowerP0 = 2131231246;
    public static int resLowerP1 = 2131231315;
    public static int resLowerP2 = 2131231367;
    public static int resLowerP3 = 2131231419;
    public static int resLowerP4 = 2131231471;
    public static int resLowerP5 = 2131231523;
    public static int resLowerP6 = 2131231591;
    public static int resLowerP7 = 2131231666;
    public static int resLowerP8 = 2131231722;

    public static int resLowerQ = 2131231054;
    public static int resLowerQ0 = 2131231247;
    public static int resLowerQ1 = 2131231316;
    public static int resLowerQ2 = 2131231368;
    public static int resLowerQ3 = 2131231420;
    public static int resLowerQ4 = 2131231472;
    public static int resLowerQ5 = 2131231524;
    public static int resLowerQ6 = 2131231592;
    public static int resLowerQ7 = 2131231667;
    public static int resLowerQ8 = 2131231723;

    /**
     * resLowerR at 2131231153 is 99 above resLowerQ at 2131231054, the largest step among the
     * unsuffixed lowercase fields before resLowerZ.
     */
    public static int resLowerR = 2131231153;
    public static int resLowerR0 = 2131231248;
    public static int resLowerR1 = 2131231317;
    public static int resLowerR2 = 2131231369;
    public static int resLowerR3 = 2131231421;
    public static int resLowerR4 = 2131231473;
    public static int resLowerR5 = 2131231525;
    public static int resLowerR6 = 2131231593;
    public static int resLowerR7 = 2131231668;
    public static int resLowerR8 = 2131231724;

    public static int resLowerS = 2131231156;
    public static int resLowerS0 = 2131231249;
    public static int resLowerS1 = 2131231318;
    public static int resLowerS2 = 2131231370;
    public static int resLowerS3 = 2131231422;
    public static int resLowerS4 = 2131231474;
    public static int resLowerS5 = 2131231526;
    public static int resLowerS6 = 2131231594;
    public static int resLowerS7 = 2131231669;
    public static int resLowerS8 = 2131231725;

    /**
     * The lowercase 6 band ends at resLowerZ6 2131231606, one below resA6 at 2131231607, so the
     * two 6 bands meet with no gap. The 5 and 7 bands meet the same way, at resLowerZ5 2131231533
     * with resA5 2131231534, and at resLowerZ7 2131231678 with resA7 2131231679.
     */
    public static int resLowerT = 2131231157;
    public static int resLowerT0 = 2131231252;
    public static int resLowerT1 = 2131231319;
    public static int resLowerT2 = 2131231371;
    public static int resLowerT3 = 2131231423;
    public static int resLowerT4 = 2131231475;
    public static int resLowerT5 = 2131231527;
    public static int resLowerT6 = 2131231595;
    public static int resLowerT7 = 2131231670;
    public static int resLowerT8 = 2131231726;

    /**
     * resLowerU0 at 2131231259 is seven above resLowerT0 at 2131231252, and resLowerU8 at
     * 2131231730 is four above resLowerT8 at 2131231726.
     */
    public static int resLowerU = 2131231158;
    public static int resLowerU0 = 2131231259;
    public static int resLowerU1 = 2131231320;
    public static int resLowerU2 = 2131231372;
    public static int resLowerU3 = 2131231424;
    public static int resLowerU4 = 2131231476;
    public static int resLowerU5 = 2131231528;
    public static int resLowerU6 = 2131231596;
    public static int resLowerU7 = 2131231671;
    public static int resLowerU8 = 2131231730;

    public static int resLowerV = 2131231159;
    public static int resLowerV0 = 2131231260;
    public static int resLowerV1 = 2131231321;
    public static int resLowerV2 = 2131231373;
    public static int resLowerV3 = 2131231425;
    public static int resLowerV4 = 2131231477;
    public static int resLowerV5 = 2131231529;
    public static int resLowerV6 = 2131231597;
    public static int resLowerV7 = 2131231674;
    public static int resLowerV8 = 2131231731;

    /**
     * resLowerW0 at 2131231264 is four above resLowerV0 at 2131231260, after which the lowercase 0
     * band runs consecutively to resLowerZ0 at 2131231267.
     */
    public static int resLowerW = 2131231160;
    public static int resLowerW0 = 2131231264;
    public static int resLowerW1 = 2131231322;
    public static int resLowerW2 = 2131231374;
    public static int resLowerW3 = 2131231426;
    public static int resLowerW4 = 2131231478;
    public static int resLowerW5 = 2131231530;
    public static int resLowerW6 = 2131231598;
    public static int resLowerW7 = 2131231675;
    public static int resLowerW8 = 2131231732;

    public static int resLowerX = 2131231161;
    public static int resLowerX0 = 2131231265;
    public static int resLowerX1 = 2131231323;
    public static int resLowerX2 = 2131231375;
    public static int resLowerX3 = 2131231427;
    public static int resLowerX4 = 2131231479;
    public static int resLowerX5 = 2131231531;
    public static int resLowerX6 = 2131231603;
    public static int resLowerX7 = 2131231676;
    public static int resLowerX8 = 2131231733;

    /**
     * The lowercase 8 variants climb in steps of at most four from resLowerA8 at 2131231705 to
     * resLowerX8 at 2131231733. resLowerY8 then jumps to 2131231763, and resLowerZ8 at 2131231765
     * is still below resA8 at 2131231775.
     */
    public static int resLowerY = 2131231162;
    public static int resLowerY0 = 2131231266;
    public static int resLowerY1 = 2131231324;
    public static int resLowerY2 = 2131231376;
    public static int resLowerY3 = 2131231428;
    public static int resLowerY4 = 2131231480;
    public static int resLowerY5 = 2131231532;
    public static int resLowerY6 = 2131231604;
    public static int resLowerY7 = 2131231677;
    public static int resLowerY8 = 2131231763;

    /**
     * Each band lies wholly above or below every other, and every band rises strictly by letter.
     * As a result, no two fields here start with the same value, and a map from value back to name
     * needs no tie-breaking unless code reassigns a field.
     */
    public static int resLowerZ = 2131231186;
    public static int resLowerZ0 = 2131231267;
    public static int resLowerZ1 = 2131231325;
    public static int resLowerZ2 = 2131231377;
    public static int resLowerZ3 = 2131231429;
    public static int resLowerZ4 = 2131231481;
    public static int resLowerZ5 = 2131231533;
    public static int resLowerZ6 = 2131231606;
    public static int resLowerZ7 = 2131231678;
    public static int resLowerZ8 = 2131231765;
}

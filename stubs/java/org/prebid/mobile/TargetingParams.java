// Stand-in for the Prebid Mobile SDK's TargetingParams (org.prebid.mobile); y and x are the names the callers
// use (a minified build): y takes the hashed user id, x the age. Values are kept in memory and sent nowhere.
package org.prebid.mobile;

public final class TargetingParams {
    public enum GENDER { FEMALE, MALE, UNKNOWN }

    private static String userId;
    private static int age;
    private static GENDER gender = GENDER.UNKNOWN;

    private TargetingParams() { }

    public static void y(String id) {
        userId = id;
    }

    public static void x(int userAge) {
        age = userAge;
    }

    public static void setGender(GENDER value) {
        gender = value;
    }
}

// Stand-in for the Prebid Mobile SDK's TargetingParams (org.prebid.mobile): the user id, age and gender are kept
// in memory and sent nowhere.
package org.prebid.mobile;

public final class TargetingParams {
    public enum GENDER { FEMALE, MALE, UNKNOWN }

    private static String userId;
    private static int age;
    private static GENDER gender = GENDER.UNKNOWN;

    private TargetingParams() { }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserAge(int userAge) {
        age = userAge;
    }

    public static void setGender(GENDER value) {
        gender = value;
    }
}

// Stand-in for the Airship SDK's PrivacyManager (com.urbanairship). Every feature reads as enabled.
package com.urbanairship;

public class PrivacyManager {
    public boolean isEnabled(int feature) {
        return true;
    }
}

// Stand-in for the Airship SDK's PrivacyManager (com.urbanairship); h(feature) is the callers' name for
// isEnabled. Every feature reads as enabled.
package com.urbanairship;

public class PrivacyManager {
    public boolean h(int feature) {
        return true;
    }
}

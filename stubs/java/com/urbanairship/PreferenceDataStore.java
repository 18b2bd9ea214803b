// Stand-in for the Airship SDK's PreferenceDataStore (com.urbanairship); only passed along by the callers.
package com.urbanairship;

public class PreferenceDataStore {
}

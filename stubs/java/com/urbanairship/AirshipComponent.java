// Stand-in for the Airship SDK's AirshipComponent (com.urbanairship): the base of SDK components.
package com.urbanairship;

import android.content.Context;

public abstract class AirshipComponent {
    private final Context context;
    private final PreferenceDataStore dataStore;

    public AirshipComponent(Context context, PreferenceDataStore dataStore) {
        this.context = context;
        this.dataStore = dataStore;
    }

    public int getComponentGroup() {
        return -1;
    }
}

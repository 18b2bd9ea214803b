// Stand-in for the Criteo events SDK's DataEvent (com.criteo.events).
package com.criteo.events;

import java.util.HashMap;
import java.util.Map;

public class DataEvent extends Event {
    private final Map<String, Object> extraData = new HashMap<>();

    public void addExtraData(String key, Object value) {
        extraData.put(key, value);
    }
}

// Stand-in for the Airship SDK's Analytics (com.urbanairship.analytics): x() edits the associated identifiers
// (a(key, value) adds one, b() applies), named as the callers use them (a minified build). Kept in memory.
package com.urbanairship.analytics;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private final Map<String, String> identifiers = new HashMap<>();

    public Editor x() {
        return new Editor();
    }

    public class Editor {
        private final Map<String, String> pending = new HashMap<>();

        public Editor a(String key, String value) {
            pending.put(key, value);
            return this;
        }

        public void b() {
            synchronized (identifiers) {
                identifiers.putAll(pending);
            }
        }
    }
}

// Stand-in for the Airship SDK's Analytics (com.urbanairship.analytics): editAssociatedIdentifiers() edits the
// associated identifiers (addIdentifier(key, value) adds one, apply() applies). Kept in memory.
package com.urbanairship.analytics;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private final Map<String, String> identifiers = new HashMap<>();

    public Editor editAssociatedIdentifiers() {
        return new Editor();
    }

    public class Editor {
        private final Map<String, String> pending = new HashMap<>();

        public Editor addIdentifier(String key, String value) {
            pending.put(key, value);
            return this;
        }

        public void apply() {
            synchronized (identifiers) {
                identifiers.putAll(pending);
            }
        }
    }
}

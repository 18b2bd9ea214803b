// Stand-in for the Criteo events SDK's DeeplinkEvent (com.criteo.events).
package com.criteo.events;

public class DeeplinkEvent extends Event {
    private final String deeplink;

    public DeeplinkEvent(String deeplink) {
        this.deeplink = deeplink;
    }
}

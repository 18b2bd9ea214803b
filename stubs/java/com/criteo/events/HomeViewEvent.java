// Stand-in for the Criteo events SDK's HomeViewEvent (com.criteo.events).
package com.criteo.events;

public class HomeViewEvent extends Event {
}

// Stand-in for the Criteo events SDK's Event base class (com.criteo.events).
package com.criteo.events;

public abstract class Event {
}

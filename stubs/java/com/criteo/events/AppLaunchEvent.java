// Stand-in for the Criteo events SDK's AppLaunchEvent (com.criteo.events).
package com.criteo.events;

public class AppLaunchEvent extends Event {
}

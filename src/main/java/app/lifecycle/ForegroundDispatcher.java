/*
 * Relays foreground and background events, with their timestamp, to every registered
 * ForegroundListener in registration order. Each event loops over a copy of the list. A listener
 * that unregisters during a callback therefore does not break the loop, and any listener later in
 * that round is still called.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class ForegroundDispatcher implements ForegroundListener {
  private final List<ForegroundListener> listeners = new ArrayList<>();

  @Override
  public void onForeground(long timestamp) {
    for (ForegroundListener listener : new ArrayList<>(this.listeners)) {
      listener.onForeground(timestamp);
    }
  }

  @Override
  public void onBackground(long timestamp) {
    for (ForegroundListener listener : new ArrayList<>(this.listeners)) {
      listener.onBackground(timestamp);
    }
  }

  public void addForegroundListener(ForegroundListener listener) {
    synchronized (this.listeners) {
      this.listeners.add(listener);
    }
  }

  public void removeForegroundListener(ForegroundListener listener) {
    synchronized (this.listeners) {
      this.listeners.remove(listener);
    }
  }
}

/*
 * Declares one stateless event value, ToggleInfoSectionVisibilityClick. It has a single shared
 * INSTANCE, type-based equals and a fixed hashCode.
 */
package com.valdadex.valdadex.screens.messaging.threads;

public interface ThreadsActionEvent {

  final class ToggleInfoSectionVisibilityClick implements ThreadsActionEvent {
    public static final ThreadsActionEvent.ToggleInfoSectionVisibilityClick INSTANCE = new ThreadsActionEvent.ToggleInfoSectionVisibilityClick();

    private ToggleInfoSectionVisibilityClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ThreadsActionEvent.ToggleInfoSectionVisibilityClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 134734664;
    }

    @Override
    public String toString() {
      // The label is fixed text rather than taken from the class, so renaming the class leaves it
      // unchanged.
      return "ToggleInfoSectionVisibility";
    }
  }
}

/*
 * Defines the events that DetailsEvent covers as small immutable values. Three carry one boolean
 * (title focus, description focus, keyboard showing) and compare by that field. The other three
 * carry no data, are reached through a static INSTANCE and compare equal whenever the class
 * matches. equals, hashCode and toString are written out by hand in each class, so a new field
 * must be added to all three to keep them in step.
 */
package com.valdadex.valdadex.syi.details;

public interface DetailsEvent {

  /**
   * One value per focus change, carrying the new state; two events with the same flag are equal,
   * e.g. new TitleFocusChange(true).equals(new TitleFocusChange(true)) is true.
   */
  public static final class TitleFocusChange implements DetailsEvent {
    private final boolean isFocused;

    public TitleFocusChange(boolean isFocused) {
      this.isFocused = isFocused;
    }

    public final boolean isFocused() {
      return this.isFocused;
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof TitleFocusChange)) {
        return false;
      }
      // The instanceof check above guarantees this cast succeeds; a null argument already returned
      // false there, since instanceof is false for null.
      TitleFocusChange that = (TitleFocusChange) other;
      return this.isFocused == that.isFocused;
    }

    @Override()
    public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events share a hash, as
      // equals requires.
      return Boolean.hashCode(this.isFocused);
    }

    @Override()
    public String toString() {
      return "TitleFocusChange(isFocused=" + this.isFocused + ")";
    }
  }

  /**
   * Same shape as TitleFocusChange but a separate class, so a title event and a description event
   * with the same flag are never equal.
   */
  public static final class DescriptionFocusChange implements DetailsEvent {
    private final boolean isFocused;

    public DescriptionFocusChange(boolean isFocused) {
      this.isFocused = isFocused;
    }

    public final boolean isFocused() {
      return this.isFocused;
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DescriptionFocusChange)) {
        return false;
      }
      DescriptionFocusChange that = (DescriptionFocusChange) other;
      return this.isFocused == that.isFocused;
    }

    @Override()
    public int hashCode() {
      return Boolean.hashCode(this.isFocused);
    }

    @Override()
    public String toString() {
      return "DescriptionFocusChange(isFocused=" + this.isFocused + ")";
    }
  }

  /**
   * The flag records whether the keyboard is shown after the toggle and is fixed at construction.
   */
  public static final class OnKeyboardToggled implements DetailsEvent {
    private final boolean isKeyboardShowing;

    public OnKeyboardToggled(boolean isKeyboardShowing) {
      this.isKeyboardShowing = isKeyboardShowing;
    }

    public final boolean isKeyboardShowing() {
      return this.isKeyboardShowing;
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OnKeyboardToggled)) {
        return false;
      }
      OnKeyboardToggled that = (OnKeyboardToggled) other;
      return this.isKeyboardShowing == that.isKeyboardShowing;
    }

    @Override()
    public int hashCode() {
      return Boolean.hashCode(this.isKeyboardShowing);
    }

    @Override()
    public String toString() {
      return "OnKeyboardToggled(isKeyboardShowing=" + this.isKeyboardShowing + ")";
    }
  }

  public static final class OnTitleInputLengthExceeded implements DetailsEvent {
    /**
     * Stateless singleton; the private constructor below means INSTANCE is the only instance this
     * class creates.
     */
    public static final OnTitleInputLengthExceeded INSTANCE = new OnTitleInputLengthExceeded();

    private OnTitleInputLengthExceeded() {
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OnTitleInputLengthExceeded)) {
        return false;
      }
      return true;
    }

    @Override()
    public int hashCode() {
      // Any fixed value would work here, because equals treats all instances as equal.
      return -1199071689;
    }

    @Override()
    public String toString() {
      return "OnTitleInputLengthExceeded";
    }
  }

  public static final class OnDescriptionInputLengthExceeded implements DetailsEvent {
    public static final OnDescriptionInputLengthExceeded INSTANCE = new OnDescriptionInputLengthExceeded();

    private OnDescriptionInputLengthExceeded() {
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OnDescriptionInputLengthExceeded)) {
        return false;
      }
      return true;
    }

    @Override()
    public int hashCode() {
      return -1702063853;
    }

    @Override()
    public String toString() {
      return "OnDescriptionInputLengthExceeded";
    }
  }

  /**
   * Another stateless singleton; its toString gives only the class name, with no field list.
   */
  public static final class DidReleaseFocus implements DetailsEvent {
    public static final DidReleaseFocus INSTANCE = new DidReleaseFocus();

    private DidReleaseFocus() {
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DidReleaseFocus)) {
        return false;
      }
      return true;
    }

    @Override()
    public int hashCode() {
      return 998584675;
    }

    @Override()
    public String toString() {
      return "DidReleaseFocus";
    }
  }
}

/*
 * Defines two stateless effect values under the DetailsEffect interface, each a singleton reached
 * through its INSTANCE field. Equality is by class alone, so any two values of one class compare
 * equal.
 */
package com.valdadex.valdadex.syi.details;

public interface DetailsEffect {

  public static final class ShowTitleTooLongError implements DetailsEffect {
    /**
     * The private constructor makes this field the usual way to get a value; compare it with
     * equals or instanceof.
     */
    public static final ShowTitleTooLongError INSTANCE = new ShowTitleTooLongError();

    private ShowTitleTooLongError() {
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ShowTitleTooLongError)) {
        return false;
      }
      return true;
    }

    @Override()
    public int hashCode() {
      // A fixed constant keeps hashCode consistent with equals, which treats all instances as
      // equal.
      return -881354065;
    }

    @Override()
    public String toString() {
      return "ShowTitleTooLongError";
    }
  }

  public static final class ShowDescriptionTooLongError implements DetailsEffect {
    public static final ShowDescriptionTooLongError INSTANCE = new ShowDescriptionTooLongError();

    private ShowDescriptionTooLongError() {
    }

    @Override()
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ShowDescriptionTooLongError)) {
        return false;
      }
      return true;
    }

    @Override()
    public int hashCode() {
      return 624868115;
    }

    @Override()
    public String toString() {
      return "ShowDescriptionTooLongError";
    }
  }
}

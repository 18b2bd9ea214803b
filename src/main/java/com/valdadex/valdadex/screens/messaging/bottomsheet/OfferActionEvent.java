/*
 * Declares seven stateless event values that implement OfferActionEvent. Each is a final class
 * with a private constructor and one shared INSTANCE. None carries data, so callers pass INSTANCE
 * and can match by instanceof, identity or equals. equals accepts any object of the same class,
 * hashCode returns a fixed number per class, and toString returns the class's simple name.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet;

public interface OfferActionEvent {

  /**
   * A class nested in an interface is implicitly public and static. The private constructor makes
   * INSTANCE the only object of the class.
   */
  final class AcceptCounterOfferClick implements OfferActionEvent {
    public static final OfferActionEvent.AcceptCounterOfferClick INSTANCE = new OfferActionEvent.AcceptCounterOfferClick();

    private AcceptCounterOfferClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.AcceptCounterOfferClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A per-class constant agrees with equals, since equal objects are always of this class and
      // so share this value.
      return -2067451397;
    }

    @Override
    public String toString() {
      // Gives a plain name with no identity hash, unlike Object's default toString.
      return "AcceptCounterOfferClick";
    }
  }

  /**
   * Follows the same singleton pattern as the class above, with the same rules for equality and
   * hashing.
   */
  final class AcceptOfferClick implements OfferActionEvent {
    public static final OfferActionEvent.AcceptOfferClick INSTANCE = new OfferActionEvent.AcceptOfferClick();

    private AcceptOfferClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.AcceptOfferClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1014859161;
    }

    @Override
    public String toString() {
      return "AcceptOfferClick";
    }
  }

  /**
   * Kept apart from DeclineOfferClick by the instanceof check in each equals, so the two never
   * compare equal.
   */
  final class DeclineCounterOfferClick implements OfferActionEvent {
    public static final OfferActionEvent.DeclineCounterOfferClick INSTANCE = new OfferActionEvent.DeclineCounterOfferClick();

    private DeclineCounterOfferClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.DeclineCounterOfferClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -267175881;
    }

    @Override
    public String toString() {
      return "DeclineCounterOfferClick";
    }
  }

  /**
   * Holds no fields, so the single INSTANCE serves every use.
   */
  final class DeclineOfferClick implements OfferActionEvent {
    public static final OfferActionEvent.DeclineOfferClick INSTANCE = new OfferActionEvent.DeclineOfferClick();

    private DeclineOfferClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.DeclineOfferClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1624754909;
    }

    @Override
    public String toString() {
      return "DeclineOfferClick";
    }
  }

  /**
   * Shaped like the others; only its class, hash constant and label set it apart.
   */
  final class MakeCounterOfferClick implements OfferActionEvent {
    public static final OfferActionEvent.MakeCounterOfferClick INSTANCE = new OfferActionEvent.MakeCounterOfferClick();

    private MakeCounterOfferClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.MakeCounterOfferClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1330080917;
    }

    @Override
    public String toString() {
      return "MakeCounterOfferClick";
    }
  }

  /**
   * Its equality depends only on its class, as with every event in this interface.
   */
  final class ObjectNoLongerAvailableClick implements OfferActionEvent {
    public static final OfferActionEvent.ObjectNoLongerAvailableClick INSTANCE = new OfferActionEvent.ObjectNoLongerAvailableClick();

    private ObjectNoLongerAvailableClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.ObjectNoLongerAvailableClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 701713581;
    }

    @Override
    public String toString() {
      return "ObjectNoLongerAvailableClick";
    }
  }

  /**
   * The last of the seven types. Its hashCode constant differs from those of the other six.
   */
  final class OpenPaymentClick implements OfferActionEvent {
    public static final OfferActionEvent.OpenPaymentClick INSTANCE = new OfferActionEvent.OpenPaymentClick();

    private OpenPaymentClick() {
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferActionEvent.OpenPaymentClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -548332431;
    }

    @Override
    public String toString() {
      return "OpenPaymentClick";
    }
  }
}

/*
 * Stateless singleton action with value semantics: every ConfirmClick is equal to every other, all
 * hash to one fixed constant, and each prints as its name.
 */
package app.datepicker;

public final class ConfirmClick implements DatePickerAction {
  public static final ConfirmClick INSTANCE = new ConfirmClick();

  private ConfirmClick() {
  }

  public boolean equals(Object other) {
    if(!(this == other)) {
      if(other instanceof ConfirmClick) {
        return true;
      }

      return false;
    }

    return true;
  }

  public int hashCode() {
    return -804528743;
  }

  public String toString() {
    return "ConfirmClick";
  }
}

/*
 * Receiver through which the generated component takes the autofill sheet for injection.
 */
package app.choice;

public interface ChoiceReceiver {

	void onChoiceTarget(AutofillBottomSheet autofillBottomSheet);

}

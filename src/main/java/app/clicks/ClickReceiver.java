/*
 * Receiver through which the generated component takes a ChoosePasswordBottomSheet for injection.
 */
package app.clicks;

public interface ClickReceiver {

	void onClickTarget(ChoosePasswordBottomSheet chooseAccountTypeBottomSheet);

}

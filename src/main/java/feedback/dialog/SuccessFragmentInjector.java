/*
 * Type that FeedbackBaseFragment casts its component to, injecting a SaveTemplateBottomSheet.
 */
package feedback.dialog;

public interface SuccessFragmentInjector {
	void inject(SaveTemplateBottomSheet fragment);
}

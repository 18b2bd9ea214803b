/*
 * Declares the call that injects dependencies into a SingleChoiceListBottomSheet.
 */
package app.singlechoice;

public interface FragmentInjector {

    void inject(SingleChoiceListBottomSheet fragment);
}

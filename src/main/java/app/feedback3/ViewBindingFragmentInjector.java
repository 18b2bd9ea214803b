/*
 * One-method contract receiving a LeaveFeedbackFragment; HiltViewBindingFragment casts the result
 * of z() to it.
 */
package app.feedback3;

public interface ViewBindingFragmentInjector {
    void injectFragment(LeaveFeedbackFragment fragment);
}

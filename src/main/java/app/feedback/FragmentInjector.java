/*
 * Injects a UserFeedbackFragment; HiltFragmentBase casts the object from z() to this type and
 * calls inject once.
 */
package app.feedback;

public interface FragmentInjector {
   void inject(UserFeedbackFragment fragment);
}

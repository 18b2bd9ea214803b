package syberia.edit;

/**
 * Receives one InstantEditBottomSheet per call; EventFragmentBase.inject calls it with the
 * fragment being attached.
 */
public interface EventInjector {
    void injectFragment(InstantEditBottomSheet fragment);
}

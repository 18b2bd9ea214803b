package syberia.edit;

public enum NavigationStep {
    None,
    Draft,
    Next,
    Previous,
    Back,
    Finish;

    /**
     * values() supplies the constants in declaration order, None first.
     */
    private static final ok.a_2 entries = ok.b_2.a(values());
}

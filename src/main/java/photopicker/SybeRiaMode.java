package photopicker;

public enum SybeRiaMode {
    Syi,
    SybeRia;

    /**
     * Built from values(), which follows declaration order, so reordering the constants changes
     * what ENTRIES receives.
     */
    private static final ok.a_2 ENTRIES = ok.b_2.a(values());
}

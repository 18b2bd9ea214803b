package selling;

public enum SheetSectionType {
    Normal,
    Section,
    /**
     * Constant order fixes ordinal(); append new values at the end to keep existing ordinals.
     */
    None;

    private static final ok.a_2 $ENTRIES = ok.b_2.a(values());
}

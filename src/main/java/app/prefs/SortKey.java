package app.prefs;

public enum SortKey
{
    ByDisplayText,
    ByName;


    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final ok.a_2 entries = ok.b_2.a(values());
}

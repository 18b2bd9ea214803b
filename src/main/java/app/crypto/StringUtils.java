package app.crypto;

/** Text checks used by the ixsafen base-URL resolver. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when the text is neither null nor empty. */
    public static boolean isNotEmpty(final CharSequence text) {
        return text != null && text.length() > 0;
    }
}

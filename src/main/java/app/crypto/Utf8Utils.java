package app.crypto;

import java.nio.charset.StandardCharsets;

/** UTF-8 encoding used by the codecs. */
public final class Utf8Utils {
    private Utf8Utils() {
    }

    /** The UTF-8 bytes of the text; null for null. */
    public static byte[] toUtf8Bytes(final String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}

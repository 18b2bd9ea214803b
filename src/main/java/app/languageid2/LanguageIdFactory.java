/*
 * Stateless singleton whose a method ignores its argument and returns a new object of the a_2
 * class from ML Kit's bundled language-identification package on each call.
 */
package app.languageid2;

public final class LanguageIdFactory implements r9.g_2 {
    public static final LanguageIdFactory INSTANCE = new LanguageIdFactory();

    @Override
    public final Object a(r9.d_2 c) {
        return new com.google.mlkit.nl.languageid.bundled.internal.a_2();
    }

    private LanguageIdFactory() {
    }
}

/*
 * Read-only settings a text recognizer is built from, passed whole to TextRecognizers.create; the
 * interface carries no defaults or validation.
 */
package ocr;

import java.util.concurrent.Executor;

public interface RecognizerOptions {

    boolean isLoggingEnabled();

    int getMaxResults();

    String getModelPath();

    String getApiKey();

    int getTimeout();

    Executor getExecutor();

    String getLanguage();
}

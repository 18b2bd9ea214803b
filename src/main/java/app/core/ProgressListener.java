/*
 * Receives integer progress updates through onProgress.
 */
package app.core;

public interface ProgressListener {
    void onProgress(int progress);
}

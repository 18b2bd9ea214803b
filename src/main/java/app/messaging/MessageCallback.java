/*
 * Single-method callback signalling completion, with no result or error passed.
 */
package app.messaging;

public interface MessageCallback {
	void onComplete();
}

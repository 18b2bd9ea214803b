/*
 * Loads a thread by id and key into a callback, with reload, stop and started queries.
 */
package app.messaging;

public interface ThreadLoader {

	void load(String id, String key, TransactionController.ThreadCallback threadCallback);

	void reload();

	boolean isStarted();

	void stop();

}

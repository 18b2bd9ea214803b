/*
 * Message-screen operations. Read marking, thread deletion and replies take a Kotlin Continuation
 * and return Object, while scrolling, stopping, setting the callback and setting the filter are
 * plain calls.
 */
package app.messaging;

import com.valdadex.valdadex.screens.messaging.threads.ThreadsAdapter;

import kotlin.coroutines.Continuation;

public interface MessageScreenActions {

	Object markRead(boolean flag, String id, Continuation continuation);

	Object deleteThread(String threadId, Continuation continuation);

	void scrollToPosition(int x, int y);

	Object sendReply(String id, String text, String extra, boolean flag, Continuation continuation);

	void onStop();

	void setCallback(MessageCallback messageCallback);

	void setListener(ThreadsAdapter.FilterType filterType);

}

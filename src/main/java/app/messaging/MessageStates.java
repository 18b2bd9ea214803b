/*
 * Exposes untyped Kotlin Flows for the inbox and for one thread.
 */
package app.messaging;

import kotlinx.coroutines.flow.Flow;

public interface MessageStates {
	Flow getInboxFlow();
	Flow getThreadFlow();
}

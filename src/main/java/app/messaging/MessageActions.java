/*
 * Declares two Continuation-based updates: one for a message thread with a save flag, and one for
 * a listing keyed by id.
 */
package app.messaging;

import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.messaging.MessageThread;

import kotlin.coroutines.Continuation;

public interface MessageActions {

	Object updateThread(MessageThread thread, boolean save, Continuation continuation);
	Object updateListing(int id, ItemListing listing, Continuation continuation);

}

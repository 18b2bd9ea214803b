/*
 * Contract for attachment upload, thread fetch, message send, attachment listing and request
 * cancel. Each of these takes a Kotlin Continuation and returns Object; stop is a plain call.
 */
package app.messaging;

import android.net.Uri;

import kotlin.coroutines.Continuation;

public interface AttachmentSource {

	Object uploadAttachment(Uri uri, Continuation continuation);
	Object fetchThread(String id, boolean flag, Continuation continuation);

	Object sendMessage(String id, ChatController.ChatListener chatListener, Continuation continuation);

	Object fetchAttachments(String id, Continuation continuation);

	Object cancelRequest(String id, Continuation continuation);

	void stop();

}

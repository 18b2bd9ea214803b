/*
 * Maps a lifecycle owner to the MessageItem that serves as its scope.
 */
package app.messaging;

import androidx.lifecycle.LifecycleOwner;

public interface ViewModelScopeProvider {

	MessageItem scopeFor(LifecycleOwner owner);

}

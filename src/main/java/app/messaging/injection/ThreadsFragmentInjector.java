/*
 * Declares one method that injects dependencies into a ThreadsFragment.
 */
package app.messaging.injection;

import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment;

public interface ThreadsFragmentInjector {
	void inject(ThreadsFragment fragment);
}

/*
 * Declares one method that injects dependencies into a ThreadsBaseFragment.
 */
package app.messaging.injection;

import com.valdadex.valdadex.screens.messaging.threads.ThreadsBaseFragment;

public interface ThreadsBaseInjector {
	void inject(ThreadsBaseFragment fragment);
}

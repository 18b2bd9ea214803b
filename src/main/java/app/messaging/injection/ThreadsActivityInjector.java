/*
 * Declares one method that injects dependencies into a ThreadFragment.
 */
package app.messaging.injection;

import com.valdadex.valdadex.screens.messaging.threads.ThreadFragment;

public interface ThreadsActivityInjector {
	void inject(ThreadFragment fragment);
}

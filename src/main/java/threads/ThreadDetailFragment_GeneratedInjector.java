package threads;

import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment2;

/**
 * Hilt entry point through which the fragment component injects ThreadsFragment2's fields
 * (cast to by ThreadDetailFragmentBase.inject()).
 */
public interface ThreadDetailFragment_GeneratedInjector {
  void injectThreadsFragment2(ThreadsFragment2 threadsFragment2);
}

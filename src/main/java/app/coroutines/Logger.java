/*
 * Logging hook receiving a tag, a level, a throwable and a Function0 that produces the message.
 */
package app.coroutines;

import kotlin.jvm.functions.Function0;

public interface Logger {
    void log(String tag, int level, Throwable throwable, Function0 message);
}

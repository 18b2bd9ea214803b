/*
 * Language identifier contract: identifyLanguage returns a Task for text, and close, declared
 * without checked exceptions, is tied to the ON_DESTROY lifecycle event.
 */
package app.languageid;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.x_2;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface LanguageIdentifier extends Closeable, x_2, OptionalModuleApi {
    Task identifyLanguage(String text);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}

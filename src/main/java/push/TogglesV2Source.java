/*
 * Kotlin suspend contract that saves a TogglesV2Data configuration object.
 */
package push;

import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2Data;

import kotlin.coroutines.Continuation;

public interface TogglesV2Source {
    Object saveToggles(TogglesV2Data togglesV2Data, Continuation continuation);
}

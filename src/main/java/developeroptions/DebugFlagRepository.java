/*
 * Read and observe side of local debug toggles, each named by a DebugFlag. readFlag takes a Kotlin
 * Continuation and returns Object, the form a Kotlin suspend function takes from Java, while
 * observeFlag and observeFlags return Flows for one or several flags.
 */
package developeroptions;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;

// Local debug toggles for the developer options screen.
public interface DebugFlagRepository {
    /**
     * Each constant pairs a key string with a readable description shown for the toggle.
     */
    enum DebugFlag {
        StartPagePreviewUnpublished("start-page-preview-unpublished",
                "Enable preview unpublished on start page"),
        AdInspector("ad_inspector",
                "Open ad inspector when clicking on ads"),
        ShowEventToasts("show_event_toasters",
                "Show toast(s) for events"),
        ShowFacebookEventToasts("show_fb_event_toaster",
                "Show toasts for FB events"),
        DisableOkhttpCache("disable_okhttp_cache",
                "If enabled, disable the okhttp cache");

        /**
         * Built once from values(), so getEntries returns the same list on every call instead of
         * copying the array as values() does.
         */
        private static final EnumEntries<DebugFlag> $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String key;
        private final String description;

        DebugFlag(final String key, final String description) {
            this.key = key;
            this.description = description;
        }

        public static EnumEntries<DebugFlag> getEntries() {
            return $ENTRIES;
        }

        public final String getDescription() {
            return description;
        }

        public final String getKey() {
            return key;
        }
    }

    Object readFlag(final DebugFlag flag, final Continuation continuation);
    Flow observeFlag(final DebugFlag flag);
    Flow observeFlags(final DebugFlag... flags);
}

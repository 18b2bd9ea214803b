/*
 * Wraps a DataStore of Preferences behind SettingsStore, mapping each string name to a typed
 * boolean, int or string key. Each getter wraps dataStore.data in a small Flow class. That class's
 * collector looks up the typed key in every Preferences snapshot, substitutes a fallback when the
 * entry is absent, and forwards the result. distinctUntilChanged then drops repeats. Each setter
 * builds an action object and hands its runAction method to dataStore.edit, which applies it as
 * one transactional edit. A null value written through a setter stores a fixed fallback instead of
 * deleting the entry.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class DataStorePrefs(
    private val dataStore: DataStore<Preferences>
) : SettingsStore {

    // ================ BOOLEAN ================

    override fun getBoolean(key: String, default: Boolean): Flow<Boolean> {
        // dataStore.data emits the whole snapshot whenever any key changes, so
        // distinctUntilChanged keeps subscribers from seeing the same boolean again when only
        // other keys were edited.
        return BooleanFlow(dataStore.data, key, default).distinctUntilChanged()
    }

    override suspend fun setBoolean(key: String, value: Boolean?) {
        // The bound method reference fits edit's suspend (MutablePreferences) -> Unit transform;
        // the action object only carries key and value into it.
        dataStore.edit(SetBooleanAction(key, value)::runAction)
    }

    // ================ INT ================

    override fun getInt(key: String, default: Int): Flow<Int> {
        return IntFlow(dataStore.data, key, default).distinctUntilChanged()
    }

    override fun observeKey(key: String): Flow<Int> {
        // Unlike getInt, the fallback here is fixed at -1, so a stored -1 and a missing entry emit
        // the same value.
        return IntOrMinusOneFlow(dataStore.data, key).distinctUntilChanged()
    }

    override suspend fun setInt(key: String, value: Int?) {
        dataStore.edit(SetIntAction(key, value)::runAction)
    }

    // ================ STRING ================

    override fun getString(key: String, defaultValue: String): Flow<String> {
        return StringFlow(dataStore.data, key, defaultValue).distinctUntilChanged()
    }

    override suspend fun setString(key: String, value: String?) {
        dataStore.edit(SetStringAction(key, value)::runAction)
    }

    // ================ REMOVE ================

    override suspend fun remove(key: String) {
        // The removal runs inside edit, so it is applied as one transaction like the setters.
        dataStore.edit(RemoveAction(key)::runAction)
    }

    private class BooleanFlow(
        private val dataStoreFlow: Flow<Preferences>,
        private val key: String,
        private val default: Boolean
    ) : Flow<Boolean> {
        /**
         * Collection is cold: every collect call starts its own collection of dataStore.data with
         * a fresh collector bound to this key and default.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            dataStoreFlow.collect(BooleanCollector(collector, key, default))
        }

        private class BooleanCollector(
            private val collector: FlowCollector<Boolean>,
            private val key: String,
            private val default: Boolean
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Example: with default true and no entry for the key, true is emitted; once false
                // is stored, false is emitted.
                collector.emit(value[booleanPreferencesKey(key)] ?: default)
            }
        }
    }

    private class SetBooleanAction(
        private val key: String,
        private val value: Boolean?
    ) {
        suspend fun runAction(prefs: MutablePreferences) {
            // A null value writes false, so the entry then exists and getBoolean emits false even
            // when its caller's default is true.
            prefs[booleanPreferencesKey(key)] = value ?: false
        }
    }

    private class IntFlow(
        private val dataStoreFlow: Flow<Preferences>,
        private val key: String,
        private val default: Int
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            dataStoreFlow.collect(IntCollector(collector, key, default))
        }

        private class IntCollector(
            private val collector: FlowCollector<Int>,
            private val key: String,
            private val default: Int
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The caller's default is used only while no int entry exists under this name.
                collector.emit(value[intPreferencesKey(key)] ?: default)
            }
        }
    }

    private class IntOrMinusOneFlow(
        private val dataStoreFlow: Flow<Preferences>,
        private val key: String
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            dataStoreFlow.collect(IntOrMinusOneCollector(collector, key))
        }

        private class IntOrMinusOneCollector(
            private val collector: FlowCollector<Int>,
            private val key: String
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // -1 stands for an absent entry, matching what SetIntAction writes for null.
                collector.emit(value[intPreferencesKey(key)] ?: -1)
            }
        }
    }

    private class SetIntAction(
        private val key: String,
        private val value: Int?
    ) {
        suspend fun runAction(prefs: MutablePreferences) {
            // Example: setInt(key, null) stores -1, so observeKey emits -1 and getInt emits -1
            // rather than its own default.
            prefs[intPreferencesKey(key)] = value ?: -1
        }
    }

    private class StringFlow(
        private val dataStoreFlow: Flow<Preferences>,
        private val key: String,
        private val default: String
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            dataStoreFlow.collect(StringCollector(collector, key, default))
        }

        private class StringCollector(
            private val collector: FlowCollector<String>,
            private val key: String,
            private val default: String
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The fallback applies only while no string entry exists under this name.
                collector.emit(value[stringPreferencesKey(key)] ?: default)
            }
        }
    }

    private class SetStringAction(
        private val key: String,
        private val value: String?
    ) {
        suspend fun runAction(prefs: MutablePreferences) {
            // After a null write the entry holds an empty string, so getString emits that instead
            // of defaultValue.
            prefs[stringPreferencesKey(key)] = value ?: ""
        }
    }

    // Only the int entry under this key is removed
    private class RemoveAction(
        private val key: String
    ) {
        suspend fun runAction(prefs: MutablePreferences) {
            // When no int entry exists under this name, the edit changes nothing.
            if (prefs.contains(intPreferencesKey(key))) {
                prefs.remove(intPreferencesKey(key))
            }
        }
    }
}

/*
 * Links an Airship component to a remote data provider, a component info provider and a clock, and
 * reports a fixed component group.
 */
package app.remotedata.component

import android.content.Context
import com.urbanairship.AirshipComponent
import com.urbanairship.PreferenceDataStore
import app.coroutines.AppDispatchers
import info.ComponentInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import remotedata.RemoteDataProvider
import app.time.Clock

open class RemoteDataInfoComponent(
    context: Context,
    dataStore: PreferenceDataStore,
    private val remoteData: RemoteDataProvider,
    private val infoProvider: ComponentInfoProvider,
    private val clock: Clock
) : AirshipComponent(context, dataStore) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling this scope or its other
     * children, and work in it runs on the app's default dispatcher.
     */
    private val scope = CoroutineScope(AppDispatchers.instance.default() + SupervisorJob())

    override fun getComponentGroup(): Int = 12

    companion object
}

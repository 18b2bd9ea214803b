package photopicker

import android.content.Context
import app.core2.PickerEvent
import app.core2.ViewEvent
import app.data.BaseDataSourceInject
import app.data.MediaPhotoDataSource
import app.data.TimedSyncService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The photo pickers' device photos and their shared event streams: the album picker posts the
 * chosen album to the photo picker, and the photo picker posts its picks to the sell flow. Both
 * replay the latest event, which the collectors clear once handled.
 */
@Module
class PhotoPickerModule {

    @Provides
    fun photoRepository(@ApplicationContext context: Context, inject: BaseDataSourceInject): TimedSyncService =
        MediaPhotoDataSource(context, inject)

    @Singleton
    @Provides
    fun albumPickerEvents() = MutableSharedFlow<PickerEvent>(replay = 1)

    @Singleton
    @Provides
    fun syiEvents() = MutableSharedFlow<ViewEvent>(replay = 1)
}

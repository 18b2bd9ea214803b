package savedsearches

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** An app widget receiver whose widget is supplied by the subclass through getWidget. */
abstract class BaseWidgetReceiver : GlanceAppWidgetReceiver() {
    abstract fun getWidget(): GlanceAppWidget

    override val glanceAppWidget: GlanceAppWidget
        get() = getWidget()
}

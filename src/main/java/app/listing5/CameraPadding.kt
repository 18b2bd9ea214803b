package app.listing5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.util.isTablet

/**
 * Adds horizontal padding for tablet devices
 */
object CameraPadding {
    
    /**
     * Applies tablet padding to modifier
     */
    @Composable
    fun apply(modifier: Modifier): Modifier {
        // Phones get the modifier unchanged; tablets get 28 dp added at both start and end.
        val isTablet = isTablet()
        return if (isTablet) modifier.padding(horizontal = 28.dp) else modifier
    }
}

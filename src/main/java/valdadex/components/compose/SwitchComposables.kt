/*
 * Holds prebuilt composable lambdas that set up AppSwitch and AppTextSwitch with fixed offer text.
 * The RowScope lambdas fill the text and toggle slots, and the parameterless ones build whole
 * switches from them. Object properties are initialized in declaration order, so each slot lambda
 * must be declared before the switch that reads it.
 */
package valdadex.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.getPen

internal object SwitchComposables {
  /**
   * Slot content holding a Spacer with no size, so it takes no room.
   */
  val switchLambda1: (@Composable RowScope.() -> Unit) =
    { Spacer(modifier = Modifier) }

  /**
   * Empty slot content that emits nothing.
   */
  val switchLambda2: (@Composable RowScope.() -> Unit) =
    { ->
    
    }

  /**
   * Text switch whose label is passed as raw text, 50 dp tall across the full width.
   */
  val switchLambda3: (@Composable () -> Unit) =
    { ->
    AppTextSwitch(
      modifier=Modifier.height(50.dp).fillMaxWidth(), 
      textContent=TextContent.Raw("Tell me about offers and promotions"), 
      
    )
    
    }

  val switchLambda4: (@Composable RowScope.() -> Unit) =
    { ->
    BrandedText(text="Tell me about offers and promotions")
    
    }

  /**
   * Switch labelled by switchLambda4 that leaves the toggle slot at AppSwitch's default.
   */
  val switchLambda5: (@Composable () -> Unit) =
    { ->
    AppSwitch(
      modifier=Modifier.height(50.dp).fillMaxWidth(), 
      text=switchLambda4, 
      
    )
    
    }

  /**
   * Toggle slot showing the pen image for Marker, with no content description.
   */
  val switchLambda6: (@Composable RowScope.() -> Unit) =
    { ->
    Image(
      getPen(Marker), 
      contentDescription=null, 
      
    )
    
    }

  val switchLambda7: (@Composable () -> Unit) =
    { ->
    AppSwitch(
      modifier=Modifier.height(50.dp).fillMaxWidth(), 
      toggle=switchLambda6, 
      
    )
    
    }

  /**
   * Two-line label with the title and subtitle start-aligned, 8 dp apart, and 16 dp of vertical
   * padding.
   */
  val switchLambda8: (@Composable RowScope.() -> Unit) =
    { ->
    Column(
      modifier=Modifier.padding(vertical=16.dp), 
      verticalArrangement=Arrangement.spacedBy(8.dp), 
      horizontalAlignment=Alignment.Start, 
      
    ) {
      BrandedText(text="Tell me about offers and promotions")
      BrandedText(text="Here's a subtitle with more details")
    }
    
    }

  val switchLambda9: (@Composable RowScope.() -> Unit) =
    { ->
    Image(
      getPen(Marker), 
      contentDescription=null, 
      
    )
    
    }

  /**
   * Combines the two-line label with the pen toggle and passes Alignment.Top for the toggle, which
   * matters because the label is taller than one line.
   */
  val switchLambda10: (@Composable () -> Unit) =
    { ->
    AppSwitch(
      modifier=Modifier.fillMaxWidth(), 
      toggleAlignment=Alignment.Top, 
      text=switchLambda8, 
      toggle=switchLambda9, 
      
    )
    
    }

}

/*
 * Keeps five shared composable lambdas. Three draw nothing, one draws an ExpandableRow with fixed
 * text and description, and one draws a ToggleSectionRow with a fixed title.
 */
package valdadex.components.compose

import androidx.compose.runtime.Composable

internal object ExpandableRowSingletons {
  val expandableLambda1: @Composable (() -> Unit) = {}

  val expandableLambda2: @Composable (() -> Unit) = {}

  /**
   * Each call creates the row again from these fixed strings.
   */
  val expandableLambda3:
      @Composable
      (() -> Unit) =
      {
        ExpandableRow(text = "Säker betalning", description = "Via Sellwise")
      }

  val expandableLambda4: @Composable (() -> Unit) = {}

  val expandableLambda5:
      @Composable
      (() -> Unit) =
      {
        ToggleSectionRow(
          title = "Säker betalning",
        )
      }
}

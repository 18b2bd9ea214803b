/*
 * Shows the same save-your-search hint as the item composable: themed, full-width with 16dp
 * padding, and present only while showTip is true. Its alert action notifies the parent with the
 * TIP search type.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppColors
import ui.emptystate.ValdadexSaveYourSearchHint
import app.core.AttributeValues

internal class ResultItemHeaderComposable(private val fragment: ResultsV2Fragment) {

	@Composable
	fun Content() {
		AppColors {
			if (this.fragment.searchViewModel.showTip) {
				ValdadexSaveYourSearchHint(
					modifier = Modifier
						.fillMaxWidth()
						.padding(16.dp),
					onCreateAlert = {
						this.fragment.notifyParentSearchType(AttributeValues.SearchViewType.TIP)
					}
				)
			}
		}
	}

}

/*
 * A vertical layout that inflates its binding and forwards clicks from the total-raised card, the
 * trending list and the sort text to lambdas the caller sets. Its setters push values into those
 * child views and the subtitle. Each forwarder reads its callback only when a click happens, so
 * callbacks can be assigned after construction.
 */
package app.cause.inspiration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.causes.CauseType
import app.extensions.setDebouncedClickAction
import app.resources2.Resources2
import app.ui.binding.CauseInspirationBinding

class CauseInspirationView : LinearLayout
{
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    // This is declared above init so the binding is inflated and attached before bindListeners
    // reaches into it.
    private val binding: CauseInspirationBinding =
        CauseInspirationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        bindListeners()
    }

    // A null callback makes the matching click do nothing, because every forwarder calls it with
    // ?.invoke.
    var createAddClick: (() -> Unit)? = null
    var beneficiaryClick: (() -> Unit)? = null
    var onCauseClick: ((String) -> Unit)? = null
    var onSortingClick: (() -> Unit)? = null
    private fun bindListeners() {
        binding.totalRaised.createAddClick = {
            createAddClick?.invoke()
        }
        binding.totalRaised.beneficiaryClick = {
            beneficiaryClick?.invoke()
        }
        binding.trendingCauses.onCauseClick = {
            onCauseClick?.invoke(it)
        }
        binding.trendingCauses.onCauseClick = {
            onCauseClick?.invoke(it)
        }
        binding.sortText.setDebouncedClickAction {
            onSortingClick?.invoke()
        }
    }

    // This when is used as a value, so adding a CauseType constant stops compilation until that
    // constant is mapped to a label.
    fun setSorting(sorting: CauseType) {
        binding.sortText.text = context.getString(
            when (sorting) {
                CauseType.MONEY -> Resources2.string.sort_random
                CauseType.ALPHABETICALLY -> Resources2.string.sort_alphabetical
            }
        )
    }

    // causeCount fills the format argument of connect_causes_subtitle; for example, 12 is
    // substituted into that string.
    fun setTotalCauses(causeCount: Int) {
        binding.subtitle.text = context.getString(Resources2.string.connect_causes_subtitle, causeCount)
    }

    fun setTotalRaised(totalRaised: Int) {
        binding.totalRaised.setTotalRaised(totalRaised)
    }

    fun setTrending(trending: List<TrendingCauseData>) {
        binding.trendingCauses.setTrending(trending)
    }
}

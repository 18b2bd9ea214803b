/*
 * Shows the user's listing templates in a paged, pull-to-refresh list inside a chooser sheet. The
 * rows come from a live Realm query sorted newest-modified first, collected for the view's
 * lifetime into templates; each emission redraws the adapter and toggles the empty-state view.
 * Separately, reaching the list bottom or refreshing calls fetchTemplates page by page, with
 * currentPage, endReached and loadingMore holding back duplicate or stale loads. onRestoreContent
 * inflates the binding that every other path reads.
 */
package selling

import adapters.PageListAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.asListFlow
import app.data.UserSalesManager
import app.resources2.R
import app.ui.binding.NoResultsListBinding
import app.ui.layout.ListingTemplateView
import com.valdadex.valdadex.models.drafts.ListingTemplate
import io.realm.kotlin.query.Sort
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import push.AnalyticsTracker2
import verification.VerificationGuard

class SellingTemplatesFragment : ChooserSheetBase(), AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: NoResultsListBinding? = null
    /**
     * Throws if read before onRestoreContent has set _binding.
     */
    private val binding get() = _binding!!
    private var templates: List<ListingTemplate> = listOf()

    @Inject
    lateinit var userSalesManager: UserSalesManager

    /**
     * currentPage is the next page to request, endReached stops requests once a fetch reports no
     * more pages, and loadingMore allows one fetch at a time.
     */
    private var currentPage = 0
    private var endReached = false
    private var loadingMore = false
    /**
     * Read from the arguments and handed to every row view.
     */
    private var promoCode: String? = null

    private fun loadNextPage() {
        if (endReached) return
        if (loadingMore) return
        loadingMore = true
        // Captured before the coroutine so the check below can tell whether onRefresh reset paging
        // meanwhile.
        val requestedPage = currentPage
        lifecycleScope.launch {
            val result = userSalesManager.fetchTemplates(requestedPage)
            val success = result.success
            val hasMore = result.hasMore
            // Drop the result if the paging was reset while it was loading.
            if (isAdded && requestedPage == currentPage) {
                // A failed fetch leaves currentPage unchanged, so the next trigger asks for the
                // same page again.
                if (success) currentPage++
                loadingMore = false
                endReached = !hasMore
                if (isAdded) {
                    binding.pullToRefresh.isRefreshing = false
                    binding.buySellNoResults.setLoading(false)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Fires when the last row is visible: first 10 plus visible 5 against total 15 gives 15 >=
        // 15 and loads the next page. An empty list never triggers this; onRefresh does the first
        // load.
        if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage()
        }
    }

    private fun refreshNoResults(itemCount: Int) {
        binding.buySellNoResults.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }

    private class TemplatesCollector(private val fragment: SellingTemplatesFragment) : FlowCollector<List<ListingTemplate>> {
        override suspend fun emit(value: List<ListingTemplate>) {
            // Each Realm emission replaces the whole list rather than appending a page.
            fragment.templates = value
            fragment.refreshNoResults(fragment.templates.size)
            fragment.adapter.notifyDataSetChanged()
        }
    }

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        _binding = NoResultsListBinding.inflate(layoutInflater)
        setContent(binding.root)
        promoCode = arguments?.getString("promo_code")

        this.binding.apply {
            toolbar.setTitle(R.string.selling_templates)
            listView.adapter = adapter
            listView.setOnScrollListener(this@SellingTemplatesFragment)
            pullToRefresh.setOnRefreshListener(this@SellingTemplatesFragment)
            buySellNoResults.setType(getEmptyType())
            buySellNoResults.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // TRUEPREDICATE matches every ListingTemplate; collecting stops when the view
            // lifecycle ends.
            realmKotlin.query(ListingTemplate::class, "TRUEPREDICATE").sort("_modified", Sort.DESCENDING)
                .asListFlow().collect(TemplatesCollector(this@SellingTemplatesFragment))
        }
        AnalyticsTracker2.trackScreenView2("Selling Templates")
        // Starts the first page load as soon as the view exists.
        onRefresh()
    }

    private val adapter: PageListAdapter = object : PageListAdapter() {
        override fun getCount(): Int {
            return templates.size
        }

        // Keeps the empty-state view in step with every redraw, including those from loadNextPage.
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            refreshNoResults(count)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = ListingTemplateView.obtain(convertView, parent.context, promoCode)
            // An out-of-range position returns the view without setting a template.
            templates.getOrNull(position)?.let { template ->
                view.template = template
            }
            return view
        }
    }

    private val titleRes = R.string.selling_templates

    // Empty-state type shown for selling templates.
    private fun getEmptyType(): Int {
        return 5
    }

    override fun onRefresh() {
        // With verification missing, only the spinner is stopped and the paging state is left as
        // it was.
        if (VerificationGuard.altDialogIfMissingVerification()) {
            binding.pullToRefresh.isRefreshing = false
            return
        }
        // Resetting currentPage makes a fetch still in flight for a later page fail the page check
        // in loadNextPage, so its result is dropped.
        currentPage = 0
        endReached = false
        loadingMore = false
        loadNextPage()
    }

    companion object {
        /**
         * Stores promoCode under the key onRestoreContent reads; a bundle passed in is reused and
         * gains that key.
         */
        fun newInstance(bundle: Bundle? = null, promoCode: String = ""): SellingTemplatesFragment {
            val fragment = SellingTemplatesFragment()
            val args = bundle ?: Bundle()
            args.putString("promo_code", promoCode)

            fragment.arguments = args
            return fragment
        }
    }

}

package app.hilt

import actionsheet.ActionBase
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingScreen
import app.core.QueryFlows
import app.itemactions.ItemBuySellViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexPullToRefresh
import com.valdadex.valdadex.components.dropdowns.UndoNotification
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AccountManager
import push.Clock

/**
 * Hilt base of [SellingListFragment]: injects the fragment on attach, and runs a paged list of
 * Realm query results. The subclass builds the query ([setupQuery] with [observeQuery]), turns the
 * results into rows ([onItems] with [submitItems]) and fetches pages from the server ([fetchPage],
 * reporting back through [onPageLoaded]).
 */
abstract class HiltTypedFragment<T : TypedRealmObject> : Fragment(), GeneratedComponentManagerHolder {

    /** The list screen: pull-to-refresh list, the bulk action buttons below it and the undo bar. */
    class ListBinding(context: Context) {
        val root = FrameLayout(context)
        val list = RecyclerView(context)
        val refreshLayout = ValdadexPullToRefresh(context, null)
        val bulkActionButtons = LinearLayout(context)
        val secondaryButton = Button(context)
        val primaryButton = Button(context)
        val undoNotification = UndoNotification(context)

        init {
            refreshLayout.addView(list, ViewGroup.LayoutParams(MATCH, MATCH))
            // Secondary restarts the selected listings, primary hides them.
            secondaryButton.id = R.id.bulkRestartButton
            secondaryButton.setText(R.string.bulk_restart_title)
            primaryButton.id = R.id.selectRestartedButton
            primaryButton.setText(R.string.label_hide_listing)
            bulkActionButtons.visibility = View.GONE
            bulkActionButtons.addView(secondaryButton, LinearLayout.LayoutParams(0, WRAP, 1f))
            bulkActionButtons.addView(primaryButton, LinearLayout.LayoutParams(0, WRAP, 1f))
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            column.addView(refreshLayout, LinearLayout.LayoutParams(MATCH, 0, 1f))
            column.addView(bulkActionButtons, LinearLayout.LayoutParams(MATCH, WRAP))
            root.addView(column, FrameLayout.LayoutParams(MATCH, MATCH))
            root.addView(undoNotification, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM))
        }

        private companion object {
            const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    @Inject
    lateinit var realm: Realm

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var serverTimeProvider: Clock

    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    private var binding: ListBinding? = null
    private val adapter = GroupieAdapter()
    private var page = 0
    private var hasMore = true
    private var loading = false
    private var staleResponses = 0
    private var bulkEditEnabled = false

    abstract fun provideViewModel(): ItemBuySellViewModel

    /** Starts observing the local query, see [observeQuery]. */
    abstract fun setupQuery()

    /** Receives every result of the observed query. */
    abstract fun onItems(objects: List<T>)

    /** Fetches page [currentPage] from the server and then calls [onPageLoaded]. */
    abstract fun fetchPage()

    /** Called on pull-to-refresh, before the list reloads from the first page. */
    abstract fun onRefresh()

    abstract fun onItemAction(item: T, message: Int, action: ActionBase)

    /** Called once the list view exists, before the query starts. */
    open fun onSetupViews(savedInstanceState: Bundle?) {}

    // ── Hilt ──

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Injects once; a repeated attach does not inject again. */
    protected open fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as SellingListFragment_GeneratedInjector)
            .injectSellingListFragment(UnsafeCasts.unsafeCast(this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // ── View ──

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = ListBinding(inflater.context)
        binding = created
        created.list.layoutManager = LinearLayoutManager(inflater.context)
        created.list.adapter = adapter
        created.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The next page is asked for when the last row shows and the server has more.
                if (hasMore && !loading && last >= adapter.itemCount - 1) reload(false)
            }
        })
        created.refreshLayout.setOnRefreshListener {
            onRefresh()
            reload(true)
        }
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetupViews(savedInstanceState)
        setupQuery()
        reload(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The list screen's views; only between onCreateView and onDestroyView. */
    fun requireBinding(): ListBinding = checkNotNull(binding) { "The list has no view" }

    // ── Query and paging ──

    /** Collects [buildQuery]'s results into [consumer] while the view exists. */
    protected fun observeQuery(buildQuery: () -> RealmQuery<T>, consumer: (List<T>) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            QueryFlows.asFlow(buildQuery()).collect { consumer(it) }
        }
    }

    protected fun submitItems(items: List<Group>) {
        adapter.update(items)
        updateItemCount(items.size)
    }

    /** Shows the list only while it has items. */
    protected fun updateItemCount(count: Int) {
        binding?.list?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** The zero-based page the next [fetchPage] asks for. */
    protected fun currentPage(): Int = page

    /** A successful page moves on to the next one; a failed one is asked for again. */
    protected fun onPageLoaded(success: Boolean, hasMore: Boolean) {
        if (staleResponses > 0) {
            // A response to a fetch started before the list was reset does not move the paging.
            staleResponses--
            return
        }
        loading = false
        if (success) page++
        this.hasMore = hasMore
        binding?.refreshLayout?.isRefreshing = false
    }

    /** Fetches the next page, or the first one again when [reset] is set. */
    protected fun reload(reset: Boolean) {
        if (reset) {
            if (loading) staleResponses++
            page = 0
            hasMore = true
        }
        loading = true
        fetchPage()
    }

    fun isBulkEditEnabled(): Boolean = bulkEditEnabled

    protected fun setBulkEditEnabled(enabled: Boolean) {
        bulkEditEnabled = enabled
    }

    // ── Shared helpers ──

    protected fun realm(): Realm = realm

    protected fun defaultRealm(): Realm = realm

    protected fun accountContext(): AccountManager = accountManager

    protected fun listingManager(): Clock = serverTimeProvider

    protected fun requestManager(): RequestManager = Glide.with(this)

    protected fun hostActivity(): ValdadexActivity? = activity as? ValdadexActivity

    protected fun openItem(itemListingId: Int, source: ItemListingSource, screen: TrackingScreen) {
        ItemListingActivity.start(activity, itemListingId, source, screen)
    }
}

/*
 * Shows a list of favourite sellers with pull-to-refresh. onViewCreated inflates the binding,
 * registers this fragment as the refresh listener and attaches the list to the progress bar and
 * the view lifecycle. Sellers load on every resume and on each swipe, while onDestroyView tears
 * the list down.
 */
package app.feedback4

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.TrackingScreen
import push.FavouriteSellerService
import io.realm.kotlin.Realm
import app.ui.binding.SellersBinding
import kotlinx.coroutines.launch

class FavouriteSellersFragment : ListBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var realm: Realm
    lateinit var sellerStore: FavouriteSellerService

    private var binding: SellersBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onViewCreated has set the
     * binding.
     */
    private val views: SellersBinding
        get() = checkNotNull(binding)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        binding = SellersBinding.inflate(layoutInflater)
        setContentView(views.root)

        views.progressBar.setType(4)

        views.refreshLayout.setOnRefreshListener(this)

        // The list gets the view's lifecycle owner, not the fragment's, so its work follows the
        // view, which onDestroyView tears down.
        views.sellerList.attach(views.progressBar, viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views.sellerList.tearDown()
    }

    override fun getScreenType(): TrackingScreen {
        return TrackingScreen.FAVOURITE_SELLERS
    }

    override fun onResume() {
        super.onResume()
        // The coroutine runs in the view lifecycle scope, so a load still running is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            views.sellerList.loadSellers()
        }
    }

    override fun onRefresh() {
        // The binding is read once, before launching, so every step in the coroutine uses the same
        // views.
        val currentViews = views
        viewLifecycleOwner.lifecycleScope.launch {
            currentViews.refreshLayout.isRefreshing = true
            currentViews.sellerList.loadSellers()
            // Runs only after loadSellers returns, so the progress bar and spinner are reset once
            // the load has ended.
            currentViews.progressBar.updateLoadingState(false)
            currentViews.refreshLayout.isRefreshing = false
        }
    }
}

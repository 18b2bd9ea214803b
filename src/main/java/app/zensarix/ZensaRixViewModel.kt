/*
 * Gathers statistics about a Realm database (file size, schema version, number of schema classes
 * and per-class object counts) and shows the counts in a list adapter. On construction a coroutine
 * collects the counts into entries, sorts them and hands them to the adapter. Rows read their text
 * back from entries through getEntryName and getEntryCount, so the order of entries is the order
 * on screen. Each later applySort call re-sorts entries in place and refreshes the adapter.
 */
package app.zensarix

import io.realm.kotlin.Realm as j_2
import adapter.PageListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.QueryFlows
import app.database.RealmKotlinMeta
import app.ui.binding.ConstraintTextBinding
import java.io.File
import java.util.Collections
import kotlinx.coroutines.launch
import log.recordTagged

class ZensaRixViewModel(
    private val realmKotlin: j_2,
    private val realmKotlinMetaProvider: RealmKotlinMeta,
) : ViewModel() {

    val adapterData: MutableLiveData<StatsAdapter> = MutableLiveData()
    private val fileSize: MutableLiveData<String> = MutableLiveData()
    private val schemaVersion: MutableLiveData<String> = MutableLiveData()
    private val classCount: MutableLiveData<String> = MutableLiveData()
    private val sortVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val descendingData: MutableLiveData<Boolean> = MutableLiveData()
    private val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Pairs of class name and object count; the count is null when no value came back.
     */
    private val entries = ArrayList<Pair<String, Int?>>()
    private var loaded = false
    private var descending = false

    init {
        adapterData.p(StatsAdapter())
        sortVisible.p(true)
        descendingData.p(false)
        loading.p(true)
        showLoading()
        // Runs in viewModelScope, so it is cancelled when the view model is cleared. Because
        // descending starts false, the applySort call here makes the first display
        // largest-count-first.
        viewModelScope.launch {
            val items = collectClassCounts()
            entries.addAll(items)
            applySort()
            adapterData.value?.setItems(entries)
            hideLoading()
        }
    }

    private suspend fun collectClassCounts(): List<Pair<String, Int?>> {
        // Whole mebibytes by integer division: 3,500,000 bytes / 1,048,576 gives "3 Mb", and any
        // file under 1 MiB shows "0 Mb".
        fileSize.p("${File(realmKotlin.configuration.path).length() / (1024 * 1024)} Mb")
        schemaVersion.p("${realmKotlin.schemaVersion()}")
        classCount.p("${realmKotlin.configuration.schema.size}")

        // Classes are counted one after another, each count awaited before the next query starts;
        // the Long result is narrowed to Int.
        return realmKotlinMetaProvider.classes().map { clazz ->
            val count = QueryFlows.firstValue(
                realmKotlin.query(clazz).count()
            )?.toInt()
            (clazz.i() ?: clazz.toString()) to count
        }
    }

    private fun hideLoading() {
        loading.p(false)
    }

    private fun showLoading() {
        loading.p(true)
    }

    override fun onCleared() {
        super.onCleared();
        adapterData.value?.clear()
    }

    fun getEntryName(index: Int): String {
        return entries[index].first
    }

    fun getEntryCount(index: Int): String {
        // A missing count is displayed as "0".
        return "${entries[index].second ?: 0}"
    }

    // Sorts by count, flipping between ascending and descending order on each call
    fun applySort() {
        if (descending) {
            if (entries.size > 1) {
                // compareValues puts null before any number, so classes with no count come first
                // here and last in the descending branch.
                Collections.sort(entries) { a, b ->
                    compareValues(a.second, b.second)
                }
            }
            descending = false
        }
        else {
            if (entries.size > 1) {
                Collections.sort(entries) { a, b ->
                    compareValues(b.second, a.second)
                }
            }
            descending = true
        }
        loaded = true
        sortVisible.p(true)
        descendingData.p(descending)
        adapterData.value?.notifyDataSetChanged()
    }

    inner class StatsAdapter : PageListAdapter() {
        private val items: MutableList<Pair<String, Int?>> = ArrayList()

        fun clear() {
            items.clear()
            notifyDataSetChanged()
        }

        /**
         * Copies the list, so items keeps its own contents even after entries is re-sorted in
         * place; only the size of items is used by getCount.
         */
        fun setItems(values: List<Pair<String, Int?>>) {
            items.clear()
            items.addAll(values)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)

            // Drawing the last row also clears the loading flag, in addition to the call made
            // after loading finishes.
            if (position == items.size - 1) {
                hideLoading()
            }

            val binding = if (convertView == null) {
                ConstraintTextBinding.inflate(inflater, parent, false)
            } else {
                // Binding a recycled view can throw if it was built from another layout; the error
                // is logged and a fresh view is inflated instead.
                try {
                    ConstraintTextBinding.bind(convertView)
                } catch (e: Exception) {
                    recordTagged("ZensaRixAdapter", "Error binding ZensaRixItemBinding", e)
                    ConstraintTextBinding.inflate(inflater, parent, false)
                }
            }

            // Text comes from the view model's entries by position, not from this adapter's items.
            binding.titleText.text = getEntryName(position)
            binding.valueText.text = getEntryCount(position)
            binding.divider.visibility =
                if (position == items.size - 1) View.GONE else View.VISIBLE

            return binding.root
        }
    }
}

/*
 * Reads a snapshot of the UI Realm's statistics once, at construction, and exposes it to the
 * settings dialog through LiveData. init creates every LiveData first, then reads the file size,
 * the schema version and each model class's object count into realmList, applies a count sort and
 * gives a copy to the adapter. sortName and sortSize reorder realmList in place and publish the
 * arrow flags. Rows are drawn from realmList through getField and getFieldValue, while the
 * adapter's own copy only supplies the row count.
 */
package com.valdadex.valdadex.screens.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.databinding.ZensaRixItemBinding
import io.realm.Realm
import java.io.File

class ZensaRixViewModel: ViewModel() {

    /**
     * Each pair is a class's simple name and its object count, kept in the current sort order.
     */
    private val realmList = ArrayList<Pair<String, Int>>()
    lateinit var adapter: MutableLiveData<ZensaRixAdapter>
    lateinit var showSpinner: MutableLiveData<Boolean>
    lateinit var dbSize: MutableLiveData<String>
    lateinit var schemaVersion: MutableLiveData<String>
    lateinit var fieldCount: MutableLiveData<String>
    lateinit var nameSortAsc: MutableLiveData<Boolean>
    lateinit var countSortDesc: MutableLiveData<Boolean>
    /**
     * These hold the direction last applied to each column, and each sort call flips its own flag.
     */
    private var isNameDescending: Boolean = false
    private var isCountDescending: Boolean = false

    init {
        // The LiveData must exist before getRealmData runs, because it writes dbSize,
        // schemaVersion and fieldCount.
        adapter = MutableLiveData<ZensaRixAdapter>().apply { value = ZensaRixAdapter() }
        showSpinner = MutableLiveData<Boolean>().apply { value = true }
        dbSize = MutableLiveData()
        schemaVersion = MutableLiveData()
        fieldCount = MutableLiveData()
        nameSortAsc = MutableLiveData<Boolean>().apply { value = true }
        countSortDesc = MutableLiveData<Boolean>().apply { value = false }

        realmList.addAll(getRealmData())
        // isCountDescending starts false, so this first call sorts by count descending and sets it
        // to true, and the next sortSize tap then sorts ascending.
        sortSize()
        adapter.value?.setItems(realmList)
        showSpinner()
    }

    /**
     * This reads realmList rather than the adapter's copy, so rows follow later in-place sorts;
     * the index must be within realmList.
     */
    fun getField(index: Int) : String {
        return realmList[index].first
    }

    fun getFieldValue(index: Int): String {
        return realmList[index].second.toString()
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the adapter's list so that it reports zero rows once the model is discarded.
        adapter.value?.clear()
    }

    inner class ZensaRixAdapter : BasicAdapter() {

        private val list = ArrayList<Pair<String, Int>>()

        fun setItems(items: List<Pair<String, Int>>) {
            list.clear()
            list.addAll(items)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            // Every row except the last shows a divider; with 4 items, position 3 hides it.
            val showDivider = when(position == list.size - 1) {
                true -> false
                false -> true
            }
            // Drawing the last row is taken to mean the list has been rendered, so the spinner
            // flag is turned off here.
            if(position == list.size - 1) hideSpinner()
            return ZensaRixItemBinding.inflate(inflater, parent, false).apply {
                field.text = getField(position)
                value.text = getFieldValue(position)
                divider.visibility = if(showDivider) View.VISIBLE else View.GONE
            }.root
        }

        fun clear() {
            list.clear()
            notifyDataSetChanged()
        }
    }

    private fun showSpinner() {
        showSpinner.value = true
    }

    private fun hideSpinner() {
        showSpinner.value = false
    }

    fun sortName() {
        if(isNameDescending) {
            // The size check skips sorting empty or single-item lists, whose order cannot change.
            if(realmList.size > 1)
                realmList.sortBy { it.first }
            isNameDescending = false
        } else {
            if(realmList.size > 1)
                realmList.sortByDescending { it.first }
            isNameDescending = true
        }
        // Switching to a name sort resets the count flag, so the next sortSize starts with
        // descending order.
        isCountDescending = false
        countSortDesc.value = isCountDescending
        nameSortAsc.value = !isNameDescending
        adapter.value?.notifyDataSetChanged()
    }

    fun sortSize() {
        if(isCountDescending) {
            if(realmList.size > 1)
                realmList.sortBy { it.second }
            isCountDescending = false
        } else {
            if(realmList.size > 1)
                realmList.sortByDescending { it.second }
            isCountDescending = true
        }
        // Setting this to true makes the next sortName call sort ascending by name.
        isNameDescending = true
        nameSortAsc.value = isNameDescending
        countSortDesc.value = isCountDescending
        adapter.value?.notifyDataSetChanged()
    }

    private fun getRealmData(): List<Pair<String, Int>> {
        val realm = RealmManager.uiRealm()
        val realmConf = realm.configuration
        val realmFile = File(realmConf.path)
        val list = ArrayList<Pair<String, Int>>()

        // Integer division by 1048576 bytes truncates the result, so a 3,500,000-byte file shows
        // "3 Mb" and any file under that divisor shows "0 Mb".
        dbSize.value = "${realmFile.length() / 1048576} Mb"
        schemaVersion.value = realm.configuration.schemaVersion.toString()

        val classes = realm.configuration.realmObjectClasses
        // This counts the registered model classes, not fields or objects.
        fieldCount.value = classes.size.toString()

        for(_class in classes) {
            // Loads every object of the class synchronously and keeps only the size of the result.
            val results = realm.where(_class).findAll()
            list.add(Pair(_class.simpleName, results.size))
        }

        return list
    }
}

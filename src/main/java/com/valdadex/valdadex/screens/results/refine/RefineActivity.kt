/*
 * Runs the search refinement screen for one stored search: it lists sort order, grid or list
 * display, one row per available refinement and a block of switches and status toggles. The view
 * model supplies the search, and the first non-null emission seeds the local sort, switch and
 * status fields unless they were restored from instance state. Most user changes are written into
 * the search's transientSearchParams inside a Realm write launched on lifecycleScope, after which
 * the toolbar count is refreshed. The primary button writes all local state in one transaction,
 * commits the refinement, stores the display preference and returns result code 99 with the search
 * id.
 */
package com.valdadex.valdadex.screens.results.refine

import push.UserSessionStore
import com.valdadex.valdadex.managers.AnalyticsManager
import app.fragment.AttributeSearchDialog
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.results.refine.color.LanvoTecFragment
import app.listing.cell.searchRefinementGroupCell
import io.realm.kotlin.Realm
import app.ui.binding.ScrollableFormBinding
import valdadex.components.compose.ListDivider
import valdadex.components.compose.SectionDivider
import valdadex.components.compose.AppColors
import io.realm.kotlin.types.BaseRealmObject
import app.extensions.dpToPx
import app.extensions.startActivityWithExtras
import com.evdelix.toolkit.view.layout.ParamBuilder
import search.refinement.RefineLocationSheet
import norvirio.NorviRioBottomSheet
import app.realm.util.safeWriteOne
import app.prefs2.PrefStore
import app.fragments.RefinePriceFragment
import app.realm.util.findLatestOrNull
import io.realm.kotlin.ext.isValid
import refine.RefineActivityState
import refine.RefineComposables
import refineui.RefinementListener
import app.callbacks.GridListToggleView
import app.callbacks.SearchRefinementView
import app.callbacks.SearchStatusToggleView
import pelvavan.PelvaVanDialog
import guard.ActionGuard
import app.analytics.TrackingScreen
import transitions.ScreenTransition
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.refinementValue
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the status toggle, grid/list toggle, click and refinement callbacks itself, so child
 * views and sheets report straight back into this activity's fields.
 */
class RefineActivity : Hilt_RefineActivity(), SearchStatusToggleView.StatusListener, GridListToggleView.DisplayTypeListener,
  View.OnClickListener, RefinementListener {

  /**
   * Only used in saveAndFinish to track a change of display type.
   */
  @Inject lateinit var valdadexAnalytics: UserSessionStore
  /**
   * Every change to the search goes through safeWriteOne on this instance.
   */
  @Inject lateinit var realm: Realm

  /**
   * Publishes the current search and the personal-size group rows, and receives the checked
   * changes for those rows.
   */
  private val viewModel: RefineViewModel by viewModels()

  companion object Launcher {
    @JvmStatic
    fun show(search: ValdadexSearch?, activity: FragmentActivity?, category: ProductCategory?, openYourSizes: Boolean) =
      start(search, activity, category, openYourSizes)

    /** The tabbed results pass whether their location toggle is locked; this screen has no such lock. */
    @JvmStatic
    fun show(search: ValdadexSearch?, activity: FragmentActivity?, locationToggleLocked: Boolean) = start(search, activity)

    // Packs the search id, the category id and the your-sizes flag into extras and starts this
    // screen through the host activity's own launcher and request code.
    fun start(
      search: ValdadexSearch?,
      activity: FragmentActivity?,
      category: ProductCategory? = null,
      openYourSizes: Boolean = false
    ) {
      // Launch only for a non-null, valid search hosted by a ValdadexActivity. In every other case
      // this does nothing and reports nothing.
      if (search != null && search.isValid() && activity is ValdadexActivity) {
        val bundle = Bundle()
        bundle.putString("arg_search_id", search.id)
        // A null category is sent as -1.
        bundle.putInt("CATEGORY", category?.categoryId ?: -1)
        bundle.putBoolean("KEY_OPEN_YOUR_SIZES", openYourSizes)
        activity.startActivityWithExtras(RefineActivity::class.java, bundle, ScreenTransition.OPEN, activity.nextRequestCode())
      }
    }
  }

  private lateinit var binding: ScrollableFormBinding
  /**
   * Holds the switches and status selector built in onCreate; rebuildCells appends it as the last
   * row on every rebuild.
   */
  private var optionsContainer: LinearLayout? = null

  private var searchInDescriptionSwitch: SwitchMaterial? = null
  private var forceKeywordSwitch: SwitchMaterial? = null

  /**
   * Replaced by the value each Realm write returns, so later code always reads the copy produced
   * by the latest write.
   */
  private var search: ValdadexSearch? = null
  /**
   * Stays null until restored or seeded from the search; while null the sort dialog does not open
   * and sort writes are skipped.
   */
  private var sortType: SortType? = null
  private var statusSelector: SearchStatusToggleView? = null
  /**
   * Only written to PrefStore under "grid_view" when the user saves.
   */
  private var usingGrid = false
  private var searchInDescription = false
  private var forceKeywordSearch = false
  private var status: SearchParams.Status = SearchParams.Status.active

  /**
   * Makes applyInitialSearchParams act on the first emitted search only, so later emissions do not
   * overwrite the user's unsaved choices.
   */
  private var initialLoadPending = true

  /** True when sort, switches and status came from saved instance state in onCreate. */
  private var restoredFromState = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    exitAnimation = ScreenTransition.CLOSE
    binding = ScrollableFormBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.toolbar.setTitle(R.string.search_refinement)
    binding.toolbar.setPrimaryActionTextColor(
      ResourcesCompat.getColor(resources, R.color.base20, theme))

    // Saved instance state wins over the stored preference; with neither, grid view is the
    // default.
    usingGrid = savedInstanceState?.getBoolean("KEY_USING_GRID")
      ?: PrefStore.getBooleanOrDefault("grid_view", true)

    savedInstanceState?.let { bundle ->
      restoredFromState = true
      sortType = SortType(
        bundle.getString("KEY_SORT_TYPE"),
        bundle.getBoolean("KEY_ASCENDING")
      )
      searchInDescription = bundle.getBoolean("KEY_SEARCH_IN_DESCRIPTION", false)
      // A missing key means forced keyword search is on, whereas seeding from the search treats a
      // missing value as off.
      forceKeywordSearch = bundle.getBoolean("KEY_FORCE_KEYWORD_SEARCH", true)
      // Reads back the enum name written by onSaveInstanceState.
      status = SearchParams.Status.valueOf(bundle.getString("KEY_STATUS").orEmpty())
    }

    // Built once here but only placed on screen by rebuildCells; the switches start from the
    // restored fields, or from false when nothing was restored.
    val cellContainer = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      layoutParams = ParamBuilder.def().of(-1, -2).build()

      searchInDescriptionSwitch = SwitchMaterial(context).apply {
        setText(R.string.search_in_description)
        setTextAppearance(R.style.PaddedCellTextAppearance)
        setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
        isChecked = searchInDescription
        // Setting isChecked from code later, as applyInitialSearchParams and reset do, also fires
        // this listener when the state changes, so those updates pass through the throttle and the
        // Realm write as well.
        setOnCheckedChangeListener { _, isChecked -> onSearchInDescriptionChanged(isChecked) }
      }
      searchInDescriptionSwitch?.let { switch ->
        addView(switch, ParamBuilder.lin().of(-1, 50).build())
      }
      addView(ComposeView(context).apply {
        setContent(RefineComposables.switchSeparator)
      })
      forceKeywordSwitch = SwitchMaterial(context).apply {
        setText(R.string.force_keyword_search)
        setTextAppearance(R.style.PaddedCellTextAppearance)
        setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
        isChecked = forceKeywordSearch
        setOnCheckedChangeListener { _, isChecked -> onForceKeywordChanged(isChecked) }
      }
      forceKeywordSwitch?.let { switch ->
        addView(switch, ParamBuilder.lin().of(-1, 50).build())
      }

      // The selector starts from the restored status, or from active.
      statusSelector = SearchStatusToggleView(context).apply {
        setClickListener(this@RefineActivity)
        status = this@RefineActivity.status
      }
      statusSelector?.let { addView(it) }
    }

    optionsContainer = cellContainer

    binding.secondaryButton.setOnClickListener(this)
    binding.primaryButton.setOnClickListener(this)
    // Observation starts only after every view above exists, because the observer writes into the
    // switches and rows.
    observeFlows()
  }

  override fun getCurrentScreen(): TrackingScreen = TrackingScreen.SEARCH_REFINEMENTS

  /**
   * Does nothing until the search has transient params. The value is resolved and removed inside
   * the transaction, and afterwards only the count and the tagged cell are refreshed, not the
   * whole list.
   */
  override fun onRefinementValueRemoved(attributeIdentifier: String, valueId: String) {
    if (search?.transientSearchParams == null) return
    val refinement = search?.getAvailableRefinement(attributeIdentifier)
    lifecycleScope.launch {
      // The write works on the latest version of search found inside the transaction; if none is
      // found the block yields null, and that null becomes the new search.
      search = realm.safeWriteOne {
        val value = refinementValue(this, refinement, valueId)
        findLatestOrNull(search)?.also { latest ->
          latest.transientSearchParams?.removeRefinement(this, refinement, value)
        }
      }
      updateToolbarCount()
      // rebuildCells tags only the color row, so this refresh reaches only that row.
      refreshRefinementCell(search, attributeIdentifier)
    }
  }

  /**
   * Resolves the refinement stored under "attr_color". A null value clears the attribute, but only
   * when it has values. A multi-choice refinement toggles the value, and a single-choice one
   * clears the attribute and adds just this value.
   */
  override fun onRefinementValueSelected(attributeIdentifier: String, value: RefinementValue?) {
    val refinement = search?.getAvailableRefinement("attr_color")
    lifecycleScope.launch {
      search = realm.safeWriteOne {
        findLatestOrNull(search)?.also { latest ->
          if (value == null) {
            if (refinement?.let { latest.transientSearchParams?.getRefinementValues(it) } != null) {
              latest.transientSearchParams?.clearAttribute(this, refinement)
            }
          } else if (refinement != null && refinement.allowsMultiple()) {
            latest.transientSearchParams?.addOrRemoveRefinement(this, refinement, value)
          } else {
            latest.transientSearchParams?.let { params ->
              params.clearAttribute(this, refinement)
              refinement?.let { params.addRefinement(this, it, value) }
            }
          }
        }
      }
      // Multi-choice, or an unresolved refinement, keeps the screen open and refreshes it. A
      // single-choice pick closes the screen instead.
      if (refinement == null || refinement.allowsMultiple()) {
        updateToolbarCount()
        refreshRefinementCell(search, attributeIdentifier)
      } else {
        // Single-choice refinement: close shortly after the selection is stored
        delay(200)
        finish()
      }
    }
  }

  override fun onRefinementsChanged() {
    refreshUi()
  }

  /**
   * Copies the search's stored sort, switches and status into the local fields and views on the
   * first emission, skipping that copy when the state was restored. Either way the cells are built
   * here.
   */
  private fun applyInitialSearchParams(valdadexSearch: ValdadexSearch) {
    if (initialLoadPending) {
      initialLoadPending = false
      if (!restoredFromState) {
        // A missing sort order is looked up as an empty string, and a missing direction as
        // descending.
        sortType = SortTypes.fromType(
          valdadexSearch.transientSearchParams?.sortOrder.orEmpty(),
          valdadexSearch.transientSearchParams?.ascending ?: false
        ).sortType
        searchInDescription = valdadexSearch.transientSearchParams?.isSearchInDescription == true
        searchInDescriptionSwitch?.isChecked = searchInDescription
        forceKeywordSearch = valdadexSearch.transientSearchParams?.isForceKeywordSearch == true
        forceKeywordSwitch?.isChecked = forceKeywordSearch
        // Matches the stored name against the enum entries; for example "ended" gives ended, while
        // an unknown or missing name falls back to active.
        status = valdadexSearch.transientSearchParams?.paramStatus?.let { name ->
          SearchParams.Status.entries.firstOrNull { it.name == name }
        } ?: SearchParams.Status.active
        statusSelector?.status = status
      }
      // Runs on the first load even after a restore, because onCreate itself never builds the
      // cells.
      refreshUi()
    }
  }

  /**
   * Clears and rebuilds every row in this order: the personal-size compose block, sort, display
   * toggle, one row per available refinement, then the options container.
   */
  private fun rebuildCells() {
    // Closes the screen when the search is null or no longer valid.
    finishIfRealmObjectInvalid(search)
    // Removing every child, optionsContainer included, lets the same container be added again at
    // the end without already having a parent.
    binding.cellLayout.removeAllViewsInLayout()

    // This block collects the view model state itself, so the personal-size rows recompose on
    // their own without another rebuild.
    binding.cellLayout.addRow(ComposeView(this).apply {
      setContent {
        AppColors {
          val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
          Column {
            uiState.attributeGroupCellData.forEachIndexed { index, item ->
              searchRefinementGroupCell(
                title = item.title,
                subtitle = item.getValuesText(),
                description = getString(R.string.smart_recommend_info),
                checked = item.isChecked(),
                onClick = {
                  uiState.valdadexSearch?.id?.let { searchId ->
                    NorviRioBottomSheet.newInstance(searchId).show(supportFragmentManager, null)
                  }
                },
                onCheckedChange = { isChecked ->
                  viewModel.onEvent(RefineEvent.PersonalSizeCheckedChange(item.id, isChecked))
                }
              )
              // Draws dividers only between items; three items give two list dividers and one
              // section divider.
              if (index < uiState.attributeGroupCellData.size - 1) {
                ListDivider()
              }
            }
            if (uiState.attributeGroupCellData.isNotEmpty()) {
              SectionDivider()
            }
          }
        }
      }
    })

    val title = SearchRefinementView(this).apply {
      setTitle(getString(R.string.sort_order))
      setValueText(sortType?.getName())
      setOnClickListener(::onSortClick)
    }
    binding.cellLayout.addRow(title)

    val toggle = GridListToggleView(this).apply {
      setDisplayTypeRowClickedListener(this@RefineActivity)
      this.usingGrid = this@RefineActivity.usingGrid
    }
    binding.cellLayout.addRow(toggle)

    // Chooses the row type by attribute name: color, buyer region and price each open their own
    // sheet, and every other refinement opens the generic attribute dialog.
    search?.let { currentSearch ->
      currentSearch.availableRefinements.forEach { refinement ->
        when (refinement.attribute) {
          "attr_color" -> {
            val colorCell = SearchRefinementView(this).apply {
              bindRefinement(refinement, currentSearch)
              // The tag lets refreshRefinementCell find this row again after a color selection.
              tag = "attr_color"
              setOnClickListener(::onColorClick)
            }
            binding.cellLayout.addRow(colorCell)
          }
          "AllowedBuyerRegion" -> {
            val locationCell = SearchRefinementView(this).apply {
              bindRefinement(refinement, currentSearch)
              setOnClickListener { onAttributeClick(currentSearch, refinement, it) }
            }
            binding.cellLayout.addRow(locationCell)
          }
          "Price" -> {
            val priceCell = SearchRefinementView(this).apply {
              setTitle(refinement.name)
              // Shows the price range's own text form, or no value when there is no range.
              setValueText(currentSearch.transientSearchParams?.priceRange?.toString())
              setOnClickListener(::onPriceClick)
            }
            binding.cellLayout.addRow(priceCell)
          }
          else -> {
            val valuesCell = SearchRefinementView(this).apply {
              bindRefinement(refinement, currentSearch)
              setOnClickListener { onRefinementClick(refinement, it) }
            }
            binding.cellLayout.addRow(valuesCell)
          }
        }
      }
    }
    optionsContainer?.let {
      binding.cellLayout.addView(it, ParamBuilder.lin().fillWrapped().build())
    }
  }

  /**
   * Rebinds the existing refinement rows to the current search without rebuilding the list.
   */
  private fun refreshCellSelections() {
    binding.cellLayout.children
      .filterIsInstance<SearchRefinementView>()
      .forEach { refinementView ->
        refinementView.refresh(search)
      }
  }

  private fun refreshUi() {
    rebuildCells()
    updateToolbarCount()
  }

  // Writes the selected sort order to the transient search params.
  private fun refreshSearchAfterSortChange() {
    lifecycleScope.launch {
      search = realm.safeWriteOne {
        findLatestOrNull(search)?.also { latest ->
          if (latest.transientSearchParams == null) {
            // Creating the transient params first gives the assignments below an object to write
            // to; the other write helpers, saveAndFinish and reset rely on the same step.
            latest.startRefining(this)
          }
          // With no known sort, the stored sort is left as it was.
          if (sortType != null) {
            latest.transientSearchParams?.apply {
              sortOrder = sortType?.typeString
              ascending = sortType?.isAscending ?: false
            }
          }
        }
      }
      updateToolbarCount()
    }
  }

  // Writes the force keyword search flag to the transient search params.
  private fun refreshSearchAfterToggle() {
    lifecycleScope.launch {
      search = realm.safeWriteOne {
        findLatestOrNull(search)?.also { latest ->
          if (latest.transientSearchParams == null) {
            latest.startRefining(this)
          }
          latest.transientSearchParams?.isForceKeywordSearch = forceKeywordSearch
        }
      }
      updateToolbarCount()
    }
  }

  // Writes the search in description flag to the transient search params.
  private fun refreshSearchAfterDescriptionToggle() {
    lifecycleScope.launch {
      search = realm.safeWriteOne {
        findLatestOrNull(search)?.also { latest ->
          if (latest.transientSearchParams == null) {
            latest.startRefining(this)
          }
          latest.transientSearchParams?.isSearchInDescription = searchInDescription
        }
      }
      updateToolbarCount()
    }
  }

  // Writes the selected status to the transient search params.
  private fun refreshSearchAfterStatusChange() {
    lifecycleScope.launch {
      search = realm.safeWriteOne {
        findLatestOrNull(search)?.also { latest ->
          if (latest.transientSearchParams == null) {
            latest.startRefining(this)
          }
          latest.transientSearchParams?.setStatus(this, status)
        }
      }
      updateToolbarCount()
    }
  }

  /**
   * The chosen sort stays in the local field and reaches the search only through saveAndFinish. An
   * identical choice is ignored, and a new one rebuilds the rows to show its name.
   */
  private fun onSortClick(view: View) {
    val currentSort = sortType ?: return
    val dialog = PelvaVanDialog.newInstance(currentSort.typeString, currentSort.isAscending)
    dialog.sortListener = { selected ->
      if (sortType != selected) {
        sortType = selected
        AnalyticsManager.tagScreen(AnalyticsManager.SCREEN.SEARCH_REF_SORT)
        refreshUi()
      }
    }
    dialog.show(supportFragmentManager, null)
  }

  private fun onColorClick(view: View) {
    showFilterSheet()
  }

  private fun onAttributeClick(search: ValdadexSearch, refinement: SearchRefinement, view: View) {
    showLocationSheet(search.id, refinement.attribute)
  }

  private fun onPriceClick(view: View) {
    showPriceSheet()
  }

  private fun onRefinementClick(refinement: SearchRefinement, view: View) {
    showRefinementSheet(refinement)
  }

  private fun onSearchInDescriptionChanged(checked: Boolean) {
    // While ActionGuard reports throttling, the change is ignored and nothing is written.
    if (ActionGuard.isThrottled()) return
    searchInDescription = checked
    refreshSearchAfterDescriptionToggle()
  }

  private fun onForceKeywordChanged(checked: Boolean) {
    if (ActionGuard.isThrottled()) return
    forceKeywordSearch = checked
    refreshSearchAfterToggle()
  }

  /**
   * Applies the switches, status and sort in one transaction and commits the refinement. It then
   * saves the sort order and the display preference, and returns result 99 carrying the search id,
   * which is null if the write found no search.
   */
  private fun saveAndFinish() {
    lifecycleScope.launch {
      val result = realm.safeWriteOne {
        findLatestOrNull(search)?.also { latest ->
          if (latest.transientSearchParams == null) {
            latest.startRefining(this)
          }
          latest.transientSearchParams?.isSearchInDescription = searchInDescription
          latest.transientSearchParams?.isForceKeywordSearch = forceKeywordSearch
          latest.transientSearchParams?.setStatus(this, status)
          if (sortType != null) {
            latest.transientSearchParams?.apply {
              sortOrder = sortType?.typeString
              ascending = sortType?.isAscending ?: false
            }
          }
          latest.commitRefinement(this)
        }
      }
      result?.saveSortOrder()
      // The old preference is read before it is overwritten, so the event fires only on a real
      // change; for example, going from grid to list sends "list".
      val previousUsingGrid = PrefStore.getBooleanOrDefault("grid_view", true)
      PrefStore.putBoolean("grid_view", usingGrid)
      if (previousUsingGrid != usingGrid) {
        valdadexAnalytics.trackEvent("search_results_sort",
          "sort_type" to if (usingGrid) "grid" else "list")
      }
      val intent = Intent().apply {
        putExtra("SEARCH_ID", result?.id)
      }
      setResult(99, intent)
      finish()
    }
  }

  /**
   * Closes the screen when the search is invalid and ignores an invalid refinement. The rows are
   * rebuilt only when the dialog reports true on dismiss.
   */
  private fun showRefinementSheet(refinement: SearchRefinement) {
    finishIfRealmObjectInvalid(search)
    if (!refinement.isValid()) return
    search?.let { currentSearch ->
      AttributeSearchDialog.newInstance(currentSearch.id, refinement.attribute).apply {
        dismissAction = {
          if (it) refreshUi()
        }
      }.show(supportFragmentManager, null)
    }
  }

  private fun showSearchInfoSheet(searchId: String) {
    NorviRioBottomSheet.newInstance(searchId).show(supportFragmentManager, null)
  }

  private fun showFilterSheet() {
    finishIfRealmObjectInvalid(search)
    search?.let { currentSearch ->
      LanvoTecFragment.showColorFilter(supportFragmentManager, currentSearch.id)
    }
  }

  /**
   * Every dismissal of the price sheet rebuilds the rows and the count.
   */
  private fun showPriceSheet() {
    finishIfRealmObjectInvalid(search)
    search?.let { currentSearch ->
      RefinePriceFragment.newInstance(currentSearch.id).apply {
        onDismissListener = { onRefinementsChanged() }
      }.show(supportFragmentManager, null)
    }
  }

  /**
   * Passes false as the third argument and registers no callback here, so any change must come
   * back through the view model's state.
   */
  private fun showLocationSheet(searchId: String, attribute: String) {
    RefineLocationSheet.newInstance(searchId, attribute, false)
      .show(supportFragmentManager, "RefineLocationBottomSheet")
  }

  /**
   * Shows the count-labelled primary action and routes its clicks to onClick when visible;
   * otherwise it resets the action.
   */
  private fun updateToolbar(visible: Boolean, refinementCount: Int) {
    with(binding.toolbar) {
      if (visible) {
        setPrimaryActionText(getString(R.string.refine_count_results, refinementCount))
        setPrimaryActionListener(this@RefineActivity)
      } else {
        resetPrimaryAction()
      }
    }
  }

  /**
   * Rebinds a row only if one carries the given tag and it is a SearchRefinementView.
   */
  private fun refreshRefinementCell(search: ValdadexSearch?, attributeIdentifier: String) {
    val cell = binding.cellLayout.findViewWithTag<View>(attributeIdentifier)
    if (cell is SearchRefinementView) {
      val refinement = search?.getAvailableRefinement(attributeIdentifier)
      cell.bindRefinement(refinement, search)
    }
  }

  /**
   * For example, three selected values show the action labelled with 3, and none or a missing
   * search hides it.
   */
  private fun updateToolbarCount() {
    val count = search?.transientSearchParams?.refinementValueCount ?: 0
    updateToolbar(count > 0, count)
  }

  override fun onActiveClicked() {
    status = SearchParams.Status.active
    refreshSearchAfterStatusChange()
  }

  override fun onDisplayTypeChanged(gridView: Boolean) {
    usingGrid = gridView
  }

  /**
   * Besides storing the unsold status, a time-left sort is swapped for the default sort, and that
   * sort is written by a separate launched write.
   */
  override fun onUnsoldClicked() {
    status = SearchParams.Status.unsold
    refreshSearchAfterStatusChange()
    if (sortType?.typeString == SortTypes.TIME_LEFT.type) {
      sortType = SortType.defaultSort
      refreshSearchAfterSortChange()
    }
  }

  /**
   * Same as unsold: a time-left sort is replaced by the default and written separately.
   */
  override fun onEndedClicked() {
    status = SearchParams.Status.ended
    refreshSearchAfterStatusChange()
    if (sortType?.typeString == SortTypes.TIME_LEFT.type) {
      sortType = SortType.defaultSort
      refreshSearchAfterSortChange()
    }
  }

  /**
   * All button clicks share the ActionGuard throttle; secondary closes without saving and primary
   * saves.
   */
  override fun onClick(view: View) {
    if (ActionGuard.isThrottled()) return
    when (view.id) {
      binding.secondaryButton.id -> finish()
      binding.primaryButton.id -> saveAndFinish()
      // Drops the transient params, then resets the status and both switches to defaults,
      // rebuilds, and writes those defaults back. Each of the three writes is its own launch, so
      // whichever runs first recreates the params through startRefining.
      R.id.reset -> lifecycleScope.launch {
        search = realm.safeWriteOne {
          findLatestOrNull(search)?.also { latest ->
            latest.transientSearchParams = null
          }
        }
        statusSelector?.setSelectedButton(0)
        status = SearchParams.Status.active
        searchInDescriptionSwitch?.isChecked = false
        searchInDescription = false
        forceKeywordSwitch?.isChecked = false
        forceKeywordSearch = false
        rebuildCells()
        refreshSearchAfterStatusChange()
        refreshSearchAfterDescriptionToggle()
        refreshSearchAfterToggle()
        updateToolbarCount()
      }
    }
  }

  /**
   * Saves the keys that onCreate reads back, so a recreated screen keeps the unsaved choices.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("KEY_USING_GRID", usingGrid)
    outState.putString("KEY_SORT_TYPE", sortType?.typeString)
    outState.putBoolean("KEY_ASCENDING", sortType?.isAscending ?: false)
    outState.putString("KEY_STATUS", status.toString())
    outState.putBoolean("KEY_SEARCH_IN_DESCRIPTION", searchInDescription)
    outState.putBoolean("KEY_FORCE_KEYWORD_SEARCH", forceKeywordSearch)
  }

  /**
   * Records a non-fatal report to Crashlytics and finishes when the object is null or no longer
   * valid.
   */
  private fun finishIfRealmObjectInvalid(realmObject: BaseRealmObject?) {
    if (realmObject == null || !realmObject.isValid()) {
      FirebaseCrashlytics.getInstance().recordException(Throwable(
        "RefineActivity.finishActivityIfRealmObjectIsInvalid() - stale realm object. Finishing activity."))
      finish()
    }
  }

  /**
   * Each change to updateIncrement takes the view model's current search. A null search is
   * ignored, the first non-null one seeds the fields, and every emission refreshes the row
   * bindings and the count without a full rebuild.
   */
  private fun observeFlows() {
    val refineViewModel = viewModel
    refineViewModel.selectLiveData(RefineActivityState::updateIncrement)
      .observe(this) {
        val incoming = refineViewModel.currentState().valdadexSearch ?: return@observe
        search = incoming
        applyInitialSearchParams(incoming)
        refreshCellSelections()
        updateToolbarCount()
      }
    // Of the one-off events, only the request to show the search info sheet is handled here; all
    // others are ignored.
    refineViewModel.events
      .observe(this) { event ->
        when (event) {
          is RefineEvent.ShowNorviRio -> showSearchInfoSheet(event.searchId)
          else -> Unit
        }
      }
  }
}

/*
 * Shows a dialog for refining one attribute of a search. It holds a list of the attribute's values
 * and, when the attribute is searchable, a search field and a horizontal strip of the values
 * already selected. A RefinementViewModel from viewModels() holds the state. setupListeners
 * observes parts of that state and, as they change, rebuilds both adapters or reconfigures the
 * layout, footer and search input. Item clicks, text changes and footer presses all go back to the
 * view model as events, and its close event dismisses the dialog. Callers learn the outcome
 * through dismissAction, which gets the state's wasChanged flag, and through cancelAction, which
 * runs on each selection-changed event.
 */
package app.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RefinementAdapter
import app.core.ListenerRegistry
import app.extensions.attachBottomSheetContent
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.extensions.showKeyboard
import app.resources2.R
import app.ui.binding.ButtonFrameBinding
import app.ui.binding.DualListSearchBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.valdadex.valdadex.components.DividerItemDecoration
import com.valdadex.valdadex.components.EdgeSpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AttributeSearchDialog : HiltFragment<DualListSearchBinding>() {
    @Inject
    lateinit var watcher: ListenerRegistry
    /**
     * Set by the caller after newInstance; it is not stored in arguments, so a recreated fragment
     * has none.
     */
    var dismissAction: ((Boolean) -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    /**
     * Inflated only when multi-select is on; onStateChanged moves it above the keyboard.
     */
    private var footerBinding: ButtonFrameBinding? = null


    companion object {
        /**
         * In dp, converted with dpToPx for the edge spacing of the horizontal selected-items list.
         */
        const val SPACING: Int = 8
        /**
         * fullScreen is stored under "arg_is_personal_sizes", the same key the fullScreen getter
         * reads, so the two keys must stay identical.
         */
        fun newInstance(
            searchId: String,
            attribute: String,
            fullScreen: Boolean = false
        ): AttributeSearchDialog {
            return AttributeSearchDialog().apply {
                arguments = Bundle().apply {
                    putString("arg_search_id", searchId)
                    putString("arg_attribute", attribute)
                    putBoolean("arg_is_personal_sizes", fullScreen)
                }
            }
        }

        private fun DualListSearchBinding.scrollListToTop() {
            primaryList.scrollToPosition(0)
        }
    }

    private val chipsAdapter = RefinementAdapter()
    private val optionsAdapter = RefinementAdapter()

    /**
     * Read from arguments on every access; the backing field, false, is used only when arguments
     * are missing or lack the key.
     */
    private var fullScreen: Boolean = false
        get() = arguments?.getBoolean("arg_is_personal_sizes", field) ?: field
    @get:JvmName("controllerDelegate")
    private val controller: RefinementViewModel by viewModels()
    /**
     * Casts the base class binding, so it works only after setupContent has called setBinding.
     */
    private val views get() = getBinding() as DualListSearchBinding

    override fun getController(): RefinementViewModel = controller

    override fun setupContent() {
        val binding = DualListSearchBinding.inflate(inflater)
        // secondaryList gets its layout manager later from setLayout, once isChips is known.
        binding.secondaryList.adapter = chipsAdapter
        binding.primaryList.apply {
            adapter = optionsAdapter
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(EdgeSpacingItemDecoration(dpToPx(SPACING)))
        }
        setBinding(binding)
    }

    override fun setupListeners() {
        setKeyboardWatcher(watcher)
        setCloseButtonEnabled(true)
        controller.run {
            selectLiveData(RefineValueState::title).observe(
                viewLifecycleOwner, ::setTitle
            )
            // Only the change matters; its value is ignored, and each change rebuilds both lists
            // from the full current state.
            selectLiveData(RefineValueState::dataIncrement).observe(
                viewLifecycleOwner
            ) { rebuildItems() }
            selectLiveData(RefineValueState::isMultiSelect).observe(
                viewLifecycleOwner, ::setMultiSelect
            )
            selectLiveData(RefineValueState::isChips).observe(
                viewLifecycleOwner, ::setLayout
            )
            selectLiveData(RefineValueState::isSearchable).observe(
                viewLifecycleOwner, ::setSearchable
            )
            // Posting delays the scroll until work already queued on the view has run, so it
            // applies to the refreshed list.
            filterClearedEvent.observe(viewLifecycleOwner) {
                views.secondaryList.post { views.secondaryList.scrollToPosition(0) }
            }
            selectionChangedEvent.observe(viewLifecycleOwner) {
                cancelAction?.invoke()
            }
            closeEvent.observe(viewLifecycleOwner) {
                dismiss()
            }
        }
    }

    /**
     * Reads controller.state directly, so it always uses the latest data, selection and flags. For
     * example, with isChips true and three values, chipsAdapter gets three RefinementChipItem;
     * otherwise it gets three RefinementTextItem. Every item sends SelectItemAction(item) on
     * click.
     */
    private fun rebuildItems() {
        val state: RefineValueState = controller.state
        val buildList: List<RefinementPoint> = buildList {
            state.data.forEach {
                this.add(
                    when (state.isChips) {
                        true -> RefinementChipItem(it) { item ->
                            controller.onEvent(SelectItemAction(item))
                        }

                        else -> RefinementTextItem(it) { item ->
                            controller.onEvent(SelectItemAction(item))
                        }
                    }
                )
            }
        }
        chipsAdapter.setItems(buildList)
        // The selected strip is refilled only for searchable attributes; otherwise primaryList
        // keeps its earlier items.
        if (state.isSearchable) {
            val buildList: List<RefinementPoint> = buildList {
                state.selectedData.forEach {
                    add(RefinementChipItem(it) { item ->
                        controller.onEvent(SelectItemAction(item))
                    }
                    )
                }
            }
            optionsAdapter.setItems(buildList)
            views.apply {
                root.post { scrollListToTop() }
                // emptyView is visible while the selected list has entries and gone when it is
                // empty.
                emptyView.visibility =
                    if (buildList.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setLayout(isShow: Boolean?) {
        isShow?.also { isChips ->
            views.secondaryList.apply {
                // Chips get 12 dp on the left, top and right, while the existing bottom padding is
                // kept.
                val padding: Int = if (isChips) dpToPx(12) else 0
                setPadding(
                    padding,
                    padding,
                    padding,
                    paddingBottom
                )

                layoutManager = when (isChips) {
                    true -> FlexboxLayoutManager(requireContext())
                    else -> LinearLayoutManager(requireContext())
                }

                // The divider is added only for the linear layout.
                if (!isChips)
                    addItemDecoration(
                        DividerItemDecoration(requireContext()).apply {
                            insetStart = 0
                        }
                    )
            }
        }

    }

    private fun setMultiSelect(isMultiSelect: Boolean) {
        // Only true inflates and attaches the footer, whose button sends DoneAction.
        if (!isMultiSelect) return
        footerBinding = ButtonFrameBinding.inflate(inflater).apply {
            actionButton.setDebouncedClickAction {
                controller.onEvent(DoneAction)
            }
            this@AttributeSearchDialog.attachBottomSheetContent(root)
        }
    }

    private fun setSearchable(isSearchable: Boolean) {
        views.searchInput.apply {
            visibility = if (isSearchable) View.VISIBLE else View.GONE
            // The title is read from the state at this moment and lowercased; a title of "Size"
            // formats the hint with "size".
            setHint(resources.getString(
                R.string.search_hint,
                controller.state.title.lowercase()
            ))
            setTextChangeAction {
                controller.onEvent(TextChangeAction(it))
            }
            if (isSearchable) showKeyboard(this@AttributeSearchDialog)
        }
    }

    /**
     * The keyboard height becomes the footer's bottom margin, so the footer sits above the
     * keyboard. Nothing changes without a footer, and the margin is skipped if its layout params
     * are not FrameLayout.LayoutParams.
     */
    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        footerBinding?.root?.let { root ->
            val lp = root.layoutParams as? FrameLayout.LayoutParams
            lp?.bottomMargin = keyboardHeight
            root.requestLayout()
        }
    }

    /**
     * Only instances created with fullScreen true ask the base class to adjust for the keyboard.
     */
    override fun shouldAdjustForKeyboard(): Boolean {
        return fullScreen
    }

    override fun onDestroy() {
        super.onDestroy()
        footerBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling and reports whether the state recorded a change.
        dismissAction?.invoke(controller.state.wasChanged)
    }

}

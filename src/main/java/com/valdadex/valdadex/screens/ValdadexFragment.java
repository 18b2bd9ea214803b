package com.valdadex.valdadex.screens;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.fragment.RoamFragment;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.object.WR;
import com.evdelix.toolkit.string.RoamString;
import com.evdelix.toolkit.tasks.TaskManager;
import com.valdadex.BaseApplication;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager;
import com.valdadex.valdadex.components.toolbar.SearchToolbar;
import com.valdadex.valdadex.components.toolbar.ToolbarState;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.screens.home.HomeActivity;
import com.valdadex.valdadex.screens.imagesearch.PickPhotoFragment;
import com.valdadex.valdadex.screens.results.ResultsFragment;

import screens.ScrollableScreen;

/**
 * Fragment that introduces the concept of the "scrollable" view, and implements presenting a
 * sub-fragment.
 * <p>
 * The scrollable concept is so we can throw "scroll to top" events to the fragment and have it
 * scroll to the top, regardless of if it's a RecyclerView or ScrollView, and regardless of how far
 * it's been scrolled from the top.
 * <p>
 * Dismissing is done with a "popBackStack" on the parent fragment manager.
 */
public class ValdadexFragment extends RoamFragment implements SearchToolbar.SearchTermListener, SearchToolbar.ToolbarActionListener, AnalyticsManager.TagScreen, ScrollableScreen {

    private static final int USE_FAST_SCROLL_AFTER_POSITION = 10000;
    private final WR<SearchToolbar> storedToolbar = new WR<>();
    private boolean dismissCalled = false;

    private boolean isFocusedPage = false;
    private boolean pendingDismiss = false;
    protected MutableLiveData<Boolean> ptrDisabledListener = new MutableLiveData<>();
    private MutableLiveData<Integer> scrollOffsetLiveData = new MutableLiveData<>();

    /**
     * Kept in one field so that cancel() in updateContent() removes the same Runnable that was
     * posted. A new method reference on each call would be a different object and would not match.
     */
    private final Runnable updateContentRunnable = this::onUpdateContent;

    /**
     * A screen placed straight into an activity (a tab root, a fullscreen screen) gets the
     * sub_fragment_container over its content, where HomeActivity stacks the tab's sub screens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View content = super.onCreateView(inflater, container, savedInstanceState);
        if (content == null || getParentFragment() != null
                || content.findViewById(R.id.sub_fragment_container) != null) {
            return content;
        }
        final FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final FrameLayout subFragments = new FrameLayout(inflater.getContext());
        subFragments.setId(R.id.sub_fragment_container);
        root.addView(subFragments, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The wrapper is the fragment's view now: getView() answers it, where the fragment manager
        // restores the alpha that it cleared on the view onCreateView returned.
        setContentView(root);
        return root;
    }

    /**
     * The screen whose toolbar shows: the newest sub screen stacked on this one, else this one.
     */
    public ValdadexFragment hostFragment() {
        if (isAdded()) {
            final Fragment top = getChildFragmentManager().findFragmentByTag(HomeActivity.SUB_FRAGMENT_TAG);
            if (top instanceof ValdadexFragment && top != this) {
                return ((ValdadexFragment) top).hostFragment();
            }
        }
        return this;
    }

    /**
     * Styles the toolbar this screen styled last again, after something else changed it.
     */
    @Override
    public void refreshToolbar() {
        final SearchToolbar searchToolbar = storedToolbar.get();
        if (searchToolbar != null) {
            styleToolbar(searchToolbar);
        }
    }

    /**
     * A result for this screen from a deep link or a finished login, handled as a login action.
     */
    public void onDeepLinkResult(int status, int id, String value, boolean reset) {
        completeLoginAction(status, id, value, reset);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        handlePendingDismiss();
    }

    protected void reportScrollOffset(int offset) {
        // LiveData.setValue must be called on the main thread.
        scrollOffsetLiveData.setValue(offset);
    }

    public LiveData<Integer> getScrollOffsetLiveData() {
        return scrollOffsetLiveData;
    }

    /**
     * Called both after view state is restored and on resume. The flag is cleared before dismiss()
     * so the dismiss runs only once.
     */
    private void handlePendingDismiss() {
        if (pendingDismiss) {
            RLog.d(getClass().getSimpleName(), ">> Handling pending dismiss");
            pendingDismiss = false;
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Screens left as UNKNOWN are never reported as stopped.
        if (getScreenTag() != AnalyticsManager.SCREEN.UNKNOWN) {
            BaseApplication.fromContext(AppManager.getInstance().getContext()).setStopped(true, getScreenTag().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getScreenTag() != AnalyticsManager.SCREEN.UNKNOWN) {
            // isFocusedPage still holds its value from before this resume, because focus is
            // updated only at the end of this method. After onPause it is false, so a normal
            // resume takes the else branch.
            if (isFocusedPage) {
                // tag when focused and resumed
                AnalyticsManager.INSTANCE.tagScreen(getScreenTag());
            } else {

                // report the screen as no longer stopped
                BaseApplication.fromContext(AppManager.getInstance().getContext()).setStopped(false, getScreenTag().toString());
            }
        }

        // Retries a deferred dismiss now that the fragment is running again.
        handlePendingDismiss();

        // last thing is to update focus
        setCurrentOnFocusedPage(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is dropped on every pause, so onUnFocusPage runs before the fragment stops.
        setCurrentOnFocusedPage(false);
    }

    /*
     * Tag valdadex screens for analytics. @see {@link AnalyticsManager} for SCREEN items.
     */
    @Override
    public AnalyticsManager.SCREEN getScreenTag() {
        return AnalyticsManager.SCREEN.UNKNOWN;
    }

    /**
     * Cancelling before posting collapses several calls made before the task runs into a single
     * onUpdateContent().
     */
    public final void updateContent() {
        // cancel a pending update
        TaskManager.cancel(updateContentRunnable);

        // post new one
        TaskManager.post(updateContentRunnable);
    }

    protected void onUpdateContent() {
        // to be overriden
    }

    /**
     * Get the main activity for this host.
     *
     * @return the activity, or "null" if the host isn't a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        return SC.ast(getActivity(), HomeActivity.class);
    }

    /**
     * @return whether or not the scrollable is at the top.
     */
    public boolean isScrolledToTop() {
        final View scrollable = getScrollable();
        if (scrollable != null) {
            if (scrollable instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollable).getLayoutManager();
                if (layoutManager != null) {
                    // The layout manager must be a LinearLayoutManager or a subclass of it. Any
                    // other type makes this cast throw.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Counts as the top whenever the first item is visible at all, even if it is
                    // partly scrolled off.
                    return linearLayoutManager.findFirstVisibleItemPosition() == 0;
                }
            } else {
                return scrollable.getScrollY() == 0;
            }
        }

        // With no scrollable, or a RecyclerView that has no layout manager, the view counts as
        // being at the top.
        return true;
    }

    /**
     * @return the scrollable for this fragment. Defaults to null. A scrollable is one of:
     * ScrollView, NestedScrollView, RecyclerView.
     */
    protected View getScrollable() {
        RLog.e("No scrollable has been set");
        return null;
    }

    /**
     * Scroll to the top.
     */
    @Override
    public void scrollToTop() {

        // scroll scrollable to the top
        final View scrollable = getScrollable();
        if (scrollable != null) {
            if (scrollable instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollable;

                if (recyclerView.getLayoutManager() instanceof ValdadexGridLayoutManager) {
                    ValdadexGridLayoutManager valdadexGridLayoutManager = (ValdadexGridLayoutManager) recyclerView.getLayoutManager();
                    if (valdadexGridLayoutManager != null) {
                        // Past a scroll offset of 10000, jump to position 20 first. The smooth
                        // scroll then animates only those 20 items instead of the whole distance.
                        if (recyclerView.computeVerticalScrollOffset() > 10000) {
                            recyclerView.scrollToPosition(20);
                        }
                        recyclerView.smoothScrollToPosition(0);
                    }
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
            } else {
                // Views that are not a RecyclerView are animated through their scrollY property to
                // 0 over 200 ms.
                ObjectAnimator.ofInt(scrollable, "scrollY", 0)
                        .setDuration(200L)
                        .start();
            }
        }
    }

    /**
     * Perform any toolbar stylings for this screen (including adding any toolbar buttons)
     */
    public final void styleToolbar(final SearchToolbar searchToolbar) {
        //store for later
        storedToolbar.set(searchToolbar);

        // hide click absorber
        searchToolbar.getClickAbsorber().setVisibility(View.GONE);

        RLog.i(this, "is Calling style toolbar!");

        // compute toolbar state for this fragment
        searchToolbar.setState(computeToolbarState());

        // calling host override
        onStyleToolbar(searchToolbar);
    }

    /**
     * change toolbar state in every fragment
     *
     * @param searchToolbar the toolbar to style.
     */
    protected void onStyleToolbar(final SearchToolbar searchToolbar) {
        //stop unattached fragment running unnecessary code on toolbar
        if (!isAdded()) {
            return;
        }

        // apply new toolbar state
        if (hideToolbar()) {
            searchToolbar.setVisibility(View.GONE);
        } else {
            searchToolbar.setVisibility(View.VISIBLE);
            searchToolbar.setSearchHintText(getSearchBarText());
            searchToolbar.getEditText().setGravity(Gravity.CENTER_VERTICAL);

            //assign search toolbar to Valdadex fragment listener
            searchToolbar.actionListener.set(this);
        }

        // if sub page, do slightly customized appearance
        final int pageTitle = getPageTitle();
        // A nonzero string resource id marks a sub page. 0 means no title and no back arrow.
        if (pageTitle != 0) {
            searchToolbar.setLeftIcon(R.drawable.ic_arrow_back_thin);
            searchToolbar.setTitle(pageTitle);
        }
    }

    private ToolbarState computeToolbarState() {
        return getToolbarState();
    }

    protected ToolbarState getToolbarState() {
        // Follows the same rule as onStyleToolbar: a nonzero title gives the back-and-title state.
        return getPageTitle() == 0 ? ToolbarState.BASIC : ToolbarState.BACK_TEXT_TITLE;
    }

    protected CharSequence getSearchBarText() {
        return new RoamString(CoreManager.getString(R.string.toolbar_search));
    }

    /**
     * Should this screen hide the toolbar completely?
     *
     * @return whether the toolbar should be GONE.
     */
    public boolean hideToolbar() {
        return false;
    }

    /**
     * Update search term.
     */
    @Override
    public void onSearchTermChanged(final String term) {
        onSearchChanged(term);
    }

    /**
     * Perform search with currently assigned term
     */
    @Override
    public void onSearchTermConfirmed(final String term) {

        // If a child fragment is on top, it takes the search instead of this fragment.
        final ValdadexFragment parent = getTopChildFragment();
        if (parent != null) {
            parent.onSearchTermConfirmed(term);
        } else {

            // don't perform search if current search (either by term or from push:categories) is empty
            ProductCategory navPushProductCategory = null;
            if (this instanceof ResultsFragment) {
                ResultsFragment frag = (ResultsFragment) this;
                // If there is no current search, the category is treated as null.
                navPushProductCategory = frag.getValdadexSearch() != null ? frag.getValdadexSearch().getSearchParams().getSelectedProductCategory() : null;
            }
            // The search is skipped only when the term is empty and no category is selected.
            // Either one alone is enough to search.
            if (!(term.isEmpty() && navPushProductCategory == null)) {
                onSearchConfirmed(term);
            }
        }
    }

    @Override
    public void onToolbarClick() {

    }

    @Override
    public void onToolbarLeftClick() {
        dismiss();
    }

    @Override
    public void onToolbarRightClick() {

    }

    public boolean onBackButtonPressed() {
        dismiss();
        // Returns false even after requesting the pop. dismiss() defers the pop if the parent
        // manager has already saved its state.
        return false;
    }

    @Override
    public void onImageSearchClick() {
        // getChildFragmentManager() throws when the fragment is not attached.
        if (isAdded()) {
            PickPhotoFragment.newInstance().show(getChildFragmentManager(), "tag-tip-dialog");
        }
    }

    /**
     * The focus hooks run on every call, even when the value has not changed.
     */
    public void setCurrentOnFocusedPage(boolean onFocusPage) {
        isFocusedPage = onFocusPage;

        if (isFocusedPage) {
            onFocusPage();
        } else {
            onUnFocusPage();
        }
    }

    public boolean isDismissCalled() {
        return dismissCalled;
    }

    public boolean isFocusedPage() {
        return isFocusedPage;
    }

    /** With setCurrentOnFocusedPage, the Kotlin property isCurrentOnFocusedPage. */
    public boolean isCurrentOnFocusedPage() {
        return isFocusedPage;
    }

    public void onFocusPage() {
        //override this
    }

    public void onUnFocusPage() {
        //override this
    }

    /** Toolbar action hooks (app.toolbar.ToolbarCallbacks) for subclasses that take them; no-ops here. */
    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * @return whether or no the fragment should perform toolbar related edits
     */
    public boolean shouldPerformToolbarEdits() {
        // Toolbar edits are allowed only on the focused page and only before dismissal.
        if (!isFocusedPage) return false;
        if (dismissCalled) return false;
        return true;
    }

    /**
     * @return whether the fragment can search empty term
     */
    @Override
    public boolean canSearchEmptyTerm() {
        return true;
    }


    /**
     * Present a child fragment over the content frame.
     *
     * @param fragment the fragment to present.
     */
    public void presentChildFragment(final Fragment fragment) {
        presentChildFragment(fragment, R.id.sub_fragment_content);
    }

    /**
     * Present a child fragment over the content frame.
     *
     * @param fragment      the fragment to present.
     * @param skipBackStack whether to skip adding the transaction to the back stack.
     */
    public void presentChildFragment(final Fragment fragment, final boolean skipBackStack) {
        presentChildFragment(fragment, R.id.sub_fragment_content, skipBackStack, true);
    }

    /**
     * Present a child fragment over the content frame.
     *
     * @param fragment      the fragment to present.
     * @param skipBackStack whether to skip adding the transaction to the back stack.
     * @param setAnimation  currently unused; the custom animations are always set.
     */
    public void presentChildFragment(final Fragment fragment, final boolean skipBackStack, final boolean setAnimation) {
        presentChildFragment(fragment, R.id.sub_fragment_content, skipBackStack, setAnimation);
    }

    /**
     * Present a child fragment over the content frame.
     *
     * @param fragment        the fragment to present.
     * @param fragmentContent the fragment content to present into.
     */
    public void presentChildFragment(final Fragment fragment, final int fragmentContent) {
        presentChildFragment(fragment, fragmentContent, false, true);
    }

    /**
     * Present a child fragment over the content frame.
     *
     * @param fragment        the fragment to present.
     * @param fragmentContent the fragment content to present into.
     * @param skipBackStack   whether to skip adding the transaction to the back stack.
     * @param setAnimation    currently unused; the custom animations are always set.
     */
    public void presentChildFragment(final Fragment fragment, final int fragmentContent, final boolean skipBackStack, final boolean setAnimation) {

        final FragmentManager manager = getChildFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // Enter and exit animations are always applied, whatever setAnimation says.
        transaction.setCustomAnimations(R.anim.activity_left, R.anim.activity_right);
        transaction.add(fragmentContent, fragment);
        // Without a back stack entry, the child's dismiss() has nothing to pop, so the child stays
        // on screen.
        if (!skipBackStack) transaction.addToBackStack(null);
        // commit() only schedules the change, and it throws if this manager has already saved its
        // state.
        transaction.commit();
    }

    public void setIsBlocked(boolean isBlocked) {
        ptrDisabledListener.setValue(isBlocked);
    }

    public void dismiss() {
        // Popping is not allowed after state is saved. In that case the request is queued and
        // retried on restore or resume.
        if (!getParentFragmentManager().isStateSaved()) {
            dismissCalled = true;
            FirebaseCrashlytics.getInstance().log("ValdadexFragment.dismiss: popBackStack");
            getParentFragmentManager().popBackStack();
        } else {
            pendingDismiss = true;
        }
    }

    public void dismissTopChild() {
        if (!getChildFragmentManager().isStateSaved()) {
            FirebaseCrashlytics.getInstance().log("ValdadexFragment.dismissTopChild: popBackStack");
            getChildFragmentManager().popBackStack();
        }
    }

    public void dismissAllChildren() {
        final FragmentManager manager = getChildFragmentManager();
        // An empty back stack has nothing to pop, and getBackStackEntryAt(0) would fail.
        if (manager.getBackStackEntryCount() == 0) return;
        FirebaseCrashlytics.getInstance().log("ValdadexFragment.dismissAllChildren: popBackStack");
        // Pops the first entry and everything above it, which empties the stack. Entries added
        // with a null name, as presentChildFragment does, are cleared as well.
        manager.popBackStack(manager.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Complete a login action.
     */
    public void completeLoginAction(final int action, int identifier, String meta, boolean state) {
        // to be overriden
    }

    public ValdadexFragment getTopFragment() {
        return this;
    }

    /**
     * The default null makes searches run on this fragment itself.
     */
    protected ValdadexFragment getTopChildFragment() {
        return null;
    }

    /**
     * The default 0 means this screen has no page title.
     */
    protected int getPageTitle() {
        return 0;
    }

    /**
     * Called when the search term changes.
     */
    protected void onSearchChanged(final String term) {
        // to be overriden
    }

    protected void onSearchConfirmed(final String term) {
        // to be overriden
    }
}

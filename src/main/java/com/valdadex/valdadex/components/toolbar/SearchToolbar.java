/*
 * Builds a toolbar whose layout moves between an expanded form and a compact form, with a logo, a
 * title, left and right buttons, a search field and a feedback button. A single compact progress
 * value from 0 to 1 drives this: setCompactProgress turns it into a ToolbarState and either
 * applies it directly or animates to it. Animation pairs a start and an end state as Plot objects,
 * and the animator samples them through transitionBetweenStates. Text typed into the search field
 * reaches registered SearchTermListeners and an optional linked AutoCompleteList, and toolbar
 * clicks go to actionListener.
 */
package com.valdadex.valdadex.components.toolbar;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import com.evdelix.toolkit.animation.RObjectAnimator;
import com.evdelix.toolkit.color.ColorHelper;
import com.evdelix.toolkit.drawable.RoundRectDrawable;
import com.evdelix.toolkit.math.Plot;
import com.evdelix.toolkit.object.WR;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.ViewHelper;
import com.evdelix.toolkit.view.imageview.ImageMode;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.evdelix.toolkit.view.util.Padding;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.FeedbackButton;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.ValdadexIcon;
import com.valdadex.valdadex.components.autocomplete.AutoCompleteList;
import com.valdadex.valdadex.screens.ValdadexFragment;
import com.valdadex.valdadex.screens.dashboard.components.ToolbarStateBuilder;
import app.core.KeyboardUtils;
import com.valdadex.valdadex.util.ValdadexFont;
import com.valdadex.valdadex.util.Utils;
import com.valdadex.valdadex.util.extensions.KeyEventExtKt;

import java.util.HashSet;
import java.util.Set;

public class SearchToolbar extends RelativeLayout implements Animator.AnimatorListener, View.OnFocusChangeListener {
    protected FeedbackButton feedbackButton;

    /**
     * Receives the clamped compact progress after every setCompactProgress call, whichever branch
     * runs; LiveData.setValue must be called on the main thread.
     */
    public MutableLiveData<Float> compactProgressListener = new MutableLiveData<>();

    /**
     * Last text passed on to listeners, so edits that leave the text unchanged are not reported
     * again.
     */
    private String lastSearchText = "";
    /**
     * Each Plot below holds one property's start and end values, filled by buildStatePlots, and is
     * sampled at the animation progress in transitionBetweenStates.
     */
    private Plot heightPlot = new Plot();

    private Plot offsetPlot = new Plot();

    private Plot leftMarginPlot = new Plot();

    private Plot rightMarginPlot = new Plot();

    private Plot leftAlphaPlot = new Plot();

    private Plot rightAlphaPlot = new Plot();

    private Plot searchAlphaPlot = new Plot();

    private Plot feedbackAlphaPlot = new Plot();

    private Plot titleTextAlphaPlot = new Plot();

    private Plot titleAlphaPlot = new Plot();

    private Plot titleHeightPlot = new Plot();

    private Plot titleOffsetBottomPlot = new Plot();

    private Plot titleOffsetTopPlot = new Plot();

    private Plot tabBarAlphaPlot = new Plot();
    private ImageView titleImage;
    private ImageView leftIcon;
    private ValdadexIcon rightIcon;
    private TextView titleText;
    private ValdadexEditText searchBar;
    private ValdadexIcon searchBarIcon;
    /**
     * Only one state animation is kept; a new one cancels the one stored here.
     */
    private RObjectAnimator currentAnimator = null;
    private View clickAbsorber;

    /**
     * Fragment that restyles the toolbar once the current animation ends; it is cleared after use
     * so it runs once.
     */
    private ValdadexFragment styleFragmentOnFinished;
    /**
     * startCache and endCache remember which state objects the plots were last built from, so
     * buildStatePlots can skip rebuilding.
     */
    private ToolbarState startCache;


    private ToolbarState endCache;
    /**
     * Callbacks for search text: every change, and confirmation from the keyboard's search action
     * or a physical Enter key.
     */
    public interface SearchTermListener {
        void onSearchTermConfirmed(String searchTerm);

        void onSearchTermChanged(String searchTerm);

        /**
         * When this returns false, confirming an empty field skips this listener.
         */
        boolean canSearchEmptyTerm();
    }

    /**
     * Held in a HashSet, so adding the same listener twice still gives only one callback per
     * event.
     */
    private Set<SearchTermListener> searchTermListeners = new HashSet<>();
    public void addSearchTermListener(SearchTermListener listener) {
        searchTermListeners.add(listener);
    }

    public void removeSearchTermListener(SearchTermListener listener){
        searchTermListeners.remove(listener);
    }

    public interface ToolbarActionListener {
        void onToolbarClick();

        void onToolbarLeftClick();

        void onToolbarRightClick();

        void onImageSearchClick();
    }

    private float compactProgress = 0;
    /**
     * currentState and oldState are reused for every progress change rather than rebuilt; oldState
     * keeps the progress from before a jump so it can be animated from.
     */
    private final ToolbarState currentState = ToolbarStateBuilder.buildToolbarState(0.0f);
    private final ToolbarState oldState = ToolbarStateBuilder.buildToolbarState(compactProgress);

    /**
     * Creates the child views but does not add them; adding is posted to attachContent so that it
     * runs after construction.
     */
    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.toolbarBackground, getContext().getTheme()));
        setOnClickListener(onClickListener);

        titleImage = new AppCompatImageView(context);
        titleImage.setScaleType(ImageMode.AspectFit);
        titleImage.setImageResource(R.drawable.ic_logo_valdadex);
        titleImage.setLayoutParams(ParamBuilder.rel()
                .of(RelativeLayout.LayoutParams.MATCH_PARENT, 22)
                .marginX(30).marginTop(20).build());

        leftIcon = new ImageView(context);
        leftIcon.setLayoutParams(ParamBuilder.rel()
                .of(24, RelativeLayout.LayoutParams.MATCH_PARENT)
                .centerVertical()
                .marginRight(16)
                .build());

        // The left icon's parameters are changed after build to set a start margin and a fixed
        // 20dp height, replacing the height given to the builder.
        RelativeLayout.LayoutParams leftparam = (LayoutParams) leftIcon.getLayoutParams();
        leftparam.setMarginStart(Utils.dpToPx(18));
        leftparam.height = Utils.dpToPx(20);
        leftIcon.setLayoutParams(leftparam);

        rightIcon = new ValdadexIcon(context);
        rightIcon.setLayoutParams(ParamBuilder.rel()
                .of(45, RelativeLayout.LayoutParams.MATCH_PARENT)
                .alignRight()
                .build());

        titleText = new TextView(context);
        titleText.setTypeface(ValdadexFont.BOLD);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextSize(16);
        titleText.setTextColor(ColorHelper.blackAlpha(0.7f));
        titleText.setSingleLine();
        titleText.setEllipsize(TruncateAt.END);
        titleText.setLayoutParams(ParamBuilder.rel()
                .of(RelativeLayout.LayoutParams.MATCH_PARENT, 40)
                .marginX(20)
                .marginBottom(10)
                .alignBottom()
                .build());

        searchBar = new ValdadexEditText(context);
        Padding.setDPPadding(0, 30, 0, 10, searchBar);
        // White background with square corners.
        searchBar.setBackground(new RoundRectDrawable(0xffffffff).setCornerRadius(0));
        searchBar.setTextSize(14);
        searchBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        searchBar.setSingleLine(true);
        searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBar.setLayoutParams(ParamBuilder.rel().of(RelativeLayout.LayoutParams.MATCH_PARENT, 40)
                .marginX(20)
                .marginBottom(10)
                .alignBottom()
                .build());
        // Every search field edit goes through textWatcher, focus changes go to onFocusChange, and
        // the keyboard action goes to onEditorActionListener.
        searchBar.addTextChangedListener(textWatcher);
        searchBar.setOnFocusChangeListener(this);
        searchBar.setOnEditorActionListener(onEditorActionListener);

        clickAbsorber = new View(context);

        searchBarIcon = new ValdadexIcon(context);
        searchBarIcon.setText(R.string.icon_search_small);
        searchBarIcon.setTextSize(12);
        searchBarIcon.setOnClickListener(onClickListener);
        searchBarIcon.setLayoutParams(ParamBuilder.rel()
                .of(30, 40)
                .alignTopRightWith(searchBar)
                .build());


        leftIcon.setOnClickListener(onClickListener);
        rightIcon.setOnClickListener(onClickListener);

        feedbackButton = new FeedbackButton(context);
        feedbackButton.setAlpha(0.0f);
        feedbackButton.setVisibility(GONE);
        feedbackButton.setLayoutParams(ParamBuilder.rel().of(LayoutParams.WRAP_CONTENT, 60).marginRight(7).alignRight().build());
        // attachContent is deferred, so until it runs the toolbar has no children.
        TaskManager.post(this::attachContent);
    }

    public void attachContent() {
        // If the logo already has a parent the views were added before, so a repeated call does
        // nothing instead of adding the children twice.
        if (titleImage.getParent() != null)
            return;
        addView(titleImage);
        addView(leftIcon);
        addView(rightIcon);
        addView(titleText);
        addView(searchBar);
        // The click absorber gets the search bar's own layout params object, so it always covers
        // the same area as the search field.
        addView(clickAbsorber, searchBar.getLayoutParams());
        addView(searchBarIcon);
        addView(feedbackButton);
    }

    private int scrollOffset = 0;
    /**
     * Adds the scroll delta to an offset in pixels and turns that offset into compact progress as
     * a share of scrollLimit. Because the reset check uses abs(delta), a delta of either -50 or
     * +50 against an offset of 50 sets both to zero and gives progress 0.
     */
    public void handleScroll(float delta, boolean animate) {
        // Reset when the delta equals the accumulated offset.
        if(Math.abs(delta) == scrollOffset) {
            delta = 0;
            scrollOffset = 0;
        }

        scrollOffset = (int)(scrollOffset + delta);
        // For example, if scrollLimit is 280px, an offset of 140 gives 0.5; larger offsets go
        // above 1 and setCompactProgress clamps them.
        float modifier = ((float)(scrollOffset))/scrollLimit;

        setCompactProgress(modifier, animate);
    }

    /**
     * Scroll distance, turned into pixels by ViewHelper.px, at which the toolbar is fully compact.
     */
    private int scrollLimit = ViewHelper.px(140);

    /**
     * Clamps the progress to 0..1, so NaN or -0.2 become 0 and 1.4 becomes 1. It then either
     * applies the new state at once or animates to it.
     */
    public void setCompactProgress(float progress, boolean animate) {
        if (progress < 0 || Float.isNaN(progress)) progress = 0;
        if (progress > 1) progress = 1;
        // Only jumps larger than 0.1 animate; for example, going from 0.2 to 0.5 with animate set
        // animates, while 0.2 to 0.25 is applied at once.
        if (Math.abs(progress - compactProgress) > .1 && animate) {
            // Animate larger jumps when requested
            oldState.updateProgress(compactProgress);
            compactProgress = progress;
            // invalidate() is called before the state is updated so that the invalid flag checked
            // in buildStatePlots forces the plots to be rebuilt for this reused object.
            currentState.invalidate();
            currentState.updateProgress(compactProgress);
            animateBetweenStates(oldState, currentState);
        } else {
            compactProgress = progress;
            currentState.invalidate();
            currentState.updateProgress(compactProgress);
            setState(currentState);
        }
        compactProgressListener.setValue(compactProgress);
    }

    private void updateIconState() {
        if (searchBar == null) return;
        if (searchBarIcon == null) return;

        // A non-empty field shows the close icon, which clears the text when tapped; an empty
        // field shows the search icon.
        boolean hasText = searchBar.getText() != null && searchBar.getText().length() != 0;
        if (hasText)
            searchBarIcon.setText(R.string.icon_close);
        else searchBarIcon.setText(R.string.icon_search_small);
    }

    public FeedbackButton getFeedbackButton() {
        return feedbackButton;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The linked autocomplete list is shown only while the search field has focus.
        if (linkedList != null) linkedList.setVisibility(hasFocus ? VISIBLE : GONE);
    }

    // region Listener
    public final WR<ToolbarActionListener> actionListener = new WR<ToolbarActionListener>();
    /**
     * Shared by the toolbar, both side icons and the search icon. A click on the search icon only
     * clears the text and never reaches actionListener; clicks on any other view go to
     * onToolbarClick.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == searchBarIcon) {
                searchBar.setText("");
                return;
            }
            ToolbarActionListener listener = actionListener.get();
            // With no listener set, clicks on the toolbar and side icons are ignored.
            if (listener == null) return;
            if (v == leftIcon)
                listener.onToolbarLeftClick();
            else if (v == rightIcon)
                listener.onToolbarRightClick();
            else
                listener.onToolbarClick();
        }
    };


    /**
     * The linked list gets search text changes, focus visibility and whether the search bar is
     * fully shown.
     */
    public void linkToAutoCompleteList(AutoCompleteList list) {
        linkedList = list;
    }

    private AutoCompleteList linkedList;
    // endregion

    // region Getter & Setter
    public TextView getTitleText() {
        return titleText;
    }

    public ValdadexEditText getEditText() {
        return searchBar;
    }

    public View getClickAbsorber() {
        return clickAbsorber;
    }

    public void setSearchHintText(CharSequence text) {
        searchBar.setHint(text);
    }

    /**
     * Puts the cursor at the end of the new text; a null term skips that step.
     */
    public void setSearchTerm(String searchTerm) {
        searchBar.setText(searchTerm);
        if (searchTerm != null) {
            searchBar.setSelection(searchTerm.length());
        }
    }

    public void resetSearchTerm() {
        searchBar.setText("");
        searchBar.setHint(getContext().getResources().getString(R.string.toolbar_search));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int title) {
        titleText.setText(title);
    }

    /**
     * A resource id of 0 removes the icon; any other drawable is tinted with the normal cell icon
     * color.
     */
    public void setLeftIcon(@DrawableRes int leftIconRez) {
        if (leftIconRez == 0)
            leftIcon.setImageDrawable(null);
        else {
            Drawable icon = getResources().getDrawable(leftIconRez);
            icon.setTint(getResources().getColor(R.color.valdadex_cell_icon_normal));
            leftIcon.setImageDrawable(icon);
        }
    }

    /**
     * The right icon and setRightText share one view: this styles it as a 45-wide centered icon
     * glyph, while setRightText styles it as 100-wide right-aligned text, so the last call decides
     * how it looks.
     */
    public void setRightIcon(int rightIcon) {
        if (rightIcon == 0)
            this.rightIcon.setText(null);
        else {
            this.rightIcon.setText(rightIcon);
            this.rightIcon.setTypeface(ValdadexFont.Icon);
            this.rightIcon.setTextSize(20);
            this.rightIcon.setGravity(Gravity.CENTER);
            ParamBuilder.extractRel(this.rightIcon)
                    .of(45, ViewGroup.LayoutParams.MATCH_PARENT)
                    .marginRight(0)
                    .build();
        }
    }

    public void setRightText(int rightText) {
        if (rightText == 0)
            rightIcon.setText(null);
        else {
            rightIcon.setText(rightText);
            rightIcon.setTypeface(ValdadexFont.REGULAR);
            rightIcon.setTextColor(
                    ResourcesCompat.getColor(getResources(), R.color.appDefinedGray800, getContext().getTheme()));
            rightIcon.setTextSize(16);
            rightIcon.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ParamBuilder.extractRel(rightIcon)
                    .of(100, ViewGroup.LayoutParams.MATCH_PARENT)
                    .marginRight(15)
                    .build();
        }
    }

    @Override
    public void clearFocus() {
        searchBar.clearFocus();
        super.clearFocus();
    }

    // endregion

    // region Appearance
    private void setFeedbackAlpha(float alpha) {
        // Each alpha setter hides its view when alpha is exactly 0 and leaves the old alpha
        // untouched; any other value makes it visible with that alpha.
        feedbackButton.setVisibility(alpha == 0f ? GONE : VISIBLE);
        if (alpha != 0)
            feedbackButton.setAlpha(alpha);
    }

    private void setTitleTextAlpha(float alpha) {
        titleText.setVisibility(alpha == 0.0f ? GONE : VISIBLE);
        if (alpha != 0)
            titleText.setAlpha(alpha);
    }

    private void setSearchAlpha(float alpha) {
        // The search field accepts input only at full opacity, and the click absorber is enabled
        // only then too. Because the field's enabled state is changed only when alpha is not zero,
        // it keeps its last value while hidden.
        searchBar.setVisibility(alpha == 0.0f ? GONE : VISIBLE);
        searchBarIcon.setVisibility(alpha != 0.0f ? VISIBLE : GONE);
        if (alpha != 0) {
            searchBarIcon.setAlpha(alpha);
            searchBar.setAlpha(alpha);
            searchBar.setEnabled(alpha == 1.0f);
        }
        clickAbsorber.setEnabled(alpha == 1.0f);
        if (linkedList != null) {
            // The linked list learns whether the search bar is fully visible.
            linkedList.setSearchBarVisible(alpha == 1.0f);
        }
    }

    private void setTitleAlpha(float alpha) {
        titleImage.setVisibility(alpha == 0.0f ? View.GONE : View.VISIBLE);
        if (alpha != 0)
            titleImage.setAlpha(alpha);
    }

    private void setLeftButtonAlpha(float alpha) {
        leftIcon.setVisibility(alpha == 0.0f ? GONE : VISIBLE);
        if (alpha != 0)
            leftIcon.setAlpha(alpha);
    }

    private void setRightButtonAlpha(float alpha) {
        rightIcon.setVisibility(alpha == 0.0f ? GONE : VISIBLE);
        if (alpha != 0)
            rightIcon.setAlpha(alpha);
    }

    /**
     * Applies one state at once, with no animation, by setting margins, heights and alphas
     * directly from its values.
     */
    public void setState(ToolbarState state) {
        searchBar.setLayoutParams(ParamBuilder
                .extractRel(searchBar)
                .marginLeft(state.getLeftSideInset())
                .marginRight(state.getRightSideInset())
                .marginBottom(state.getSearchBottomOffset())
                .build());
        // titleText and clickAbsorber take the search bar's params object itself, so all three
        // keep the same position and margins.
        titleText.setLayoutParams(searchBar.getLayoutParams());
        clickAbsorber.setLayoutParams(searchBar.getLayoutParams());

        titleImage.setLayoutParams(ParamBuilder.extractRel(titleImage)
                .of(RelativeLayout.LayoutParams.MATCH_PARENT, state.getTitleHeight())
                .marginTop(state.getTitleOffsetTop())
                .marginBottom(state.getTitleOffsetBottom())
                .build());

        setLayoutParams(ParamBuilder
                .extractRel(this)
                .of(RelativeLayout.LayoutParams.MATCH_PARENT, state.getToolbarHeight())
                .build());
        setFeedbackAlpha(state.getFeedbackAlpha());
        setTitleTextAlpha(state.getTextAlpha());
        setTitleAlpha(state.getTitleAlpha());
        setSearchAlpha(state.getSearchAlpha());
        setLeftButtonAlpha(state.getLeftButtonAlpha());
        setRightButtonAlpha(state.getRightButtonAlpha());
    }

    /**
     * Samples every plot at progress, 0 for start and 1 for end. Passing null states reuses the
     * plots already built, which is how the animator calls this each frame, so buildStatePlots
     * must have run before that.
     */
    public void transitionBetweenStates(ToolbarState startState, ToolbarState endState, float progress) {
        if (startState != null && endState != null)
            buildStatePlots(startState, endState);

        searchBar.setLayoutParams(ParamBuilder
                .extractRel(searchBar)
                .marginLeft((int) leftMarginPlot.point(progress))
                .marginRight((int) rightMarginPlot.point(progress))
                .marginBottom((int) offsetPlot.point(progress))
                .build());
        titleText.setLayoutParams(searchBar.getLayoutParams());
        clickAbsorber.setLayoutParams(searchBar.getLayoutParams());

        titleImage.setLayoutParams(ParamBuilder.extractRel(titleImage)
                .of(ViewGroup.LayoutParams.MATCH_PARENT, titleHeightPlot.point(progress))
                .marginTop(titleOffsetTopPlot.point(progress))
                .marginBottom(titleOffsetBottomPlot.point(progress))
                .build());

        setLayoutParams(ParamBuilder
                .extractRel(this)
                .of(LayoutParams.MATCH_PARENT, (int) heightPlot.point(progress))
                .build());
        setTitleTextAlpha(titleTextAlphaPlot.point(progress));
        setTitleAlpha(titleAlphaPlot.point(progress));
        setSearchAlpha(searchAlphaPlot.point(progress));
        setLeftButtonAlpha(leftAlphaPlot.point(progress));
        setRightButtonAlpha(rightAlphaPlot.point(progress));
        setFeedbackAlpha(feedbackAlphaPlot.point(progress));
    }

    public void animateBetweenStates(ToolbarState startState, ToolbarState endState) {
        animateBetweenStates(startState, endState, null);
    }

    /**
     * Cancels any running animation, builds plots for the new pair of states, applies progress 0
     * at once and sets up a 200 ms animator that drives progressAnimation up to 1.
     */
    public void animateBetweenStates(ToolbarState startState, ToolbarState endState,
                                     ValdadexFragment onFinishedStyle) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }

        buildStatePlots(startState, endState);
        styleFragmentOnFinished = onFinishedStyle;
        // Setting 0 first snaps the views to the start state before any frame of the animation.
        progressAnimation.set(this, 0f);
        currentAnimator = RObjectAnimator.ofFloat(this, progressAnimation, 1.0f);
        currentAnimator.setListener(this);
        currentAnimator.setDuration(200);
    }

    private void buildStatePlots(ToolbarState start, ToolbarState end) {
        //Optimization to prevent this from potentially being done many times in a row.
        if (startCache == start && !start.invalid &&
                endCache == end && !end.invalid)
            return;

        // Plots are rebuilt when either state is a different object or is flagged invalid;
        // clearing the flags here lets the next call with the same objects skip this work.
        startCache = start;
        start.invalid = false;
        endCache = end;
        end.invalid = false;


        heightPlot.setPlot(start.getToolbarHeight(), end.getToolbarHeight());

        leftMarginPlot.setPlot(start.getLeftSideInset(), end.getLeftSideInset());
        rightMarginPlot.setPlot(start.getRightSideInset(), end.getRightSideInset());

        offsetPlot.setPlot(start.getSearchBottomOffset(), end.getSearchBottomOffset());

        leftAlphaPlot.setPlot(start.getLeftButtonAlpha(), end.getLeftButtonAlpha());
        rightAlphaPlot.setPlot(start.getRightButtonAlpha(), end.getRightButtonAlpha());
        feedbackAlphaPlot.setPlot(start.getFeedbackAlpha(), end.getFeedbackAlpha());
        searchAlphaPlot.setPlot(start.getSearchAlpha(), end.getSearchAlpha());
        titleAlphaPlot.setPlot(start.getTitleAlpha(), end.getTitleAlpha());

        titleHeightPlot.setPlot(start.getTitleHeight(), end.getTitleHeight());

        titleOffsetBottomPlot.setPlot(start.getTitleOffsetBottom(), end.getTitleOffsetBottom());
        titleOffsetTopPlot.setPlot(start.getTitleOffsetTop(), end.getTitleOffsetTop());
        titleTextAlphaPlot.setPlot(start.getTextAlpha(), end.getTextAlpha());
        tabBarAlphaPlot.setPlot(start.getTabBarAlpha(), end.getTabBarAlpha());
    }
    // endregion

    // region Animations
    private final RObjectAnimator.ProgressProperty progressAnimation = new RObjectAnimator.ProgressProperty() {
        // Called by the animator with each progress value and applies it through the plots built
        // earlier.
        @Override
        public void update(float progress) {
            transitionBetweenStates(null, null, progress);
        }
    };

    
    // endregion

    // region AnimationListener
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restyles through the fragment given to animateBetweenStates and then drops it, so it
        // runs only once.
        if (styleFragmentOnFinished != null) {
            styleFragmentOnFinished.styleToolbar(this);
            styleFragmentOnFinished = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
    // endregion

    // region EditTextListener
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable counts as empty text.
            String searchTerm = searchBar.getText() != null ? searchBar.getText().toString() : "";

            // An edit that yields the same string as before, such as setting "" on an empty field,
            // reaches no listener and leaves the icon as it is.
            if (lastSearchText.equals(searchTerm))
                return;

            lastSearchText = searchTerm;
            for (SearchTermListener listener : searchTermListeners)
                listener.onSearchTermChanged(searchTerm);

            if (linkedList != null) {
                linkedList.setSearchTerm(searchTerm);
            }
            // Called after the listeners and the linked list have been told, so the icon matches
            // the new text.
            updateIconState();
        }
    };
    // endregion
    private final TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles both the keyboard's search action and a physical Enter key.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || KeyEventExtKt.isPhysicalEnterKey(event)) {
                for (SearchTermListener listener : searchTermListeners) {
                    // With an empty field, only listeners that allow empty searches are told; the
                    // keyboard is hidden either way.
                    if (TextUtils.isEmpty(searchBar.getText()) && !listener.canSearchEmptyTerm()) {
                        continue;
                    }

                    Editable text = searchBar.getText();
                    if (text != null)
                        listener.onSearchTermConfirmed(text.toString());
                }
                KeyboardUtils.INSTANCE.hideKeyboard(searchBar);
            }
            // Returns true for every editor action, including ones not handled above, so the
            // default action never runs.
            return true;
        }
    };
}

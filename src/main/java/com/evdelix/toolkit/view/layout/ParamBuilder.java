/*
 * Fluent builder around one LayoutParams object, which a static factory either creates at MATCH by
 * MATCH or takes from an existing view. Setters write straight into that object and return this
 * cast to T, so subclass chains keep their own type. Padding is kept apart in a Rect and reaches a
 * view only through applyTo, while build hands back the params object itself. Sizes pass through
 * parseDimPx, which converts positive values with ViewHelper but keeps non-positive ones raw, so
 * MATCH and WRAP survive.
 */
package com.evdelix.toolkit.view.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evdelix.toolkit.view.ViewHelper;
import com.evdelix.toolkit.view.layout.param.AbsParamBuilder;
import com.evdelix.toolkit.view.layout.param.FrmParamBuilder;
import com.evdelix.toolkit.view.layout.param.LinParamBuilder;
import com.evdelix.toolkit.view.layout.param.MarParamBuilder;
import com.evdelix.toolkit.view.layout.param.RelParamBuilder;

/**
 * 创建 LayoutParams
 */
@SuppressWarnings("unchecked")
public class ParamBuilder<T extends ParamBuilder> {
    /**
     * Each subclass keeps a typed field for this same object, so edits made through either
     * reference land on one instance.
     */
    private final ViewGroup.LayoutParams layoutParams;
    public final static int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    public final static int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Starts at zero on every side; build ignores it, and only applyTo copies it to a view.
     */
    private final Rect padding = new Rect(0, 0, 0, 0);

    protected ParamBuilder(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
    }

    public static RelParamBuilder rel() {
        return new RelParamBuilder(new RelativeLayout.LayoutParams(MATCH, MATCH));
    }

    public static AbsParamBuilder abs() {
        return new AbsParamBuilder(new AbsListView.LayoutParams(MATCH, MATCH));
    }

    public static LinParamBuilder lin() {
        return new LinParamBuilder(new LinearLayout.LayoutParams(MATCH, MATCH));
    }

    public static ParamBuilder def() {
        return new ParamBuilder(new ViewGroup.LayoutParams(MATCH, MATCH));
    }

    public static FrmParamBuilder frm() {
        return new FrmParamBuilder(new FrameLayout.LayoutParams(MATCH, MATCH));
    }

    public static MarParamBuilder<MarParamBuilder> mar() {
        return new MarParamBuilder<MarParamBuilder>(new ViewGroup.MarginLayoutParams(MATCH, MATCH));
    }

    /**
     * Reuses the view's own params object, so later calls edit what the view already holds. A
     * params object of another class makes the cast throw, and a view with no params gets a new
     * MATCH by MATCH object. Copying the view's padding keeps a later applyTo from resetting it.
     */
    public static RelParamBuilder extractRel(View view) {
        return new RelParamBuilder((RelativeLayout.LayoutParams) (view.getLayoutParams() != null ? view.getLayoutParams() : new RelativeLayout.LayoutParams(MATCH, MATCH))).extractPaddingFromView(view);
    }

    public static AbsParamBuilder extractAbs(View view) {
        return new AbsParamBuilder((AbsListView.LayoutParams) (view.getLayoutParams() != null ? view.getLayoutParams() : new AbsListView.LayoutParams(MATCH, MATCH))).extractPaddingFromView(view);
    }

    public static LinParamBuilder extractLin(View view) {
        return new LinParamBuilder((LinearLayout.LayoutParams) (view.getLayoutParams() != null ? view.getLayoutParams() : new LinearLayout.LayoutParams(MATCH, MATCH))).extractPaddingFromView(view);
    }


    public static ParamBuilder extractDef(View view) {
        return new ParamBuilder<ParamBuilder>((view.getLayoutParams() != null ? view.getLayoutParams() : new ViewGroup.LayoutParams(MATCH, MATCH))).extractPaddingFromView(view);
    }


    public static FrmParamBuilder extractFrm(View view) {
        return new FrmParamBuilder((FrameLayout.LayoutParams) (view.getLayoutParams() != null ? view.getLayoutParams() : new FrameLayout.LayoutParams(MATCH, MATCH))).extractPaddingFromView(view);
    }


    public static MarParamBuilder extractMar(View view) {
        return new MarParamBuilder<MarParamBuilder>((ViewGroup.MarginLayoutParams) (view.getLayoutParams() != null ? view.getLayoutParams() : new ViewGroup.MarginLayoutParams(MATCH, MATCH))).extractPaddingFromView(view);
    }


    protected T extractPaddingFromView(View view) {
        padding.left = view.getPaddingLeft();
        padding.right = view.getPaddingRight();
        padding.top = view.getPaddingTop();
        padding.bottom = view.getPaddingBottom();
        return (T) this;
    }

    /** 建议使用 {@link #build()} 方法, 仅针对使用padding时使用 */
    @Deprecated
    public void applyTo(View view) {
        // All four padding sides are overwritten, so a builder from a create factory with no
        // padding calls sets the view's padding to zero.
        view.setLayoutParams(layoutParams);

        view.setPadding(padding.left, padding.top,
                padding.right, padding.bottom);
    }

    /**
     * Returns the held object, not a copy, so builder calls made after build still change it.
     */
    public ViewGroup.LayoutParams build() {
        return layoutParams;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T paddingLeft(double dp) {
        // stripZero is true, so even zero or negative padding goes through ViewHelper.parseDimPx.
        padding.left = parseDimPx(dp, true); return (T) this;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T paddingRight(double dp) {
        padding.right = parseDimPx(dp, true); return (T) this;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T paddingTop(double dp) {
        padding.top = parseDimPx(dp, true); return (T) this;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T paddingBottom(double dp) {
        padding.bottom = parseDimPx(dp, true); return (T) this;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T paddingY(double dp) {
        padding.top = padding.bottom = parseDimPx(dp, true); return (T) this;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T paddingX(double dp) {
        padding.left = padding.right = parseDimPx(dp, true); return (T) this;
    }

    /** 建议使用 {@link #build()} 方法 */
    @Deprecated public T padding(Number dp) {
        padding.bottom = padding.top = padding.right = padding.left =
                parseDimPx(dp, true); return (T) this;
    }


    /**
     * stripZero is false, so MATCH (-1), WRAP (-2) and 0 pass unchanged: of(48) stores
     * ViewHelper.parseDimPx(48), while filled() stores -1 and -1.
     */
    private T setSize(Number width, Number height) {
        layoutParams.width = parseDimPx(width, false);
        layoutParams.height = parseDimPx(height, false);
        return (T) this;
    }

    public T of(Number dp) {
        return setSize(dp, dp);
    }

    public T of(Number width, Number height) {
        return setSize(width, height);
    }

    public T filled() {
        return setSize(MATCH, MATCH);
    }

    public T wrapped() {
        return setSize(WRAP, WRAP);
    }

    public T fillWrapped() {
        return setSize(MATCH, WRAP);
    }

    public T wrapFilled() {
        return setSize(WRAP, MATCH);
    }

    public T fullWidth(Number height) {
        return setSize(MATCH, height);
    }

    public T fullHeight(Number width) {
        return setSize(width, MATCH);
    }

    /**
     * With stripZero false, null or any value not above zero (NaN included) is returned through
     * intValue, with null returned as 0: -2 stays -2, and -0.5 becomes 0. Every other case hands
     * the original Number, even null, to ViewHelper.parseDimPx.
     */
    protected int parseDimPx(Number dp, boolean stripZero) {
        float fsize = (dp==null)?0:dp.floatValue();
        return (!stripZero && !(fsize > 0))
                ? (dp == null)?0:dp.intValue() :
                ViewHelper.parseDimPx(dp);

    }


    /**
     * Only FrameLayout params get the gravity; for any other params, LinearLayout ones included,
     * nothing changes. It returns ParamBuilder rather than T, so a chain loses its subclass type
     * here.
     */
    public ParamBuilder setGravity(int gravity) {
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams)layoutParams).gravity = gravity;
        }
        return this;
    }

    /**
     * A null view gives -1. A view whose id is View.NO_ID (-1) is given a generated id, which
     * changes the caller's view so that sibling rules can refer to it.
     */
    protected int getViewId(View view) {
        if (view == null)
            return -1;
        int id = view.getId();
        if (id == -1) {
            id = ViewHelper.generateViewId();
            view.setId(id);
        }
        return id;
    }
}

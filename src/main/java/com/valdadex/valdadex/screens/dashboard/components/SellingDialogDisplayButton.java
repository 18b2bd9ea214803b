/*
 * Draws a clickable sell button: a shadowed rectangular background with a white pen icon on the
 * left and a single-line white label to its right. Colors are resolved from resources in field
 * initializers, which run after the super constructor has attached the context. The constructor
 * then builds the normal and darkened drawables and combines them into a state-dependent
 * background. Children do not take clicks and copy the parent's state, so the whole button reacts
 * to touches as one unit.
 */
package com.valdadex.valdadex.screens.dashboard.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.color.ColorHelper;
import com.evdelix.toolkit.drawable.RoundRectDrawable;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.evdelix.toolkit.view.util.StateBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.util.ValdadexFont;

/**
 * Acts as a selling dialogue display button.
 */
public class SellingDialogDisplayButton extends RelativeLayout
{
    /**
     * Shadow geometry shared by both background drawables and by the child margins.
     */
    private float shadowRadius = 3;
    private float shadowDY = 2.5f;
    /**
     * Derived once from the two values above: 3 + 2.5 = 5.5. It is reserved so that the icon and
     * label stay clear of the shadow.
     */
    private float shadowPadding = shadowRadius + shadowDY;

    /**
     * getResources() and getContext() work here because field initializers run only after super()
     * returns.
     */
    private final int sellItemFabBackground = ResourcesCompat.getColor( getResources( ), R.color.sellItemFabBackground, getContext( ).getTheme( ) );
    private final int appDefinedWhite = ResourcesCompat.getColor( getResources( ), R.color.appDefinedWhite, getContext( ).getTheme( ) );

    /**
     * Corner radius 0 gives square corners, and both states are built from the same fab background
     * color.
     */
    private RoundRectDrawable backgroundDrawable = new RoundRectDrawable( sellItemFabBackground ).setCornerRadius( 0 );
    private RoundRectDrawable selectedDrawable;

    private LinearLayout textWrapper;
    private ImageView icon;

    /**
     * Both shorter constructors pass -1 as defStyleAttr to the full constructor.
     */
    public SellingDialogDisplayButton( Context context ) { this( context, null, -1 ); }
    public SellingDialogDisplayButton( Context context, AttributeSet attrs ) { this( context, attrs, -1 ); }
    public SellingDialogDisplayButton( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );

        // Both drawables get identical shadows so that the button's outline does not change when
        // its state switches.
        backgroundDrawable.setShadow( shadowRadius, 0f, shadowDY, 0.18f );
        // The pressed look is the same fab color darkened by a factor of 0.1.
        selectedDrawable = new RoundRectDrawable( ColorHelper.darkenColor( sellItemFabBackground, 0.1f ) );
        selectedDrawable.setShadow( shadowRadius, 0f, shadowDY, 0.18f );

        // The darkened drawable is passed first and the plain one second. StateBuilder combines
        // them into a single background that changes with the view's state.
        setBackground( StateBuilder.basicDrawableState( selectedDrawable, backgroundDrawable ) );

        // Makes the layout itself the touch target, because every child below is set
        // non-clickable.
        setClickable( true );

        TextView view = new TextView( context );
        view.setTextSize( 14 );
        view.setTextColor( appDefinedWhite );
        view.setTypeface( ValdadexFont.REGULAR );
        view.setSingleLine( );
        view.setText( R.string.sell_button_title );
        view.setClickable( false );
        // Copying the parent's state lets the label follow the button's pressed state instead of
        // keeping its own.
        view.setDuplicateParentStateEnabled( true );

        // A wrapper that holds only the label, so the label's position is set by the wrapper's
        // RelativeLayout rules.
        textWrapper = new LinearLayout( context );
        textWrapper.setClickable( false );
        textWrapper.setDuplicateParentStateEnabled( true );
        icon = new AppCompatImageView( context );
        icon.setImageResource( R.drawable.ic_pen_fill );
        // SRC_IN tints every opaque pixel of the icon to the same white as the label.
        icon.setColorFilter( appDefinedWhite, PorterDuff.Mode.SRC_IN );
        icon.setClickable( false );
        icon.setDuplicateParentStateEnabled( true );

        // Left margin = 5.5 + 14 = 19.5, which keeps the icon clear of the shadow plus a fixed
        // inset.
        addView( icon, ParamBuilder.rel( ).wrapped( ).centerVertical( ).marginLeft( shadowPadding + 14 ).build( ) );
        // The wrapper sits right of the icon with a gap of 8. Its right margin is 5.5 + 20 = 25.5,
        // which sets the button's trailing space when the width wraps its content.
        addView( textWrapper, ParamBuilder.rel( ).wrapped( ).centerVertical( ).marginLeft( 8 ).marginRight( shadowPadding + 20 ).rightOf( icon ).build( ) );
        // The label is added last, after the wrapper is already in the layout, and keeps its own
        // wrapped size inside the wrapper.
        textWrapper.addView( view, ParamBuilder.lin( ).wrapped( ).build( ) );
    }
}

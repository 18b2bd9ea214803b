/*
 * Forwards an Activity's lifecycle, content-view, menu, title and night-mode calls to one
 * AppCompatDelegate, one delegate method per wrapper method. create builds the wrapper and its
 * delegate for the given activity; a wrapper made with the plain constructor keeps a null
 * delegate.
 */
package app.compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

class AppCompatDelegateWrapper {

    private AppCompatDelegate delegate = null;

    static AppCompatDelegateWrapper create(Activity activity) {
        AppCompatDelegateWrapper delegateWrapper = new AppCompatDelegateWrapper();
        // The delegate is created with no AppCompatCallback.
        delegateWrapper.delegate = AppCompatDelegate.create( activity, null );
        return delegateWrapper;
    }

    void addContentView(View view, ViewGroup.LayoutParams params) {
        delegate.f( view, params );
    }

    MenuInflater getMenuInflater() {
        return delegate.w();
    }

    void destroy() {
        delegate.B();
    }

    void onConfigurationChanged(Configuration newConfig) {
        delegate.onConfigurationChanged( newConfig );
    }

    void onCreate(Bundle savedInstanceState) {
        // Only onCreate tolerates a null delegate by doing nothing. Every other method
        // dereferences it directly, so create must have run first; A is called before G with the
        // saved state.
        if ( delegate != null ) {
            delegate.A();
            delegate.G( savedInstanceState );
        }
    }

    void onPostResume() {
        delegate.H();
    }

    void onSaveInstanceState(Bundle outState) {
        delegate.I( outState );
    }

    void onStart() {
        delegate.J();
    }

    void onStop() {
        delegate.M();
    }

    void setLocalNightMode(int localNightMode) {
        delegate.S( localNightMode );
    }

    void setContentView(View v) {
        delegate.setContentView( v );
    }

    void setContentViewWithParams(View v, ViewGroup.LayoutParams params) {
        delegate.U( v, params );
    }

    void setTitle(CharSequence title) {
        delegate.setTitle( title );
    }
}

/*
 * Base activity that forwards its create, resume, pause and destroy callbacks to RoamToolkit. It
 * wraps activity launches with a single in-flight guard, rolling request codes and optional
 * transitions. It also offers helpers for intent extras, window flags, the keyboard and fragments.
 * The transistionInProgress flag is shared by presentActivity and switchToActivity and is cleared
 * only in onResume and onPause, so at most one launch is accepted between lifecycle changes.
 * Fragments are placed in fragmentLayout under one fixed tag, which findSavedFragment and
 * getSavedFragment later look up.
 */
package com.evdelix.toolkit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdelix.toolkit.R;
import com.evdelix.toolkit.RoamToolkit;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.security.PermissionManager;

/**
 *
 * Base activity class that provides basic functionality needed for all activities
 *
 **/
public class RoamActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static String TAG = "RoamActivity";

    // the code indicating that the presenting activity should also finish
    public static final int RESULT_FINISH_PARENT = 77;

    /**
     * Sentinels for animation arguments: ANIMATION_DEFAULT leaves the system transition untouched
     * and ANIMATION_NONE suppresses it. Any other value is treated as an anim resource id.
     */
    public static final int ANIMATION_DEFAULT = -1;
    public static final int ANIMATION_NONE = -2;

    /**
     * Exit animation applied after finish() or finishAffinity(); it is read by
     * maybeOverridePendingTransaction.
     */
    private int dismissAnimation = ANIMATION_DEFAULT;

    // this transition flag ensures two transitions arent run on top of each other
    private boolean transistionInProgress = false;

    /**
     * Next request code to hand out; getRequestCode cycles it through 0 to 9999.
     */
    private int requestCode = 0;

    /**
     * Container view id that fragments are added to or replaced in; it defaults to the window
     * content frame.
     */
    private int fragmentLayout = android.R.id.content;

    /**
     * One tag shared by every fragment this class adds, so findSavedFragment can locate it without
     * holding a reference.
     */
    public static final String FRAGMENT_TAG = "RAFRAG";

    /**
     * Once true, setContentView no longer catches OutOfMemoryError, so recovery is tried at most
     * once per activity instance.
     */
    private boolean recoveryAttemptCompleted = false;

    /** Set by an activity that runs in seller mode; error dropdowns then mark the events they log. */
    public boolean sellerMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // make sure toolkit is set
        super.onCreate(savedInstanceState);

        // Called after super.onCreate, so the toolkit receives an activity whose base setup has
        // already run.
        RoamToolkit.onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Send this to the toolkit
        RoamToolkit.onActivityResume(this);

        // Clearing the guard here lets presentActivity work again once this activity is visible,
        // for example after returning from a presented screen.
        transistionInProgress = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        RoamToolkit.onActivityPause(this);

        // Also cleared on pause, so a launch that sent this activity to the background does not
        // block the next one.
        transistionInProgress = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RoamToolkit.onActivityDestroy(this);


    }

    // Override the finish call so we can manage overriding the pending transaction
    @Override
    public void finish() {
        // The override has to follow super.finish(), because overridePendingTransition applies to
        // the transition that was just requested.
        super.finish();

        maybeOverridePendingTransaction();
    }

    @Override
    public void finishAffinity() {
        super.finishAffinity();

        maybeOverridePendingTransaction();
    }

    /**
     * The enter animation is 0 and the exit animation is dismissAnimation, or 0 for
     * ANIMATION_NONE. ANIMATION_DEFAULT leaves the system transition as it is.
     */
    private void maybeOverridePendingTransaction() {
        if(dismissAnimation != ANIMATION_DEFAULT) {
            overridePendingTransition(0, dismissAnimation == ANIMATION_NONE ? 0 : dismissAnimation);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if(recoveryAttemptCompleted) { // after a recovery, all attempts to set content are over
            RLog.d("setContentView called after memory recovery");
            super.setContentView(layoutResId);
        } else {
            // First attempt: if inflating the layout runs out of memory, the current content is
            // replaced and the layout is inflated once more.
            try {
                super.setContentView(layoutResId);
            } catch (OutOfMemoryError error) {
                // set it to null, so a second attempt wont fail
                RLog.e("Exception while creating content! attempting to recover!");
                error.printStackTrace();

                super.setContentView(null);

                recoveryAttemptCompleted = true; // this will "hopefully" not run out of memory

                // The recursive call enters the first branch because the flag is now set, so a
                // second OutOfMemoryError propagates instead of looping.
                setContentView(layoutResId); // trying to set after recovery stuff
            }
        }
    }

    /**
     * Accepts ANIMATION_DEFAULT, ANIMATION_NONE or an anim resource id; the value is used when
     * this activity finishes.
     */
    public void setDismissAnimation(int animation) {
        dismissAnimation = animation;
    }

    public int getDismissAnimation() {
        return dismissAnimation;
    }

    // returns the request code used, or -1 if nothing was started
    public int presentActivity(Class<?> activityClass) {
        return presentActivity(activityClass, null, ANIMATION_DEFAULT);
    }

    public int presentActivity(Class<?> activityClass, Bundle bundle) {
        return presentActivity(activityClass, bundle, ANIMATION_DEFAULT);
    }

    public int presentActivity(Class<?> activityClass, Bundle bundle, int animation) {
        return presentActivity(activityClass, bundle, animation, true);
    }

    /**
     * Each flag is OR-ed into the intent, and the launch still waits for a result.
     */
    public int presentActivity(Class<?> activityClass, Bundle bundle, int animation, int... flags) {
        return presentActivity(activityClass, bundle, animation, true, flags);
    }

    /**
     * Shared implementation. It refuses while another transition is pending, adds the extras plus
     * the caller's class name, applies flags and animation, then starts the activity, asking for a
     * result when waitForResult is true.
     */
    private int presentActivity(Class<?> activityClass, Bundle bundle, int animation, boolean waitForResult, int... flags) {

        // The guard is set here and cleared only by onResume or onPause, so a double tap before
        // the new activity appears starts just one launch.
        if(transistionInProgress) {
            RLog.e("Already Presenting activity, cannot present " + activityClass.getSimpleName());
            return -1;
        } else {
            transistionInProgress = true;
        }

        Intent intent = new Intent(getApplicationContext(), activityClass);
        // appendRoamInfo writes into the caller's bundle, or into a new one when bundle is null,
        // before putExtras copies it into the intent.
        intent.putExtras(appendRoamInfo(bundle));
        if(flags != null && flags.length != 0) {
            for(int i = 0; i < flags.length; i++) {
                intent.addFlags(flags[i]);
            }
        }

        // Besides this flag, the override after starting also sets both animations to 0.
        if(animation == ANIMATION_NONE) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        if(waitForResult) {
            // Reads the current code without advancing it; the return statement below advances it,
            // so both see the same value.
            startActivityForResult(intent, getRequestCode(false));
        } else {
            startActivity(intent);
        }

        if(animation == ANIMATION_NONE) {
            overridePendingTransition(0,0);
        } else if(animation != ANIMATION_DEFAULT) {
            // Custom enter animation. The outgoing activity uses activity_none when the enter
            // animation is activity_none itself, and activity_none_short otherwise.
            overridePendingTransition(animation, animation == R.anim.activity_none ? R.anim.activity_none : R.anim.activity_none_short);
        }

        // Returns the code given to startActivityForResult and advances the counter. With
        // requestCode 4, the launch uses 4, this returns 4 and requestCode becomes 5. Launches
        // without a result return -1.
        return waitForResult ? getRequestCode(true) : -1;
    }



    /*
            Replace the activity with a new one entirely
         */
    public void switchToActivity(Class<?> activityClass, Bundle bundle) {
        switchToActivity(activityClass, bundle, ANIMATION_DEFAULT);
    }

    public void switchToActivity(Class<?> activityClass, Bundle bundle, int animation) {
        // Captured before presenting: if a transition is already running, presentActivity refuses
        // the call and this activity is kept instead of finished.
        boolean finish = !transistionInProgress;
        // Starts without waiting for a result, because this activity finishes right away.
        presentActivity(activityClass, bundle, animation, false);

        if(finish) {
            finish();
        }
    }

    /**
     * Returns null when there are no extras or the key is absent; getIntentInt and
     * getIntentBoolean fall back to 0 and false in the same way.
     */
    protected String getIntentString(String key) {
        Bundle b = getIntent().getExtras();
        if(b != null && b.containsKey(key)) {
            return b.getString(key);
        }
        return null;
    }

    protected int getIntentInt(String key) {
        Bundle b = getIntent().getExtras();
        if(b != null && b.containsKey(key)) {
            return b.getInt(key);
        }
        return 0;
    }

    protected boolean getIntentBoolean(String key) {
        Bundle b = getIntent().getExtras();
        if(b != null && b.containsKey(key)) {
            return b.getBoolean(key);
        }
        return false;
    }

    protected Bundle getIntentExtras() {
        return getIntent().getExtras();
    }

    private Bundle appendRoamInfo(Bundle bundle) {
        if(bundle == null) {
            bundle = new Bundle();
        }

        // Stored under paClass so the launched activity can read the presenter's simple class name
        // through getParentActivityName.
        bundle.putString("paClass", this.getClass().getSimpleName());

        return bundle;
    }

    protected String getParentActivityName() {
        return getIntentString("paClass");
    }

    /**
     * Returns the current code and, when increment is true, advances it with a wrap at 10000. At
     * 9999 it returns 9999 and resets requestCode to 0.
     */
    private int getRequestCode(boolean increment) {
        // auto increment to prevent overlapping request codes!
        int code = requestCode;

        if(increment && ++requestCode >= 10000) {
            requestCode = 0;
        }

        return code;
    }

    public void setContentViewAndTheme(int layoutRes, int themeRes) {
        // The theme must be set before the layout is inflated for its attributes to apply to the
        // views.
        setTheme(themeRes);
        setContentView(layoutRes);
    }

    public ViewGroup getContentView() {
        return (ViewGroup)findViewById(android.R.id.content);
    }

    /**
     * Unchecked cast: a view of another type makes the assignment at the caller throw
     * ClassCastException, and an unknown id gives null.
     */
    public <D extends View> D getViewById(int id) {
        View view = findViewById(id);
        return view == null ? null : (D)view;
    }

    public void dontResizeWithKeyboard() {
        // Keeps the keyboard shown and pans the window instead of resizing the layout when the
        // keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Masks softInputMode with 0xf0 to keep its adjust bits and replaces the state bits with
     * SOFT_INPUT_STATE_HIDDEN. It then asks InputMethodManager to close the keyboard for both the
     * content view's window token and its application window token.
     */
    public void hideKeyboard() {
        // make it hide it
        getWindow().setSoftInputMode(getWindow().getAttributes().softInputMode & 0xf0 | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // hide the keyboard if its open
        ViewGroup vg = getContentView();
        // Without a content view there is no window token to pass, so only the soft input mode
        // changes.
        if(vg != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(vg.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(vg.getApplicationWindowToken(), 0);
        }
    }

    public void hideActionBar() {
        // requestWindowFeature only takes effect when called before setContentView.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void addWindowFlags(int flags) {
        getWindow().addFlags(flags);
    }

    public void setStatusBarColor(int color) {
        // Translucent status is cleared and system bar backgrounds are enabled, so that the colour
        // set below is drawn.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    public void setStatusBarColorRes(int colorRes) {
        setStatusBarColor(getResources().getColor(colorRes));
    }

    public int getFragmentLayout() {
        return fragmentLayout;
    }

    public void setFragmentLayout(int layoutId) {
        // a 0 falls back to the content view
        fragmentLayout = layoutId == 0 ? android.R.id.content : layoutId;
    }

    public void swapFragment(Fragment fragment) {
        swapFragment(fragment, 0, 0);
    }

    public void swapFragment(Fragment fragment, int enAnim) {
        // Pairs enAnim with activity_none as the exit animation. An enAnim of 0 means no animation
        // at all, because swapFragment needs both ids to be non-zero.
        swapFragment(fragment, enAnim, R.anim.activity_none);
    }

    /**
     * Uses the same animation for both the entering and the leaving fragment.
     */
    public void pageFragment(Fragment fragment, int animRes) {
        swapFragment(fragment, animRes, animRes);
    }

    /**
     * Custom animations are set only when both ids are non-zero. replace removes the fragments
     * already in fragmentLayout and adds this one under FRAGMENT_TAG.
     */
    public void swapFragment(Fragment fragment, int enAnim, int exAnim) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if(enAnim != 0 && exAnim != 0) {
            transaction.setCustomAnimations(enAnim, exAnim);
        }

        transaction.replace(fragmentLayout, fragment, FRAGMENT_TAG);
        // commit is asynchronous, so the fragment cannot be found by tag until the transaction has
        // run.
        transaction.commit();
    }

    public void presentFragment(Fragment fragment) {
        presentFragment(fragment, 0);
    }

    public void presentFragment(Fragment fragment, int enAnim) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // set custom animations to enter/exit:
        if(enAnim != 0) {
            transaction.setCustomAnimations(enAnim, R.anim.activity_none);
        }
        // add stacks the fragment over whatever is already in fragmentLayout instead of replacing
        // it; dismissFragment removes it again.
        transaction.add(fragmentLayout, fragment, FRAGMENT_TAG);
        transaction.commit();
    }

    public void dismissFragment(Fragment fragment) {
        dismissFragment(fragment, 0);
    }

    public void dismissFragment(Fragment fragment, int exAnim) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // A removal only plays the exit animation; activity_none fills the enter slot.
        if(exAnim != 0)
            transaction.setCustomAnimations(R.anim.activity_none, exAnim);

        transaction.remove(fragment);
        transaction.commit();
    }

    public Fragment findSavedFragment() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * Same lookup as findSavedFragment, with an unchecked cast to the caller's type.
     */
    public <T extends Fragment> T getSavedFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        return fragment == null ? null : (T) fragment;
    }

    // Forward permission results to PermissionManager to handle callbacks
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}

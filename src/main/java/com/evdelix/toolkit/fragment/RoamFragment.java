/*
 * A Fragment that lets its content be built in code and plays its own slide animations chosen by
 * animation resource id. onCreateView makes a filled RelativeLayout and then calls the
 * onCreateView(Bundle) hook, where subclasses can add views, call setOrientation or call
 * setContentView. contentView, groupContent and getViewOveride are shared by the view methods.
 * onCreateAnimator records didEnter, and removeFromParentRunnable reads it to detach contentView
 * from its parent when an exit animation ends or the fragment is destroyed.
 */
package com.evdelix.toolkit.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evdelix.toolkit.R;
import com.evdelix.toolkit.activity.RoamActivity;
import com.evdelix.toolkit.animation.RObjectAnimator;
import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.view.layout.ParamBuilder;

public class RoamFragment extends Fragment
{
    /**
     * The view handed to the framework and detached by removeFromParentRunnable.
     */
    private View contentView;
    private View getViewOveride;
    /**
     * The ViewGroup that addView and setGravity act on; it can be null after setContentView(View),
     * and addView then builds a new one.
     */
    private ViewGroup groupContent;
    /**
     * Set by the latest onCreateAnimator call; removeFromParentRunnable detaches only while this
     * is false, so a late exit end action leaves a re-entered fragment in place.
     */
    private boolean didEnter = false;
    /**
     * Set after the first animation that is not skipped, so dontAnimateOnFutureEntries can make
     * later entries instant.
     */
    private boolean animatedOnce = false;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cleared before the runnable runs so that it detaches contentView from any parent that
        // still holds it.
        didEnter = false;
        removeFromParentRunnable.run();
    }

    public void setOrientation(int orientation)
    {
        // If the content is not a LinearLayout, a new filled LinearLayout replaces contentView and
        // groupContent; existing children are not moved into it, and getViewOveride is left as it
        // was.
        LinearLayout groupAsLinear = SC.ast(contentView, LinearLayout.class);
        if(groupAsLinear == null)
        {
            groupAsLinear = new LinearLayout(getActivity());
            groupContent = groupAsLinear;
            contentView = groupContent;
            groupAsLinear.setLayoutParams(ParamBuilder.def().filled().build());
        }
        groupAsLinear.setOrientation(orientation);
    }

    public void setGravity(int gravity)
    {
        // RelativeLayout is tried first, then LinearLayout; any other group type, or a null group,
        // ignores the gravity.
        RelativeLayout groupAsRelative = SC.ast(groupContent, RelativeLayout.class);
        if(groupAsRelative != null)
        {
            groupAsRelative.setGravity(gravity);
        }
        else
        {
            LinearLayout groupAsLinear = SC.ast(groupContent, LinearLayout.class);
            if(groupAsLinear != null) groupAsLinear.setGravity(gravity);
        }
    }

    public void setContentView(int resId)
    {
        // Inflating against a throwaway RelativeLayout with attachToRoot false builds the root's
        // LayoutParams from its XML attributes while leaving it without a parent.
        setContentView(LayoutInflater.from(getActivity()).inflate(resId, new RelativeLayout(getActivity()), false));
    }

    public ViewGroup getViewGroup()
    {
        return groupContent;
    }

    public void addView(View view)
    {
        // The group is created lazily, for example after setContentView received a view that is
        // not a group.
        if(groupContent == null)
        {
            groupContent = new RelativeLayout(getActivity());
            contentView = groupContent;
            groupContent.setLayoutParams(ParamBuilder.def().filled().build());
        }
        groupContent.addView(view);
    }

    public void addView(View view, ViewGroup.LayoutParams params)
    {
        if(groupContent == null)
        {
            groupContent = new RelativeLayout(getActivity());
            contentView = groupContent;
            groupContent.setLayoutParams(ParamBuilder.def().filled().build());
        }

        groupContent.addView(view, params);
    }

    public void setContentView(View view)
    {
        // A view that already has a parent is only logged; it still becomes the content.
        if(view.getParent() != null)
        {
            RLog.star("Content still has a parent :/");
        }
        contentView = view;
        // From now on getView returns this view instead of the framework's.
        getViewOveride = view;

        groupContent = SC.ast(contentView, ViewGroup.class);
        if(groupContent == null)
        {
            RLog.d("Content:", contentView, view.getClass().getSimpleName());
        }
    }

    public View getContentView()
    {
        return contentView;
    }

    public void onCreateView(Bundle savedInstanceState){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // contentView is read again after the hook, so a setContentView or setOrientation call
        // inside the hook changes what the framework receives.
        groupContent = new RelativeLayout(getActivity());
        contentView = groupContent;
        groupContent.setLayoutParams(ParamBuilder.def().filled().build());
        onCreateView(savedInstanceState);
        return contentView;
    }

    @Override
    public View getView()
    {
        if(getViewOveride != null)
        {
            return getViewOveride;
        }
        return super.getView();
    }

    public View findViewById(int id)
    {
        View view = getView();
        if(view == null) return null;
        return view.findViewById(id);
    }

    public <T extends View> T getViewById(int id)
    {
        View view = getView();
        if(view == null) return null;
        View result = view.findViewById(id);
        if(result == null) return null;
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result.
        return (T) result;
    }

    /**
     * Use when your upstream activity is guaranteed to be a RoamActivity variant. For example inside a
     * RoamActivity
     * @return RoamActivity - cast from getActivity()
     */
    public RoamActivity getRoamActivity()
    {
        return SC.astActivity(getActivity());
    }

    /**
     * Returning true makes each entry after the first animated one use a zero-duration animator.
     */
    protected boolean dontAnimateOnFutureEntries()
    {
        return true;
    }

    private final Runnable removeFromParentRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(!didEnter && contentView != null)
            {
                ViewGroup parent = SC.ast(contentView.getParent(), ViewGroup.class);
                if(parent != null)
                {
                    parent.removeView(contentView);
                }
            }
        }
    };

    protected Runnable getRemoveFromParentRunnable()
    {
        return removeFromParentRunnable;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim)
    {
        // Recorded before the early return, so skipped entries still mark the fragment as entered.
        didEnter = enter;
        if(enter && animatedOnce && dontAnimateOnFutureEntries())
            return RObjectAnimator.ofFloat(this, RObjectAnimator.NoProperty, 0f).setDuration(0).rawAnimator();
        animatedOnce = true;

        // Each slide takes 270 ms. For activity_right with a 1080 px wide screen, an entering view
        // moves X from -1080 to 0 and a leaving one from 0 to 1080.
        if(nextAnim == R.anim.activity_right)
        {
            if(enter)
            {
                return RObjectAnimator.ofFloat(getView(), View.X, -DeviceDetails.getScreenWidth(), 0f).setDuration(270).rawAnimator();
            }
            else
            {
                // Exit animations run removeFromParentRunnable at their end so the view is
                // detached once it is off-screen.
                return RObjectAnimator.ofFloat(getView(), View.X, 0, (float) DeviceDetails.getScreenWidth()).setDuration(270).withEndAction(removeFromParentRunnable).rawAnimator();
            }
        }
        else if(nextAnim == R.anim.activity_left)
        {
            if(enter)
            {
                return RObjectAnimator.ofFloat(getView(), View.X, (float)DeviceDetails.getScreenWidth(), 0f).setDuration(270  ).rawAnimator();
            }
            else
            {
                return RObjectAnimator.ofFloat(getView(), View.X, 0f, -(float)DeviceDetails.getScreenWidth()).setDuration(270).withEndAction(removeFromParentRunnable).rawAnimator();
            }
        }
        else if(nextAnim == R.anim.activity_down)
        {
            if(enter)
            {
                return RObjectAnimator.ofFloat(getView(), View.Y, -(float) DeviceDetails.getScreenHeight(), 0f).setDuration(270).rawAnimator();
            }
            else
            {
                return RObjectAnimator.ofFloat(getView(), View.Y, 0f, (float) DeviceDetails.getScreenHeight()).setDuration(270).withEndAction(removeFromParentRunnable).rawAnimator();
            }
        }
        else if(nextAnim == R.anim.activity_up)
        {
            if(enter)
            {
                return RObjectAnimator.ofFloat(getView(), View.Y, (float)DeviceDetails.getScreenHeight(), 0f).setDuration(270).rawAnimator();
            }
            else
            {
                return RObjectAnimator.ofFloat(getView(), View.Y, 0f, -(float)DeviceDetails.getScreenHeight()).setDuration(270).withEndAction(removeFromParentRunnable).rawAnimator();
            }
        }
        else if(nextAnim == R.anim.activity_none)
        {
            // Nothing moves, but the 270 ms duration delays the removal of a leaving view for as
            // long as a slide lasts.
            RObjectAnimator anim = RObjectAnimator.ofFloat(this, RObjectAnimator.NoProperty, 0f).setDuration(270);
            if(!enter) anim.withEndAction(removeFromParentRunnable);
            return anim.rawAnimator();
        }
        else if(nextAnim == R.anim.activity_none_short)
        {
            RObjectAnimator anim = RObjectAnimator.ofFloat(this, RObjectAnimator.NoProperty, 0f).setDuration(0);
            if(!enter) anim.withEndAction(removeFromParentRunnable);
            return anim.rawAnimator();
        }

        // Any other resource id falls back to the Fragment's default handling.
        return super.onCreateAnimator(transit, enter, nextAnim);
    }


}

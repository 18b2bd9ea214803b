/*
 * A straight-line mapping y = gradient * x + offset fitted through two points, with results
 * clamped between lower and upper limits. The (fixed, moving) forms map input 0 to fixed and input
 * 1 to moving. convertToPX rescales only the gradient and offset.
 */
package com.evdelix.toolkit.math;

import com.evdelix.toolkit.view.ViewHelper;

public class Plot
{
    private float gradient = 0;
    private float offset = 0;
    /**
     * The limits start at the full float range, so point does not clamp until limits are set.
     */
    private float upperLimit = Float.MAX_VALUE;
    private float lowerLimit = -Float.MAX_VALUE;

    public Plot(){}

    public Plot(float id0, float vd0, float id1, float vd1, boolean useLimits)
    {
        setPlot(id0, vd0, id1, vd1, useLimits);
    }

    public Plot(float id0, float vd0, float id1, float vd1)
    {
        this(id0, vd0, id1, vd1, false);
    }

    public Plot(float fixed, float moving)
    {
        this(fixed, moving, false);
    }

    public Plot(float fixed, float moving, boolean useLimits)
    {
        this(0, fixed, 1.0f, moving, useLimits);
    }

    public void setPlot(float fixed, float moving)
    {
        // Unlike the two-argument constructor, this form turns the limits on.
        setPlot(0, fixed, 1.0f, moving, true);
    }

    public void setPlot(float id0, float vd0, float id1, float vd1, boolean useLimits)
    {
        // For (0, 10) and (2, 30): gradient = 20 / 2 = 10 and offset = 30 - 10 * 2 = 10, so
        // point(1) = 20. Equal id0 and id1 divide by zero and give an infinite or NaN gradient.
        gradient = (vd1 - vd0) / (id1 - id0);
        offset = vd1 - (gradient * id1);

        if(useLimits)
        {
            // The limits are the larger and smaller of the two outputs; in the example above,
            // point(3) = 40 is clamped to 30.
            setLimits(Math.max(vd0, vd1), Math.min(vd0, vd1));
        }
    }

    public void setPlot(float id0, float vd0, float id1, float vd1)
    {
        setPlot(id0, vd0, id1, vd1, false);
    }

    public Plot setLimits(float upper, float lower)
    {
        upperLimit = upper;
        lowerLimit = lower;
        return this;
    }

    public float point(float id)
    {
        float dd = 0;
        dd = gradient * id + offset;
        // A NaN result fails both comparisons and is returned unclamped.
        if(dd > upperLimit) dd = upperLimit;
        if(dd < lowerLimit) dd = lowerLimit;
        return dd;
    }

    public Plot convertToPX()
    {
        // The limits keep their old units and are not converted.
        gradient = ViewHelper.px(gradient);
        offset = ViewHelper.px(offset);
        return this;
    }
}

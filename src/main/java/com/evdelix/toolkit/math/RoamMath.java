package com.evdelix.toolkit.math;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoamMath
{
    private RoamMath(){};

    public static final float FPI = (float) Math.PI;

    public static float smoothStep(float a, float b, float t)
    {
        // t = 0.5 gives the midpoint between a and b.
        float v = t * t * (3f - 2f * t);    // cubic Hermite smoothstep
        return lerp(a, b, v);
    }

    /**
     * Eased interpolation rather than linear interpolation
     * @param a Start
     * @param b End
     * @param s Percent (0-1)
     * @param localScalingFactor Easing strength, doubled to form the exponent
     * @return New interpolated value
     */
    public static float derp(float a, float b, float s, float localScalingFactor)
    {
        // With s = 0.5 and factor 1, the exponent is 2, so t = 1 - 0.5^2 = 0.75.
        return lerp(a, b, (float) (1.0 - Math.pow(1.0f - s, localScalingFactor * 2.0f)));
    }

    /**
     * See previous function with a scaling factor of 1
     */
    public static float derp(float a, float b, float s)
    {
        return derp(a, b, s, 1f);
    }

    public static double meanAverage(double[] values)
    {
        double result = 0;
        for(int i = 0; i < values.length; i++) result += values[i];
        // An empty array gives 0/0, which is NaN.
        return result / values.length;
    }

    public static double medianAverageSorted(double[] values)
    {
        // Input must be sorted ascending. An empty array reads values[-1] and throws
        // ArrayIndexOutOfBoundsException.
        int i = values.length / 2;
        if(values.length % 2 == 1)
        {
            //  odd case
            return values[i];
        }
        else
        {
            // even case
            return (values[i - 1] + values[i]) / 2.0;
        }
    }

    /**
     * WARNING: This will return a list with one or more results! Be sure to check.
     * @param values - Values to compute mode with
     * @return Highest occurring numbers in a list. There may be more than one!
     */
    public static List<Integer> modeAverage(int[] values)
    {
        // Empty input returns an empty list. Ties come back in HashMap iteration order, which is
        // unspecified.
        List<Integer> result = new ArrayList<>();
        Map<Integer, Integer> counts = new HashMap<>();
        int maxValCount = -1;
        for(int i : values)
        {
            int count = counts.containsKey(i) ? counts.get(i) + 1 : 1;
            counts.put(i, count);

            if(count > maxValCount) maxValCount = count;
        }
        for(Map.Entry<Integer, Integer> countEntry : counts.entrySet())
        {
            if(countEntry.getValue() == maxValCount)
            {
                result.add(countEntry.getKey());
            }
        }
        return result;
    }

    public static int highestValue(Integer[] values)
    {
        // Starting at 0 means empty or all-negative input returns 0.
        int highestValue = 0;

        for(int v : values)
        {
            if(v > highestValue) highestValue = v;
        }

        return highestValue;
    }

    public static int highestValue(int[] values)
    {
        int highestValue = 0;

        for(int v : values)
        {
            if(v > highestValue) highestValue = v;
        }

        return highestValue;
    }

    public static int highestValue(List<Integer> values)
    {
        int highestValue = 0;

        // A null element throws NullPointerException when unboxed.
        for(int v : values)
        {
            if(v > highestValue) highestValue = v;
        }

        return highestValue;
    }

    /**
     * Compares #a with #b on a tolerance
     */
    public static boolean isApprox(float a, float b)
    {
        return isApprox(a, b, 1.0f);
    }

    public static boolean isApprox(float a, float b, float tolerance)
    {
        return Math.abs(a - b) <= tolerance;
    }

    public static int randomInt()
    {
        // Result lies in [0, Integer.MAX_VALUE).
        return (int) (Math.random() * Integer.MAX_VALUE);
    }

    public static int randomInt(int max)
    {
        return randomInt(0, max);
    }

    public static int randomInt(int min, int max)
    {
        // Result lies in [min, max), so randomInt(5, 10) gives 5 to 9. max - min overflows when
        // the range exceeds int.
        return ((int) (Math.random() * (max - min))) + min;
    }

    // Fast inverse square root approximation
    public static float invSqrt(float x)
    {
        // Approximates 1/sqrt(x) for positive x, refined by one Newton-Raphson step.
        float xhalf = 0.5f * x;
        int i = Float.floatToIntBits(x);
        i = 0x5f3759df - (i >> 1);
        x = Float.intBitsToFloat(i);
        x = x * (1.5f - xhalf * x * x);
        return x;
    }


    public static float clamp(float value, float low, float high)
    {
        return value < low ? low : (value > high ? high : value);
    }

    public static int clamp(int value, int low, int high)
    {
        return value < low ? low : (value > high ? high : value);
    }

    public static boolean isSameSign(float one, float two)
    {
        // Needed because any product with zero is 0: two zeros count as the same sign, but 0 and 3
        // do not.
        if(one == two) return true;
        if((one * two) > 0) return true;
        return false;
    }

    /**
     * Shared instance that must not be modified, since every user sees the same object.
     */
    public static final Matrix MAT_IDENTITY = new Matrix();
    public static float lerp(float a, float b, float t)
    {
        // t is not clamped, so values outside 0-1 extrapolate beyond a and b.
        return a + (b - a) * t;
    }
}

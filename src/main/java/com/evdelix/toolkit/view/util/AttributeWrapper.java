/*
 * Reads a chosen set of view XML attributes once and keeps the results in a cache keyed by
 * attribute id. A caller starts with load(AttributeSet, Context), then chains Loader.load or its
 * shortcuts to register each attribute's id, expected type and default. It then calls complete(),
 * which asks the Context for the styled attributes and overwrites each default that the XML
 * actually sets. The returned wrapper is read by id through get and its typed getters, and ids
 * never registered read as null.
 */
package com.evdelix.toolkit.view.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.evdelix.toolkit.view.ViewHelper;

public class AttributeWrapper {

    public enum Type {
        STRING,
        INT,
        PIXEL,
        BOOL,
        DRAWABLE,
        COLOR,
        FLOAT
    }

    /**
     * Holds the defaults first and the XML values after complete(), and the nested Loader writes
     * it directly.
     */
    private final SparseArray<Object> cache = new SparseArray<Object>();

    private AttributeWrapper() {
    }

    /**
     * The cast is unchecked, so a stored value of another type fails with ClassCastException only
     * where the caller assigns it.
     */
    public <T> T get(int identifier) {
        return (T)cache.get(identifier);
    }

    public String getString(int id) {
        return get(id);
    }

    /**
     * Unboxes the cached Integer, so an id that was never loaded, or whose value is null, throws
     * NullPointerException.
     */
    public int getInt(int id) {
        return ((Integer)get(id));
    }

    public int getTextSize() {
        return getInt(android.R.attr.textSize);
    }

    public String getHint() {
        return getString(android.R.attr.hint);
    }

    public String getText() {
        return getString(android.R.attr.text);
    }

    public static Loader load(AttributeSet ap, Context context) {
        return new Loader(ap, context);
    }

    public static class Loader {

        private final AttributeSet attributeSet;
        private final Context context;

        private final AttributeWrapper result = new AttributeWrapper();
        private final SparseArray<Type> typeLookup = new SparseArray<Type>();

        private Loader(AttributeSet set, Context context) {
            this.attributeSet = set;
            this.context = context;
        }

        /**
         * Registering the same id twice replaces both its type and its default.
         */
        public Loader load(Type type, int id, Object defaultValue) {
            typeLookup.put(id, type);
            result.cache.put(id, defaultValue);
            return this;
        }

        public Loader loadDimen(int id, float dpValue) {
            return load(Type.PIXEL, id, ViewHelper.px(dpValue));
        }

        public Loader loadTextSize(int dp) {
            return load(Type.PIXEL, android.R.attr.textSize, ViewHelper.px(dp));
        }

        public Loader loadText(String text) {
            return load(Type.STRING, android.R.attr.text, text);
        }

        public Loader loadText(int res) {
            return load(Type.STRING, android.R.attr.text, context.getResources().getString(res));
        }

        public Loader loadHint(String text) {
            return load(Type.STRING, android.R.attr.hint, text);
        }

        public Loader loadHint(int res) {
            return load(Type.STRING, android.R.attr.hint, context.getResources().getString(res));
        }

        public AttributeWrapper complete() {
            // With no AttributeSet or Context, the defaults come back unchanged.
            if (attributeSet != null && context != null) {
                // SparseArray keeps its keys in ascending order, so readArray comes out sorted,
                // which obtainStyledAttributes expects of its attribute array.
                int[] readArray = new int[typeLookup.size()];

                for (int i = 0; i < typeLookup.size(); i++) {
                    readArray[i] = typeLookup.keyAt(i);
                }

                TypedArray array = context.obtainStyledAttributes(attributeSet, readArray);

                if (array != null) {
                    // Index i of the TypedArray must line up with readArray[i], so a length
                    // mismatch aborts.
                    if (array.length() != readArray.length) {
                        throw new RuntimeException("Error Parsing Attributes, incorrect length");
                    }

                    for (int i = 0; i < readArray.length; i++) {
                        int identifier = readArray[i];
                        // Attributes absent from the XML keep their registered default.
                        if (array.hasValue(i)) {
                            // The default must be boxed as the type cast below: Integer for INT,
                            // PIXEL and COLOR, Boolean for BOOL and Float for FLOAT, or the
                            // unboxing throws. STRING and DRAWABLE ignore the default.
                            switch (typeLookup.get(identifier)) {
                                case STRING:
                                    result.cache.put(identifier, array.getString(i));
                                    break;
                                case INT:
                                    result.cache.put(identifier, array.getInt(i, ((int) result.cache.get(identifier))));
                                    break;
                                case PIXEL:
                                    result.cache.put(identifier, array.getDimensionPixelSize(i, ((int) result.cache.get(identifier))));
                                    break;
                                case BOOL:
                                    result.cache.put(identifier, array.getBoolean(i, ((boolean) result.cache.get(identifier))));
                                    break;
                                case DRAWABLE:
                                    result.cache.put(identifier, array.getDrawable(i));
                                    break;
                                case COLOR:
                                    result.cache.put(identifier, array.getColor(i, ((int) result.cache.get(identifier))));
                                    break;
                                case FLOAT:
                                    result.cache.put(identifier, array.getFloat(i, ((float) result.cache.get(identifier))));
                                    break;
                            }
                        }
                    }

                    // Returns the TypedArray to the framework, and it must not be read after this.
                    array.recycle();
                }
            }

            return result;
        }
    }
}

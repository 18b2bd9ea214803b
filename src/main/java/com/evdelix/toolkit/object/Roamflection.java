package com.evdelix.toolkit.object;

import com.evdelix.toolkit.logging.RLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Methods to make the use of reflection a **little** easier to use
 * Use wisely young padawan
 */
public class Roamflection {

    /**
     * Find a method for a provided method name
     * @param name - the name of the method we want
     * @return - the found method
     */
    public static Method method(String name, Class subjectOf) {
        // getMethods returns only public methods, inherited ones included, in no set order. The
        // first name match wins and parameter types are ignored, so for overloads the pick is
        // arbitrary.
        Method[] meths = subjectOf.getMethods();
        Method m = null;
        for (Method method : meths) {
            if (method.getName().equals(name)) {
                m = method;
                break;
            }
        }
        if (m == null) {
            RLog.e("Roamflection failed! (" + subjectOf + ")");
            RLog.i("No method found for " + name);
        }
        return m;
    }

    /**
     * Call a method by name on an Object
     * @param on - the instance of an object we want to call the method on
     * @param method - the name of the method which we wish to call
     * @param params - the params to send to the method call
     * @return - the result of the method call or null
     */
    public static Object callMethod(Object on, String method, Object... params) {
        Method m = null;
        boolean wasAccessible = true;
        try {
            m = method(method, on.getClass());
            if (m == null) {
                return null;
            }
            // On both the success and the exception path, the accessible flag is put back to what
            // it was before the call.
            wasAccessible = m.isAccessible();
            if (!wasAccessible) {
                m.setAccessible(true);
            }
            // A wrong argument count or type throws IllegalArgumentException, which is caught
            // below. A null return therefore cannot be told apart from a void method, a null
            // result or a failure.
            Object obj = m.invoke(on, params);
            if (!wasAccessible) {
                m.setAccessible(false);
            }
            return obj;
        } catch (Exception e) {
            if (m != null && !wasAccessible) {
                m.setAccessible(false);
            }
            RLog.e("Roamflection failed!");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds a field in a provided class or its superclasses
     * @param name - the name of the field which we are looking for
     * @return - the found field or null
     */
    public static Field field(String name, Class subjectOf) {
        try {
            return internalFieldStep(name, subjectOf);
        } catch (NoSuchFieldException nsfe) {
            RLog.e("Roamflection failed! (" + subjectOf + ")");
            nsfe.printStackTrace();
        }
        return null;
    }

    /**
     * Retrieve the value of a field from an object
     * @param on - the instance of an object we want to read the field from
     * @param name - the name of the field which we want to check
     * @return - the value of the field ro null
     */
    public static <T> T getValue(Object on, String name) {
        Object field = getValueAsObject(on, name);
        // Unchecked cast. A wrong T fails with ClassCastException where the caller assigns the
        // result, not here.
        return field == null ? null : (T) field;
    }


    /**
     * Returns null both when the field is missing and when it holds null.
     */
    public static Object getValueAsObject(Object on, String name) {
        Field f = null;
        boolean wasAccessible = true;
        try {
            Class c = on.getClass();
            // This throws rather than returning null, so f is non-null from here on.
            f = internalFieldStep(name, c);
            wasAccessible = f.isAccessible();
            if (!wasAccessible) {
                f.setAccessible(true);
            }
            Object o = f.get(on);
            if (!wasAccessible) {
                f.setAccessible(false);
            }
            return o;
        } catch (Exception e) {
            if (f != null && !wasAccessible) {
                f.setAccessible(false);
            }
            RLog.e("Roamflection failed! (" + on.getClass() + ")");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the value of a field on an object
     *
     * @param name - the name of the field which we want to set
     * @param var  - the value to set to the field
     * @return - a boolean on whether the field was set
     */
    public static boolean setValue(Object on, String name, Object var) {
        Field f = null;
        boolean wasAccessible = true;
        try {
            Class c = on.getClass();
            f = internalFieldStep(name, c);
            wasAccessible = f.isAccessible();
            if (!wasAccessible) {
                f.setAccessible(true);
            }
            // A value of the wrong type, or null for a primitive field, throws
            // IllegalArgumentException, and the method then returns false.
            f.set(on, var);
            if (!wasAccessible) {
                f.setAccessible(false);
            }
            return true;
        } catch (Exception e) {
            if (f != null && !wasAccessible) {
                f.setAccessible(false);
            }
            RLog.e("Roamflection failed! (" + on.getClass() + ")");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks declared fields of any visibility, then walks up the superclass chain and stops
     * before Object. When a subclass hides a field of the same name, the nearest declaration wins.
     */
    private static Field internalFieldStep(String name, Class clazz) throws NoSuchFieldException {
        try {
            Field f = clazz.getDeclaredField(name);
            return f;
        } catch (NoSuchFieldException nsfe) {
            Class superClazz = clazz.getSuperclass();
            if (superClazz == Object.class) {
                throw new NoSuchFieldException("No such field " + name + " found in any of the class or superclasses specified");
            } else {
                RLog.d("checking for field " + name + " in superclass " + superClazz);
                return internalFieldStep(name, superClazz);
            }
        }
    }
}

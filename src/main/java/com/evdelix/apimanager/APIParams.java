/*
 * HashMap of request parameters built from varargs pairs or chained with and withOpt calls. put
 * turns any Date value into a string through APITools.dateString, and every entry path goes
 * through it except offlim, which writes integers directly. isNullParam treats null, "" and "null"
 * alike as absent for withOpt.
 */
package com.evdelix.apimanager;

import java.util.Date;
import java.util.HashMap;

public class APIParams extends HashMap<Object,Object> {

    private static final String NULL_STRING = "null";

    public APIParams() {}

   // Force a single key value pair only
    public APIParams(Object key, Object param){
        // A call with exactly two arguments picks this constructor over the varargs one.
        put(key, param);
    }

    public APIParams(Object... keysAndParams){
        // With an odd count the last key never gets a value and is dropped.
        if(keysAndParams.length % 2 != 0){
            APILog.e("Warning: Unbalanced API key values!");
        }

        boolean isKey = true;
        Object key = null;
        for (Object item : keysAndParams) {
            // Stops at the first null, key or value: ("a",1,"b",null,"c",2) yields only {a=1}.
            if(item == null) break;

            if(isKey){
                key = item;
            }else{
                put(key,item);
            }

            isKey = !isKey;
        }
    }

    // Syntax sugar
    public static APIParams make(Object key, Object param){
        return new APIParams(key,param);
    }

    public static APIParams makeOffLim(int offset, int limit){
        return new APIParams().offlim(offset, limit);
    }

    //        *-------------------*
    //******* *---- Chainable ----* ***************************************
    //        *-------------------*

    public APIParams with(Object key, Object param){
        put(key, param);
        return this;
    }

    // Only adds if the val is non-empty
    public APIParams withOpt(Object key, Object param){
        // Skips null, "" and "null"; any other value, including 0 or false, is added.
        if(!isNullParam(param)){
            put(key, param);
        }
        return this;
    }

    // Only adds if boolean is true
    public APIParams withOpt(boolean add, Object key, Object param){
        if(add){
            put(key,param);
        }
        return this;
    }

    public APIParams offlim(int offset, int limit){
        // super.put skips the Date conversion; these values are always ints.
        super.put("offset",offset);
        super.put("limit",limit);
        return this;
    }

    // Overridden method to convert dates to correct string format
    @Override
    public Object put(Object key, Object value) {
        return (value instanceof Date) ?
                super.put(key, APITools.dateString(((Date) value))) :
                super.put(key,value);
    }

    // Null strings are a bit of an anti-pattern so this allows a uniform approach
    public static boolean isNullParam(Object object){
        if(object == null){
            return true;
        }else {
            if(object instanceof String && ((String) object).length() == 0){
                return true;
            } else if(NULL_STRING.equals(object)) {
                return true;
            }
        }
        return false;
    }

}

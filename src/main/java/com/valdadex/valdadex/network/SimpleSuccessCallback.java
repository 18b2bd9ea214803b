/*
 * Callback carrying a success flag plus optional typed result data.
 */
package com.valdadex.valdadex.network;

public interface SimpleSuccessCallback<T> {
    public void onResult(boolean success, T data);
}

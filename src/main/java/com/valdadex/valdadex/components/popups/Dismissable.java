/*
 * Contract for anything that can be closed on request through dismiss.
 */
package com.valdadex.valdadex.components.popups;

public interface Dismissable {
    void dismiss();
}

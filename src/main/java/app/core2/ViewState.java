/*
 * Memberless marker interface; implementing it only tags a type as a view state.
 */
package app.core2;

public interface ViewState {
}

/*
 * Defines four named sizing constants; their meaning rests with the code that switches on them.
 */
package app.widget;

public enum LayoutSize {
    Wrap,
    Fixed,
    Expand,
    MatchParent
}

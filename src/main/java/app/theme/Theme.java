/*
 * Lists three themes; ordinals follow declaration order: REGULAR 0, GREEN 1, BLACK 2.
 */
package app.theme;

public enum Theme {
   REGULAR,
   GREEN,
   BLACK;
}

/*
 * Empty abstract class with no fields or methods.
 */
package app.account;

public abstract class BaseHolder {
}

/*
 * Empty package-private class, of which BrowserSwitchHandler keeps one instance.
 */
package app.payment2;

class RequestFactory {
}

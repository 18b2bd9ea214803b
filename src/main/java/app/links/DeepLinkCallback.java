package app.links;

/**
 * What DeepLinkHandler2.open reports to once it has handled a Uri. No caller reads a result
 * from it yet, so it declares no members.
 */
public interface DeepLinkCallback {
}

package app.listing5

/**
 * Abstract, not sealed: its subclasses are Java classes (LaunchGalleryEvent and the others), which
 * must be able to call its constructor.
 */
abstract class SybeRiaDefaults

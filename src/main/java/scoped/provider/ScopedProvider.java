package scoped.provider;

import inject.ValueProvider;

/**
 * A marker interface for providers of scoped instances.
 */
public interface ScopedProvider extends ValueProvider {}

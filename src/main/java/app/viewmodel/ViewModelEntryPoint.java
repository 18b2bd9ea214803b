/*
 * Entry point that only inherits ViewModelFactory's EntryPointContract and adds no methods.
 */
package app.viewmodel;

public interface ViewModelEntryPoint extends ViewModelFactory.EntryPointContract {}

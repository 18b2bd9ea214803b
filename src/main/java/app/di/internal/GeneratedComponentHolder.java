package app.di.internal;

/**
 * Something that holds the generated Dagger component which injects it (the role of Hilt's
 * GeneratedComponentManager): the injecting bases cast themselves to this and inject through it.
 * The bases name the accessor differently; each implements one of the three and the others
 * delegate to it.
 */
public interface GeneratedComponentHolder {
    default Object generatedComponent() {
        return getComponent();
    }

    default Object getGeneratedComponent() {
        return generatedComponent();
    }

    default Object getComponent() {
        return generatedComponent();
    }
}

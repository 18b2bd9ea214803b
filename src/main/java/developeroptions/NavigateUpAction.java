/*
 * Stateless DeveloperOptionsUiItem whose only instance is INSTANCE, because the constructor is
 * private.
 */
package developeroptions;

public final class NavigateUpAction implements DeveloperOptionsUiItem {
    public static final NavigateUpAction INSTANCE = new NavigateUpAction();

    private NavigateUpAction() {
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavigateUpAction)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fixed value, consistent with equals treating every NavigateUpAction as equal.
     */
    @Override
    public int hashCode() {
        return -2102223550;
    }

    @Override
    public String toString() {
        return "NavigateUp";
    }
}

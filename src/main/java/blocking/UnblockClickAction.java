/*
 * A fieldless singleton BlockReportAction built like ReportClickAction: private constructor,
 * class-based equals, fixed hash, and the label UnblockClick.
 */
package blocking;

public final class UnblockClickAction implements BlockReportAction {

    public static final UnblockClickAction INSTANCE = new UnblockClickAction();

    private UnblockClickAction() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnblockClickAction)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1237532673;
    }

    @Override
    public String toString() {
        return "UnblockClick";
    }
}

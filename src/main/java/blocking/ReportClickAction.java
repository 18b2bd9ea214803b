/*
 * A fieldless singleton BlockReportAction for a report click. All instances compare equal, the
 * hash is fixed, and toString returns ReportClick.
 */
package blocking;

public final class ReportClickAction implements BlockReportAction {

    public static final ReportClickAction INSTANCE = new ReportClickAction();

    private ReportClickAction() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReportClickAction)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -975862871;
    }

    @Override
    public String toString() {
        return "ReportClick";
    }
}

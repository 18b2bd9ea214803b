/*
 * A singleton BlockReportEvent that pairs with BlockAction. It has one shared INSTANCE,
 * class-based equality, a fixed hash and the label Unblock.
 */
package blocking;

public final class UnblockAction implements BlockReportEvent {

    public static final UnblockAction INSTANCE = new UnblockAction();

    private UnblockAction() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnblockAction)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1064987895;
    }

    @Override
    public String toString() {
        return "Unblock";
    }
}

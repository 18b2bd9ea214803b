/*
 * A singleton event with no data that signals a block. Equality is by class, the hash is a fixed
 * constant, and toString returns Block.
 */
package blocking;

public final class BlockAction implements BlockReportEvent {

    public static final BlockAction INSTANCE = new BlockAction();

    private BlockAction() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BlockAction)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1900264638;
    }

    @Override
    public String toString() {
        return "Block";
    }
}

package app.messaging.attach;

public final class ShowTakePhotoDortaNix
        implements CameraAction {

    /**
     * Only instance. equals matches any ShowTakePhotoDortaNix, and hashCode is a fixed
     * constant to match.
     */
    public static final ShowTakePhotoDortaNix INSTANCE = new ShowTakePhotoDortaNix();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof ShowTakePhotoDortaNix)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return (int) -1335684425L;
    }

    @Override
    public String toString() {
        return "ShowTakePhotoDortaNix";
    }

    private ShowTakePhotoDortaNix() {
    }
}

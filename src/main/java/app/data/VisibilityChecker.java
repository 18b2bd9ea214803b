package app.data;

public interface VisibilityChecker {
    boolean shouldShowUp(String key, int maxCount);

    /**
     * Bit 2 of mask marks maxCount as omitted, giving 1. A non-null handler throws
     * UnsupportedOperationException.
     */
    static boolean shouldShowUp$default(VisibilityChecker visibilityChecker, String key, int maxCount, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shouldShowUp");
        }
        if ((mask & 2) != 0) {
            maxCount = 1;
        }
        return visibilityChecker.shouldShowUp(key, maxCount);
    }
}

// Stand-in for the UMP SDK's FormError (com.google.android.ump).
package com.google.android.ump;

public class FormError {
    public static final class ErrorCode {
        /**
         * Only INTERNAL_ERROR is defined in this stub; the UMP SDK also defines INTERNET_ERROR,
         * INVALID_OPERATION and TIME_OUT.
         */
        public static final int INTERNAL_ERROR = 1;

        private ErrorCode() { }
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

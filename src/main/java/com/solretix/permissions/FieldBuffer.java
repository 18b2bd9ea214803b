package com.solretix.permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the names of the fields of a 3-D Secure message that are missing or invalid. A value
 * marked invalid with setValue(false) takes the name given by the next addLabel.
 */
final class FieldBuffer {
    private final List<String> invalidFields = new ArrayList<>();
    private boolean pendingInvalid;

    /** Records the field when it is not valid. */
    void add(boolean valid, String field) {
        if (!valid) invalidFields.add(field);
    }

    /** Same as add, for the setters of a request. */
    void log(boolean valid, String field) {
        add(valid, field);
    }

    void setValue(boolean valid) {
        pendingInvalid = !valid;
    }

    void addLabel(String field) {
        if (pendingInvalid) invalidFields.add(field);
        pendingInvalid = false;
    }

    boolean isEmpty() {
        return invalidFields.isEmpty() && !pendingInvalid;
    }
}

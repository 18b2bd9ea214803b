/*
 * Lists the three outcomes of an authentication step; $ENTRIES is built from values(), which
 * returns them in declaration order.
 */
package app.bid;

import app.util.enums.EnumEntries;
import app.util.enums.EnumEntriesFactory;

public enum AuthResult {
    TOKEN_SUCCESS,
    AUTH_SUCCESS,
    AUTH_FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntriesOf(AuthResult.values());
}

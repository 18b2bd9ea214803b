/*
 * Decides whether a personal number or a date of birth belongs to someone under 18. Both entry
 * points take the same path. PersonalNumber.formatDate reshapes the input, which is parsed as
 * yy-MM-dd and reformatted with AccountManager's format. AccountManager then computes the age from
 * that string. Null input, an unparsable date or an age of -1 all give false.
 */
package registration;

import app.pnr.PersonalNumber;
import push.AccountManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MinorCheckImpl implements MinorCheck {
    /**
     * The two-digit yy pattern makes SimpleDateFormat pick the century so the year falls within 80
     * years before and 20 years after the time this formatter was created.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());

    private final String normalizeDate(String dateOfBirth) {
        Date it;
        try {
            it = this.dateFormat.parse(PersonalNumber.Companion.formatDate(dateOfBirth));
        } catch (ParseException e) {
            it = null;
        }
        if (it != null) {
            return AccountManager.Companion.getFormat().format(it);
        }
        return null;
    }

    private final boolean isMinorFormatted(String formattedDate) {
        if (formattedDate == null) {
            return false;
        }
        int age = AccountManager.Companion.calculateAge(formattedDate);
        // -1 is treated as an unknown age, not a minor; an age of 17 gives true, and 18 gives
        // false.
        return age != -1 && age < 18;
    }

    @Override // registration.MinorCheck
    public boolean isMinor(String personalNumber) {
        if (personalNumber == null) {
            return false;
        }
        return isMinorFormatted(normalizeDate(personalNumber));
    }

    @Override // registration.MinorCheck
    public boolean isMinorFromDob(String dateOfBirth) {
        if (dateOfBirth == null) {
            return false;
        }
        return isMinorFormatted(normalizeDate(dateOfBirth));
    }
}

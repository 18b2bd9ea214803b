package registration;

/**
 * One value per terms section, with SSN listed alongside the others.
 */
public enum TermsSection {
    HELP,
    AGREEMENT,
    PRIVACY,
    DATA,
    SSN;

    private static final ok.a_2 $ENTRIES = ok.b_2.a(values());
}

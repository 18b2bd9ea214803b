/*
 * Closed set of stateless dialog click actions, each reached through its INSTANCE singleton. Every
 * variant counts any object of its own class as equal, returns a fixed hash and gives its simple
 * name from toString. Because of this, values compare by kind, much like Kotlin data objects, and
 * can be matched with equals or instanceof.
 */
package referral2;

public interface DialogAction {
    final class CopyCodeClick implements DialogAction {
        public static final DialogAction.CopyCodeClick INSTANCE = new DialogAction.CopyCodeClick();

        /**
         * The private constructor leaves INSTANCE as the only instance made through normal
         * construction.
         */
        private CopyCodeClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DialogAction.CopyCodeClick)) {
                return false;
            }
            // There is no state to compare, so any CopyCodeClick counts as equal.
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals for a value that has no fields.
            return 1834087086;
        }

        @Override
        public String toString() {
            // Prints just the variant name, since there are no fields to show.
            return "CopyCodeClick";
        }
    }

    final class ShareClick implements DialogAction {
        public static final DialogAction.ShareClick INSTANCE = new DialogAction.ShareClick();

        /**
         * Private, so callers share INSTANCE instead of constructing new ones.
         */
        private ShareClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DialogAction.ShareClick)) {
                return false;
            }
            // Equality depends on type alone because ShareClick has no fields.
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed per variant, so equal ShareClick values always hash alike.
            return 134257377;
        }

        @Override
        public String toString() {
            return "ShareClick";
        }
    }

    final class ConditionsClick implements DialogAction {
        public static final DialogAction.ConditionsClick INSTANCE = new DialogAction.ConditionsClick();

        /**
         * Private, so INSTANCE is the value callers use.
         */
        private ConditionsClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DialogAction.ConditionsClick)) {
                return false;
            }
            // Any ConditionsClick object is equal to any other.
            return true;
        }

        @Override
        public int hashCode() {
            // A negative constant is valid here, since hashCode only needs to agree with equals.
            return -1575646536;
        }

        @Override
        public String toString() {
            return "ConditionsClick";
        }
    }
}

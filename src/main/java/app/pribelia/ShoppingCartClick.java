/*
 * ScreenBase singleton with no fields of its own: the private constructor builds only INSTANCE,
 * and equals treats every ShoppingCartClick alike.
 */
package app.pribelia;

public final class ShoppingCartClick extends ScreenBase {

    public static final ShoppingCartClick INSTANCE = new ShoppingCartClick();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof ShoppingCartClick)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return (int) -1269482472L;
    }

    @Override
    public String toString() {
        return "ShoppingCartClick";
    }

    private ShoppingCartClick() {
        // Hands null as the single ScreenBase constructor argument.
        super(null);
    }
}

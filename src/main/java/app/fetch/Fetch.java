/*
 * Immutable value object holding one reset flag; equals, hashCode and toString are all derived
 * from that flag alone, so two instances with the same flag are interchangeable as keys.
 */
package app.fetch;

public final class Fetch implements AccountManager
{
    private final boolean reset;

    public final boolean getReset()
    {
        return this.reset;
    }

    public Fetch(boolean reset)
    {
        this.reset = reset;
    }

    @Override
    public boolean equals(final Object other)
    {
        if (this != other) {
            return (other instanceof Fetch) && this.reset == ((Fetch) other).reset;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.reset);
    }

    @Override
    public String toString() {
        return "Fetch(reset=" + this.reset + ")";
    }

}

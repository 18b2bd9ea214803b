/*
 * Stateless singleton JwtDecoder. Every OpenHelp equals every other, so a fixed hash code keeps
 * equals and hashCode consistent.
 */
package app.injection;

public final class OpenHelp implements JwtDecoder {

  public static final OpenHelp INSTANCE = new OpenHelp();

  private OpenHelp() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return (other instanceof OpenHelp);
  }

  @Override
  public String toString() {
    return "OpenHelp";
  }

  @Override
  public int hashCode() {
    return -398977186;
  }
}

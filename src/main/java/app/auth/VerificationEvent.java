package app.auth;

/** What the verification screen sends to its view model (taps and flow results). */
public interface VerificationEvent {
}

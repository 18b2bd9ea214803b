package app.network

/**
 * The second Retrofit service NetworkModule builds on the same host and client; no caller makes a
 * call through it.
 */
interface SecondaryApiService

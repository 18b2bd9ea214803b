package app.core2

/** What the profile's screens tell each other: the profile changed, or is to be fetched again. */
enum class ProfileFlowKind {
    Updated,
    Refresh,
}

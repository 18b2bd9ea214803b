package push

/** The analytics store under the name some screens inject it by. */
typealias ValdadexAnalytics = UserSessionStore

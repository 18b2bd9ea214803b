package causes

/** The causes feature gate, as the discovery items name it. */
typealias CauseConfiguration = app.cause.CauseFeatureAccess

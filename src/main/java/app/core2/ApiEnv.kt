package app.core2

import javax.inject.Qualifier

/** Qualifies the DeveloperSettings that chooses the API host (its dev URL) for the network module. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApiEnv

/*
 * Dagger qualifier annotation; BINARY retention keeps it in compiled class files.
 */
package com.valdadex.valdadex.screens.start

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartPageDataStore

/*
 * Dagger qualifier annotation, stored in class files but not visible at runtime.
 */
package com.valdadex.valdadex.screens.results

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ResultsTicker

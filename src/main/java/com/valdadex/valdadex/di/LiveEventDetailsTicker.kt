/*
 * Binary-retention Dagger qualifier for telling apart bindings that share one type.
 */
package com.valdadex.valdadex.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LiveEventDetailsTicker

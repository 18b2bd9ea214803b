/*
 * Qualifier annotation with binary retention, separating same-typed bindings at injection points.
 */
package com.valdadex.valdadex.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ItemListingHeaderTicker

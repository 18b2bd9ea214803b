/*
 * Binary-retention qualifier annotation for telling apart injected bindings of one type.
 */
package com.valdadex.valdadex.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Local

/*
 * Qualifier kept in class files, marking a distinct binding for injection.
 */
package com.valdadex.valdadex.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TestNotifications

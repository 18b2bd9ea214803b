/*
 * Declares an empty class with no members or behaviour.
 */
package com.valdadex.valdadex.di

class EventModuleKt

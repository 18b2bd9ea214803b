/*
 * Holds the process-wide flag that stops CategoryRepository fetches from overlapping.
 */
@file:JvmName("CategoryRepositoryKt")

package com.valdadex.valdadex.managers

import java.util.concurrent.atomic.AtomicBoolean

val inFlight = AtomicBoolean()

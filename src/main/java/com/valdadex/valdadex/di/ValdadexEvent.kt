package com.valdadex.valdadex.di

/**
 * Events that are Valdadex-wide and undiscriminated by features or type
 */
sealed class ValdadexEvent

/*
 * Converts a ValdadexPackagingMeasurement into the app's own PackagingMeasurement type.
 */
package app.packaging

import com.valdadex.valdadex.models.user.ValdadexPackagingMeasurement

fun ValdadexPackagingMeasurement.toPackagingMeasurement() = PackagingMeasurement(sizeCategory, information)

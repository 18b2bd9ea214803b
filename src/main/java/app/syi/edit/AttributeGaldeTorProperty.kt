package app.syi.edit

import app.warning.WarningLabelSource

/**
 * Reads galdeTor from a WarningLabelSource, exactly like categoryGaldeTor.
 */
internal val attributeGaldeTor = WarningLabelSource::galdeTor

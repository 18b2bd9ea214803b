package app.syi.edit

import app.warning.WarningLabelSource

/**
 * Same member reference as attributeGaldeTor; only the name tells the uses apart.
 */
internal val categoryGaldeTor = WarningLabelSource::galdeTor

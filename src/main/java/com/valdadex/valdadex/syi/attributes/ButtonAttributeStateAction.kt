/*
 * Actions a button attribute state can request; NONE is the default.
 */
package com.valdadex.valdadex.syi.attributes

enum class ButtonAttributeStateAction {NONE, SAVE_INSTANCE, CANCEL, SAVE}

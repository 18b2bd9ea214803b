package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.types.EmbeddedRealmObject

/** A packaging preset kept with a draft's content (DraftContent.packagePresets). */
class DraftPackagePreset : EmbeddedRealmObject

package com.valdadex.valdadex.models

/** The id of a ProductCategory, as passed to category clicks. */
typealias ValdadexCategoryId = Int

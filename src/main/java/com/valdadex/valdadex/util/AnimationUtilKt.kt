/*
 * Duration in milliseconds of the rotations built by AnimationUtil.
 */
@file:JvmName("AnimationUtilKt")

package com.valdadex.valdadex.util

const val ANIMATION_DURATION = 300L

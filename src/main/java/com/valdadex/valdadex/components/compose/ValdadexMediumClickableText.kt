package com.valdadex.valdadex.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import components.compose.MediumClickableText

/** A medium-weight text link; [onClick] gets the index of the clicked character. */
@Composable
fun ValdadexMediumClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) = MediumClickableText(modifier = modifier, text = text, onClick = onClick)

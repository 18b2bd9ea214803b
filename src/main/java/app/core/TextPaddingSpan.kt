package app.core

/** The amount fields' digit-group span is [SeparatorSpan]: the digit followed by a space's width. */
typealias TextPaddingSpan = SeparatorSpan

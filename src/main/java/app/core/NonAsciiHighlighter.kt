/*
 * Copies a string into a StyledText and gives each run of characters matched by nonAsciiPattern
 * the AppFonts.nonAsciiTypeface.
 */
package app.core

import app.text2.StyledText
import java.util.ArrayList
import java.util.regex.Pattern

object NonAsciiHighlighter {
    private val nonAsciiPattern = Pattern.compile("[^[:ascii:]]")

    fun highlightNonAscii(text: String): StyledText {
        val styledText = StyledText(text)
        val matcher = nonAsciiPattern.matcher(text)
        // Each entry is a two-element [start, end) list. Matches at indices 3 and 4 arrive as 3–4
        // and 4–5 and are merged into [3, 5].
        val ranges = ArrayList<MutableList<Int>>()
        while (matcher.find()) {
            val lastIndex = ranges.size - 1
            // Adjacent matches extend the previous range instead of starting a new one.
            if (lastIndex >= 0 && ranges[lastIndex][1] == matcher.start()) {
                ranges[lastIndex][1] = matcher.end()
            } else {
                ranges.add(object : ArrayList<Int>() {
                    init {
                        add(matcher.start())
                        add(matcher.end())
                    }
                })
            }
        }
        for (range in ranges) {
            styledText.setTypeface(AppFonts.nonAsciiTypeface, range[0], range[1])
        }
        return styledText
    }
}

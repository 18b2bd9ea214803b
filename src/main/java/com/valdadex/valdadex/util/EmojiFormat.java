/*
 * Builds a RoamString from text and applies the REGULAR ValdadexFont to each run of adjacent
 * characters matched by EMOJI_PATTERN.
 */
package com.valdadex.valdadex.util;

import com.evdelix.toolkit.string.RoamString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFormat {

    private static final Pattern EMOJI_PATTERN = Pattern.compile("[^[:ascii:]]");

    public static RoamString formatText(String text) {
        RoamString roamString = new RoamString(text);

        Matcher matcher = EMOJI_PATTERN.matcher(text);

        List<List<Integer>> emojiIndicies = new ArrayList<>();

        while (matcher.find()) {
            int end = emojiIndicies.size() - 1 ;
            // A match that starts where the previous run ended extends that run, so
            // single-character matches at 3 and 4 merge into the range 3 to 5.
            if (end >= 0 && emojiIndicies.get(end).get(1) == matcher.start()) {
                emojiIndicies.get(end).set(1, matcher.end());
            } else {
                List<Integer> indicies = new ArrayList<>();
                indicies.add(matcher.start());
                indicies.add(matcher.end());
                emojiIndicies.add(indicies);
            }
        }

        for (List<Integer> indicies: emojiIndicies) {
            // One typeface call is made per merged range.
            roamString.setTypeFace(ValdadexFont.REGULAR, indicies.get(0), indicies.get(1));
        }

        return roamString;
    }
}

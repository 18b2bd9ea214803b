/*
 * Holds a start index and length for a run of characters, given directly or found by searching a
 * needle in a haystack. When the needle is absent, location is the -1 that indexOf returns, which
 * RoamString tests before applying spans; getEnd then yields length minus one.
 */
package com.evdelix.toolkit.string;

/**
 * Basic model to store range of characters in a String.
 */
public class StringRange {

    public final int location;
    public final int length;

    public StringRange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public StringRange(String needle, String haystack) {
        this(needle, haystack, 0);
    }

    public StringRange(String needle, String haystack, int startingPosition) {
        this.location = haystack.indexOf(needle, startingPosition);
        this.length = needle.length();
    }

    public StringRange(String needle, String haystack, boolean ignoreCase) {
        this(needle, haystack, 0, ignoreCase);
    }

    public StringRange(String needle, String haystack, int startingPosition, boolean ignoreCase) {

        // Lowercasing both strings first lets "Hello" match inside "say HELLO" at index 4.
        if (ignoreCase) {
            needle = needle.toLowerCase();
            haystack = haystack.toLowerCase();
        }

        this.location = haystack.indexOf(needle, startingPosition);
        this.length = needle.length();
    }

    public int getStart(){
        return this.location;
    }

    public int getLength(){
        return this.length;
    }

    public int getEnd(){
        return this.location + this.length;
    }
}

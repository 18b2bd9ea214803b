/*
 * Static string utilities: checks that treat blank text and the literal word null as empty,
 * formatting for money, hex bytes, plurals and capitalization, regex validation, and concatenation
 * with placeholders. The shared rule is isNull, which optString, fromHtml, the validators and the
 * concat family call first to decide whether input counts as present. Nothing holds state beyond
 * constants, so calls may be made in any order.
 */
package com.evdelix.toolkit.string;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import java.text.NumberFormat;
import java.util.Locale;

public class StringHelper {

    /**
     * Used with matches(), so the whole string must fit: an optional leading plus then digits
     * only, so "+15551234" passes and "555-1234" fails.
     */
    private static final String PHONE_REGEX = "\\+?[0-9]*";
    private static final String EMAIL_REGEX = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$";
    /**
     * Compared ignoring case, so "NULL" and "Null" also count as empty.
     */
    private static final String NULL_STRING = "null";

    //check is a string containts reasonable data
    public static boolean notNull(String test){

        if (test == null) return false;
        if (test.length() == 0) return false;
        if (test.trim().length() == 0) return false;
        if (test.equalsIgnoreCase(NULL_STRING)) return false;

        return true;
    }

    //check if a string messes with our models
   public static boolean isNull(String test) {

       // The exact complement of notNull: the same four checks with inverted results, so
       // whitespace-only text and "null" in any case return true.
       if (test == null) return true;
       if (test.length() == 0) return true;
       if (test.trim().length() == 0) return true;
       if (test.equalsIgnoreCase(NULL_STRING)) return true;

       return false;
    }

    //plural check
    public static String pluralCheck(String stringToCheck, int count){
        // Any count other than one, including zero and negatives, gets an appended "s": ("item",
        // 0) gives "items".
        if (count == 1) return stringToCheck;
        else return stringToCheck + "s";
    }

    //create an n length string with spaces
    public static String spaces(int count){
        char[] spaces = new char[count];
        for (int i = 0; i < count; ++i){
            spaces[i] = ' ';
        }

        return new String(spaces);
    }

    //get non-null string
    public static String optString(String text) {
        return isNull(text)? "": text;
    }

    //get non-null string version with optional fallback
    public static String optString(String text, String fallback) {
        return isNull(text)? fallback: text;
    }

    public static String moneyString(float amount){
        // Locale.US fixes comma grouping and dot decimals whatever the device locale, so 1234.5f
        // gives "$1,234.5".
        return "$" + NumberFormat.getNumberInstance(Locale.US).format(amount);
    }

    public static String limitStringLength(String text, int maxLength) {

        if (text == null) return null;

        // Strings shorter than the limit are returned untouched.
        if (text.length() < maxLength) return text;

        // for short strings (< 4) just cut off string
        if (text.length() < (4)) {
            return text.substring(0, maxLength);
        }

        // Keeps maxLength minus three characters so the ellipsis brings the result back to
        // maxLength: ("abcdefgh", 6) gives "abc...".
        StringBuilder string = new StringBuilder(text.substring(0, maxLength - 3)); // 3 for missing characters
        string.append("...");

        return string.toString();
    }

    //We must deal with newline character in string and replace with HTML friendly write
    public static Spanned fromHtml(String html){

        if (StringHelper.isNull(html) == true) return null;

        String convert = html.trim();
        // Newlines become <br> because HTML parsing would otherwise collapse raw line breaks into
        // plain whitespace.
        convert = convert.replace("\n", "<br>");

        Spanned returnSpan;

        //proper unit that formats strings with HTML
        returnSpan = HtmlCompat.fromHtml(convert, 0); //the '0' is the legacy mode

        return returnSpan;
    }

    public static boolean isAlphaNumeric(String compare){
        // The star also matches the empty string, so "" returns true.
        if (compare.matches("^[a-zA-Z0-9]*$")) return true;
        else return false;
    }

    public static boolean isAlphabetic(String compare){
        if (compare.matches("^[a-zA-Z]*$")) return true;
        else return false;
    }

    public static int getNumSubstringsInString(String string, String substring) {
        // an empty substring would never advance the index
        if (substring.length() == 0) return 0;

        int lastIndex = 0;
        int count = 0;

        // The search resumes after the end of each match, so matches never overlap: "aaaa"
        // searched for "aa" counts 2.
        while (lastIndex != -1) {
            lastIndex = string.indexOf(substring, lastIndex);

            if (lastIndex != -1) {
                ++count;
                // correctly increment the index based on substring length
                lastIndex += substring.length();
            }
        }
        return count;
    }

    //replaces the characters of replacementString within range with originalString
    public static String stringByReplacingCharactersInRange(String replacementString, StringRange range, String originalString){

        // replacementString supplies the surrounding text and originalString is what gets
        // inserted: ("hello world", location 6 length 5, "there") builds "hello " + "there" + "" =
        // "hello there".
        StringBuilder build = new StringBuilder();


        if (range.location != 0){
            build.append(replacementString.substring(0, range.location)); //add everything leading up to location
        }


        build.append(originalString);


        // The tail after the range is appended only when the range ends within the base text;
        // otherwise nothing follows the inserted text.
        if (range.location + range.length <= replacementString.length()){
            build.append(replacementString.substring(range.location + range.length));
        }

        return build.toString();
    }

    public static String concat(Object... objects) {
        String nullPlaceHolder = "[null]";
        String seperator = " ";
        return concatWithNullAndSeperator(nullPlaceHolder, seperator, objects);
    }

    public static String concatWithSeperator(String seperator, Object... objects){
        String nullPlaceHolder = "[null]";
        return concatWithNullAndSeperator(nullPlaceHolder, seperator, objects);
    }

    public static String concatWithNullString(String nullPlaceHolder, Object... objects){
        String seperator = " ";
        return concatWithNullAndSeperator(nullPlaceHolder, seperator, objects);
    }

    public static String concatWithNullAndSeperator(String nullPlaceHolder, String seperator, Object... objects){

        // A null varargs array returns the placeholder exactly as passed, before the normalization
        // below.
        if (objects == null) return nullPlaceHolder;

        StringBuilder str = new StringBuilder();

        // handling the '"null" is not null' scenario
        nullPlaceHolder = isNull(nullPlaceHolder)? null : nullPlaceHolder;
        // Together with the line above, a blank or "null" placeholder or separator becomes null,
        // which stops it from being inserted at all.
        seperator = isNull(seperator)? null : seperator;

        // Separators go only between items and not after the last: concat("a", null, 3) yields "a
        // [null] 3".
        for (int i = 0; i < objects.length; ++i){

            if (objects[i] != null){
                str.append(objects[i].toString());
                if(seperator != null && i != objects.length - 1) str.append(seperator);
            }else{
                if (nullPlaceHolder != null){
                    str.append(nullPlaceHolder);
                    if(seperator != null && i != objects.length - 1) str.append(seperator);
                }
            }
        }

        return str.toString();
    }

    public static String capitalizeFirstLetter(String original) {
        if (original == null) return "";

        if (original.length() == 0) return "";

        if (original.length() == 1) return original.toUpperCase();

        // The rest is lowercased, so "mcDONALD" becomes "Mcdonald".
        original = original.toLowerCase();

        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    public static String capitalizeWords(String original) {

        if (original == null) return null;

        // Unlike capitalizeFirstLetter, both null and empty input return null here.
        if (original.length() == 0) return null;

        original = original.toLowerCase();

        StringBuilder processed = new StringBuilder();

        char current;
        // Only a space starts a new word, so "hELLO wORLD" gives "Hello World" while "jean-PAUL"
        // gives "Jean-paul".
        boolean shouldCapitalize = true; //always capitalize the first character

        for(int i = 0, len = original.length(); i < len; ++i) {
            current = original.charAt(i);

            if (current == ' ') {// ensure there is a space before next word
                shouldCapitalize = true;
            } else {
                if (shouldCapitalize) // char is first char of new word
                    current = uppercaseChar(current);
                shouldCapitalize = false;// after first character, stop
            }

            processed.append(current);
        }

        return processed.toString();
    }

    public static String byteAsString(int hex){
        // Two uppercase hex digits, zero padded: 10 gives "0A", 255 gives "FF".
        return String.format("%02X", hex);
    }


    public static boolean isValidEmail(String email){

        if (StringHelper.isNull(email)) return false;

        return email.matches(EMAIL_REGEX);
    }

    public static boolean isValidPhoneNumber(String phoneNumber){

        if (StringHelper.isNull(phoneNumber)) return false;

        return phoneNumber.matches(PHONE_REGEX);
    }

    public static char uppercaseChar(char x) {
        // Only ASCII a to z are shifted; 'a' is 97 and 'A' is 65, 32 apart, so accented and other
        // characters come back unchanged.
        if ((x >= 'a') && (x <= 'z'))
            return (char) (x - 32);
        else
            return x;
    }
}

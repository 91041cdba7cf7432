/*
 * Builds and splits delimited strings and normalizes text. join turns arrays or iterables into one
 * string. concatWithDelimiter escapes delimiters with a backslash, and parseWithDelimiter splits
 * on unescaped delimiters and removes that escaping. The split2 methods parse delimited text into
 * ints or a set. The delimiters given to the escaping and splitting methods are used as regular
 * expressions by String.replaceAll and split.
 */
package com.avast.android.utils.java;

import androidx.annotation.NonNull;

import java.text.Normalizer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class StringUtils {

    public static String join(Object[] obj, CharSequence delim) {
        if (obj == null || obj.length == 0) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        // Null elements are skipped and add no delimiter, so {"a", null, "b"} with "," gives
        // "a,b".
        for (Object o : obj) {
            if (o != null) {
                builder.append(o);
                builder.append(delim);
            }
        }
        // Each kept element left one trailing delimiter, and deleting delim.length() chars removes
        // the last one. When every element was null the builder is empty and "" is returned.
        if (builder.length() > 0) {
            builder.delete(builder.length() - delim.length(), builder.length());
        }
        return builder.toString();
    }

    public static String join(Iterable<?> iterable, CharSequence delim) {
        if (iterable == null || !iterable.iterator().hasNext()) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        for (Object o : iterable) {
            if (o != null) {
                builder.append(o);
                builder.append(delim);
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - delim.length(), builder.length());
        }
        return builder.toString();
    }

    public static String join(int[] array, CharSequence delim) {
        if (array == null || array.length == 0) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        for (int o : array) {
            builder.append(o);
            builder.append(delim);
        }
        // ints are never null, so the builder always ends with a delimiter here and it can be
        // removed without a check.
        builder.delete(builder.length() - delim.length(), builder.length());
        return builder.toString();
    }

    public static String capitalizeFirstLetter(@NonNull String s) {
        if (s.isEmpty()) {
            return s;
        }

        // Character.toUpperCase works on the first UTF-16 char only and ignores locale; the rest
        // of the string is kept as is.
        char firstChar = Character.toUpperCase(s.charAt(0));
        return firstChar + s.substring(1);
    }

    /**
     * Joins strings together with the specified delimiter.
     * Occurrences of the delimiter within the input strings
     * are escaped using the backslash.
     */
    public static String concatWithDelimiter(String delimiter, String... values) {
        if (values.length == 0)
            return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                out.append(delimiter);
            // The replacement "\\\\" is two backslashes in the string, which replaceAll reads as
            // one literal backslash. With ";" the values "a;b" and "c" give "a\;b;c".
            out.append(values[i].replaceAll(delimiter, "\\\\" + delimiter));
        }
        return out.toString();
    }

    /**
     * Splits a string containing a delimiter and joined with concatWithDelimiter function.
     * (ignoring escaped delimiters)
     */
    public static String[] parseWithDelimiter(String delimiter, String values) {
        // The lookbehind splits only on delimiters not preceded by a backslash, and limit -1 keeps
        // trailing empty pieces. For example, "a\;b;c;" with ";" gives "a\;b", "c" and "".
        String[] pieces = values.split("(?<!\\\\)" + delimiter, -1);
        // Each escaped delimiter becomes the plain delimiter again, turning "a\;b" into "a;b".
        for (int i = 0; i < pieces.length; i++)
            pieces[i] = pieces[i].replaceAll("\\\\" + delimiter, delimiter);
        return pieces;
    }

    public static String removeAccents(String text) {
        // NFD splits accented letters into a base letter plus combining marks, and the regex then
        // removes those marks, so "é" becomes "e". A null input is returned unchanged.
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * This function splits string @str by @delim delimiter into array of integers. Further more each
     * value is parsed by {@link Integer#parseInt(String)}.
     * @param str delimited string
     * @param delim delimiter
     * @return array of parsed integers
     */
    public static int[] split2ArrayOfInt(String str, String delim) {
        // "".split would give one empty piece, which parseInt would reject, so an empty array is
        // returned first.
        if (str.length() == 0) {
            return new int[] {};
        }

        // split drops trailing empty pieces, so "1,2," gives [1, 2]. An empty middle piece, as in
        // "1,,2", makes parseInt throw NumberFormatException.
        final String[] parts = str.split(delim);
        int[] ints = new int[parts.length];
        int j = 0;
        for (String part : parts) {
            ints[j++] = Integer.parseInt(part);
        }
        return ints;
    }

    public static Set<String> split2SetOfString(String str, String delim) {
        // Without this check, "" would yield a set holding one empty string.
        if (str.length() == 0) {
            return new HashSet<>();
        }
        final String[] parts = str.split(delim);
        Set<String> packageNamesSet = new HashSet<>();
        // Duplicate parts collapse, so "a,b,a" gives a set of two.
        Collections.addAll(packageNamesSet, parts);
        return packageNamesSet;
    }

}

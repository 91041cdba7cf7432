/*
 * Reads UTF-8 text from Android assets or class-loader resources. loadAsset returns a whole asset
 * as one string, or null if opening or reading throws. loadPatternFromLines turns each usable line
 * of a resource into a regular expression, checks that it compiles, and joins the results into a
 * comma-separated list of parenthesised, quoted groups. loadResourceByLine returns the raw lines,
 * with optional de-duplication. Both resource readers return an empty result when the resource is
 * missing, and whatever they had built when reading fails.
 */
package com.torbelix.android.utils

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import org.apache.commons.lang3.RegExUtils
import org.apache.commons.lang3.StringUtils

object AssetFetcher {
  fun loadAsset(context: Context, name: String): String? {
    val assetStr: String?
    try {
      // The use block closes the stream even when readBytes throws.
      assetStr = context.assets.open(name).use { `in` ->
        val buffer = `in`.readBytes()
        String(buffer, StandardCharsets.UTF_8)
      }

      return assetStr
    } catch (e: Throwable) {
      { e }
    }

    return null
  }

  fun loadPatternFromLines(
    classLoader: ClassLoader,
    name: String,
    uniqueLines: Boolean,
    prefix: String?,
    suffix: String?
  ): String {
    val ret = StringBuilder()
    // Holds only the raw lines already emitted, so the uniqueness check compares source text
    // rather than rewritten patterns.
    val lines: MutableList<String?> = ArrayList();
    { "loading " + name + " :: " + classLoader.getResource(name) }
    try {
      classLoader.getResourceAsStream(name).use { inputStream ->
        if (inputStream == null) {
          { "input stream is null!" }
          return ret.toString()
        }
        val reader =
          BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
        val tmpPrefix = StringUtils.defaultString(prefix, "")
        val tmpSuffix = StringUtils.defaultString(suffix, "")
        var nextLine: String?
        while ((reader.readLine().also { nextLine = it }) != null) {
          // Blank lines are always dropped; repeats are dropped only when uniqueLines is set.
          if (StringUtils.isBlank(nextLine) || uniqueLines && lines.contains(nextLine)) {
            continue
          }
          var pattern = nextLine
          try {
            // A leading star becomes an anchored wildcard, so "*foo" turns into "^(.*)foo".
            if (nextLine!!.startsWith("*")) {
              pattern = RegExUtils.replaceFirst(nextLine, "^\\*", "^(.*)");
              { "replaced start $nextLine with $pattern" }
            } else if (nextLine!!.startsWith("/^")) {
              // A slash-delimited form such as "/^abc$/" first becomes "^abc$/" here, and the end
              // check below cuts it to "^abc$".
              pattern = RegExUtils.replaceFirst(nextLine, "^/\\^", "^");
              { "replaced start $nextLine with $pattern" }
            }
            if (StringUtils.endsWith(pattern, "$/")) {
              pattern = StringUtils.substringBeforeLast(pattern, "/");
              { "replaced end $nextLine with $pattern" }
            }
            // Any line that fails to compile falls into the catch and is left out of the output.
            pattern = Pattern.compile(pattern).pattern() // Check to see if pattern can compile.  skip if not.
          } catch (e: Exception) {
            { "skipping $nextLine -- " + e.message }
            continue
          }
          // With prefix "x=" and no suffix, the lines "a" and "*b" give "(x='a'),(x='^(.*)b')".
          if (ret.isNotEmpty())
            ret.append(',')
          ret.append('(')
          ret.append(tmpPrefix)
          ret.append('\'')
          ret.append(pattern)
          ret.append('\'')
          ret.append(tmpSuffix)
          ret.append(')')
          lines.add(nextLine)
        }
      }
    } catch (e: Throwable) {
      { e }
    }
    { "loaded asset " + name + ": " + ret.toString() }
    return ret.toString()
  }

  fun loadResourceByLine(
    classLoader: ClassLoader,
    name: String,
    uniqueLines: Boolean
  ): List<String> {
    val lines: MutableList<String> = ArrayList();
    { "loading " + name + " :: " + classLoader.getResource(name) }
    try {
      classLoader.getResourceAsStream(name).use { inputStream ->
        if (inputStream == null) {
          { "input stream is null!" }
          return lines
        }
        val reader =
          BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
        var nextLine: String
        // Lines are kept unchanged, blank ones included.
        while ((reader.readLine().also { nextLine = it }) != null) {
          if (uniqueLines && lines.contains(nextLine)) {
            continue
          }
          lines.add(nextLine)
        }
      }
    } catch (e: Throwable) {
      { e }
    }
    { "loaded asset " + name + ": " + lines }
    return lines
  }
}

package com.avast.android.logging

object LoggingUtils {

    /**
     * Output is at most maxLength: the simple name if it fits, otherwise its first maxLength-1
     * characters plus '*'.
     */
    private fun truncateClassName(maxLength: Int, clsName: String): String {
        val length = clsName.length
        val lastDot = clsName.lastIndexOf('.')
        return when {
            lastDot != -1 -> {
                if (length - lastDot - 1 <= maxLength) {
                    clsName.substring(lastDot + 1)
                } else {
                    buildString {
                        append(clsName.substring(lastDot + 1, lastDot + maxLength))
                        append('*')
                    }
                }
            }

            length > maxLength -> {
                val cutLength = minOf(length, maxLength) - 1
                clsName.substring(0, cutLength) + "*"
            }

            else -> {
                clsName
            }
        }
    }

    /**
     * Returns short name of the tag. In case that the tag is a fully qualified class name, its package parts
     * are abbreviated so that the result fits into [maxLength].
     *
     * @param srcTag Tag for shortening.
     * @param maxLength Max length of output tag.
     * @return Short version of srcTag.
     */
    @JvmStatic
    fun shortenClassNameTag(srcTag: String, maxLength: Int): String {
        if (srcTag.length <= maxLength) {
            return srcTag
        }
        val lastDot = srcTag.lastIndexOf('.')
        val minimumLengthRequired = srcTag.length - lastDot - 1
        // The simple name alone leaves no room for a package prefix.
        if (minimumLengthRequired >= maxLength - 1) {
            return truncateClassName(maxLength, srcTag)
        }
        var dotCount = 0
        var dotIndex = 0
        while (srcTag.indexOf('.', dotIndex).also { dotIndex = it } != -1) {
            dotCount++
            dotIndex++
        }
        if (dotCount == 0) {
            return truncateClassName(maxLength, srcTag)
        }
        var dotToCut = -1
        // Each abbreviated package part takes up to three characters ("a*."). If they don't all
        // fit, the leading parts collapse into "*.".
        if (minimumLengthRequired + dotCount * 3 > maxLength) {
            val availableLength = maxLength - minimumLengthRequired
            val roomForAsterisks = availableLength - 1
            if (dotCount == 1 && roomForAsterisks < 2) {
                return truncateClassName(maxLength, srcTag)
            }
            if (roomForAsterisks < 3 + 1) {
                return truncateClassName(maxLength, srcTag)
            }
            // Example: "com.example.feature.ui.SomeLongActivity" with 23 gives available 7, one
            // part kept, dotToCut 2, result "*.u*.SomeLongActivity".
            val lettersToShow = availableLength - 2
            val cutDots = lettersToShow / 3
            dotToCut = dotCount - cutDots - 1
        }
        // With no cut, "com.example.app.MainActivity" becomes "c*.e*.a*.MainActivity".
        var nextDot = 0
        if (dotToCut >= 0) {
            var dotsAccum = 0
            while (srcTag.indexOf('.', nextDot).also { nextDot = it } != -1) {
                if (dotsAccum == dotToCut) { // So now 'nextDot' is index of the last dot that we want to cut
                    break
                }
                dotsAccum++
                nextDot++ // The next search should happen after the dot found in the last round
            }
            if (nextDot == -1) {
                nextDot = srcTag.lastIndexOf('.')
            }
        } else { // Abbreviate all package parts.
            nextDot = -1
        }
        var parsedPos = nextDot + 1 // Start right after the last cut dot.
        val sb = StringBuilder(maxLength + 3)
        if (dotToCut >= 0) {
            sb.append("*.")
        }
        do {
            val d = srcTag.indexOf('.', parsedPos)
            if (d == -1) { // No other dot.
                break
            }
            sb.append(srcTag[parsedPos])
            // Single-letter parts get no '*', e.g. "a." stays "a.".
            if (d - parsedPos > 1) {
                sb.append('*')
            }
            sb.append('.')
            parsedPos = d + 1
        } while (true)
        sb.append(srcTag, parsedPos, srcTag.length)
        return sb.toString()
    }

    fun validateTag(tag: String?) {
        // Null or empty tags throw IllegalArgumentException.
        require(!(tag == null || tag.isEmpty())) { "Tag cannot be empty." }
    }
}

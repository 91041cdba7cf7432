package com.torbelix.android.privacystatistics

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.text.HtmlCompat
import com.torbelix.android.ui.R
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * Helper subclasses for the different types of statistics data we show to the user.
 */
sealed class StatData(internal open val duration: PrivacyStatisticsRepository.Duration,
                               internal open val data: Number
) {
    companion object {
        const val AVAILABLE_UI_HEADER = "StatData.Ui.Helper.Available.Header"

        const val UPPER_UI_CONTROLS = "StatData.Ui.Helper.Upper.Controls"

        /**
         * Helper localized number formatters to use for our data.  The [wholeNumberFormat] is
         * used for data values `>= 100`; [oneDecimalFormat] for data values `>= 10 and < 100`;
         * [twoDecimalFormat] for data values `< 10`.
         */
        val wholeNumberFormat = DecimalFormat("#,###")
        /**
         * Keeps trailing zeros, so 5.0 formats as "5.00" under twoDecimalFormat and "5.0" here,
         * rather than "5".
         */
        val oneDecimalFormat = DecimalFormat("#,###.#").apply { minimumFractionDigits = 1 }
        val twoDecimalFormat = DecimalFormat("#,###.##").apply { minimumFractionDigits = 2 }

        /**
         * The size units used when displaying the [PrivateData.data] value.
         */
        val sizeUnits = arrayOf("B", "kB", "MB", "GB", "TB", "PB")

    }

    /**
     * String for displaying our [data] value.  If the [data] value
     * is `< 1000`, it will be displayed as-is with no modification.  Otherwise,
     * the [data] value will be divided by 1000 and presented either as a whole number,
     * a number with one decimal place, or one with two decimal places (depending on
     * the original magnitude of [data] prior to its division by 1000), all with
     * localized decimal separators and/or thousands separators.
     *
     * ex.:  [data] == 123, returned [CharSequence] "123"
     *       [data] == 5140, returned [CharSequence] "5.14k"
     *       [data] == 20344, returned [CharSequence] "20.3k"
     *       [data] == 150957, returned [CharSequence] "151k"
     */
    @SuppressLint("StringFormatInvalid")
    open fun dataString(context: Context): CharSequence {
        // Values below 1000, including negatives, skip the string resource and the "k" suffix
        // entirely.
        return if (data.toLong() < 1000) data.toString()
               else {
                   // Dividing by a Double keeps the fraction, so 5140 becomes 5.14 rather than 5.
                   val unitsCount = data.toDouble().div(1000.0)
                   val formatter = when {
                                       // Gives about three significant digits: 5140 shows "5.14",
                                       // 20344 shows "20.3" and 150957 shows "151". DecimalFormat
                                       // rounds half-even by default.
                                       unitsCount < 10  -> twoDecimalFormat
                                       unitsCount < 100 -> oneDecimalFormat
                                       else             -> wholeNumberFormat
                                   }
                   // The resource takes the formatted number and then the unit, and is parsed as
                   // HTML, so markup in the resource is rendered.
                   HtmlCompat.fromHtml(context.getString(R.string.statistics_widget_data,
                                                         formatter.format(unitsCount),
                                                         "k"),
                                       HtmlCompat.FROM_HTML_MODE_LEGACY)
               }
    }

    /**
     * Description string for this statistic.
     */
    abstract fun descriptionString(context: Context): String

    /**
     * String resource for returning the [duration] value suitable for display in a ui.
     */
    fun durationStringResource(context: Context): String = when (duration) {
        PrivacyStatisticsRepository.Duration.PAST_WEEK      -> context.getString(R.string.stats_settings_time_7_days)
        // An uninitialised duration is labelled the same as the past month.
        PrivacyStatisticsRepository.Duration.PAST_MONTH,
        PrivacyStatisticsRepository.Duration.UNINITIALISED  -> context.getString(R.string.stats_settings_time_30_days)
        PrivacyStatisticsRepository.Duration.PAST_DAY       -> context.getString(R.string.stats_settings_time_24_hours)
    }

    /**
     * Title string for this statistic.
     */
    abstract fun titleString(context: Context): String

    /**
     * Title string for a pager tab showing this statistic.
     */
    abstract fun pagerTitleString(context: Context): String

    /**
     * Number of blocked ads.
     */
    data class AdsBlocked(override val duration: PrivacyStatisticsRepository.Duration,
                          override val data: Int
    ) : StatData(duration, data) {

        override fun descriptionString(context: Context): String =
                context.getString(R.string.stats_settings_ads_blocked_descr)

        override fun pagerTitleString(context: Context): String =
                context.getString(R.string.stats_settings_ads_blocked)

        override fun titleString(context: Context): String =
                context.resources.getQuantityString(R.plurals.stat_widget_ads_blocked, data)

    }  // end-AdsBlocked

    /**
     * Number of blocked sites.
     */
    data class MalwareBlocked(override val duration: PrivacyStatisticsRepository.Duration,
                              override val data: Int
    ) : StatData(duration, data) {

        override fun descriptionString(context: Context): String =
                context.getString(R.string.stats_settings_site_blocked_descr)

        /**
         * The pager tab reuses the full title.
         */
        override fun pagerTitleString(context: Context): String =
                titleString(context)

        override fun titleString(context: Context): String =
                context.getString(R.string.stats_settings_site_blocked)

    }  // end-MalwareBlocked

    /**
     * Amount of private data, in bytes.
     */
    data class PrivateData(override val duration: PrivacyStatisticsRepository.Duration,
                           override val data: Long
    ) : StatData(duration, data) {

        /**
         * String for displaying our [data] value as a size.  The [data] value
         * will be divided by 1000^i and presented either as a whole number,
         * a number with one decimal place, or one with two decimal places (depending on
         * the magnitude of the divided value), followed by the matching size unit,
         * all with localized decimal separators and/or thousands separators.
         *
         * ex.:  [data] == 123, returned [CharSequence] "123B"
         *       [data] == 5140, returned [CharSequence] "5.14kB"
         *       [data] == 20344, returned [CharSequence] "20.3kB"
         *       [data] == 150956734, returned [CharSequence] "151MB"
         */
        @SuppressLint("StringFormatInvalid")
        override fun dataString(context: Context): CharSequence {
            // Zero or negative data would make log10 yield -Infinity or NaN below, so it is shown
            // as "0.00B" instead.
            if (data <= 0) return HtmlCompat.fromHtml(context.getString(R.string.statistics_widget_data,
                                                                        "0.00", sizeUnits[0]),
                                                      HtmlCompat.FROM_HTML_MODE_LEGACY)
            else {
                // Finds the largest power of 1000 not above data, which picks the unit. For
                // example, 150956734 gives log10 ≈ 8.18, divided by 3 gives 2.72, truncated to 2,
                // so "MB". The index passes 5 ("PB") only from 1e18 bytes up.
                var unitNdx = (log10(data.toDouble()) / log10(1000.0)).toInt()
                var unitsCount = data / 1000.0.pow(unitNdx)
                // For example, 600000 gives 600 kB, which becomes 0.60 and is then shown as
                // "0.60MB". The bump runs past the end of sizeUnits only from 500 PB up, far beyond
                // what a month of VPN traffic sums to.
                if (unitsCount >= 500) {
                    // Change the unit scale up to the next level if we're at 500+ units
                    // of the current level
                    ++unitNdx
                    unitsCount /= 1000.0
                }
                // Picks the precision from the scaled value, not from the raw bytes, so every unit
                // shows about three significant digits.
                val formatter = when {
                                    unitsCount < 10  -> twoDecimalFormat
                                    unitsCount < 100 -> oneDecimalFormat
                                    else             -> wholeNumberFormat
                                }
                return HtmlCompat.fromHtml(context.getString(R.string.statistics_widget_data,
                                                             formatter.format(unitsCount),
                                                             sizeUnits[unitNdx]),
                                           HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        override fun descriptionString(context: Context): String =
                context.getString(R.string.stats_settings_vpn_usage_descr)

        override fun pagerTitleString(context: Context): String = titleString(context)

        override fun titleString(context: Context): String =
                context.getString(R.string.stats_settings_vpn_usage)

    }  // end-PrivateData

    /**
     * Number of times the real IP address was hidden.
     */
    data class RealIpHidden(override val duration: PrivacyStatisticsRepository.Duration,
                            override val data: Int
    ) : StatData(duration, data) {

        override fun descriptionString(context: Context): String =
                context.getString(R.string.stats_settings_ip_hidden_descr)

        override fun pagerTitleString(context: Context): String = titleString(context)

        override fun titleString(context: Context): String =
                context.getString(R.string.stats_settings_ip_hidden)

    }  // end-RealIpHidden

}

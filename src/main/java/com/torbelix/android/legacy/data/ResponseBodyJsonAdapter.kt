/*
 * Decodes and encodes ResponseBody as JSON through Moshi, handing each field to a child adapter
 * built once in the constructor from the supplied Moshi. fromJson walks the object's keys, sends
 * each one it knows to its child adapter and collects the results into nullable locals, which it
 * passes to the ResponseBody constructor. toJson writes the same nine keys back in a fixed order.
 * A single Profile adapter serves both "profile" and "user", one List<Reward> adapter serves both
 * reward lists, and one String adapter serves both tokens.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseBody>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must keep this order.
     */
    private val options = JsonReader.Options.of(
        "profile",
        "user",
        "plan",
        "reward_summary",
        "rewards",
        "active_rewards",
        "access_token",
        "refresh_token", "purchase"
    )
    private val profileAdapter = moshi.adapter<Profile>(
        Profile::class.java,
        emptySet(),
        "profile"
    )
    private val planAdapter = moshi.adapter<Plan>(
        Plan::class.java,
        emptySet(),
        "plan"
    )
    private val rewardSummaryAdapter = moshi.adapter<RewardSummary>(
        RewardSummary::class.java,
        emptySet(),
        "rewardSummary"
    )
    private val rewardsAdapter = moshi.adapter<List<Reward>>(
        Types.newParameterizedType(List::class.java, Reward::class.java),
        emptySet(),
        "rewards"
    )
    /**
     * The name passed here is only a label for the adapter; the same adapter also decodes
     * refresh_token.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "accessToken"
    )
    private val confirmedPurchaseAdapter = moshi.adapter<ConfirmedPurchase>(
        ConfirmedPurchase::class.java,
        emptySet(),
        "confirmedPurchase"
    )

    /**
     * Keys missing from the JSON leave their local null, so every field of the result can be null
     * and nothing is reported as missing.
     */
    @Suppress("JoinDeclarationAndAssignment")
    override fun fromJson(reader: JsonReader): ResponseBody {
        var _profile: Profile? = null
        var _user: Profile? = null
        var _plan: Plan? = null
        var _rewardSummary: RewardSummary? = null
        var _rewards: List<Reward>? = null
        var _activeRewards: List<Reward>? = null
        var _accessToken: String? = null
        var _refreshToken: String? = null
        var _purchase: ConfirmedPurchase? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _profile = profileAdapter.fromJson(reader)
                }
                1 -> {
                    // "user" has the same Profile shape as "profile" but is kept in its own field.
                    _user = profileAdapter.fromJson(reader)
                }
                2 -> {
                    _plan = planAdapter.fromJson(reader)
                }
                3 -> {
                    _rewardSummary = rewardSummaryAdapter.fromJson(reader)
                }
                4 -> {
                    _rewards = rewardsAdapter.fromJson(reader)
                }
                5 -> {
                    // Shares the list adapter with "rewards", so both lists decode Reward elements
                    // the same way.
                    _activeRewards = rewardsAdapter.fromJson(reader)
                }
                6 -> {
                    _accessToken = stringAdapter.fromJson(reader)
                }
                7 -> {
                    _refreshToken = stringAdapter.fromJson(reader)
                }
                8 -> {
                    _purchase = confirmedPurchaseAdapter.fromJson(reader)
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // The arguments are positional, so their order must match the ResponseBody constructor.
        return ResponseBody(
            _profile,
            _user,
            _plan,
            _rewardSummary,
            _rewards,
            _activeRewards,
            _accessToken,
            _refreshToken, _purchase
        )
    }

    /**
     * A null ResponseBody is rejected here; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nine names are written in a fixed order, even when a field is null, and each name
        // matches an entry in options so the output reads back through fromJson.
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("user")
        profileAdapter.toJson(writer, value_.user)
        writer.name("plan")
        planAdapter.toJson(writer, value_.plan)
        writer.name("reward_summary")
        rewardSummaryAdapter.toJson(writer, value_.rewardSummary)
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value_.rewards)
        writer.name("active_rewards")
        rewardsAdapter.toJson(writer, value_.activeRewards)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("purchase")
        // The JSON key is "purchase" while the property is confirmedPurchase.
        confirmedPurchaseAdapter.toJson(writer, value_.confirmedPurchase)
        writer.endObject()
    }

    /**
     * Gives a readable adapter name for logs and error messages.
     */
    override fun toString(): String {
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(");
            append("ResponseBody").append(')')
        }.toString()
    }
}

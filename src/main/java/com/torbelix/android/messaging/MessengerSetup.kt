/*
 * Holds a Room-mapped messenger setup: user id, connection token, expiry time and two
 * pipe-separated channel strings. Construction splits those strings into public and private
 * channel lists that Room ignores. Equality and change detection work on the stored strings, while
 * the lists serve lookups such as getAllChannels and hasPrivateAccess.
 */
package com.torbelix.android.messaging

import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.torbelix.android.utils.TentaUtils
import java.util.Date

/**
 * POJO with information about how to use a supplied connection token...
 */
class MessengerSetup(
    @ColumnInfo(name = "client_id") val userId: Long,
    @ColumnInfo(name = "connection_token") val connectionToken: String,
    @ColumnInfo(name = "expiration_time") val expirationTime: Long,
    @ColumnInfo(name = "public_channels") val publicChannelSrc: String,
    @ColumnInfo(name = "private_channels") val privateChannelSrc: String
) {

    @Ignore
    val publicChannels: MutableList<String> = ArrayList()
    @Ignore
    val privateChannels: MutableList<String> = ArrayList()

    init {
        // The regex escapes the pipe, which is otherwise alternation. "a|b" yields [a, b]. The
        // empty check matters because splitting "" would add a single empty channel.
        if (publicChannelSrc.isNotEmpty()) publicChannels.addAll(publicChannelSrc.split("\\|".toRegex()))
        if (privateChannelSrc.isNotEmpty()) privateChannels.addAll(privateChannelSrc.split("\\|".toRegex()))
    }

    /**
     * @return `true` if the channels of the parameter differ from those of `this`
     */
    fun channelsDiffer(other: MessengerSetup?): Boolean {
        // Compares raw strings, so the same channels in a different order count as differing, and
        // a null setup always differs.
        return other == null || publicChannelSrc != other.publicChannelSrc || privateChannelSrc != other.privateChannelSrc
    }

    override fun equals(other: Any?): Boolean {
        // The derived lists are left out because they follow from the source strings.
        return other is MessengerSetup &&
                other.userId == userId && other.connectionToken == connectionToken && other.expirationTime == expirationTime &&
                other.publicChannelSrc == publicChannelSrc && other.privateChannelSrc == privateChannelSrc
    }

    /**
     * @return a list containing all allowed channels for messaging
     */
    fun getAllChannels(): List<String> {
        // Public channels come first, then private ones. A channel present in both lists appears
        // twice.
        val channels: MutableList<String> = ArrayList(publicChannels)
        channels.addAll(privateChannels)
        return channels
    }

    /**
     * @return `true` if this messenger setup has any private channels
     */
    fun hasPrivateAccess(): Boolean {
        return privateChannels.isNotEmpty()
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + connectionToken.hashCode()
        result = 31 * result + expirationTime.hashCode()
        result = 31 * result + publicChannelSrc.hashCode()
        result = 31 * result + privateChannelSrc.hashCode()
        // The lists are derived from the source strings, so objects that are equal still hash
        // equally.
        result = 31 * result + publicChannels.hashCode()
        result = 31 * result + privateChannels.hashCode()
        return result
    }

    override fun toString(): String {
        // The expiration time is read as epoch milliseconds.
        return "MS $userId expirationTime: ${TentaUtils.DF_LOG.format(Date(expirationTime))}" +
                " publicChannels: ${publicChannels.size} $publicChannels" +
                " privateChannels: ${privateChannels.size} $privateChannels connectionToken: $connectionToken"
    }
}

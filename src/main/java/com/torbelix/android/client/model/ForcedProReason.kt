package com.torbelix.android.client.model

/** Why the server grants Pro to everyone for a while (remote config `forced_pro.reason`). */
enum class ForcedProReason {
    UA;

    companion object {
        /** The reason of that name, ignoring case; null for an unknown or missing name. */
        @JvmStatic
        fun forName(name: String?): ForcedProReason? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}

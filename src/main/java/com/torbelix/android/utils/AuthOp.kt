/*
 * Models the operations of an authentication API and builds their request URLs. Each instance adds
 * itself to a shared registry when it is built. getUrl URL-encodes its arguments into a query
 * template and prepends the API base and the endpoint. The registry supports lookup by endpoint or
 * by Uri. Equality and hashing use only the endpoint.
 */
package com.torbelix.android.utils

import android.net.Uri
import androidx.annotation.StringRes
import java.net.URLEncoder
import java.util.Objects
import org.apache.commons.lang3.StringUtils

open class AuthOp(
  val deppLinkSegment: String,
  private val endpoint: String,
  private val query: String
) {
  /**
   * Hook that returns its input unchanged unless a subclass overrides it.
   */
  open fun getRequestUrl(parameterizedUrl: String): String {
    return parameterizedUrl
  }

  fun getUrl(vararg parameters: Any?): String {
    val qParams: MutableList<String> = mutableListOf()
    for (param in parameters) {
      // A null argument becomes an empty value; for example, PROFILE.getUrl("usd") yields the base
      // plus "account/summary?cur=usd".
      val e = param ?: ""
      qParams.add(
        try {
          URLEncoder.encode(e.toString(), "UTF-8")
        } catch (ex: Exception) {
          e.toString()
        }
      )
    }
    val formattedQuery = String.format(query, *qParams.toTypedArray())
    return apiBase + endpoint + formattedQuery
  }

  @StringRes
  fun getErrorResource(): Int {
    return 0
  }

  /**
   * Returns the endpoint, so byName matches strings such as "user/logout" rather than the
   * deep-link segment.
   */
  fun name(): String {
    return endpoint
  }

  override fun hashCode(): Int {
    return Objects.hash(endpoint)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthOp) return false
    return endpoint == other.endpoint
  }

  override fun toString() = "AuthOp.$endpoint"

  init {
    registry.add(this)
  }

  companion object {
    private val apiBase: String = LinkManager.current().AUTH_API + "v2/"
    /**
     * Declared before the instances below, so it exists by the time their init blocks add to it.
     */
    private val registry = ArrayList<AuthOp>()
    var REFRESH_CLIENT: AuthOp? = null
    val LOGOUT = AuthOp("logout", "user/logout", "?refresh_token=%s")
    val REFRESH_GUEST =
      AuthOp("refresh", "token/guest", "?selector=%s")
    val PROFILE =
      AuthOp("summary", "account/summary", "?cur=%s")
    val REWARDS = AuthOp("rewards", "my/rewards", "")
    val FCM_TOKEM =
      AuthOp("fcm_token", "account/set_firebase_token", "?firebase_token=%s")
    @Deprecated("")
    private val deepLinkBase = LinkManager.current().deeplinkScheme
    fun byName(name: String?): AuthOp? {
      if (name == null) return null
      for (e in registry) {
        if (StringUtils.equals(e.name(), name)) {
          return e
        }
      }
      return null
    }

    @Deprecated("")
    fun byUri(uri: Uri): AuthOp? {
      try {
        // On the deep-link scheme, the first path segment is matched against each segment. Other
        // URIs match when their path ends with an endpoint. An empty path throws inside the try,
        // and the method returns null.
        if (LinkManager.current().deeplinkScheme == uri.scheme) {
          val p = uri.pathSegments
          val target = p[0]
          for (e in registry) {
            if (e.deppLinkSegment == target) return e
          }
        } else {
          val checkPath = uri.path
          if (checkPath != null) {
            for (e in registry) {
              if (checkPath.endsWith(e.endpoint)) return e
            }
          }
        }
      } catch (t: Exception) {
        { t }
      }
      return null
    }
  }
}

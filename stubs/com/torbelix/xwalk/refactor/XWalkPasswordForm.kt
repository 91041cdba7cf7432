// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkPasswordForm: one saved login. An edit is
// staged with setNewUsernameValue/setNewPasswordValue and applied by XWalkPasswordStoreManager.editCredential.
package com.torbelix.xwalk.refactor

class XWalkPasswordForm(
    var url: String? = null,
    var usernameValue: String? = null,
    var passwordValue: String? = null,
    var signonRealm: String? = null,
    var usernameElement: String? = null,
    var passwordElement: String? = null
) {
    var stagedUsername: String? = null
        private set
    var stagedPassword: String? = null
        private set

    fun setNewUsernameValue(value: String) {
        stagedUsername = value
    }

    fun setNewPasswordValue(value: String) {
        stagedPassword = value
    }
}

/*
 * Holds a page's title, spanned body and Int body in the SavedStateHandle, along with a header
 * colour that is kept only in memory. Each saved value has two views on the same key: a read/write
 * property that goes straight to the handle, and a LiveData obtained from getLiveData. Writing
 * through the property therefore also updates that LiveData's observers. The VPN and ad-block
 * managers are injected by Hilt and exposed as public properties.
 */
package com.torbelix.android.fragments.main.cm

import android.text.SpannableStringBuilder
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.vpn.VpnFeatureManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CmPageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val vpnFeatureManager: VpnFeatureManager,
    val adBlockManager: AdBlockManager
) : ViewModel() {

    /**
     * getLiveData with an initial value of null leaves any value already saved under the key in
     * place and only fills the key when it is absent.
     */
    private val titleLiveData =
        savedStateHandle.getLiveData<String?>(KEY_CM_PAGE_VIEW_MODEL_TITLE, null)
    private val spannedBodyLiveData =
        savedStateHandle.getLiveData<SpannableStringBuilder?>(
            KEY_CM_PAGE_VIEW_MODEL_SPANNED_BODY,
            null
        )
    private val linkyfiedBodyLiveData =
        savedStateHandle.getLiveData<Int?>(KEY_CM_PAGE_VIEW_MODEL_LINKYFIED_BODY, null)
    /**
     * This has no initial value, so headerColor holds null until setHeaderColor is first called.
     * It is not written to the SavedStateHandle.
     */
    var _headerColor = MutableLiveData<Color>()
    val headerColor: LiveData<Color> = _headerColor

    fun setHeaderColor(value: Color) {
        // Assigning value must happen on the main thread. Callers on other threads need postValue
        // instead.
        _headerColor.value = value
    }

    /**
     * The getter reads the handle directly, so it returns the latest value even with no observer.
     * Setting it also emits through titleLiveData, because both use the same key.
     */
    var cmPageTitle: String?
        get() = savedStateHandle[KEY_CM_PAGE_VIEW_MODEL_TITLE]
        set(value) {
            savedStateHandle[KEY_CM_PAGE_VIEW_MODEL_TITLE] = value
        }

    val cmPageTitleLiveData: LiveData<String?>
        get() = titleLiveData

    var cmPageSpannedBody: SpannableStringBuilder?
        get() = savedStateHandle[KEY_CM_PAGE_VIEW_MODEL_SPANNED_BODY]
        set(value) {
            savedStateHandle[KEY_CM_PAGE_VIEW_MODEL_SPANNED_BODY] = value
        }

    val cmPageSpannedBodyLiveData: LiveData<SpannableStringBuilder?>
        get() = spannedBodyLiveData

    /**
     * Setting null stores null under the key, and observers of cmPageLinkyfiedBodyLiveData then
     * receive null.
     */
    var cmPageLinkyfiedBody: Int?
        get() = savedStateHandle[KEY_CM_PAGE_VIEW_MODEL_LINKYFIED_BODY]
        set(value) {
            savedStateHandle[KEY_CM_PAGE_VIEW_MODEL_LINKYFIED_BODY] = value
        }

    val cmPageLinkyfiedBodyLiveData: LiveData<Int?>
        get() = linkyfiedBodyLiveData

    companion object {
        /**
         * Each key ties a property to its LiveData. Changing a key string leaves values saved
         * under the old key unread.
         */
        private const val KEY_CM_PAGE_VIEW_MODEL_TITLE = "Key.CmPageViewModel.Title"
        private const val KEY_CM_PAGE_VIEW_MODEL_SPANNED_BODY = "Key.CmPageViewModel.Spanned.Body"
        private const val KEY_CM_PAGE_VIEW_MODEL_LINKYFIED_BODY =
            "Key.CmPageViewModel.Linkyfied.Body"
    }
}

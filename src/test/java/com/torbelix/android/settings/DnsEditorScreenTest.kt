/*
 * Renders the Compose DNS editor inside a ComposeView added over the launched main activity. The
 * editor is bound to the activity's VPN-center view model, whose current DNS is set to a custom
 * entry with TLS on. Tests find nodes in the editor's semantics tree by text or content
 * description, fire their click actions, and then check the model or the delete callback. The save
 * callback does nothing, so saving is judged only by the model's entry.
 */
package com.torbelix.android.settings

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.torbelix.android.TestHost
import com.torbelix.android.activities.MainActivity
import com.torbelix.android.composables.dns.DnsEditorScreen
import com.torbelix.android.dns.model.DnsImpl
import com.torbelix.android.fragments.main.VpnCenterViewModel
import com.torbelix.android.ui.theme.ASBTheme
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The Compose DNS editor over the running app, on a custom entry with TLS on. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DnsEditorScreenTest {
    private lateinit var model: VpnCenterViewModel
    private lateinit var editor: ComposeView
    /**
     * Only the editor's delete callback sets this, so it shows whether the Delete button reached
     * that callback.
     */
    private var deleted = false

    @Before
    fun start() {
        val activity: MainActivity = TestHost.launch(Intent(Intent.ACTION_MAIN), true).get()
        model = ViewModelProvider(activity)[VpnCenterViewModel::class.java]
        model.dns = DnsImpl(id = 100L, name = "Home", hostname_1 = "dns.example", isTlsEnabled = true)
        editor = ComposeView(activity)
        editor.setContent { ASBTheme { DnsEditorScreen(model, onClickDelete = { deleted = true }, onClickSave = {}) } }
        activity.addContentView(editor, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        TestHost.idle(1)
    }

    @Test
    fun savingKeepsTheTlsSwitch() {
        // The TLS row is clicked while TLS is on, then Save. The model's entry must end with TLS
        // off, so the saved value follows the switch.
        click { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "DNS over TLS" } == true }
        click { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Save") == true }
        assertFalse(model.dns.isTlsEnabled)
    }

    @Test
    fun theEntrysButtonSaysItDeletes() {
        click { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Delete" } == true }
        assertTrue(deleted)
    }

    /** Clicks the first clickable node matching (or holding a match) on the editor, then idles. */
    private fun click(match: (SemanticsNode) -> Boolean) {
        // The ComposeView's first child is its Compose root, whose semantics owner supplies the
        // tree's root node.
        val root = (editor.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        val node = find(root, match)
        assertTrue("no such node", node != null)
        // Both the action and its lambda are forced non-null, so a matched node whose OnClick
        // carries no action throws instead of silently doing nothing.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        TestHost.idle(1)
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // A node is returned only if it matches and also has an OnClick action. Otherwise the
        // search goes depth-first through the children and returns the first hit, so a clickable
        // parent is preferred over its own children.
        if (match(node) && SemanticsActions.OnClick in node.config) return node
        return node.children.firstNotNullOfOrNull { find(it, match) }
    }
}

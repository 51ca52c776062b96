/*
 * Shows STMsgDialog through an XPopup builder on a BasicActivity, giving it a request number. The
 * number must appear in the dialog's text. The test then advances the main looper by six seconds
 * and expects the close callback to have run exactly once.
 */
package unnamed

import android.os.Looper
import com.google.gson.JsonObject
import com.ixrodex.texts
import com.melvetix.common.base.BasicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class STMsgDialogTest {

    @Test
    fun ticketSubmittedDialogShowsTheRequestNumberAndClosesByItself() {
        val a = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        var closed = 0
        val dialog = STMsgDialog(a, JsonObject().apply { addProperty("request_number", "REQ0042") }) { closed++ }
        com.lxj.xpopup.XPopup.Builder(a).asCustom(dialog).show()
        // Runs pending main-thread work so the popup is shown and its text is set.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(dialog).toString(), texts(dialog).any { "REQ0042" in it })
        // Moves the looper clock six seconds ahead so a timed close within that span runs. closed
        // counts the calls, so a second close would fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, closed)
    }
}

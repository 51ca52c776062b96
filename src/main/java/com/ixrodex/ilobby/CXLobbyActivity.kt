/*
 * Shows the host's lobby of visitors and lets the host remove one. refresh fetches the visitors in
 * a coroutine bound to the activity's lifecycle. A succeeded response is converted to a JsonObject
 * with Gson and handed to the render, which reports remove taps back to onRemoveVisitor. A
 * confirmed removal cancels the visit by its booking reference and, on success, calls refresh
 * again.
 */
package com.ixrodex.ilobby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.tds.CxTDSApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.dsl.*
import kotlinx.coroutines.launch

class CXLobbyActivity : BasicActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CXLobbyActivity::class.java))
        }
    }

    private val api by lazy { CxTDSApi() }
    private lateinit var render: LobbyMainListRender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verticalLayout {
            titleBar {
                id = R.id.title_bar
                mMainTitle = "Lobby"
            }
            val recyclerView = RecyclerView(context).apply { id = R.id.recyclerView }
            addView(recyclerView, LinearLayout.LayoutParams(matchParent, matchParent))
            render = LobbyMainListRender(recyclerView, ::onRemoveVisitor)
        }
        refresh()
    }

    private fun refresh() {
        lifecycleScope.launch {
            showLoading("lobby")
            // A null response or any other result leaves the list as it was, and the loading
            // indicator is still closed afterwards.
            api.getHostVisitor()?.takeIf { it.result == "succeeded" }
                ?.let { render.render(Gson().toJsonTree(it).asJsonObject) }
            closeLoading("lobby")
        }
    }

    private fun onRemoveVisitor(visitor: JsonObject) {
        dialog {
            message("Remove this visitor from the lobby?")
            // The positive button carries the decline label and only dismisses; the removal sits
            // on the negative, confirm-labelled button.
            onPositive(R.string.btn_dialog_no_thank) { dismiss() }
            onNegative(R.string.btn_dialog_confirm) {
                dismiss()
                lifecycleScope.launch {
                    // Each visitor object must carry bookingReference as an integer.
                    api.cancelVisit(visitor.get("bookingReference").asInt)?.takeIf { it.result == "succeeded" }
                        ?.let { refresh() }
                }
            }
            show()
        }
    }
}

/*
 * Builds its layout in code as a scrolling vertical list, filled once the view model reports a
 * loaded result. The view model gets the attendee id from the launching intent. render reads its
 * observable fields for the name, each title and score, and an optional learn-more link.
 * Subscriptions are released in onDestroy.
 */
package com.v6.ui.digitalScore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cyrozo.ixrodex.OldIxroDex
import com.v6.BaseActivity

/**
 * An attendee's digital-transformation result, with the link to learn more.
 */
class DigitalResultActivity : BaseActivity() {
    lateinit var vm: DigitalResultVM
    private lateinit var body: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(body) })
        // The id is null when the activity was started without the extra.
        vm = DigitalResultVM(this, intent.getStringExtra(ATTENDEE_ID))
        vm.getResultData(object : DigitalResultVM.CallBack {
            override fun onError(err: String?) = toast(err ?: "")
            // render runs only on success. On error only a toast shows, and the body stays empty.
            override fun onSucceeded(messages: String?) = render()
        })
    }

    private fun render() {
        // Cleared first, so a repeated success callback does not duplicate rows.
        body.removeAllViews()
        body.addView(TextView(this).apply { text = vm.mAttendee.get()?.name ?: "" })
        vm.mResultVos.get()?.forEach { result ->
            body.addView(TextView(this).apply { text = "${result.title}: ${result.score}" })
        }
        val link = vm.mLearnMoreLink.get()
        // The button is added only for a non-empty link. For example, a null link leaves just the
        // name and the score lines.
        if (!link.isNullOrEmpty()) {
            body.addView(Button(this).apply {
                text = "Learn more"
                setOnClickListener { OldIxroDex.openExternalUrl(this@DigitalResultActivity, link) }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.unSubscribe()
    }

    companion object {
        private const val ATTENDEE_ID = "attendeeId"

        fun toDigitalResultActivity(context: Context, attendeeId: String?) {
            context.startActivity(Intent(context, DigitalResultActivity::class.java).putExtra(ATTENDEE_ID, attendeeId))
        }
    }
}

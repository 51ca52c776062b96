/*
 * Builds the admin's send-notification form in code inside a scrolling column and passes each edit
 * to SendNotificationVM. The form follows the view model's mSendInfo: each time it changes,
 * render() clears all the views and builds them again from its participant and link types. Each
 * input writes straight into a view-model field. The Send button passes the bulletin checkbox
 * state and closes the screen only when the view model reports success. subscribe() in onCreate is
 * paired with unSubscribe() in onDestroy.
 */
package com.v6.ui.notification.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.databinding.Observable
import com.v6.BaseActivity

/**
 * The admin's form to send a notification: recipients, subject, message and link.
 */
class SendNotificationActivity : BaseActivity() {
    lateinit var vm: SendNotificationVM
    private lateinit var body: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in a field so render() can clear and refill it without replacing the ScrollView.
        body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(body) })
        vm = SendNotificationVM(this, this)
        // Registered before subscribe(), so a change made during subscribe still calls render().
        vm.mSendInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = render()
        })
        vm.subscribe()
    }

    private fun render() {
        // Nothing is drawn until mSendInfo holds a value.
        val info = vm.mSendInfo.get() ?: return
        // A rebuild drops what was shown: the new fields start empty and unchecked, while the
        // view-model fields keep their last values.
        body.removeAllViews()
        body.addView(RadioGroup(this).apply {
            // A null list leaves the group empty. Checking a button stores its type, and the
            // RadioGroup keeps only one button checked.
            info.participantType?.forEach { type ->
                addView(RadioButton(context).apply {
                    text = type.name
                    setOnCheckedChangeListener { _, checked -> if (checked) vm.mSelectedParticipant.set(type) }
                })
            }
        })
        body.addView(EditText(this).apply { hint = "Subject"; addTextChangedListener(watch { vm.mSubject.set(it) }) })
        body.addView(EditText(this).apply { hint = "Message"; addTextChangedListener(watch { vm.mMessage.set(it) }) })
        body.addView(RadioGroup(this).apply {
            info.linkType?.forEach { type ->
                addView(RadioButton(context).apply {
                    text = type.name
                    setOnCheckedChangeListener { _, checked -> if (checked) vm.mSelectedLinkType.set(type) }
                })
            }
        })
        body.addView(EditText(this).apply { hint = "Link"; addTextChangedListener(watch { vm.mAdditional2InputText.set(it) }) })
        // Read only when Send is pressed, and not stored in the view model.
        val bulletin = CheckBox(this).apply { text = "Bulletin" }
        body.addView(bulletin)
        body.addView(Button(this).apply {
            text = "Send"
            setOnClickListener {
                // The callback shows a toast for both outcomes and finishes only on success.
                vm.sendNotification(bulletin.isChecked) { ok ->
                    toast(if (ok) "Notification sent" else "Send failed")
                    if (ok) finish()
                }
            }
        })
    }

    /**
     * Turns a text callback into a TextWatcher that passes the full text after each change, or ""
     * when it is null.
     */
    private fun watch(onText: (String) -> Unit) = object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: android.text.Editable?) = onText(s?.toString() ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.unSubscribe()
    }

    companion object {
        fun toSendNotificationActivity(context: Context) {
            context.startActivity(Intent(context, SendNotificationActivity::class.java))
        }
    }
}

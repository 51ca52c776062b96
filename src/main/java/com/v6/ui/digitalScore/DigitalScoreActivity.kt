/*
 * Builds the questionnaire in code from the view model's questions and regions. Rendering is
 * triggered only by changes to the regions field, so questions appear only if they are set by
 * then. Radio buttons write straight back into the answer objects and the selected region id.
 * Submit hands these to the view model, then opens the result page for the current user and
 * closes.
 */
package com.v6.ui.digitalScore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import com.v6.BaseActivity

/**
 * The digital-transformation questionnaire: one answer per question and the user's region.
 */
class DigitalScoreActivity : BaseActivity() {
    lateinit var vm: DigitalScoreVM
    private lateinit var body: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(body) })
        vm = DigitalScoreVM(this)
        // Registered before subscribe, so a regions update made during subscribe still triggers a
        // render.
        vm.mRegions.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = render()
        })
        vm.subscribe()
    }

    private fun render() {
        body.removeAllViews()
        vm.mEntities.get()?.forEach { question ->
            body.addView(TextView(this).apply { text = question.question })
            val group = RadioGroup(this)
            question.answers.forEach { answer ->
                group.addView(RadioButton(this).apply {
                    text = answer.answer
                    // The initial check state comes from the model, so a re-render keeps earlier
                    // choices.
                    isChecked = answer.isSelected
                    // Unchecking also writes false, so within a group only the clicked answer
                    // stays selected.
                    setOnCheckedChangeListener { _, checked -> answer.isSelected = checked }
                })
            }
            body.addView(group)
        }
        val regions = RadioGroup(this)
        vm.mRegions.get()?.data?.forEach { region ->
            regions.addView(RadioButton(this).apply {
                text = region.name
                isChecked = region.id == vm.mSelectedRegionId.get()
                // Only a check sets the id. Unchecking a region leaves the stored id unchanged.
                setOnCheckedChangeListener { _, checked -> if (checked) vm.mSelectedRegionId.set(region.id) }
            })
        }
        body.addView(regions)
        body.addView(Button(this).apply {
            text = "Submit"
            setOnClickListener {
                vm.sendDigitalAnswers(object : DigitalScoreVM.CallBack {
                    override fun onError(err: String) = toast(err)
                    override fun onSucceeded(messages: String) {
                        // The result page gets the current user's id, or an empty string when no
                        // user is held.
                        DigitalResultActivity.toDigitalResultActivity(this@DigitalScoreActivity, vm.mUser.get()?.userId ?: "")
                        finish()
                    }
                })
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.unSubscribe()
    }

    companion object {
        fun toDigitalScoreActivity(context: Context) {
            context.startActivity(Intent(context, DigitalScoreActivity::class.java))
        }
    }
}

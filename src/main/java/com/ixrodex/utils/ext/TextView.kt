/*
 * Extension helpers that set, hide and style the text of TextView and TextInputLayout widgets.
 * Most of them copy the current or given text into a Spannable, attach bold, colour or click spans
 * over found ranges, and write the result back. The link helpers also install LinkMovementMethod,
 * because without it a TextView does not pass touches on to clickable spans. Since each helper
 * rebuilds from the widget's current text, calling several in a row stacks their spans.
 */
package com.ixrodex.utils.ext

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

import com.ixrodex.R
import com.google.android.material.textfield.TextInputLayout
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.visible

fun TextView.setTextOrGone(text: CharSequence?, vararg addition: Boolean) {
    // The view is hidden when the text is null, empty or whitespace-only, or when any extra flag
    // is false. For example, ("abc", true, false) hides it.
    var gone = text.isNullOrEmpty() || text.trim().isEmpty()
    gone = gone || addition.any { !it }
    this.gone(gone)
    // Null is written as an empty string, so the old text never lingers while the view is hidden.
    setText(text ?: "")

}

fun TextView.setTextOrInvisible(text: CharSequence?, vararg addition: Boolean, isVisible: (Boolean) -> Unit = {}) {
    var gone = text.isNullOrEmpty() || text.trim().isEmpty()
    gone = gone || addition.any { !it }
    this.invisible(gone)
    setText(text ?: "")
    // Reports the final visibility to the caller, true when the text is shown.
    isVisible(!gone)
}

fun TextView.setTextIfNotEmpty(text: String?) {
    if (text.isNullOrEmpty()) return
    setText(text)
}

fun TextView.setNumOrGone(num: Int) {
    // Zero and negative counts write "0" and hide the view. For example, -3 shows nothing rather
    // than "-3".
    if (num <= 0) {
        setText("0")
        this.gone()
    } else {
        this.visible()
        setText(num.toString())
    }
}

fun TextView.updateCase(case: TextCase){
    this.text = text.toString().updateCase(case)
}

fun TextView.disableCopyPaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    // Returning false from onCreateActionMode stops the selection action mode from starting, so no
    // copy or paste menu appears even if a selection still happens.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

    }
}

fun TextView.matchUrlAndClickable(str: String) {
    val pattern = Patterns.WEB_URL
    val matcher = pattern.matcher(str)
    val spanStr = SpannableString(str)
    // Every WEB_URL match gets its own span carrying the matched text. For example, "see a.com or
    // b.org" gets two spans.
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        spanStr.setSpan(
                CxClickSpan(context, matcher.group(0)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    text = spanStr

}


fun TextView.makeLinks(underLine: Boolean, @ColorRes colorRes: Int, vararg links: Pair<String, () -> Unit>) {
    // Copying the current text keeps any spans it already has.
    val spannableString = SpannableString(this.text)
    this.movementMethod = LinkMovementMethod.getInstance()
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Clearing the selection to offset 0 removes the highlight left by the tap. The
                // cast holds because the text is set below with BufferType.SPANNABLE.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.run {
                    ds.color = this@makeLinks.context.resources.getColor(R.color.login_term_color)
                    typeface = Typeface.DEFAULT_BOLD
                    isUnderlineText = underLine
                }
            }
        }

        // Only the first occurrence of each link phrase is styled. A phrase that is not in the
        // text is skipped.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        if (startIndexOfLink==-1){
            continue
        }
        spannableString.apply {
            setSpan(StyleSpan(Typeface.BOLD),startIndexOfLink,startIndexOfLink+link.first.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                    clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                    FuckForegroundColorSpanWithClickSpan(underLine, this@makeLinks.context.getColor(colorRes)),
                    startIndexOfLink,
                    startIndexOfLink + link.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    }
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}


fun TextView.buildSpan(init: SpanHelp.() -> Unit) {
    // SpanHelp works on a builder seeded with the current text, so init can add spans to it or
    // extend it before it is written back.
    val spanHelp = SpanHelp(SpannableStringBuilder(this.text))
    spanHelp.run(init)
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spanHelp.spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.NoUnderLine() {
    val noUnderlineSpan = NoUnderlineSpan()
    val s = text
    // Acts only when the current text is already Spannable. Plain strings are left unchanged.
    if (s is Spannable) {
        s.setSpan(noUnderlineSpan, 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.keywords(list: List<String>, size: Int = 2) {
    // Words shorter than size are dropped. With the default of 2, single letters are never bolded.
    list.filter { it.length >= size }.forEach {
        this.keyword(it)
    }
}

fun TextView.keyword(keyword: String) {
    val normalText = this.text.toString()
    if (keyword.isEmpty()) return
    val sb = SpannableString.valueOf(this.text)

    // The match ignores case but bolds only the first hit. For example, keyword "an" in "Banana"
    // bolds index 1 to 3.
    val i = normalText.indexOf(keyword, ignoreCase = true)
    if (i >= 0) {
        sb.setSpan(
                StyleSpan(Typeface.BOLD),// Span to make the keyword bold
                i, // Start of the span (inclusive)
                i + keyword.length, // End of the span (exclusive)
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = sb
    }
}


fun TextInputLayout.markRequiredInRed() {
    val builder = SpannableStringBuilder()

    // add the leading text
    builder.append(this.hint)

    // add the red dot afterwards
    val start: Int = builder.length
    // The space and middle dot are coloured red. For example, hint "Name" becomes "Name ·" with
    // red from 4 to 6. A second call appends another dot.
    builder.append(" \u00b7")
    builder.setSpan(
            ForegroundColorSpan(Color.RED), start, builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    hint = SpannedString(builder)
}


fun TextView.markRequiredInRed() {
    val builder = SpannableStringBuilder()

    // add the leading text
    builder.append(this.text)

    // add the red dot afterwards
    val start: Int = builder.length
    builder.append(" \u00b7")
    builder.setSpan(
            ForegroundColorSpan(Color.RED), start, builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = SpannedString(builder)
}


fun buildValidation(onAllValid: (Boolean) -> Unit, init: Validation.() -> Unit): Validation {
    // The Validation receives onAllValid, and init configures it before it is returned.
    val v = Validation(onAllValid)
    v.run(init)
    return v
}

fun TextView.textWithLinkByTag(text: String, tag: String, @ColorRes colorRes: Int, onClick: () -> Unit) {
    // The tag is looked up in the original text, braces included.
    val index = text.indexOf(tag)
    if (index==-1){
        return
    }
    // Only tags wrapped in braces are handled; for any other tag the method returns without
    // setting text.
    if (tag.startsWith("{")&&tag.endsWith("}")) {
        val normalTag = tag.substring(1,tag.length-1)
        // Removing the braces moves the tag's inner word to start at the same index. For example,
        // "Read {terms}" with index 5 becomes "Read terms", with spans from 5 to 10. Every
        // occurrence loses its braces, but only the first is spanned.
        val normalText = text.replace(tag,normalTag)
        val spannableString = SpannableString(normalText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                onClick.invoke()
            }
        }
        spannableString.setSpan(StyleSpan(Typeface.BOLD),
                index,
                tag.length-2 + index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
                clickableSpan, index, tag.length -2 + index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
                FuckForegroundColorSpanWithClickSpan(false, this@textWithLinkByTag.context.getColor(colorRes)),
                index,
                tag.length -2 + index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.movementMethod = LinkMovementMethod.getInstance()

        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}

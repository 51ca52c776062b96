package com.ixrodex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.AppConfig
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.getCxVersion
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.onClick

class FooterVersionLayout : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Only this constructor does the work; the other two chain into it with a null attribute set
     * and a zero default style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.FooterVersionLayout)
        // Zero is the default when footerColor is unset, and the check below treats zero as no
        // override, so a fully transparent color cannot be applied.
        val lightColor = typedArray.getColor(R.styleable.FooterVersionLayout_footerColor, 0)
        typedArray.recycle()
        // Passing this with attachToRoot true adds the layout's views as children here and returns
        // this view, so view and this are the same object.
        val view = LayoutInflater.from(context).inflate(R.layout.common_version_layout, this, true)
        view.findViewById<TextView>(R.id.common_version_version).autoTextSize()
        view.findViewById<TextView>(R.id.common_version_version).text = context.getCxVersion()
        view.findViewById<TextView>(R.id.common_version_version).onClick {
            // The listener field is read at tap time, so a listener set after construction still
            // takes effect; with none set, the tap does nothing.
            onVersionClickListener?.onClick(view.findViewById(R.id.common_version_version))
        }
        // The config is read once here, and the tap handlers below take their links from this
        // captured value rather than reading it again.
        val config = GlobalHelper.config
        view.findViewById<TextView>(R.id.common_version_copyright).autoTextSize()
        GlobalHelper.config?.terms?.copyright?.text?.let {
            view.findViewById<TextView>(R.id.common_version_copyright).text = it
        }
        view.findViewById<TextView>(R.id.common_version_copyright).onClick {
            // A null or empty link makes the tap do nothing.
            val link = config?.terms?.copyright?.link
            if (link.isNullOrEmpty()) {
                return@onClick
            }
            BrowserActivity.start(context, link)
        }
        view.findViewById<TextView>(R.id.common_version_terms).autoTextSize()
        // Blank names are skipped as well as missing ones, so the layout's default label stays.
        GlobalHelper.config?.terms?.appTermsOfUseName?.takeIf { it.isNotBlank() }?.let {
            view.findViewById<TextView>(R.id.common_version_terms).text = it
        }
        view.findViewById<TextView>(R.id.common_version_terms).onClick {
            CxMetrics.tracking(66)
            val link = config?.terms?.link
            if (link.isNullOrEmpty()) {
                return@onClick
            }
            BrowserActivity.start(context, link, useCustomTabs = AppConfig.useCustomTabsForPolicyLinks)
        }
        // These values are raw pixels, so the padding looks smaller on denser screens.
        setPadding(32, 32, 32, 32)
        if (lightColor != 0) {
            view.findViewById<TextView>(R.id.common_version_copyright).apply {
                setTextColor(lightColor)
            }
            view.findViewById<TextView>(R.id.common_version_terms).apply {
                setTextColor(lightColor)
            }
            view.findViewById<TextView>(R.id.common_version_version).apply {
                setTextColor(lightColor)
            }
        }
    }

    private var onVersionClickListener: View.OnClickListener? = null

    fun setOnVersionClickListener(clickListener: View.OnClickListener) {
        this.onVersionClickListener = clickListener
    }
}

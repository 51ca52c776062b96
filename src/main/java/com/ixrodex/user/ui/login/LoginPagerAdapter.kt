/*
 * Serves the two sign-in pages to a RecyclerView-based pager: each position is its own view type,
 * so position 0 inflates the email page and position 1 the password page. Binding hands the page's
 * view binding to the matching callback that the owner supplied.
 */
package com.ixrodex.user.ui.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixrodex.databinding.LoginStep1CheckEmailBinding
import com.ixrodex.databinding.LoginStep2CheckPasswordBinding

/**
 * The two pages of the credential sign-in: email (0), then password (1).
 */
class LoginPagerAdapter(
    private val onEmailPage: (LoginStep1CheckEmailBinding) -> Unit,
    private val onPasswordPage: (LoginStep2CheckPasswordBinding) -> Unit,
) : RecyclerView.Adapter<LoginPagerAdapter.PageHolder>() {

    class PageHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Using the position as the view type keeps the two layouts from being recycled into each
     * other.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 inflates the password page.
        val binding = if (viewType == 0) LoginStep1CheckEmailBinding.inflate(inflater, parent, false)
        else LoginStep2CheckPasswordBinding.inflate(inflater, parent, false)
        // Each page fills the pager in both directions.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setupDebugActions(binding.root as ViewGroup)
        return PageHolder(binding)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        when (val binding = holder.binding) {
            is LoginStep1CheckEmailBinding -> onEmailPage(binding)
            is LoginStep2CheckPasswordBinding -> onPasswordPage(binding)
        }
    }

    override fun getItemCount(): Int = 2
}

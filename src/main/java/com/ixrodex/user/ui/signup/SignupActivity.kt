package com.ixrodex.user.ui.signup

import android.content.Intent
import android.os.Bundle
import com.melvetix.common.base.BasicActivity

class SignupActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // be sure to only load the root if it has not already been loaded (i.e. by
        // recreating after onSaveInstanceState)
        if (findFragment(SignupCreateAccountFragment::class.java) == null) {
            // Placed in android.R.id.content, the activity's root view, so no layout of its own is
            // inflated.
            loadRootFragment(
                android.R.id.content,
                SignupCreateAccountFragment()
            ) // load the root of the fragment stack
        }
    }

    companion object {
        fun start(ctx: BasicActivity) {
            ctx.startActivity(Intent(ctx, SignupActivity::class.java))
        }
    }
}

/*
 * An activity that does nothing on creation beyond BasicActivity's own onCreate.
 */
package com.ixrodex.map

import android.os.Bundle

import com.melvetix.common.base.BasicActivity

class MRMapActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}

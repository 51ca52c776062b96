/*
 * Shows a settings screen for the live map and acts as the shared store for those settings. The
 * companion object offers read-only getters that load each value from the Paper key-value store
 * and fall back to a fixed default. onCreate builds a vertical layout with a title bar and a frame
 * container, then places JibeSettingFragment in that container. The fragment writes the same Paper
 * keys that these getters read, so a change made on the screen shows up on the next getter call
 * anywhere in the app.
 */
package com.ixrodex.jibemap.solvatec

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.dsl.DslViews
import com.melvetix.widget.dsl.Internals

import io.paperdb.Paper

class JibeSettingActivity : BasicActivity() {
    companion object {
        /**
         * Replaceable action run by the "uploadLog" preference in JibeSettingFragment; by default
         * it does nothing, so tapping that row has no effect until other code assigns a lambda
         * here.
         */
        var uploadLog: () -> Unit = {}

        /**
         * Opens this screen from any Context by starting an explicit Intent for this class.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, JibeSettingActivity::class.java))
        }

        val showWaypointId: Boolean
            get() {
                // Every getter follows the same pattern: init Paper with the application context,
                // then read the key. A missing key reads as null. A read that throws, for example
                // on a stored value of the wrong type, deletes the key and yields null. Either way
                // the elvis supplies the default, so showWaypointId is false when the key is
                // absent.
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("showWaypointId")
                } catch (e: Exception) {
                    Paper.book().delete("showWaypointId")
                    null
                } ?: false
            }

        val stickToPath: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("stickToPath")
                } catch (e: Exception) {
                    Paper.book().delete("stickToPath")
                    null
                } ?: true
            }

        val showBlueDotAsArrow: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("showBlueDotAsArrow")
                } catch (e: Exception) {
                    Paper.book().delete("showBlueDotAsArrow")
                    null
                } ?: false
            }

        val showDebugDot: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("showDebugDot")
                } catch (e: Exception) {
                    Paper.book().delete("showDebugDot")
                    null
                } ?: false
            }

        val showBlueDotAnimation: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("showBlueDotAnimation")
                } catch (e: Exception) {
                    Paper.book().delete("showBlueDotAnimation")
                    null
                } ?: true
            }

        /**
         * Unlike the other flags, this default is not a literal; it comes from
         * AppConfig.usingJibePin, so a build setting decides the value until the user changes it.
         */
        val pinLocationIcon: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("pinLocationIcon")
                } catch (e: Exception) {
                    Paper.book().delete("pinLocationIcon")
                    null
                } ?: AppConfig.usingJibePin
            }

        val forcePickStart: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("forcePickStart")
                } catch (e: Exception) {
                    Paper.book().delete("forcePickStart")
                    null
                } ?: false
            }

        val allowRerouting: Boolean
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Boolean>("allowRerouting")
                } catch (e: Exception) {
                    Paper.book().delete("allowRerouting")
                    null
                } ?: true
            }

        /**
         * Stored as Int by the fragment's "movingSpeed" seek bar, and defaults to 50 when unset.
         * maxDistanceError below works the same way, with a default of 7.
         */
        val blueDotSpeed: Int
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Int>("blueDotSpeed")
                } catch (e: Exception) {
                    Paper.book().delete("blueDotSpeed")
                    null
                } ?: 50
            }

        val maxDistanceError: Int
            get() {
                return try {
                    Paper.init(Infrastructure.application)
                    Paper.book().read<Int>("maxDistanceError")
                } catch (e: Exception) {
                    Paper.book().delete("maxDistanceError")
                    null
                } ?: 7
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Vertical root holding the title bar and the fragment container
        val root = DslViews.VERTICAL_LAYOUT_FACTORY(this)

        val titleBar = DslViews.TITLE_BAR(Internals.getContext(root))
        titleBar.mMainTitle = "Live Map Setting"
        Internals.addView(root, titleBar)

        val container = DslViews.FRAME_LAYOUT(Internals.getContext(root))
        // The fragment transaction below finds its target by this id, so the id must be set and
        // the view added before the commit.
        container.id = R.id.container
        Internals.addView(root, container)

        // Installs the built tree as the activity's content; the fragment container must be
        // attached before the transaction can inflate into it.
        Internals.addView(this, root, true)

        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            JibeSettingFragment()
        ).commit()
    }
}

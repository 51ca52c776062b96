package com.ixrodex.mec

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.notifications.source.NotificationsSource
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity

class MecActivity : BasicActivity() {

    companion object {

        /**
         * Because it is a var, reassigning it changes what start launches; Mec2Activity receives
         * true when the current user's email has no complete profile.
         */
        var todoStartMec: (Context, Boolean) -> Unit = { ctx, isPreUser ->
            if (AppConfig.isReplaceMecTo2 && !isPreUser) {
                Mec2Activity.start(ctx, !GlobalHelper.hasCompleteProfile(GlobalHelper.user?.useremail))
            } else {
                val intent = Intent(ctx, MecActivity::class.java)
                if (isPreUser){
                    // A pre-user launch starts a new task and clears the old one, so this screen
                    // becomes the task root.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                ctx.startActivity(intent)
            }
        }

        @JvmOverloads
        fun start(ctx: Context, isPreUser: Boolean = false) {
            todoStartMec(ctx, isPreUser)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.mec_activity)

        // read before onNewIntent clears the intent
        val isStartFromPreUser = isQuickBookingFlow()
        onNewIntent(intent)

        // Adds the root fragment only when no MecFragment is present yet, so a second one is not
        // stacked on top.
        if (findFragment(MecFragment::class.java) == null) {
            loadRootFragment(
                R.id.mec_activity_container,
                MecFragment.instance(isQuickBooking = isStartFromPreUser)
            )
        }
    }

    private fun isQuickBookingFlow(): Boolean {
        if (this.intent != null){
            val push = intent.getParcelableExtra<PushEntity>("PUSH_ENTITY") ?: return false
            // This is a substring match, so a link containing the quick-booking path anywhere
            // counts.
            return push.link.contains(SimpleRouter.P_QUICK_BOOKING.path)
        }else{
            return false;
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val push = intent.getParcelableExtra<PushEntity>("PUSH_ENTITY") ?: return
        // A push whose pid equals the recorded MPID is skipped, so the same notification is not
        // routed twice.
        if (push.pid == CampusActivity.MPID) {
            return
        }
        // Links with this prefix are routed at once and never marked read. For other links,
        // navigation runs in both the success and failure callbacks of the read call.
        if (push.link.startsWith("ixrodex-warnermedia")){
            SimpleRouter.analysisUrl(this, push.link)
        }else{
            //标记通知已读，然后跳转到对应的链接和页面
            NotificationsSource.readNotification(push.pid, { toNotificationPush(push) }, { toNotificationPush(push) })
        }
        //记录标记
        CampusActivity.MPID = push.pid
        //清空Push
        setIntent(null)
    }

    private fun toNotificationPush(push: PushEntity) {
        // With no action, the link resolves to a router page, and the URL goes into the bundle
        // under that page's path key. With an action, the link is routed on the UI thread only if
        // an activity is available and the current meeting id equals push.mid; otherwise nothing
        // happens.
        if (push.action.isNullOrEmpty()){
            SimpleRouter.get(push.link2Page()).start(this@MecActivity, bundle = Bundle().apply {
                putString(SimpleRouter.get(push.link2Page()).path, push.link2Url())
            })
        }else{
            val activity = BasicActivity.availableActivity
            val meeting = GlobalHelper.getMeeting()
            val id = meeting?.id
            if (activity != null && id == push.mid){
                activity.runOnUiThread {
                    SimpleRouter.analysisUrl(activity, push.action!!)
                }
            }
        }

    }

}

/*
 * Hosts the app's main screen: a drawer layout with a slide menu, a shared title bar, and a
 * content body whose root fragment is MainPage. onCreate wires up the views and registers a router
 * listener that makes this activity the title listener of each BrowserFragment; onDestroy removes
 * that listener. An intent with intent_type "from_push" is stored and then handled through a
 * delayed Handler message. The meeting named by mid is made current, the notification is marked
 * read, and pagePath selects the destination screen. Static members expose the live instance and
 * the current meeting id to other code.
 */
package com.cyrozo.ixrodex.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import pellara.widget.log.L;

import com.ixrodex.AppConfig;
import com.ixrodex.agenda.AgendasFragment;
import com.ixrodex.agenda.detail.AgendaDetailFragment;
import com.ixrodex.globaldirectory.GDHomeFragment;
import com.ixrodex.browser.BrowserFragment;
import com.ixrodex.browser.IBrowserListener;
import com.ixrodex.econtent.EContentFragment;
import com.ixrodex.legacy.widget.AdvancedDrawerLayout;
import com.ixrodex.main.source.meetings.entities.Meeting;
import com.ixrodex.mec.MecActivity;
import com.ixrodex.redirect.SimpleRouter;
import com.ixrodex.slidemenu.meeting.SlideMenuMeetingFragment;
import com.ixrodex.travel.TravelFragment;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.user.ui.profile.ProfileFragment;
import com.ixrodex.utils.GlobalHelper;
import com.google.gson.Gson;
import com.melvetix.widget.title.TitleBar;
import com.melvirex.NotificationHelper;
import com.tool.WebActivity;
import com.v6.BaseActivity;
import com.v6.IxroDex;
import com.v6.data.source.VenueApi;
import com.v6.ui.attendee.detail.AttendeeProfileActivity;
import com.v6.ui.concierge.ConciergeActivity;
import com.v6.ui.digitalScore.DigitalResultActivity;
import com.v6.ui.digitalScore.DigitalScoreActivity;
import com.v6.ui.test.V62Meeting;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.beacon.CxBeacon;
import com.cyrozo.ixrodex.greendao.DaoSession;
import com.cyrozo.ixrodex.greendao.Notication;
import com.cyrozo.ixrodex.greendao.NoticationDao;
import com.ixrodex.sponsors2.Sponsors2MainFragment;
import com.cyrozo.ixrodex.ui.main.stream.PostPage;
import com.cyrozo.ixrodex.ui.main.stream.comment.CommentsPage;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity implements BeaconConsumer, IBrowserListener {

    private AdvancedDrawerLayout mDrawerLayout;

    private ViewGroup viewGroup;
    private View secondMenu;//第二个菜单
    private ImageView btnBack;//返回按钮
    private ImageView btnSearch;//搜索
    private ImageView btnConcierge;
    private FrameLayout layoutBody;
    private TitleBar layoutTop;//顶部标题
    private TitleBar titleBar;


    private ImageView btnSpark;

    private boolean capitalTitle;//标题是否全部大写
    /**
     * Used only to fetch the meeting list when a push names a meeting other than the one held by
     * GlobalHelper.
     */
    VenueApi mSource = new VenueApi();

    /**
     * Created only when the beacon feature is on and null otherwise, which is why onPause,
     * onResume and onDestroy null-check it.
     */
    private BeaconManager beaconManager;

    /**
     * Current meeting model. It is read from CXGlobalTools in onCreate and replaced by
     * handlerRedireactIntent when a push switches meetings. showConcierge reads its concierge
     * flag.
     */
    public V62Meeting v62Meeting;

    private SimpleRouter.OnPageChangedListener pageChangedListener;

    /**
     * Static, so it is shared by every instance. hide() hands out a read-only Observable, so
     * subscribers cannot emit on it.
     */
    private static PublishSubject<Boolean> mDeleteNotifyPublish = PublishSubject.create();

    public static Observable<Boolean> getDeleteNotifyPublish() {
        return mDeleteNotifyPublish.hide();
    }

    //提供对MainActivity的实例引用
    private static WeakReference<MainActivity> mActivityRef;

    /**
     * Called from both onCreate and onResume, so getmActivityRef returns the instance most
     * recently created or resumed. The weak reference means this static field does not keep a
     * destroyed activity alive.
     */
    public static void updateActivity(MainActivity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, the current meeting is read back. If it
        // has no name, MecActivity is opened and this activity finishes.
        if (savedInstanceState != null) {

            v62Meeting = CXGlobalTools.INSTANCE.getCurrentMeeting();
            if (v62Meeting.getName() == null){
                MecActivity.Companion.start(this);
                finish();
            }
        }
        updateActivity(this);
        setContentView(R.layout.main_activity);

        TitleBackwardKt.fixMainActivity(this);
        // Both fields look up the same view id, so they hold the same TitleBar. Title text goes
        // through titleBar, while visibility, background and height go through layoutTop.
        titleBar = findViewById(com.app.deprecated.R.id.title_bar);
        layoutTop =  findViewById(com.app.deprecated.R.id.title_bar);

        // Read once here. setPageTitle upper-cases every title when this is true.
        capitalTitle = AppConfig.INSTANCE.getIS_CAPITAL_TITLE();

        if (CxBeacon.getInstance().isUseBeaconFearture()) {
            beaconManager = BeaconManager.getInstanceForApplication(this);
        }


        mDrawerLayout = findViewById(R.id.drawerLayout);
        // A transparent scrim leaves the content behind an open drawer undimmed.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        // Root view of the slide-menu fragment in R.id.fragment. rightToggle and closeToggle open
        // and close this view as the drawer.
        viewGroup = (ViewGroup) getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
        secondMenu = findViewById(R.id.second_menu);
        findViewById(R.id.toggle).setOnClickListener((view -> {
            rightToggle();
        }));
        //返回按钮
        btnBack = findViewById(R.id.title_bar_back_button);
        btnSpark = findViewById(R.id.btn_spark);

        btnBack.setOnClickListener((view -> {
            onBackPressedSupport();
        }));
        btnSpark.setOnClickListener((view -> {
            openSpark();
        }));
        // The Spark button starts hidden and nothing in this class shows it again.
        btnSpark.setVisibility(View.GONE);


        layoutBody = findViewById(R.id.content_body);

        v62Meeting = CXGlobalTools.INSTANCE.getCurrentMeeting();

        //迎宾功能
        btnConcierge = findViewById(R.id.btn_concierge);
        btnSearch = findViewById(R.id.btn_search);
        // Concierge and search start hidden; pages turn them on through showConcierge and
        // showSearch.
        hideConcierge();
        hideSearch();
        // The launching intent goes through the same path as a push delivered to a running
        // instance. Because the redirect is posted with a delay, it runs after the rest of
        // onCreate has loaded MainPage.
        onNewIntent(getIntent());

        // Skipped when restored state already contains a MainPage, so a second root is never
        // stacked on top.
        if (findFragment(MainPage.class) == null) {
            loadRootFragment(R.id.content_body, new MainPage());
        }
        SlideMenuPatchKt.patchSlideMenu(this,
                (SlideMenuMeetingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment));
        NotificationPatchKt.notifyMoreBtn(this);
        NotificationPatchKt.notificationRouter(this);
        // Runs on every router page change. Any BrowserFragment gets this activity as its
        // IBrowserListener, so its titles reach onReceivedTitle and onReceivedMinorTitle.
        pageChangedListener = (fragment, router, isInit) -> {
            if (fragment instanceof BrowserFragment) {
                ((BrowserFragment) fragment).setOnBrowserListener(this);
            }
        };
        SimpleRouter.Companion.getOnPageChangedListener().add(pageChangedListener);
    }

    public void hideConcierge() {
        btnConcierge.setVisibility(View.GONE);
    }

    /**
     * Visibility follows the meeting's concierge flag. The click handler is attached only when the
     * button is shown.
     */
    public void showConcierge() {

        if (v62Meeting.isShowConcierge()) {
            btnConcierge.setVisibility(View.VISIBLE);
            btnConcierge.setOnClickListener(view -> {
                ConciergeActivity.Companion.toConciergeActivity(this);
            });
        }else {
            btnConcierge.setVisibility(View.GONE);

        }

    }

    public void hideSearch() {
        btnSearch.setVisibility(View.GONE);
    }

    /**
     * The caller supplies the click action, and each call replaces the previous listener.
     */
    public void showSearch(View.OnClickListener onClickListener) {
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(onClickListener);
    }

    public void hideTitle() {
        layoutTop.setVisibility(View.GONE);
    }

    public void showTitle() {
        layoutTop.setVisibility(View.VISIBLE);
    }

    /**
     * btn_more is looked up inside the title bar and may be absent, hence the null check. Each
     * click builds a fresh popup anchored below the button.
     */
    public void showMore() {
        View moreImage = layoutTop.findViewById(R.id.btn_more);
        if (moreImage != null) {
            moreImage.setOnClickListener(view -> {
                PopupWindow popupWindow = createRemoveAllPopup();
                popupWindow.showAsDropDown(view);
            });
            moreImage.setVisibility(View.VISIBLE);
        }
    }

    public void hideMore() {
        View moreImage = layoutTop.findViewById(R.id.btn_more);
        // Does nothing when the title bar has no btn_more view.
        if (moreImage != null) {
            moreImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-width popup. Tapping anywhere in its content clears the notifications. Being
     * focusable, accepting outside touches and having a background drawable let taps outside it or
     * the back key dismiss it.
     */
    private PopupWindow createRemoveAllPopup() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.v6_pop_tips, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow_view.setOnClickListener(view -> {
            confirmRemoveAllPopup(popupWindow);
        });
        return popupWindow;
    }

    private void confirmRemoveAllPopup(PopupWindow popupWindow) {
        // The popup is passed along with the activity to clearNotification.
        NotificationPatchKt.clearNotification(this, popupWindow);
    }


    /**
     * Returns null if updateActivity was never called or the instance has been garbage-collected.
     */
    public static MainActivity getmActivityRef() {
        if (mActivityRef != null) {
            return mActivityRef.get();
        }
        return null;
    }

    public void postDelayed(Runnable runnable) {
        // Posts to the content view, so the runnable runs on the main thread about 100 ms later.
        findViewById(android.R.id.content).postDelayed(runnable, 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //非常重要：从intent中获取了意图，之后就getIntent就是所获取到意图了，之前的意图没用了。
        super.onNewIntent(intent);
        // Intents without an intent_type extra return early, and any value other than "from_push"
        // is ignored. In both cases getIntent keeps returning the previous intent.
        if (intent == null || intent.getStringExtra("intent_type") == null) {
            return;
        }
        if (intent.getStringExtra("intent_type").equals("from_push")) {
            // setIntent must come before the message is sent, because handleRedireactInten reads
            // getIntent only when message 1 arrives 180 ms later.
            setIntent(intent);
            redirectHandler.sendEmptyMessageDelayed(1, 180);
        }
    }


    /**
     * 标记推送信息已经点开查看
     */
    public void markNotificationAsRead(String pid, String mid, String pageType) {
        try {
            String userEmail = IxroDex.getApplication().getCurrentUser().getUseremail();
            DaoSession daoSession = IxroDex.getApplication().getDaoMaster().newSession();
            Notication notication = daoSession.getNoticationDao().queryBuilder().where(NoticationDao.Properties.Uuid.eq(pid + userEmail)).build().unique();
            if (notication != null) {
                notication.setIsRead(true);
                notication.setLocal_has_read(true);
                daoSession.getNoticationDao().update(notication);
            } else {
                notication = new Notication();
                notication.setId(pid);
                notication.setupAsNew(userEmail, pid, mid, pageType);
                notication.setUuid(pid + userEmail);
                notication.setLocal_has_read(true);
                notication.setIsRead(true);
                daoSession.getNoticationDao().insert(notication);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理意图
     */

    private final RedirectHandler redirectHandler = new RedirectHandler(this);

    /**
     * Static and weakly referencing the activity, so a pending delayed message does not keep it
     * alive. If the activity has been collected, the message is dropped.
     */
    private static class RedirectHandler extends Handler {
        private final WeakReference<MainActivity> activityWeakReference;

        public RedirectHandler(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityWeakReference.get();
            super.handleMessage(msg);
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                activity.handleRedireactInten();
            }
        }
    }

    /**
     * Reads the push extras from the intent stored by onNewIntent. If the GlobalHelper meeting
     * already has id mid, it is handled at once without a network call. Otherwise the fetched list
     * decides.
     */
    private void handleRedireactInten() {
        //点击通知栏进入跳程序，先切换会议
        Intent intent = getIntent();
        if (intent == null) return;

        Meeting meeting = intent.getParcelableExtra("PUSH_MEETING");
        if (meeting != null) {
            //set as current meeting
            GlobalHelper.INSTANCE.setMeeting(meeting);
        }

        String link = intent.getStringExtra("link");
        String jsonFormat = intent.getStringExtra("surveyCompleted");
        String typeFormat = intent.getStringExtra("pagePath");

        String title = intent.getStringExtra("title");
        String mid = intent.getStringExtra("mid");
        String pid = intent.getStringExtra("pid");
        String action = intent.getStringExtra("action");

        if (GlobalHelper.INSTANCE.getMeeting() != null
                && GlobalHelper.INSTANCE.getMeeting().getId().equals(mid)) {
            // The Gson round trip copies the Meeting into a V62Meeting, matching fields by their
            // JSON names.
            Gson gson = OldCodeFixed.INSTANCE.createSafeGson();
            String json = gson.toJson(GlobalHelper.INSTANCE.getMeeting());
            V62Meeting v62Meeting = gson.fromJson(json, V62Meeting.class);
            handlerRedireactIntent(link, jsonFormat, typeFormat, action, title, v62Meeting, pid);
            return;
        }
        // Otherwise the meeting list is fetched with a loading indicator. Only meetings whose id
        // equals mid (for a BEACONING push, the current meeting) reach handlerRedireactIntent. If
        // none match, nothing is redirected.
        addDisposable(mSource.getMeetingList(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable -> showLoading(false)))
                .doFinally((() -> closeLoading()))
                .doOnNext(legitimacyOfMeeting(mid))
                .flatMap(v62Meetings -> {
                    // For a BEACONING push the fetched list is replaced by the current meeting
                    // alone. The id filter below lets it through.
                    if (NotificationHelper.BEACONING.equals(mid)) {
                        ArrayList<V62Meeting> arrayList = new ArrayList<>();
                        arrayList.add(CXGlobalTools.INSTANCE.getCurrentMeeting());
                        return Observable.fromIterable(arrayList);
                    }
                    return Observable.fromIterable(v62Meetings);
                }).filter(v62Meeting -> NotificationHelper.BEACONING.equals(mid) || v62Meeting.getId().equals(mid))
                .subscribe(
                        (v62Meeting -> handlerRedireactIntent(link, jsonFormat, typeFormat, action, title, v62Meeting, pid)),
                        (Throwable::printStackTrace)
                )
        );
    }

    /**
     * Runs as a side check alongside the main chain and does not stop it. If no fetched id equals
     * meetingid and it is not BEACONING, an error dialog appears and OK finishes the activity. For
     * example, fetched ids [m1, m2] with mid m3 show the dialog, while the main chain's filter
     * lets no meeting through.
     */
    private Consumer<List<V62Meeting>> legitimacyOfMeeting(String meetingid) {
        return (v62Meetings) -> {
            // The list is already on the main thread, since doOnNext sits after observeOn. This
            // synchronous inner chain can therefore show the dialog directly.
            addDisposable(Observable.fromIterable(v62Meetings)
                    .map(V62Meeting::getId)
                    .toList()
                    .map((ids) -> {
                                //判断消息体内的mid
                                return ids.contains(meetingid) || NotificationHelper.BEACONING.equals(meetingid);
                            }
                    ).subscribe(
                            isLegitimacy -> {
                                if (!isLegitimacy) {
                                    new AlertDialog.Builder(this)
                                            .setMessage("Oop! Have a error meeting!")
                                            .setPositiveButton("OK", (dialog, which) -> {
                                                finish();
                                                dialog.cancel();
                                            }).show();
                                }
                            },
                            Throwable::printStackTrace
                    ));
        };
    }

    /**
     * Performs the actual redirect for one meeting. It switches meetings when needed, persists the
     * meeting id, marks the push read, dispatches on pagePath, and finally clears the intent.
     */
    private void handlerRedireactIntent(String link, String jsonFormat, String typeFormat, String action,
                                        String title, V62Meeting v62Meeting, String pid) {
        getTopFragment();// 先 获取栈顶

        // The switch happens only when the meetings differ both by equals and by id. The current
        // id and the global current meeting are then updated, and the back stack is popped to
        // MainPage. MainPage is then replaced with a fresh instance, so pages start from the new
        // meeting's data.
        if (!v62Meeting.equals(MainActivity.this.v62Meeting) && !v62Meeting.getId().equals(MainActivity.this.v62Meeting.getId())) {
            MainActivity.this.v62Meeting = v62Meeting;
            setCurrentMeetingId(v62Meeting.getId());
            CXGlobalTools.INSTANCE.resetCurrentMeeting(v62Meeting);
            if (findFragment(MainPage.class) != null) {
                popTo(MainPage.class, false);
            }

            replaceFragment(new MainPage(), false);
        }

        // The id is persisted under CURRENT_MEETING_ID and the static id is set even when the
        // meeting did not change.
        Paper.book().write("CURRENT_MEETING_ID", v62Meeting.getId());
        setCurrentMeetingId(v62Meeting.getId());

        String pageType;
        // Only p_surveys keeps its own page type in the notification record; every other pagePath
        // is stored as "notify".
        if ("p_surveys".equals(typeFormat)) {
            pageType = "p_surveys";
        } else {
            pageType = "notify";//无法识别的信息
        }
        markNotificationAsRead(pid, v62Meeting.getId(), pageType);

        // pagePath selects the destination screen. link carries its argument, such as a user id, a
        // URL or an item id.
        switch (typeFormat) {

            case "p_home":
                if (!(getTopFragment() instanceof MainPage)) {
                    start(new MainPage());
                }
                break;

            case "p_promo":
                if (!TextUtils.isEmpty(link)) {
                    try {
                        // link has the form "image:href" and is split at its first colon.
                        // "a.png:page" gives img "a.png" and href "page", and any later colons
                        // stay in href. A link with no colon makes substring throw, and that
                        // exception is caught and printed.
                        int position = link.indexOf(":");
                        String img = link.substring(0, position);
                        String href = link.substring(position + 1, link.length());
                        L.d("DeepLink", "img: " + img);
                        L.d("DeepLink", "href: " + href);
                        // Both parts are HTML-escaped before being placed in the anchor and image
                        // markup that WebActivity renders under the polls title.
                        String data = "<a href='" + TextUtils.htmlEncode(href) + "'><img src='"
                                + TextUtils.htmlEncode(String.valueOf(AppConfig.INSTANCE.getImageUrl(img)))
                                + "' width=\"100%\" /></a>";
                        WebActivity.Companion.loadHtml(this, data, getString(R.string.polls));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "p_attendees_detail":
                // If link is the current user's own id, the user's profile opens as a single-task
                // fragment instead of an attendee page.
                if (MainActivity.isSelf(link)) {
                    start(new ProfileFragment(), ISupportFragment.SINGLETASK);
                    break;
                }

                AttendeeProfileActivity.toAttendee(this, link, false, true);
                break;
            case "p_internal_link":
                WebActivity.Companion.go(this, link, title);
                break;
            case "external url":
            case "externalUrl":
            case "external_url":
            case "IFRAME_URL":
            case "iFrameURL":
                WebActivity.Companion.go(this, link, title);
                break;
            case "p_external_link":
            case "externalUrlInBrowser":
                // Opens the link outside the app, using the statically referenced instance.
                OldIxroDex.openExternalUrl(MainActivity.getmActivityRef(), link);
                break;
            case "p_econtent":
                start(new EContentFragment(), ISupportFragment.SINGLETASK);
                break;
            case "p_econtent_detail":
                WebActivity.Companion.go(this, link, "");
                break;
//            朋友邀请加好友
            case "p_find_friends_invitation":
                if (MainActivity.isSelf(link)) {
                    start(new ProfileFragment(), ISupportFragment.SINGLETASK);
                    break;
                }
                AttendeeProfileActivity.toRequesting(this, link);
                break;

            case "p_find_friends_respond":
                if (MainActivity.isSelf(link)) {
                    start(new ProfileFragment(), ISupportFragment.SINGLETASK);
                    break;
                }
                AttendeeProfileActivity.toMap(this, link);
                break;

            case "p_activity_stream":
                // Turns the activity stream on in the slide menu, then asks MainPage to refresh
                // the meeting.
                SlideMenuPatchKt.toggleActivitySteam(this, true);//特殊处理
                MainPage.getInstance().refreshMeeting();
                break;
            case "p_activity_stream_detail":
                // -1 is passed as the click index because no list item was tapped.
                goToComment(-1, link);
                break;

            case "p_travel_logistics": {
                int position = TravelFragment.Companion.getPosition(link);
                TravelFragment.Companion.start(this, position, title);
            }
            break;

            case "p_digital_transformation":
                UserEntity user = OldIxroDex.getApplication().getCurrentUser();
                // A user with no region is sent to the score questionnaire; otherwise the results
                // for their user id are shown.
                if (TextUtils.isEmpty(user.getRegion())) {
                    DigitalScoreActivity.Companion.toDigitalScoreActivity(this);
                } else {
                    DigitalResultActivity.Companion.toDigitalResultActivity(this, user.getUserId());
                }
                break;

            case "p_agenda":
                // The navigation is stored in MainPage.callback rather than started here, and
                // refreshMeeting is then called on the MainPage instance. When the callback runs
                // is decided by MainPage.
                MainPage.callback = () -> start(AgendasFragment.Companion.newInstance());
                MainPage.getInstance().refreshMeeting();
                break;

            case "p_agenda_detail":
                MainPage.callback = () -> {
                    AgendaDetailFragment.Companion.startFromId(this, link);
                };
                MainPage.getInstance().refreshMeeting();
                break;

            case "p_attendees":
                start(GDHomeFragment.Companion.instance(), ISupportFragment.SINGLETASK);
                break;

            case "p_venue":
                MecActivity.Companion.start(this);
                break;

            case "p_klik":
            case "p_klik_p2p":
                NineMenuPatchKt.klik(this, typeFormat, link);

                break;

            case "p_sponsors":
                start(Sponsors2MainFragment.Companion.newInstance(getString(R.string.sponsors)));
                break;

            default: {
                try {
                    if (TextUtils.isEmpty(action)) {
                        Uri uri = Uri.parse(typeFormat);
                        String path = uri.getPath();
                        HashMap hashMap = new HashMap();
                        hashMap.put(path, link);
                        SimpleRouter.Companion.analysisUrl(this, typeFormat, null, hashMap);
                    } else {
                        SimpleRouter.Companion.analysisUrl(this, action, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        // Clearing the intent afterwards means a later handleRedireactInten call returns early
        // instead of replaying this push.
        NotificationPatchKt.fixedPopupRoute(this, pid, typeFormat, link);
        setCurrentMeetingId(v62Meeting.getId());
        setIntent(null);
    }


    /**
     * The comments page opens for post id with the given click index.
     */
    public void goToComment(int clickIndex, String id) {
        start(CommentsPage.Companion.newInstance(id, clickIndex));
    }

    public interface BackEvent {

        boolean onBack();
    }

    @Override
    public void onBackPressedSupport() {
        // One back press both closes an open second menu and continues with the normal back
        // handling in super.
        if (secondMenu != null && mDrawerLayout.isDrawerOpen(secondMenu)) {
            mDrawerLayout.closeDrawer(secondMenu);
        }
        super.onBackPressedSupport();
    }


    @Override
    public void onReceivedTitle(String title) {
        // Called by BrowserFragment through IBrowserListener. A null title is ignored, and the
        // current text stays.
        if (title != null) {
            titleBar.setMMainTitle(title);
        }
    }

    @Override
    public void onReceivedMinorTitle(String title) {
        if (title != null) {
            titleBar.setMMinorTitle(title);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return titleBar;
    }

    //以下是对外界提供的接口

    public void openSpark() {
        // Opens the configured Spark link. Any exception, including a missing config, falls back
        // to a fixed address.
        try {
            IxroDex.openExternalUrl(this, CXGlobalTools.INSTANCE.getConfig().sparkLink);
        } catch (Exception e) {
            IxroDex.openExternalUrl(this, "https://web.ciscospark.com/");
            e.printStackTrace();
        }
    }

    /**
     * Zero or less hides the badge, and values above 99 are capped. For example, 150 shows "99"
     * and 7 shows "7".
     */
    public void resetMessageCount(int count) {
        TextView tvCount = findViewById(R.id.tv_title_msg_count);
        if (count <= 0) {
            tvCount.setVisibility(View.GONE);
        } else if (count > 99) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("99");
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(count));
        }
    }

    public void rightToggle() {
        // Animation is turned off before each toggle.
        mDrawerLayout.setUsingAnimation(false);
        if (mDrawerLayout.isDrawerOpen(viewGroup)) {
            mDrawerLayout.closeDrawer(viewGroup);
        } else {
            mDrawerLayout.openDrawer(viewGroup);
        }
    }

    public void closeToggle() {
        mDrawerLayout.closeDrawer(viewGroup);
    }


    /**
     * 设置Title上显示的文字
     *
     * @param title title内容
     */
    public void setPageTitle(String title) {
        // A null or empty title clears the main title. With capitalTitle on, "agenda" becomes
        // "AGENDA". The minor title is set from the current meeting name only when that name is
        // non-null; otherwise the previous minor title stays.
        String text;
        if (TextUtils.isEmpty(title)) {
            text = "";
        } else {
            text = capitalTitle ? title.toUpperCase() : title;
        }
        titleBar.setMMainTitle(text);
        String text2 = CXGlobalTools.INSTANCE.getCurrentMeeting().getName();
        if (text2 != null) {
            titleBar.setMMinorTitle(text2);
        }
    }

    /**
     * 设置Title背景色
     */
    public void setPageBarColor(int color) {
        layoutTop.setBackgroundColor(color);
    }

    /**
     * 设置Title背景图片
     */
    public void setPageBarBg(int res) {
        layoutTop.setBackgroundResource(res);
    }

    public int getTitleBarHeight() {
        // Bottom edge of the title bar within its parent, which is 0 before the first layout pass.
        return layoutTop.getBottom();
    }

    /**
     * 设置标题栏是否为透明的，如果设置透明，则Body占满全部页面，如果不透明，则占下端部分
     */
    public void setAcrossTitleBar(boolean alpha) {
        // true removes all margins, so the body runs under the title bar. false sets the top
        // margin to the title bar's bottom edge. The params object is changed in place, and no
        // layout is requested here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutBody.getLayoutParams();
        if (alpha) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, layoutTop.getBottom(), 0, 0);
        }

    }

    public static UserEntity getCurrentUser() {
        return OldIxroDex.getApplication().getCurrentUser();
    }

    /**
     * Defaults to "" and is written by setCurrentMeetingId, which handlerRedireactIntent calls
     * each time it runs.
     */
    static String currentMeetingId = "";

    public static String getMeetingId() {
        return currentMeetingId;
    }

    static String currentVid = "";

    /**
     * Returns the GlobalHelper meeting's id, or "" when there is none.
     */
    public static String getVId() {
        Meeting meeting = GlobalHelper.INSTANCE.getMeeting();
        if (meeting != null) {
            return meeting.getId();
        } else {
            return "";
        }
    }

    public static void setCurrentMeetingId(String id) {
        currentMeetingId = id;
    }

    public static void setCurrentVid(String vid) {
        currentVid = vid;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the top fragment is a PostPage; other fragments do not
        // receive them here.
        ISupportFragment fragment = getTopFragment();
        if (fragment instanceof PostPage) {
            ((PostPage) fragment).onActivityResult(requestCode, resultCode, data);
        }

    }

    public static boolean isSelf(String UseId) {
        // Returns false when there is no current user. UseId must be non-null, since equals is
        // called on it.
        UserEntity user = OldIxroDex.getApplication().getCurrentUser();
        return user != null && UseId.equals(user.getUserId());
    }



    //region beacon

    @Override
    public void onBeaconServiceConnect() {
    }


    //endregion

    //region activity processor
    @Override
    protected void onPause() {
        super.onPause();
        // While paused, a bound beacon manager switches to background mode; onResume switches it
        // back.
        if (beaconManager != null && beaconManager.isBound(this)) {
            beaconManager.setBackgroundMode(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the static reference, so a resumed instance becomes the one returned by
        // getmActivityRef.
        updateActivity(this);
        if (beaconManager != null && beaconManager.isBound(this)) {
            beaconManager.setBackgroundMode(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the intent and unbinds beacons. Removing the router listener keeps the global
        // listener list from holding this destroyed activity.
        setIntent(null);// 结束后重置intent
        if (beaconManager != null) {
            beaconManager.unbind(this);
        }
        NotificationPatchKt.clearEvent(this);
        if (pageChangedListener != null) {
            SimpleRouter.Companion.getOnPageChangedListener().remove(pageChangedListener);
        }
        TitleBackwardKt.resetLegacyTitle(this);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //endregion

    //region others

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

    }

    @Override
    public void onDestroyResult(int requestCode, Intent data) {
    }

    //endregion

}

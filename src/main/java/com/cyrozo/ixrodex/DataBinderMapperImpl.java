/*
 * Maps the app's layout resource ids and layout tag strings to the binding classes imported above,
 * acting as this module's androidx DataBinderMapper. A layout id is first turned into a private
 * internal id from 1 to 84 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then sends that id, in
 * blocks of 50, to one of two switch methods, which check the root view's tag and construct the
 * matching binding. getLayoutId and convertBrIdToString answer the reverse questions from two
 * nested holder classes whose tables are filled on first use. collectDependencies returns four
 * further mappers, each built fresh on every call.
 */
package com.cyrozo.ixrodex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.databinding.ActivityConciergeBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityDigitalResultBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityDigitalScoreBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityMeetingBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityMeridianMapBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityTestBeaconBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityTestNotificationUiBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityTestTimezoneBindingImpl;
import com.cyrozo.ixrodex.databinding.ConnectionAttendeeListPageBindingImpl;
import com.cyrozo.ixrodex.databinding.DialogBottomPickerBindingImpl;
import com.cyrozo.ixrodex.databinding.FollowersPageBindingImpl;
import com.cyrozo.ixrodex.databinding.ForgotpwdActivityBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemContentBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemDigitalResultBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemDigitalScoreBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemMeetingMenuBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemMultiSelectBindingImpl;
import com.cyrozo.ixrodex.databinding.LoginSsoActivityBindingImpl;
import com.cyrozo.ixrodex.databinding.MeridianAssetTrackingPageBindingImpl;
import com.cyrozo.ixrodex.databinding.MeridianAssetTrackingTabBindingImpl;
import com.cyrozo.ixrodex.databinding.MeridianAtSingleTagPageBindingImpl;
import com.cyrozo.ixrodex.databinding.NewsSearchFiltersItemBindingImpl;
import com.cyrozo.ixrodex.databinding.PageProfileBindingImpl;
import com.cyrozo.ixrodex.databinding.PageProfileStep2BindingImpl;
import com.cyrozo.ixrodex.databinding.Share2SocialEditorBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsDetailHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsDetailItemBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsDetailPageBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsHomeItemBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsHomePageBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamCommentPageBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamCommentsItemBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamItemNBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamPostPageBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityCommentsBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityCreateProfileBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityInternalBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityMapBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityNewsItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivitySelectAttendeesBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivitySendNotificationBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivitySendNotificationV2BindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityWithTitleBindingImpl;
import com.cyrozo.ixrodex.databinding.V6DialogListSelectBindingImpl;
import com.cyrozo.ixrodex.databinding.V6DigitalScoreHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6DigitalUserHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6FooterDigitalScoreBindingImpl;
import com.cyrozo.ixrodex.databinding.V6HomeCalendarBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeAttendeesHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeBtnRoundBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeMultiFilterCellBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeSendNotificationBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeToolbarBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemAttendeeBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemDialogListSelectBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemFindFriendBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemFiterMenuBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemHomeSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterHeader1BindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterItem1BindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemNewsItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemNotiysBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSavedBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSelectAttendeeBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSelectPreferBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSelectRegionBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSpecialEventBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSuggestBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSuveyBindingImpl;
import com.cyrozo.ixrodex.databinding.V6MecPopupSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6NavigationAdapterBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageFindFriendBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageMarkSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageOptionMapBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSavedBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSearchResultBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSelPreferBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSelRegionBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSuggestBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ViewBtnRoundRectBindingImpl;
import com.cyrozo.ixrodex.databinding.ViewCustomPTableRowBindingImpl;
import com.cyrozo.ixrodex.databinding.ViewLoginInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields; all its state is static tables filled during class
 * initialization and only read afterwards, so every instance behaves the same. Four things must
 * stay in step: the internal id constants, the puts into INTERNAL_LAYOUT_ID_LOOKUP, the switch
 * cases, and the tag strings in InnerLayoutIdLookup. A layout that has a put but no switch case
 * makes getDataBinder return null. A layout that has a case but no put also returns null, because
 * its id reads as 0. A tag literal that differs between the switch and the map makes a tag that
 * getLayoutId accepts fail the getDataBinder check with IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module". The constants follow the alphabetical
   * order of layout names with no gaps. The block arithmetic in getDataBinder only covers ids 1 to
   * 100, since its switch has cases 0 and 1 only; an id above 100 would need a third block and a
   * third switch method.
   */
  private static final int LAYOUT_ACTIVITYCONCIERGE = 1;

  private static final int LAYOUT_ACTIVITYDIGITALRESULT = 2;

  private static final int LAYOUT_ACTIVITYDIGITALSCORE = 3;

  private static final int LAYOUT_ACTIVITYMEETING = 4;

  private static final int LAYOUT_ACTIVITYMERIDIANMAP = 5;

  private static final int LAYOUT_ACTIVITYTESTBEACON = 6;

  private static final int LAYOUT_ACTIVITYTESTNOTIFICATIONUI = 7;

  private static final int LAYOUT_ACTIVITYTESTTIMEZONE = 8;

  private static final int LAYOUT_CONNECTIONATTENDEELISTPAGE = 9;

  private static final int LAYOUT_DIALOGBOTTOMPICKER = 10;

  private static final int LAYOUT_FOLLOWERSPAGE = 11;

  private static final int LAYOUT_FORGOTPWDACTIVITY = 12;

  private static final int LAYOUT_ITEMCONTENT = 13;

  private static final int LAYOUT_ITEMDIGITALRESULT = 14;

  private static final int LAYOUT_ITEMDIGITALSCORE = 15;

  private static final int LAYOUT_ITEMMEETINGMENU = 16;

  private static final int LAYOUT_ITEMMULTISELECT = 17;

  private static final int LAYOUT_LOGINSSOACTIVITY = 18;

  private static final int LAYOUT_MERIDIANASSETTRACKINGPAGE = 19;

  private static final int LAYOUT_MERIDIANASSETTRACKINGTAB = 20;

  private static final int LAYOUT_MERIDIANATSINGLETAGPAGE = 21;

  private static final int LAYOUT_NEWSSEARCHFILTERSITEM = 22;

  private static final int LAYOUT_PAGEPROFILE = 23;

  private static final int LAYOUT_PAGEPROFILESTEP2 = 24;

  private static final int LAYOUT_SHARE2SOCIALEDITOR = 25;

  private static final int LAYOUT_SPONSORSDETAILHEADER = 26;

  private static final int LAYOUT_SPONSORSDETAILITEM = 27;

  private static final int LAYOUT_SPONSORSDETAILPAGE = 28;

  private static final int LAYOUT_SPONSORSHOMEITEM = 29;

  private static final int LAYOUT_SPONSORSHOMEPAGE = 30;

  private static final int LAYOUT_STREAMCOMMENTPAGE = 31;

  private static final int LAYOUT_STREAMCOMMENTSITEM = 32;

  private static final int LAYOUT_STREAMITEMN = 33;

  private static final int LAYOUT_STREAMPOSTPAGE = 34;

  private static final int LAYOUT_V6ACTIVITYCOMMENTS = 35;

  private static final int LAYOUT_V6ACTIVITYCREATEPROFILE = 36;

  private static final int LAYOUT_V6ACTIVITYINTERNAL = 37;

  private static final int LAYOUT_V6ACTIVITYMAP = 38;

  private static final int LAYOUT_V6ACTIVITYNEWSITEM = 39;

  private static final int LAYOUT_V6ACTIVITYSELECTATTENDEES = 40;

  private static final int LAYOUT_V6ACTIVITYSENDNOTIFICATION = 41;

  private static final int LAYOUT_V6ACTIVITYSENDNOTIFICATIONV2 = 42;

  private static final int LAYOUT_V6ACTIVITYWITHTITLE = 43;

  private static final int LAYOUT_V6DIALOGLISTSELECT = 44;

  private static final int LAYOUT_V6DIGITALSCOREHEADER = 45;

  private static final int LAYOUT_V6DIGITALUSERHEADER = 46;

  private static final int LAYOUT_V6FOOTERDIGITALSCORE = 47;

  private static final int LAYOUT_V6HOMECALENDAR = 48;

  private static final int LAYOUT_V6INCLUDEATTENDEESHEADER = 49;

  /**
   * Id 50 is the last id handled by internalGetViewDataBinding0. With integer division, (50 - 1) /
   * 50 is 0, while the next id gives (51 - 1) / 50 = 1 and is handled by
   * internalGetViewDataBinding1. Inserting a new id before this point shifts the boundary, so one
   * layout moves from the first switch method to the second and its case must move with it.
   */
  private static final int LAYOUT_V6INCLUDEBTNROUND = 50;

  /**
   * This id and LAYOUT_V6VIEWBTNROUNDRECT are the only two whose binding constructors are called
   * with a View array rather than a single View. They are also the only two ids the View[]
   * overload of getDataBinder handles. Any other layout passed to that overload returns null even
   * when its tag is valid.
   */
  private static final int LAYOUT_V6INCLUDEMULTIFILTERCELL = 51;

  private static final int LAYOUT_V6INCLUDESENDNOTIFICATION = 52;

  private static final int LAYOUT_V6INCLUDETOOLBAR = 53;

  private static final int LAYOUT_V6ITEMATTENDEE = 54;

  private static final int LAYOUT_V6ITEMDIALOGLISTSELECT = 55;

  private static final int LAYOUT_V6ITEMFINDFRIEND = 56;

  private static final int LAYOUT_V6ITEMFITERMENU = 57;

  private static final int LAYOUT_V6ITEMHOMESEARCH = 58;

  private static final int LAYOUT_V6ITEMMULTIFILTERHEADER = 59;

  /**
   * The header_1 layout sorts directly after the plain header layout, so they take consecutive ids
   * 59 and 60; the item and item_1 pair below do the same with 61 and 62. Both pairs are distinct
   * layouts with distinct tags and binding classes. Swapping the numbers of one pair would only be
   * correct if the put calls and switch cases were swapped too.
   */
  private static final int LAYOUT_V6ITEMMULTIFILTERHEADER1 = 60;

  private static final int LAYOUT_V6ITEMMULTIFILTERITEM = 61;

  private static final int LAYOUT_V6ITEMMULTIFILTERITEM1 = 62;

  private static final int LAYOUT_V6ITEMNEWSITEM = 63;

  private static final int LAYOUT_V6ITEMNOTIYS = 64;

  private static final int LAYOUT_V6ITEMSAVED = 65;

  private static final int LAYOUT_V6ITEMSELECTATTENDEE = 66;

  private static final int LAYOUT_V6ITEMSELECTPREFER = 67;

  private static final int LAYOUT_V6ITEMSELECTREGION = 68;

  private static final int LAYOUT_V6ITEMSPECIALEVENT = 69;

  private static final int LAYOUT_V6ITEMSUGGEST = 70;

  private static final int LAYOUT_V6ITEMSUVEY = 71;

  private static final int LAYOUT_V6MECPOPUPSEARCH = 72;

  private static final int LAYOUT_V6NAVIGATIONADAPTER = 73;

  private static final int LAYOUT_V6PAGEFINDFRIEND = 74;

  private static final int LAYOUT_V6PAGEMARKSEARCH = 75;

  private static final int LAYOUT_V6PAGEOPTIONMAP = 76;

  private static final int LAYOUT_V6PAGESAVED = 77;

  private static final int LAYOUT_V6PAGESEARCHRESULT = 78;

  private static final int LAYOUT_V6PAGESELPREFER = 79;

  private static final int LAYOUT_V6PAGESELREGION = 80;

  private static final int LAYOUT_V6PAGESUGGEST = 81;

  /**
   * This is the second layout whose binding takes a View array. Id 82 falls in block (82 - 1) / 50
   * = 1, so the single-view path wraps the view in internalGetViewDataBinding1. The View[] path
   * matches it directly in the overload that takes an array.
   */
  private static final int LAYOUT_V6VIEWBTNROUNDRECT = 82;

  private static final int LAYOUT_VIEWCUSTOMPTABLEROW = 83;

  /**
   * This is the highest internal id. It equals the number of put calls into both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup, and the initial capacity of each table is
   * set to that same count.
   */
  private static final int LAYOUT_VIEWLOGININPUT = 84;

  /**
   * Keys are the app's R.layout resource ids and values are the internal ids above. Capacity 84
   * matches the number of put calls in the static block, so the backing arrays need not grow while
   * the class initializes. A resource id that was never put reads back as 0, which is the signal
   * getDataBinder tests for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(84);

  static {
    // These puts run once, when the class initializes, before any method of an instance can run,
    // so a lookup never sees a half-filled table. Each put pairs a layout resource id with the
    // constant of the matching name. The order of the puts does not matter, because SparseIntArray
    // keeps its keys sorted internally and searches them with binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concierge, LAYOUT_ACTIVITYCONCIERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_result, LAYOUT_ACTIVITYDIGITALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_score, LAYOUT_ACTIVITYDIGITALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting, LAYOUT_ACTIVITYMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meridian_map, LAYOUT_ACTIVITYMERIDIANMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_beacon, LAYOUT_ACTIVITYTESTBEACON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_notification_ui, LAYOUT_ACTIVITYTESTNOTIFICATIONUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_timezone, LAYOUT_ACTIVITYTESTTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_attendee_list_page, LAYOUT_CONNECTIONATTENDEELISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_picker, LAYOUT_DIALOGBOTTOMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.followers_page, LAYOUT_FOLLOWERSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgotpwd_activity, LAYOUT_FORGOTPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_digital_result, LAYOUT_ITEMDIGITALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_digital_score, LAYOUT_ITEMDIGITALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_menu, LAYOUT_ITEMMEETINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_select, LAYOUT_ITEMMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sso_activity, LAYOUT_LOGINSSOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meridian_asset_tracking_page, LAYOUT_MERIDIANASSETTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meridian_asset_tracking_tab, LAYOUT_MERIDIANASSETTRACKINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meridian_at_single_tag_page, LAYOUT_MERIDIANATSINGLETAGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_search_filters_item, LAYOUT_NEWSSEARCHFILTERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_profile, LAYOUT_PAGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_profile_step2, LAYOUT_PAGEPROFILESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_2_social_editor, LAYOUT_SHARE2SOCIALEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_detail_header, LAYOUT_SPONSORSDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_detail_item, LAYOUT_SPONSORSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_detail_page, LAYOUT_SPONSORSDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_home_item, LAYOUT_SPONSORSHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_home_page, LAYOUT_SPONSORSHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_comment_page, LAYOUT_STREAMCOMMENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_comments_item, LAYOUT_STREAMCOMMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item_n, LAYOUT_STREAMITEMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_post_page, LAYOUT_STREAMPOSTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_comments, LAYOUT_V6ACTIVITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_create_profile, LAYOUT_V6ACTIVITYCREATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_internal, LAYOUT_V6ACTIVITYINTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_map, LAYOUT_V6ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_news_item, LAYOUT_V6ACTIVITYNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_select_attendees, LAYOUT_V6ACTIVITYSELECTATTENDEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_send_notification, LAYOUT_V6ACTIVITYSENDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_send_notification_v2, LAYOUT_V6ACTIVITYSENDNOTIFICATIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_with_title, LAYOUT_V6ACTIVITYWITHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_dialog_list_select, LAYOUT_V6DIALOGLISTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_digital_score_header, LAYOUT_V6DIGITALSCOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_digital_user_header, LAYOUT_V6DIGITALUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_footer_digital_score, LAYOUT_V6FOOTERDIGITALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_home_calendar, LAYOUT_V6HOMECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_attendees_header, LAYOUT_V6INCLUDEATTENDEESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_btn_round, LAYOUT_V6INCLUDEBTNROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_multi_filter_cell, LAYOUT_V6INCLUDEMULTIFILTERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_send_notification, LAYOUT_V6INCLUDESENDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_toolbar, LAYOUT_V6INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_attendee, LAYOUT_V6ITEMATTENDEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_dialog_list_select, LAYOUT_V6ITEMDIALOGLISTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_find_friend, LAYOUT_V6ITEMFINDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_fiter_menu, LAYOUT_V6ITEMFITERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_home_search, LAYOUT_V6ITEMHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_header, LAYOUT_V6ITEMMULTIFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_header_1, LAYOUT_V6ITEMMULTIFILTERHEADER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_item, LAYOUT_V6ITEMMULTIFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_item_1, LAYOUT_V6ITEMMULTIFILTERITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_news_item, LAYOUT_V6ITEMNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_notiys, LAYOUT_V6ITEMNOTIYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_saved, LAYOUT_V6ITEMSAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_select_attendee, LAYOUT_V6ITEMSELECTATTENDEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_select_prefer, LAYOUT_V6ITEMSELECTPREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_select_region, LAYOUT_V6ITEMSELECTREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_special_event, LAYOUT_V6ITEMSPECIALEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_suggest, LAYOUT_V6ITEMSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_suvey, LAYOUT_V6ITEMSUVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_mec_popup_search, LAYOUT_V6MECPOPUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_navigation_adapter, LAYOUT_V6NAVIGATIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_find_friend, LAYOUT_V6PAGEFINDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_mark_search, LAYOUT_V6PAGEMARKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_option_map, LAYOUT_V6PAGEOPTIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_saved, LAYOUT_V6PAGESAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_search_result, LAYOUT_V6PAGESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_sel_prefer, LAYOUT_V6PAGESELPREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_sel_region, LAYOUT_V6PAGESELREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_suggest, LAYOUT_V6PAGESUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_view_btn_round_rect, LAYOUT_V6VIEWBTNROUNDRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_p_table_row, LAYOUT_VIEWCUSTOMPTABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_input, LAYOUT_VIEWLOGININPUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already checked that the tag is
   * not null. Each case compares the tag with one exact string by calling equals on the literal,
   * so a tag of another type or another layout fails the comparison. The failure is an unchecked
   * IllegalArgumentException that names the expected layout and includes the tag actually
   * received, and it propagates to whoever asked for the binding.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: a view inflated from activity_concierge maps to internal id 1 and ends up in this
      // case. If its tag is exactly "layout/activity_concierge_0", an ActivityConciergeBindingImpl
      // is constructed from the component and the view. Any other tag reaches the throw below, and
      // no binding object is created.
      case  LAYOUT_ACTIVITYCONCIERGE: {
        if ("layout/activity_concierge_0".equals(tag)) {
          return new ActivityConciergeBindingImpl(component, view);
        }
        // Throwing here, instead of falling through to the null at the end, separates "known
        // layout with the wrong tag" from "layout this mapper does not know". getDataBinder
        // reports the second case as null and the first as an exception.
        throw new IllegalArgumentException("The tag for activity_concierge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALRESULT: {
        if ("layout/activity_digital_result_0".equals(tag)) {
          return new ActivityDigitalResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALSCORE: {
        if ("layout/activity_digital_score_0".equals(tag)) {
          return new ActivityDigitalScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETING: {
        if ("layout/activity_meeting_0".equals(tag)) {
          return new ActivityMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERIDIANMAP: {
        if ("layout/activity_meridian_map_0".equals(tag)) {
          return new ActivityMeridianMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meridian_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTBEACON: {
        if ("layout/activity_test_beacon_0".equals(tag)) {
          return new ActivityTestBeaconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_beacon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTNOTIFICATIONUI: {
        if ("layout/activity_test_notification_ui_0".equals(tag)) {
          return new ActivityTestNotificationUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_notification_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTTIMEZONE: {
        if ("layout/activity_test_timezone_0".equals(tag)) {
          return new ActivityTestTimezoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_timezone is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTIONATTENDEELISTPAGE: {
        if ("layout/connection_attendee_list_page_0".equals(tag)) {
          return new ConnectionAttendeeListPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connection_attendee_list_page is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMPICKER: {
        if ("layout/dialog_bottom_picker_0".equals(tag)) {
          return new DialogBottomPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWERSPAGE: {
        if ("layout/followers_page_0".equals(tag)) {
          return new FollowersPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for followers_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPWDACTIVITY: {
        if ("layout/forgotpwd_activity_0".equals(tag)) {
          return new ForgotpwdActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgotpwd_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENT: {
        if ("layout/item_content_0".equals(tag)) {
          return new ItemContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIGITALRESULT: {
        if ("layout/item_digital_result_0".equals(tag)) {
          return new ItemDigitalResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_digital_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIGITALSCORE: {
        if ("layout/item_digital_score_0".equals(tag)) {
          return new ItemDigitalScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_digital_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEETINGMENU: {
        if ("layout/item_meeting_menu_0".equals(tag)) {
          return new ItemMeetingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meeting_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISELECT: {
        if ("layout/item_multi_select_0".equals(tag)) {
          return new ItemMultiSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSSOACTIVITY: {
        if ("layout/login_sso_activity_0".equals(tag)) {
          return new LoginSsoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_sso_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MERIDIANASSETTRACKINGPAGE: {
        if ("layout/meridian_asset_tracking_page_0".equals(tag)) {
          return new MeridianAssetTrackingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meridian_asset_tracking_page is invalid. Received: " + tag);
      }
      case  LAYOUT_MERIDIANASSETTRACKINGTAB: {
        if ("layout/meridian_asset_tracking_tab_0".equals(tag)) {
          return new MeridianAssetTrackingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meridian_asset_tracking_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_MERIDIANATSINGLETAGPAGE: {
        if ("layout/meridian_at_single_tag_page_0".equals(tag)) {
          return new MeridianAtSingleTagPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meridian_at_single_tag_page is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSSEARCHFILTERSITEM: {
        if ("layout/news_search_filters_item_0".equals(tag)) {
          return new NewsSearchFiltersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_search_filters_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEPROFILE: {
        if ("layout/page_profile_0".equals(tag)) {
          return new PageProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_profile is invalid. Received: " + tag);
      }
      // page_profile_step2 has its own id (24), tag and binding class, separate from page_profile
      // (23). Because the match uses equals, the tag "layout/page_profile_0" never satisfies this
      // case even though the two names share a prefix.
      case  LAYOUT_PAGEPROFILESTEP2: {
        if ("layout/page_profile_step2_0".equals(tag)) {
          return new PageProfileStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_profile_step2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARE2SOCIALEDITOR: {
        if ("layout/share_2_social_editor_0".equals(tag)) {
          return new Share2SocialEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_2_social_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSDETAILHEADER: {
        if ("layout/sponsors_detail_header_0".equals(tag)) {
          return new SponsorsDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSDETAILITEM: {
        if ("layout/sponsors_detail_item_0".equals(tag)) {
          return new SponsorsDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSDETAILPAGE: {
        if ("layout/sponsors_detail_page_0".equals(tag)) {
          return new SponsorsDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSHOMEITEM: {
        if ("layout/sponsors_home_item_0".equals(tag)) {
          return new SponsorsHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSHOMEPAGE: {
        if ("layout/sponsors_home_page_0".equals(tag)) {
          return new SponsorsHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMCOMMENTPAGE: {
        if ("layout/stream_comment_page_0".equals(tag)) {
          return new StreamCommentPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_comment_page is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMCOMMENTSITEM: {
        if ("layout/stream_comments_item_0".equals(tag)) {
          return new StreamCommentsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_comments_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMITEMN: {
        if ("layout/stream_item_n_0".equals(tag)) {
          return new StreamItemNBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_item_n is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMPOSTPAGE: {
        if ("layout/stream_post_page_0".equals(tag)) {
          return new StreamPostPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_post_page is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYCOMMENTS: {
        if ("layout/v6_activity_comments_0".equals(tag)) {
          return new V6ActivityCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYCREATEPROFILE: {
        if ("layout/v6_activity_create_profile_0".equals(tag)) {
          return new V6ActivityCreateProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_create_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYINTERNAL: {
        if ("layout/v6_activity_internal_0".equals(tag)) {
          return new V6ActivityInternalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_internal is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYMAP: {
        if ("layout/v6_activity_map_0".equals(tag)) {
          return new V6ActivityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYNEWSITEM: {
        if ("layout/v6_activity_news_item_0".equals(tag)) {
          return new V6ActivityNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYSELECTATTENDEES: {
        if ("layout/v6_activity_select_attendees_0".equals(tag)) {
          return new V6ActivitySelectAttendeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_select_attendees is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYSENDNOTIFICATION: {
        if ("layout/v6_activity_send_notification_0".equals(tag)) {
          return new V6ActivitySendNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_send_notification is invalid. Received: " + tag);
      }
      // The _v2 layout is a separate entry from v6_activity_send_notification. Its tag differs
      // only by the extra "_v2", and each tag is matched exactly, never by prefix. Passing the
      // plain layout's tag with this layout's resource id therefore throws rather than building
      // the wrong binding.
      case  LAYOUT_V6ACTIVITYSENDNOTIFICATIONV2: {
        if ("layout/v6_activity_send_notification_v2_0".equals(tag)) {
          return new V6ActivitySendNotificationV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_send_notification_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYWITHTITLE: {
        if ("layout/v6_activity_with_title_0".equals(tag)) {
          return new V6ActivityWithTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_with_title is invalid. Received: " + tag);
      }
      case  LAYOUT_V6DIALOGLISTSELECT: {
        if ("layout/v6_dialog_list_select_0".equals(tag)) {
          return new V6DialogListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_dialog_list_select is invalid. Received: " + tag);
      }
      case  LAYOUT_V6DIGITALSCOREHEADER: {
        if ("layout/v6_digital_score_header_0".equals(tag)) {
          return new V6DigitalScoreHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_digital_score_header is invalid. Received: " + tag);
      }
      case  LAYOUT_V6DIGITALUSERHEADER: {
        if ("layout/v6_digital_user_header_0".equals(tag)) {
          return new V6DigitalUserHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_digital_user_header is invalid. Received: " + tag);
      }
      case  LAYOUT_V6FOOTERDIGITALSCORE: {
        if ("layout/v6_footer_digital_score_0".equals(tag)) {
          return new V6FooterDigitalScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_footer_digital_score is invalid. Received: " + tag);
      }
      case  LAYOUT_V6HOMECALENDAR: {
        if ("layout/v6_home_calendar_0".equals(tag)) {
          return new V6HomeCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_home_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDEATTENDEESHEADER: {
        if ("layout/v6_include_attendees_header_0".equals(tag)) {
          return new V6IncludeAttendeesHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_attendees_header is invalid. Received: " + tag);
      }
      // This is the last case of the first block, id 50. Together with the cases above, it covers
      // every id from 1 to 50 that getDataBinder can route here.
      case  LAYOUT_V6INCLUDEBTNROUND: {
        if ("layout/v6_include_btn_round_0".equals(tag)) {
          return new V6IncludeBtnRoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_btn_round is invalid. Received: " + tag);
      }
    }
    // This line is reached only when internalId matches none of the cases. getDataBinder's block
    // routing sends only ids 1 to 50 here, and each of those has a case. The null lets a caller
    // that reaches this method another way see the same "unknown layout" result that getDataBinder
    // gives.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 84, using the same tag check as
   * internalGetViewDataBinding0. Two cases differ: the bindings for v6_include_multi_filter_cell
   * and v6_view_btn_round_rect are constructed from a View array. For those two, the single root
   * view is wrapped in a one-element array before the constructor is called. All other cases pass
   * the view directly.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_V6INCLUDEMULTIFILTERCELL: {
        if ("layout/v6_include_multi_filter_cell_0".equals(tag)) {
          // Wrapping the view as new View[]{view} lets the single-view entry point reach a
          // constructor that takes several root views. The View[] overload of getDataBinder passes
          // the caller's whole array to the same constructor instead. Both paths check the same
          // tag literal.
          return new V6IncludeMultiFilterCellBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for v6_include_multi_filter_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDESENDNOTIFICATION: {
        if ("layout/v6_include_send_notification_0".equals(tag)) {
          return new V6IncludeSendNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_send_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDETOOLBAR: {
        if ("layout/v6_include_toolbar_0".equals(tag)) {
          return new V6IncludeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMATTENDEE: {
        if ("layout/v6_item_attendee_0".equals(tag)) {
          return new V6ItemAttendeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_attendee is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMDIALOGLISTSELECT: {
        if ("layout/v6_item_dialog_list_select_0".equals(tag)) {
          return new V6ItemDialogListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_dialog_list_select is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMFINDFRIEND: {
        if ("layout/v6_item_find_friend_0".equals(tag)) {
          return new V6ItemFindFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_find_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMFITERMENU: {
        if ("layout/v6_item_fiter_menu_0".equals(tag)) {
          return new V6ItemFiterMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_fiter_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMHOMESEARCH: {
        if ("layout/v6_item_home_search_0".equals(tag)) {
          return new V6ItemHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_home_search is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMULTIFILTERHEADER: {
        if ("layout/v6_item_multi_filter_header_0".equals(tag)) {
          return new V6ItemMultiFilterHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_header is invalid. Received: " + tag);
      }
      // The header_1 case expects "layout/v6_item_multi_filter_header_1_0", while the plain header
      // case above expects "layout/v6_item_multi_filter_header_0". Exact matching keeps the two
      // layouts apart even though one name contains the other.
      case  LAYOUT_V6ITEMMULTIFILTERHEADER1: {
        if ("layout/v6_item_multi_filter_header_1_0".equals(tag)) {
          return new V6ItemMultiFilterHeader1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_header_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMULTIFILTERITEM: {
        if ("layout/v6_item_multi_filter_item_0".equals(tag)) {
          return new V6ItemMultiFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMULTIFILTERITEM1: {
        if ("layout/v6_item_multi_filter_item_1_0".equals(tag)) {
          return new V6ItemMultiFilterItem1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_item_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMNEWSITEM: {
        if ("layout/v6_item_news_item_0".equals(tag)) {
          return new V6ItemNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMNOTIYS: {
        if ("layout/v6_item_notiys_0".equals(tag)) {
          return new V6ItemNotiysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_notiys is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSAVED: {
        if ("layout/v6_item_saved_0".equals(tag)) {
          return new V6ItemSavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_saved is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSELECTATTENDEE: {
        if ("layout/v6_item_select_attendee_0".equals(tag)) {
          return new V6ItemSelectAttendeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_select_attendee is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSELECTPREFER: {
        if ("layout/v6_item_select_prefer_0".equals(tag)) {
          return new V6ItemSelectPreferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_select_prefer is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSELECTREGION: {
        if ("layout/v6_item_select_region_0".equals(tag)) {
          return new V6ItemSelectRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_select_region is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSPECIALEVENT: {
        if ("layout/v6_item_special_event_0".equals(tag)) {
          return new V6ItemSpecialEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_special_event is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSUGGEST: {
        if ("layout/v6_item_suggest_0".equals(tag)) {
          return new V6ItemSuggestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSUVEY: {
        if ("layout/v6_item_suvey_0".equals(tag)) {
          return new V6ItemSuveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_suvey is invalid. Received: " + tag);
      }
      case  LAYOUT_V6MECPOPUPSEARCH: {
        if ("layout/v6_mec_popup_search_0".equals(tag)) {
          return new V6MecPopupSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_mec_popup_search is invalid. Received: " + tag);
      }
      case  LAYOUT_V6NAVIGATIONADAPTER: {
        if ("layout/v6_navigation_adapter_0".equals(tag)) {
          return new V6NavigationAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_navigation_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGEFINDFRIEND: {
        if ("layout/v6_page_find_friend_0".equals(tag)) {
          return new V6PageFindFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_find_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGEMARKSEARCH: {
        if ("layout/v6_page_mark_search_0".equals(tag)) {
          return new V6PageMarkSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_mark_search is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGEOPTIONMAP: {
        if ("layout/v6_page_option_map_0".equals(tag)) {
          return new V6PageOptionMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_option_map is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESAVED: {
        if ("layout/v6_page_saved_0".equals(tag)) {
          return new V6PageSavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_saved is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESEARCHRESULT: {
        if ("layout/v6_page_search_result_0".equals(tag)) {
          return new V6PageSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESELPREFER: {
        if ("layout/v6_page_sel_prefer_0".equals(tag)) {
          return new V6PageSelPreferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_sel_prefer is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESELREGION: {
        if ("layout/v6_page_sel_region_0".equals(tag)) {
          return new V6PageSelRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_sel_region is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESUGGEST: {
        if ("layout/v6_page_suggest_0".equals(tag)) {
          return new V6PageSuggestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_suggest is invalid. Received: " + tag);
      }
      // This is the second View-array binding. As with id 51, the lone root view is wrapped in a
      // one-element array here, and the View[] overload handles the multi-view form.
      case  LAYOUT_V6VIEWBTNROUNDRECT: {
        if ("layout/v6_view_btn_round_rect_0".equals(tag)) {
          return new V6ViewBtnRoundRectBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for v6_view_btn_round_rect is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMPTABLEROW: {
        if ("layout/view_custom_p_table_row_0".equals(tag)) {
          return new ViewCustomPTableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_p_table_row is invalid. Received: " + tag);
      }
      // This is the last case, id 84, which (84 - 1) / 50 = 1 routes to this method. The cases in
      // this method cover 51 to 84 with no gaps, matching the 34 constants declared for that
      // range.
      case  LAYOUT_VIEWLOGININPUT: {
        if ("layout/view_login_input_0".equals(tag)) {
          return new ViewLoginInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_input is invalid. Received: " + tag);
      }
    }
    // This line is not reached for ids 51 to 84, since each has a case. It would return null for
    // an id in this block with no case, which is also what happens if a new constant is added
    // without a matching case.
    return null;
  }

  /**
   * This is the entry point for a single root view. A layout id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP reads as 0 and goes straight to return null. A known id requires a
   * non-null tag on the view and is then routed by block. The view must itself be non-null,
   * because getTag is called on it directly and a null view would throw NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get(int) returns 0 for an absent key, which is why none of the internal ids
    // is 0. Example: a layout id owned by one of the dependency mappers is not a key here, so it
    // reads 0 and this method returns null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      Object tag = view.getTag();
      // A missing tag fails here with a plain RuntimeException before any per-layout check runs.
      // Only a non-null tag reaches the equals comparisons, whose messages name the expected
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per lookup method
      switch((internalId - 1) / 50) {
        // Ids 1 to 50 give (id - 1) / 50 = 0 with integer division. For example, id 1 gives 0 / 50
        // = 0 and id 50 gives 49 / 50 = 0. Subtracting 1 first keeps id 50 in this block instead
        // of pushing it into the next.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 84 give 1. For example, id 51 gives 50 / 50 = 1 and id 84 gives 83 / 50 = 1.
        // An id of 101 or more would give 2, match no case, and fall through to return null below.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // This is reached for layout ids that this mapper does not own. Returning null here means "not
    // this mapper's layout" rather than an error; errors are only raised for a null or mismatched
    // tag on a known layout.
    return null;
  }

  /**
   * This overload takes several root views for one layout. Only the two layouts whose bindings
   * take View arrays have cases. Any other id found in INTERNAL_LAYOUT_ID_LOOKUP drops through to
   * null even if its tag is valid, because this switch does not route to the two block methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the views[0] access
    // below from throwing ArrayIndexOutOfBoundsException or NullPointerException on the array
    // itself.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read and checked. The remaining elements are passed to the
      // binding constructor as they are, and this method does not check their tags.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses no block routing. Only ids 51 and 82 are handled, so one switch covers
      // both, and every other internal id ends at the null below.
      switch(internalId) {
        case LAYOUT_V6INCLUDEMULTIFILTERCELL: {
          if ("layout/v6_include_multi_filter_cell_0".equals(tag)) {
            return new V6IncludeMultiFilterCellBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for v6_include_multi_filter_cell is invalid. Received: " + tag);
        }
        case LAYOUT_V6VIEWBTNROUNDRECT: {
          if ("layout/v6_view_btn_round_rect_0".equals(tag)) {
            return new V6ViewBtnRoundRectBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for v6_view_btn_round_rect is invalid. Received: " + tag);
        }
      }
    }
    // This is reached when the layout id is unknown to this mapper, or when it is known but has no
    // View-array binding. Either way the caller receives null, not an exception.
    return null;
  }

  /**
   * This is the reverse of the tag check. It turns a tag string such as "layout/v6_page_saved_0"
   * into the R.layout id of that layout. A null tag and an unknown tag both return 0, so 0 is the
   * only "not found" result a caller sees.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that holder's static block, so the map is
    // built only once a tag lookup is actually needed. The Integer result is checked for null
    // before it is returned as an int, because auto-unboxing a missing entry would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id, looked up in InnerBrLookup. For example, 0 gives
   * "_all", 30 gives "item", and 45 gives "title". SparseArray.get returns null for any id outside
   * 0 to 52, and that null is handed to the caller unchanged rather than being replaced with a
   * default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding four newly constructed mappers in the order added: the
   * androidx base adapters mapper first, then the mappers of the three other packages. The initial
   * capacity of 4 matches the four adds, so the list does not grow. No instance is cached, so
   * repeated calls return distinct list and mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.deprecated.DataBinderMapperImpl());
    result.add(new com.ixrodex.DataBinderMapperImpl());
    result.add(new com.melvetix.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is initialized on its first use, which is the first convertBrIdToString
   * call, not when DataBinderMapperImpl itself loads. The JVM runs its static block exactly once,
   * and any thread that later reads sKeys sees the filled array without further locking. The table
   * is never written to after that block.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 53 equals the number of keys, 0 through 52, put below. The keys are contiguous and
     * the names follow alphabetical order, apart from "_all", which takes key 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(53);

    static {
      // Key 0 maps to "_all", the name androidx data binding uses for the id that refers to every
      // bindable property at once. Ids 1 to 52 are the property names used by the bindings, listed
      // alphabetically.
      sKeys.put(0, "_all");
      sKeys.put(1, "ag");
      sKeys.put(2, "avatarUrl");
      sKeys.put(3, "backBtnVisible");
      sKeys.put(4, "builder");
      sKeys.put(5, "content");
      sKeys.put(6, "count");
      sKeys.put(7, "data");
      sKeys.put(8, "description");
      sKeys.put(9, "entities");
      sKeys.put(10, "entity");
      sKeys.put(11, "fields");
      sKeys.put(12, "food");
      sKeys.put(13, "fragment");
      sKeys.put(14, "hasArrow");
      sKeys.put(15, "header");
      sKeys.put(16, "headerHeight");
      sKeys.put(17, "icon");
      sKeys.put(18, "id");
      sKeys.put(19, "isCheck");
      sKeys.put(20, "isEnable");
      sKeys.put(21, "isHasLearnMore");
      sKeys.put(22, "isHasSubmit");
      sKeys.put(23, "isHideShare");
      sKeys.put(24, "isHideToggle");
      sKeys.put(25, "isLoading");
      sKeys.put(26, "isPlayList");
      sKeys.put(27, "isSelected");
      sKeys.put(28, "isShowHeaderIcon");
      sKeys.put(29, "isShowLabel");
      sKeys.put(30, "item");
      sKeys.put(31, "left");
      sKeys.put(32, "locationLabel");
      sKeys.put(33, "mLocalSelected");
      sKeys.put(34, "meeting");
      sKeys.put(35, "name");
      sKeys.put(36, "onItemClickListener");
      sKeys.put(37, "position");
      sKeys.put(38, "promoImage");
      sKeys.put(39, "regions");
      sKeys.put(40, "right");
      sKeys.put(41, "secondTitle");
      sKeys.put(42, "selected");
      sKeys.put(43, "shareUrl");
      sKeys.put(44, "time");
      sKeys.put(45, "title");
      sKeys.put(46, "titlemode");
      sKeys.put(47, "titlteVm");
      sKeys.put(48, "type");
      sKeys.put(49, "user");
      sKeys.put(50, "viewmodel");
      sKeys.put(51, "vm");
      sKeys.put(52, "vo");
    }
  }

  /**
   * This holder holds the tag-to-layout map used only by getLayoutId, and it loads on first access
   * in the same way as InnerBrLookup. Each key is the same literal that the switch cases above
   * compare against. A tag that getDataBinder accepts therefore also resolves here, and a tag that
   * resolves here names a layout that getDataBinder can bind.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 84 rounds up to 128 buckets, with a resize threshold of 96
     * at the default load factor of 0.75. The 84 puts below therefore never trigger a rehash
     * during initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Passing a tag
      // to getLayoutId and the resulting id to getDataBinder therefore leads back to the binding
      // of the layout the tag names. For example, "layout/activity_concierge_0" yields
      // R.layout.activity_concierge, which maps to internal id 1.
      sKeys.put("layout/activity_concierge_0", R.layout.activity_concierge);
      sKeys.put("layout/activity_digital_result_0", R.layout.activity_digital_result);
      sKeys.put("layout/activity_digital_score_0", R.layout.activity_digital_score);
      sKeys.put("layout/activity_meeting_0", R.layout.activity_meeting);
      sKeys.put("layout/activity_meridian_map_0", R.layout.activity_meridian_map);
      sKeys.put("layout/activity_test_beacon_0", R.layout.activity_test_beacon);
      sKeys.put("layout/activity_test_notification_ui_0", R.layout.activity_test_notification_ui);
      sKeys.put("layout/activity_test_timezone_0", R.layout.activity_test_timezone);
      sKeys.put("layout/connection_attendee_list_page_0", R.layout.connection_attendee_list_page);
      sKeys.put("layout/dialog_bottom_picker_0", R.layout.dialog_bottom_picker);
      sKeys.put("layout/followers_page_0", R.layout.followers_page);
      sKeys.put("layout/forgotpwd_activity_0", R.layout.forgotpwd_activity);
      sKeys.put("layout/item_content_0", R.layout.item_content);
      sKeys.put("layout/item_digital_result_0", R.layout.item_digital_result);
      sKeys.put("layout/item_digital_score_0", R.layout.item_digital_score);
      sKeys.put("layout/item_meeting_menu_0", R.layout.item_meeting_menu);
      sKeys.put("layout/item_multi_select_0", R.layout.item_multi_select);
      sKeys.put("layout/login_sso_activity_0", R.layout.login_sso_activity);
      sKeys.put("layout/meridian_asset_tracking_page_0", R.layout.meridian_asset_tracking_page);
      sKeys.put("layout/meridian_asset_tracking_tab_0", R.layout.meridian_asset_tracking_tab);
      sKeys.put("layout/meridian_at_single_tag_page_0", R.layout.meridian_at_single_tag_page);
      sKeys.put("layout/news_search_filters_item_0", R.layout.news_search_filters_item);
      sKeys.put("layout/page_profile_0", R.layout.page_profile);
      sKeys.put("layout/page_profile_step2_0", R.layout.page_profile_step2);
      sKeys.put("layout/share_2_social_editor_0", R.layout.share_2_social_editor);
      sKeys.put("layout/sponsors_detail_header_0", R.layout.sponsors_detail_header);
      sKeys.put("layout/sponsors_detail_item_0", R.layout.sponsors_detail_item);
      sKeys.put("layout/sponsors_detail_page_0", R.layout.sponsors_detail_page);
      sKeys.put("layout/sponsors_home_item_0", R.layout.sponsors_home_item);
      sKeys.put("layout/sponsors_home_page_0", R.layout.sponsors_home_page);
      sKeys.put("layout/stream_comment_page_0", R.layout.stream_comment_page);
      sKeys.put("layout/stream_comments_item_0", R.layout.stream_comments_item);
      sKeys.put("layout/stream_item_n_0", R.layout.stream_item_n);
      sKeys.put("layout/stream_post_page_0", R.layout.stream_post_page);
      sKeys.put("layout/v6_activity_comments_0", R.layout.v6_activity_comments);
      sKeys.put("layout/v6_activity_create_profile_0", R.layout.v6_activity_create_profile);
      sKeys.put("layout/v6_activity_internal_0", R.layout.v6_activity_internal);
      sKeys.put("layout/v6_activity_map_0", R.layout.v6_activity_map);
      sKeys.put("layout/v6_activity_news_item_0", R.layout.v6_activity_news_item);
      sKeys.put("layout/v6_activity_select_attendees_0", R.layout.v6_activity_select_attendees);
      sKeys.put("layout/v6_activity_send_notification_0", R.layout.v6_activity_send_notification);
      sKeys.put("layout/v6_activity_send_notification_v2_0", R.layout.v6_activity_send_notification_v2);
      sKeys.put("layout/v6_activity_with_title_0", R.layout.v6_activity_with_title);
      sKeys.put("layout/v6_dialog_list_select_0", R.layout.v6_dialog_list_select);
      sKeys.put("layout/v6_digital_score_header_0", R.layout.v6_digital_score_header);
      sKeys.put("layout/v6_digital_user_header_0", R.layout.v6_digital_user_header);
      sKeys.put("layout/v6_footer_digital_score_0", R.layout.v6_footer_digital_score);
      sKeys.put("layout/v6_home_calendar_0", R.layout.v6_home_calendar);
      sKeys.put("layout/v6_include_attendees_header_0", R.layout.v6_include_attendees_header);
      sKeys.put("layout/v6_include_btn_round_0", R.layout.v6_include_btn_round);
      // This layout is one of the two View-array layouts. getLayoutId resolves its tag in the same
      // way as any other, and either getDataBinder overload can then build its binding from the
      // returned id.
      sKeys.put("layout/v6_include_multi_filter_cell_0", R.layout.v6_include_multi_filter_cell);
      sKeys.put("layout/v6_include_send_notification_0", R.layout.v6_include_send_notification);
      sKeys.put("layout/v6_include_toolbar_0", R.layout.v6_include_toolbar);
      sKeys.put("layout/v6_item_attendee_0", R.layout.v6_item_attendee);
      sKeys.put("layout/v6_item_dialog_list_select_0", R.layout.v6_item_dialog_list_select);
      sKeys.put("layout/v6_item_find_friend_0", R.layout.v6_item_find_friend);
      sKeys.put("layout/v6_item_fiter_menu_0", R.layout.v6_item_fiter_menu);
      sKeys.put("layout/v6_item_home_search_0", R.layout.v6_item_home_search);
      sKeys.put("layout/v6_item_multi_filter_header_0", R.layout.v6_item_multi_filter_header);
      sKeys.put("layout/v6_item_multi_filter_header_1_0", R.layout.v6_item_multi_filter_header_1);
      sKeys.put("layout/v6_item_multi_filter_item_0", R.layout.v6_item_multi_filter_item);
      sKeys.put("layout/v6_item_multi_filter_item_1_0", R.layout.v6_item_multi_filter_item_1);
      sKeys.put("layout/v6_item_news_item_0", R.layout.v6_item_news_item);
      sKeys.put("layout/v6_item_notiys_0", R.layout.v6_item_notiys);
      sKeys.put("layout/v6_item_saved_0", R.layout.v6_item_saved);
      sKeys.put("layout/v6_item_select_attendee_0", R.layout.v6_item_select_attendee);
      sKeys.put("layout/v6_item_select_prefer_0", R.layout.v6_item_select_prefer);
      sKeys.put("layout/v6_item_select_region_0", R.layout.v6_item_select_region);
      sKeys.put("layout/v6_item_special_event_0", R.layout.v6_item_special_event);
      sKeys.put("layout/v6_item_suggest_0", R.layout.v6_item_suggest);
      sKeys.put("layout/v6_item_suvey_0", R.layout.v6_item_suvey);
      sKeys.put("layout/v6_mec_popup_search_0", R.layout.v6_mec_popup_search);
      sKeys.put("layout/v6_navigation_adapter_0", R.layout.v6_navigation_adapter);
      sKeys.put("layout/v6_page_find_friend_0", R.layout.v6_page_find_friend);
      sKeys.put("layout/v6_page_mark_search_0", R.layout.v6_page_mark_search);
      sKeys.put("layout/v6_page_option_map_0", R.layout.v6_page_option_map);
      sKeys.put("layout/v6_page_saved_0", R.layout.v6_page_saved);
      sKeys.put("layout/v6_page_search_result_0", R.layout.v6_page_search_result);
      sKeys.put("layout/v6_page_sel_prefer_0", R.layout.v6_page_sel_prefer);
      sKeys.put("layout/v6_page_sel_region_0", R.layout.v6_page_sel_region);
      sKeys.put("layout/v6_page_suggest_0", R.layout.v6_page_suggest);
      // Like the multi-filter cell entry, this tag resolves to a layout id that both getDataBinder
      // overloads accept. The single-view overload wraps the view in a one-element array, and the
      // array overload passes the given views through.
      sKeys.put("layout/v6_view_btn_round_rect_0", R.layout.v6_view_btn_round_rect);
      sKeys.put("layout/view_custom_p_table_row_0", R.layout.view_custom_p_table_row);
      sKeys.put("layout/view_login_input_0", R.layout.view_login_input);
    }
  }
}

/*
 * Shows a test screen whose four buttons each post a sample notification in a different style:
 * plain, big text, inbox and big picture. Every builder sets the same small and large icons,
 * accent colour, maximum priority, default sound, vibration and lights, and auto-cancel. The
 * styles differ only in the expanded layout they attach. Each notification is posted through the
 * NotificationManager fetched in onCreate, under a fixed id taken from the TYPE constants.
 */
package com.test;

import static android.app.Notification.DEFAULT_ALL;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.databinding.DataBindingUtil;

import com.melvetix.common.base.BasicActivity;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.ActivityTestNotificationUiBinding;

public class NotificationUiActivity extends BasicActivity {

    /**
     * These values double as notification ids; the button handlers post with TYPE_Normal,
     * TYPE_BigText, TYPE_Inbox and TYPE_BigPicture.
     */
    public static final int TYPE_Normal = 1;
    public static final int TYPE_Progress = 2;
    public static final int TYPE_BigText = 3;
    public static final int TYPE_Inbox = 4;
    public static final int TYPE_BigPicture = 5;
    public static final int TYPE_Hangup = 6;
    public static final int TYPE_Media = 7;
    public static final int TYPE_Customer = 8;
    ActivityTestNotificationUiBinding notificationUiBinding;

    /**
     * Set in onCreate before the click listeners are attached, so every handler can assume it is
     * non-null.
     */
    private NotificationManager manger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manger = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationUiBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_notification_ui);
        // btn1 through btn4 map in order to the plain, big text, inbox and big picture samples.
        notificationUiBinding.btn1.setOnClickListener(v -> {
            normal();
        });
        notificationUiBinding.btn2.setOnClickListener(v -> {
            bigTextStyle();
        });
        notificationUiBinding.btn3.setOnClickListener(v -> {
            InboxStyle();
        });
        notificationUiBinding.btn4.setOnClickListener(v -> {
            BigPictureStyle();
        });

    }

    private void normal() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setTicker("a SimPle Notification");
        builder.setContentTitle("Content Title");
        builder.setContentText("Content Text");
        builder.setSubText("this is SubText");
        // The number is a count shown alongside the notification, not its id; the inbox sample
        // uses 10 instead.
        builder.setNumber(2);
        // Resources.getColor(int) resolves the accent colour from the app's colour resources for
        // tinting the notification.
        builder.setColor(getResources().getColor(R.color.app_c_main));
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.prf_header));
        // Maximum priority lets older platforms show the notification as a heads-up banner.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // DEFAULT_ALL turns on the default sound, vibration and lights together.
        builder.setDefaults(DEFAULT_ALL);
        Notification notification = builder.build();
        // Reusing the id replaces the notification already shown from this button instead of
        // stacking another.
        manger.notify(TYPE_Normal, notification);
    }

    private void bigTextStyle() {
        String contentText = getString(R.string.reminder_instructional);
        // The big text, its title and its summary replace the normal title and text only when the
        // notification is expanded.
        NotificationCompat.BigTextStyle bigtext = new NotificationCompat.BigTextStyle();
        bigtext.bigText(contentText);
        bigtext.setBigContentTitle("Big Text Detail");
        bigtext.setSummaryText("Big Text Summary");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setTicker("A bigTextStyle Notification");
        builder.setContentTitle("Content Title");
        builder.setContentText("Content Text");
        builder.setSubText("this is bigTextStyle SubText");
        // Without setStyle the BigTextStyle built above would have no effect; the notification
        // would show only the collapsed content.
        builder.setStyle(bigtext);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setNumber(2);
        builder.setColor(getResources().getColor(R.color.app_c_main));
        builder.setAutoCancel(true);
        builder.setDefaults(DEFAULT_ALL);
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.prf_header));
        Notification notification = builder.build();
        // The fixed id makes repeated taps update one notification.
        manger.notify(TYPE_BigText, notification);
    }

    private void InboxStyle() {
        // Each addLine adds one row to the expanded inbox layout, in the order the calls are made.
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle("InboxStyle  Detail");
        // Adds events into the expanded layout.
        inboxStyle.addLine(Html.fromHtml("<b>" + "Alex Brown" + "</b>: " + "Hi Sam"));
        inboxStyle.addLine(Html.fromHtml("<b>" + "Alex Brown" + "</b>: " + "I have sent you a new build"));
        // The html_test string resource is formatted with "New Friend" as its argument before
        // Html.fromHtml renders its markup.
        inboxStyle.addLine(Html.fromHtml(getString(R.string.html_test, "New Friend")));
        inboxStyle.addLine(Html.fromHtml("<i>italic</i> <b>bold</b> text works"));
        inboxStyle.addLine(Html.fromHtml("at least <strong>one word</strong> should be bold!"));
        inboxStyle.setSummaryText("InboxStyle Summary");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setTicker(" InboxStyle ");
        builder.setContentTitle("New Messages");
        builder.setContentText("Your has got 3 messages from Sam Rivers");
        builder.setSubText("this is InboxStyle SubText");
        // Content info is a short extra string drawn beside the notification content.
        builder.setContentInfo("2");
        builder.setDefaults(DEFAULT_ALL);
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.prf_header));
        builder.setStyle(inboxStyle);
        builder.setNumber(10);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setColor(getResources().getColor(R.color.app_c_main));
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        manger.notify(TYPE_Inbox, notification);
    }

    private void BigPictureStyle() {
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.setBigContentTitle("bigPictureStyle title");
        style.setSummaryText("bigPictureStyle Summary text");
        // bigLargeIcon sets the large icon used while the notification is expanded; the collapsed
        // view keeps the one from setLargeIcon.
        style.bigLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.drawable.image_text_google));
        // The same drawable is decoded a second time for the picture that fills the expanded area.
        style.bigPicture(BitmapFactory.decodeResource(getResources(),
                R.drawable.image_text_google));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setTicker("a BigPictureStyle Notification");
        builder.setContentTitle("Content Title");
        builder.setContentText("Content Text");
        builder.setSubText("this is BigPictureStyle SubText");
        builder.setStyle(style);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setNumber(2);
        builder.setColor(getResources().getColor(R.color.app_c_main));
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setDefaults(DEFAULT_ALL);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.prf_header));
        Notification notification = builder.build();
        manger.notify(TYPE_BigPicture, notification);
    }

}

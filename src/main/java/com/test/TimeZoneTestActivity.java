/*
 * Runs two time zone experiments on a test screen. Case one parses a typed time with
 * DEFAULT_INPUT_FORMAT, or uses the current instant when the field is empty. It then lists that
 * moment formatted for GMT+8:00, GMT and CST. Case two passes the typed time, zone and input and
 * output patterns to CAppTime.covertWithTimeZone for the user's zone and the same three fixed
 * zones, and shows all four results together.
 */
package com.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import pellara.widget.utils.CAppTime;

import com.melvetix.common.base.BasicActivity;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.ActivityTestTimezoneBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeZoneTestActivity extends BasicActivity {
    /**
     * The pattern testcase1 uses to parse the source time field.
     */
    public static final String DEFAULT_INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static void start(Context context){
        context.startActivity(new Intent(context, TimeZoneTestActivity.class));
    }
    ActivityTestTimezoneBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_timezone);
        binding.btn1.setOnClickListener((v)->{
            testcase1();
        });

        binding.btn2.setOnClickListener((v)->{
            testcase2();
        });
    }

    /**
     * time case 2:
     * input a specific time, timezone
     * output : the desired timezone for this input
     * and for GMT, GMT+8:00, CST
     */
    private void testcase2() {
        String time = binding.st2.getText().toString().trim();
        String timeZone = binding.tz2.getText().toString().trim();
        String inputFormat = binding.inputFormat.getText().toString().trim();
        String outFormat = binding.outFormat.getText().toString().trim();
        // An empty time field is replaced by the current instant, formatted with the user's input
        // pattern in the device's default zone, so the conversions below always get a value.
        if (TextUtils.isEmpty(time)){
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
            time = simpleDateFormat.format(date);
        }
        StringBuilder sb = new StringBuilder();
        //output result
        sb.append("you input ");
        // The same time and patterns are converted four times, once per target zone, and each
        // result is placed on its own line.
        String timeConvert = CAppTime.covertWithTimeZone(time, timeZone, inputFormat, outFormat);
        String gmt_timeConverto = CAppTime.covertWithTimeZone(time, "GMT", inputFormat, outFormat);
        String gmt8_timeConverto = CAppTime.covertWithTimeZone(time, "GMT+8:00", inputFormat, outFormat);
        String CST_timeConverto = CAppTime.covertWithTimeZone(time, "CST", inputFormat, outFormat);

        sb.append(timeZone).append(" result :").append(timeConvert).append("\n");
        sb.append("GMT timezone result :").append(gmt_timeConverto).append("\n");
        sb.append("GMT+8:00 timezone result :").append(gmt8_timeConverto).append("\n");
        sb.append("CST timezone result :").append(CST_timeConverto).append("\n");
        binding.TargetTime2.setText(sb.toString());
    }

    /**
     * time case 1:
     * input a specific time
     * output: show the time in GMT+8:00, GMT and CST
     *
     */
    private void testcase1() {
        String sourceTime = binding.sourceTime.getText().toString().trim();
        if (TextUtils.isEmpty(sourceTime)) {
            Date date = new Date();
            convertTimeZoneUsingDate(date);
        } else {
            // The parser uses the device's default time zone, so the typed wall-clock time is read
            // as local time before it is shown in the other zones.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DEFAULT_INPUT_FORMAT);
            try {
                // On a parse failure the stack trace is printed and the previous output is
                // replaced with a message naming the expected pattern.
                Date date = simpleDateFormat.parse(sourceTime);
                convertTimeZoneUsingDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
                binding.TagetTime.setText("Cannot parse source time, expected " + DEFAULT_INPUT_FORMAT);
            }

        }
    }
    private void appendToT1(String srt) {
        String current = binding.TagetTime.getText().toString();
        // Puts each new entry on a line after the current text, so the first entry after clearing
        // starts with a blank line.
        binding.TagetTime.setText(String.format("%s\n%s",current, srt));
    }

    public void convertTimeZoneUsingDate(Date date) {
        // Cleared first so repeated taps replace the earlier results instead of adding to them.
        binding.TagetTime.setText("");
        // The no-argument constructor uses the default locale's short date and time pattern, so
        // these results ignore DEFAULT_INPUT_FORMAT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        SimpleDateFormat gmtFormat = new SimpleDateFormat();
        SimpleDateFormat cstFormat = new SimpleDateFormat();

        // A custom GMT offset ID gives a fixed +8 hour offset with no daylight saving;
        // TimeZone.getTimeZone falls back to GMT for any ID it does not recognise.
        TimeZone nowZone =  TimeZone.getTimeZone("GMT+8:00");
        TimeZone gmtZone =  TimeZone.getTimeZone("GMT");
        TimeZone cstZone =  TimeZone.getTimeZone("CST");

        gmtFormat.setTimeZone(gmtZone);
        cstFormat.setTimeZone(cstZone);
        simpleDateFormat.setTimeZone(nowZone);

        appendToT1("NOW Time: " + simpleDateFormat.format(date));
        appendToT1("GMT Time:" + gmtFormat.format(date));
        appendToT1("CST Time: " + cstFormat.format(date));
    }

}

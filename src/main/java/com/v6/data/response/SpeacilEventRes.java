/*
 * Public-field holder for one special event as the calendar request returns it, with dates and
 * times left as strings for callers to parse.
 */
package com.v6.data.response;

public class SpeacilEventRes {


    public  int type;
    public  String id;

    public String description;
    public String title;
    public String subtitle;
    public String startDate;
    public String eventType;
    public String promoImage;
    public String meeting;
    public String startTime;
    public String endTime;
    public String url;
    public String endDateTime;
    public String endDate;
    public String startDateTime;







}

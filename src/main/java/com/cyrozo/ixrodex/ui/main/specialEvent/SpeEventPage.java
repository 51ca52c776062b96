package com.cyrozo.ixrodex.ui.main.specialEvent;

/**
 * Hands the chosen special event to the agenda page.
 */
public class SpeEventPage {
    public static String eventId;
}

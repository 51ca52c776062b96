/*
 * Carries one scored line of a result as a title, an integer score and a link, all read-only since
 * there are no setters.
 */
package com.v6.data.entity;

/**
 * One line of an attendee's digital-transformation result.
 */
public class DigitalResultVo {
    private String title;
    private int score;
    private String learnMoreUrl;

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl;
    }
}

/*
 * Plain public-field holder for one poll answer with its id, rate and isChooice flag.
 */
package com.cyrozo.ixrodex.entity;

public class PollAnswerVo {
    public String answer;
    public String id;
    public String rate;
    public boolean isChooice;
}

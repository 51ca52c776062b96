package com.cyrozo.ixrodex.entity;

/**
 * A custom profile field of an event: its label and value.
 */
public class CustomProfileVo {
    public String id;
    public String label;
    public String value;
}

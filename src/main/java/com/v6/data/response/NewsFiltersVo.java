/*
 * A single filter choice: an id paired with a display name.
 */
package com.v6.data.response;

public class NewsFiltersVo {
    public String id;
    public String name;
}

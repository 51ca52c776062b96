/*
 * One batch of news entries under data, with a separate integer total that starts at zero.
 */
package com.v6.data.response;

import java.util.ArrayList;
import java.util.List;

public class NewsRes {
    public int total;
    public List<NewsItem> data = new ArrayList<>();
}

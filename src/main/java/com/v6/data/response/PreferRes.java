/*
 * Mirrors a three-level response: data holds filters, each filter names a category and holds
 * items, and each item has an id, a name and a promo image. Each level starts as an empty object
 * or list, so a chain such as getData().getFilters() has something to iterate.
 */
package com.v6.data.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The news preference choices: categories of filter items.
 */
public class PreferRes {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FilterBean> filters = new ArrayList<>();

        public List<FilterBean> getFilters() {
            return filters;
        }
    }

    public static class FilterBean {
        private String categoryName;
        /**
         * A category with no items yields an empty list here, not null.
         */
        private List<ItemBean> items = new ArrayList<>();

        public String getCategoryName() {
            return categoryName;
        }

        public List<ItemBean> getItems() {
            return items;
        }
    }

    public static class ItemBean {
        private String id;
        private String name;
        private String promoImage;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPromoImage() {
            return promoImage;
        }
    }
}

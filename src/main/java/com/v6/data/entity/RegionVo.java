/*
 * Wraps a list of regions, each an id and a display name. The questionnaire screen lists them as
 * choices and keeps the chosen id.
 */
package com.v6.data.entity;

import java.util.ArrayList;
import java.util.List;

public class RegionVo {
    private List<DataVo> data = new ArrayList<>();

    public List<DataVo> getData() {
        return data;
    }

    public static class DataVo {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

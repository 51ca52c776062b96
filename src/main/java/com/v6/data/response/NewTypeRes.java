/*
 * Lists entries under data, each an id, a name and a logo. The list starts empty.
 */
package com.v6.data.response;

import java.util.ArrayList;
import java.util.List;

public class NewTypeRes {
    public List<Data> data = new ArrayList<>();

    public static class Data {
        public String id;
        public String name;
        public String logo;
    }
}

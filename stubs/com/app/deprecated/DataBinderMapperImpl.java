// Stand-in for the data-binding compiler's generated mapper of module com.app.deprecated.
package com.app.deprecated;

import androidx.databinding.ReflectiveDataBinderMapper;

public class DataBinderMapperImpl extends ReflectiveDataBinderMapper {
    public DataBinderMapperImpl() {
        super("com.app.deprecated");
    }
}

// Stand-in for the data-binding compiler's generated mapper of module com.melvetix.
package com.melvetix;

import androidx.databinding.ReflectiveDataBinderMapper;

public class DataBinderMapperImpl extends ReflectiveDataBinderMapper {
    public DataBinderMapperImpl() {
        super("com.melvetix");
    }
}

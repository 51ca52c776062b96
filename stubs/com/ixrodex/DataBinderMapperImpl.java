// Stand-in for the data-binding compiler's generated mapper of module com.ixrodex.
package com.ixrodex;

import androidx.databinding.ReflectiveDataBinderMapper;

public class DataBinderMapperImpl extends ReflectiveDataBinderMapper {
    public DataBinderMapperImpl() {
        super("com.ixrodex");
    }
}

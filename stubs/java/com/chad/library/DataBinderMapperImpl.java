// Stand-in for BaseRecyclerViewAdapterHelper's generated data binding mapper (not the real
// library's): maps nothing.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

// Stand-in for the data binding base adapters library's generated mapper (not the real library):
// maps nothing.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

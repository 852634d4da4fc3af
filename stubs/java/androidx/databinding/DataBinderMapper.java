// Stand-in for androidx data binding's DataBinderMapper (not the real library): the app binds no
// layouts, so a mapper only lists its dependencies, none by default.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

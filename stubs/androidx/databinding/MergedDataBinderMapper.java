// Stand-in for the androidx data-binding runtime and its generated app mapper: the app's module mappers, loaded by name.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MergedDataBinderMapper extends DataBinderMapper {
    private static final String[] APP_MAPPERS = {
            "com.cyrozo.ixrodex.DataBinderMapperImpl", "com.ixrodex.DataBinderMapperImpl"};
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final Set<Class<?>> mLoaded = new HashSet<>();

    MergedDataBinderMapper() {
        for (String name : APP_MAPPERS) {
            try {
                // A mapper class that is missing or fails to load is skipped without error; the
                // generated app mapper constructs each module mapper directly, without reflection.
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (!mLoaded.add(mapper.getClass())) return;
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) addMapper(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(component, view, layoutId);
            if (result != null) return result;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(component, views, layoutId);
            if (result != null) return result;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) return result;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) return result;
        }
        return null;
    }
}

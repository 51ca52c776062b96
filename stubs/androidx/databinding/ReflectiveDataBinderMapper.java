// Stand-in for the data-binding compiler's per-module mappers: finds <pkg>.databinding.<Layout>BindingImpl by the layout's name.
package androidx.databinding;

import android.view.View;

public class ReflectiveDataBinderMapper extends DataBinderMapper {
    private final String mPackage;

    public ReflectiveDataBinderMapper(String modulePackage) {
        mPackage = modulePackage;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder(mPackage).append(".databinding.");
        for (String part : name.split("_")) {
            if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        Class<?> impl;
        try {
            impl = Class.forName(cls.append("BindingImpl").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
        Object tag = view.getTag();
        // Only a plain layout/ tag passes; generated mappers also accept the tags of qualified
        // variants such as layout-land.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

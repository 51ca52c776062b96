// Stand-in for the Zentario map SDK (vendor AAR, not served): one named layer of a map.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import java.util.ArrayList;
import java.util.List;

public class MapLayer {
    final List<JDrawable> drawables = new ArrayList<>();

    public List<JDrawable> getDrawables() { return drawables; }

    public JIconDrawable[] getIconDrawables() {
        List<JIconDrawable> out = new ArrayList<>();
        for (JDrawable d : drawables) if (d instanceof JIconDrawable) out.add((JIconDrawable) d);
        return out.toArray(new JIconDrawable[0]);
    }

    public JShapeDrawable[] getShapeDrawables() {
        List<JShapeDrawable> out = new ArrayList<>();
        for (JDrawable d : drawables) if (d instanceof JShapeDrawable) out.add((JShapeDrawable) d);
        return out.toArray(new JShapeDrawable[0]);
    }
}

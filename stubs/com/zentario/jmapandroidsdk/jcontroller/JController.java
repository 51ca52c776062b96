// Stand-in for the Zentario map SDK (vendor AAR, not served): shows a venue's maps on a Stage,
// styles units and finds routes (A* over the venue's waypoint graph).
package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zentario.jmapandroidsdk.analytics_kit.AnalyticsEvent;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.zentario.jmapandroidsdk.rendering_engine.Transform;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;
import com.zentario.jmapandroidsdk.styles.JStyle;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;

public class JController {
    private static final double FLOOR_CHANGE_COST = 200;
    private final ActiveVenue activeVenue;
    private final Stage stage;
    private Map currentMap;
    private Floor currentFloor;
    private final HashMap<Integer, MapDrawable> drawables = new HashMap<>();
    private final HashSet<String> interactiveLayers = new HashSet<>();
    private final List<Runnable> mapChangedListeners = new ArrayList<>();
    private float maxScale = Float.MAX_VALUE;

    public JController(Context context, ActiveVenue activeVenue, Stage stage) {
        this.activeVenue = activeVenue;
        this.stage = stage;
    }

    public Floor getCurrentFloor() { return currentFloor; }

    public Map getCurrentMap() { return currentMap; }

    public ActiveVenue getActiveVenue() { return activeVenue; }

    public Stage getStage() { return stage; }

    public MapView getMapView() { return stage.getMapView(); }

    public void addOnMapChangedListener(Runnable listener) { mapChangedListeners.add(listener); }

    public void showMap(Map map, OnMapShownCallback cb) {
        if (map == null || activeVenue.getMaps().getById(map.getId()) == null) {
            cb.onError("map not in venue");
            return;
        }
        MapDrawable drawable = drawableFor(map);
        boolean first = currentMap == null;
        currentMap = map;
        for (Floor f : activeVenue.getBuildings().getAllFloors()) if (f.getMap().getId() == map.getId()) currentFloor = f;
        cb.onBeforeMapShown(drawable);
        getMapView().setCurrentMapDrawable(drawable);
        if (first) getMapView().fit(map.getBoundary());
        for (Runnable r : mapChangedListeners) r.run();
        HashMap<String, Object> data = new HashMap<>();
        data.put("mapId", map.getId());
        EventBus.getDefault().post(new AnalyticsEvent("JMAP_CONTROLLER_MAP_SHOW", data));
        cb.onMapShown();
    }

    private MapDrawable drawableFor(Map map) {
        MapDrawable d = drawables.get(map.getId());
        if (d != null) return d;
        d = new MapDrawable(map.getId());
        d.getMapLayer("Boundary").getDrawables().add(new JShapeDrawable("Boundary", new RectF(map.getBoundary())));
        for (Map.Unit u : map.getUnits()) {
            JShapeDrawable shape = new JShapeDrawable("Unit", new RectF(u.rect));
            shape.putMetaData("data-unit", u.destinationIds);
            d.getMapLayer("Units").getDrawables().add(shape);
        }
        for (RectF r : map.getElevators()) d.getMapLayer("Elevators").getDrawables().add(new JShapeDrawable("Elevators", new RectF(r)));
        for (Amenity a : activeVenue.getAmenities().getAll()) {
            for (Waypoint w : a.getWaypoints()) {
                if (w.getMapId() != map.getId()) continue;
                d.getMapLayer("Amenities").getDrawables().add(
                        new JIconDrawable(a.getId(), w.getId(), (float) w.getCoordinates()[0], (float) w.getCoordinates()[1]));
            }
        }
        drawables.put(map.getId(), d);
        return d;
    }

    public void updateMovingObject(MovingObject object, Map map, PointF point, boolean animate) {
        object.setMapId(map.getId());
        object.setPosition(point);
        getMapView().setMovingObject(object);
        MovingObject.MovingObjectCallback cb = object.getWatchMovingObjectCallback();
        if (cb != null) {
            cb.onLocationChanged(point);
            cb.onAnimationComplete(point);
        }
    }

    public void removeMovingObject(MovingObject object) {
        getMapView().setMovingObject(null);
    }

    public void transformWithAnimation(float scale, float rotation, PointF center, OnTransformCallback cb) {
        getMapView().transform(Math.min(scale, maxScale), center, rotation);
        if (cb != null) cb.onTransformComplete();
    }

    public void setMapTransform(Transform transform, int duration, MapView.OnAnimationCallback cb) {
        Transform t = transform == null ? new Transform() : transform;
        getMapView().applyTransform(t);
        if (cb != null) cb.onAnimationComplete();
    }

    public void fitBoundsInView(RectF bounds, int duration, MapView.OnAnimationCallback cb) {
        getMapView().fit(bounds);
        if (cb != null) cb.onAnimationComplete();
    }

    public void drawWayfindingPath(PathPerFloor[] paths, JStyle style) { getMapView().setRoute(paths, style); }

    public void clearWayfindingPath() { getMapView().setRoute(null, null); }

    public void addComponent(JDrawable drawable, Map map, String layer) {
        drawableFor(map).getMapLayer(layer).getDrawables().add(drawable);
        getMapView().invalidate();
    }

    public void removeComponent(JDrawable drawable, Map map, String layer) {
        if (map == null) return;
        drawableFor(map).getMapLayer(layer).getDrawables().remove(drawable);
        getMapView().invalidate();
    }

    public void resetShapeStyles(JShapeDrawable[] shapes) {
        for (JShapeDrawable s : shapes) if (s != null) s.setStyle(null);
        getMapView().invalidate();
    }

    public void styleShapes(JShapeDrawable[] shapes, JStyle style) {
        for (JShapeDrawable s : shapes) if (s != null) s.setStyle(style);
        getMapView().invalidate();
    }

    public void resetAllUnitStyles() {
        if (currentMap != null) resetShapeStyles(getUnitsFromMap(currentMap));
    }

    public void applyDisplayModeToAllUnits() { getMapView().invalidate(); }

    public JShapeDrawable[] getUnitsFromMap(Map map) { return getShapesInLayer("Units", map); }

    public JShapeDrawable[] getShapesInLayer(String layer, Map map) {
        return drawableFor(map).getMapLayer(layer).getShapeDrawables();
    }

    public JShapeDrawable getUnitFromWaypoint(Waypoint waypoint) {
        Map map = activeVenue.getMaps().getById(waypoint.getMapId());
        if (map == null) return null;
        for (Destination d : activeVenue.getDestinations().getAll()) {
            for (Waypoint w : d.getWaypoints()) {
                if (w.getId() != waypoint.getId()) continue;
                for (JShapeDrawable s : getUnitsFromMap(map)) {
                    if (Arrays.asList(s.getMetaData("data-unit")).contains(d.getId())) return s;
                }
            }
        }
        for (JShapeDrawable s : getUnitsFromMap(map)) {
            if (s.getBounds().contains((float) waypoint.getCoordinates()[0], (float) waypoint.getCoordinates()[1])) return s;
        }
        return null;
    }

    public JShapeDrawable[] getUnitsFromDestination(Destination destination) {
        List<JShapeDrawable> out = new ArrayList<>();
        for (Map map : activeVenue.getMaps().getAll()) {
            for (JShapeDrawable s : getUnitsFromMap(map)) {
                if (Arrays.asList(s.getMetaData("data-unit")).contains(destination.getId())) out.add(s);
            }
        }
        return out.toArray(new JShapeDrawable[0]);
    }

    public RectF getBoundsFromShapes(JShapeDrawable[] shapes) {
        RectF r = null;
        for (JShapeDrawable s : shapes) {
            if (r == null) r = new RectF(s.getBounds());
            else r.union(s.getBounds());
        }
        return r;
    }

    public PathPerFloor[] wayfindBetweenWaypoints(Waypoint from, Waypoint to, int accessibility) {
        Waypoint start = activeVenue.getWaypointById(from.getId());
        Waypoint goal = activeVenue.getWaypointById(to.getId());
        if (start == null || goal == null || start == goal) return new PathPerFloor[0];
        HashMap<Integer, Double> cost = new HashMap<>();
        HashMap<Integer, Integer> parent = new HashMap<>();
        PriorityQueue<double[]> open = new PriorityQueue<>((a, b) -> Double.compare(a[0], b[0]));
        cost.put(start.getId(), 0.0);
        open.add(new double[]{distance(start, goal), start.getId()});
        while (!open.isEmpty()) {
            int id = (int) open.poll()[1];
            if (id == goal.getId()) break;
            Waypoint cur = activeVenue.getWaypointById(id);
            for (int next : activeVenue.getLinkedWaypointIds(id)) {
                Waypoint n = activeVenue.getWaypointById(next);
                if (n == null) continue;
                double c = cost.get(id) + distance(cur, n);
                if (c < cost.getOrDefault(next, Double.MAX_VALUE)) {
                    cost.put(next, c);
                    parent.put(next, id);
                    open.add(new double[]{c + distance(n, goal), next});
                }
            }
        }
        if (!parent.containsKey(goal.getId())) return new PathPerFloor[0];
        List<Waypoint> route = new ArrayList<>();
        for (Integer id = goal.getId(); id != null; id = parent.get(id)) route.add(0, activeVenue.getWaypointById(id));
        List<PathPerFloor> out = new ArrayList<>();
        List<Waypoint> part = new ArrayList<>();
        for (Waypoint w : route) {
            if (!part.isEmpty() && part.get(0).getMapId() != w.getMapId()) {
                out.add(new PathPerFloor(part.get(0).getMapId(), part.toArray(new Waypoint[0])));
                part = new ArrayList<>();
            }
            part.add(w);
        }
        out.add(new PathPerFloor(part.get(0).getMapId(), part.toArray(new Waypoint[0])));
        return out.toArray(new PathPerFloor[0]);
    }

    private static double distance(Waypoint a, Waypoint b) {
        if (a.getMapId() != b.getMapId()) return FLOOR_CHANGE_COST;
        return Math.hypot(a.getCoordinates()[0] - b.getCoordinates()[0], a.getCoordinates()[1] - b.getCoordinates()[1]);
    }

    public void showAllAmenities(DrawableOptions options) {
    }

    public void showAllPathTypes(DrawableOptions options) {
    }

    public void showAllImageMapLabels() {
    }

    public void showAllTextMapLabels(DrawableOptions options) {
    }

    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }

    public void setVisiblePointLabelLimit(int limit) {
    }

    public void enableLayerInteractivity(String layer) { interactiveLayers.add(layer); }

    public void enableRotationGestures() {
    }

    public void enableScaleGestures() {
    }

    public void setOnTapListener(MapView.OnTapListener listener) { getMapView().setTapListener(listener, interactiveLayers); }

    public void setOnScaleListener(OnScaleListener listener) {
        getMapView().addOnTransformChangedListener(() -> listener.onScale(getMapView().getCurrentScale()));
    }

    public void setOnRotateListener(OnRotateListener listener) {
        getMapView().addOnTransformChangedListener(() -> listener.onRotate(getMapView().getCurrentRotation()));
    }

    public void setOnPanListener(OnPanListener listener) {
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
    }

    public void clearAllPopupDrawables() {
        if (currentMap != null) drawableFor(currentMap).getMapLayer("Popups").getDrawables().clear();
    }

    public interface OnMapShownCallback {
        void onBeforeMapShown(MapDrawable mapDrawable);

        void onMapShown();

        void onError(String message);
    }

    public interface OnTransformCallback {
        void onTransformComplete();
    }

    public interface OnScaleListener {
        void onScale(float scale);
    }

    public interface OnRotateListener {
        void onRotate(float rotation);
    }

    public interface OnPanListener {
        void onPan();
    }

    public interface OnDoubleTapListener {
        void onDoubleTap(MotionEvent event, PointF point);
    }
}

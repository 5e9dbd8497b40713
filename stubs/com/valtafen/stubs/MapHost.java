// Stand-in for Google Play services' map host, which these machines lack. A Robolectric shadow of SupportMapFragment:
// getMapAsync hands the callback, on the main looper, a real GoogleMap whose delegate is this map: it keeps the camera,
// the listeners and every marker, polygon, polyline and tile overlay drawn (with their options and later changes),
// answers the visible region from the camera and the screen size, and lets tests tap the map, polygons and markers.
// Its view is a plain map area, where Play services would draw the map and this machine's library shows that it lacks them.
// It also gives CameraUpdateFactory and BitmapDescriptorFactory the delegates that Play services would install.
package com.valtafen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class MapHost {
  private static MapHost last;

  /** The map most recently handed to a fragment's callback. */
  public static MapHost lastMap() {
    return last;
  }

  public GoogleMap map;
  /** Every shape drawn, removed ones included, in the order drawn. */
  public final List<Shape> shapes = new ArrayList<>();
  /** The camera after each move that the code asked for. */
  public final List<CameraPosition> cameraMoves = new ArrayList<>();
  public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
  private final Map<String, Object> listeners = new HashMap<>();
  private final Map<String, Class<?>> listenerTypes = new HashMap<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private boolean idlePending;

  @Implementation
  protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new FrameLayout(inflater.getContext());
  }

  @Implementation
  protected void getMapAsync(OnMapReadyCallback callback) {
    installFactories();
    if (map == null) map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMap));
    last = this;
    main.post(() -> callback.onMapReady(map));
    postIdle();
  }

  public List<Shape> markers() { return live("marker"); }
  public List<Shape> polygons() { return live("polygon"); }
  public List<Shape> polylines() { return live("polyline"); }
  public List<Shape> tileOverlays() { return live("tileOverlay"); }

  public List<Shape> live(String kind) {
    List<Shape> out = new ArrayList<>();
    for (Shape s : shapes) if (s.kind.equals(kind) && !s.removed) out.add(s);
    return out;
  }

  /** A tap: the last drawn visible clickable polygon that holds the point takes it, otherwise the map. */
  public void tap(LatLng point) {
    List<Shape> polygons = polygons();
    for (int i = polygons.size() - 1; i >= 0; i--) {
      Shape p = polygons.get(i);
      if (Boolean.TRUE.equals(p.get("visible")) && Boolean.TRUE.equals(p.get("clickable")) && p.holds(point)) {
        fire("setOnPolygonClickListener", p.delegate);
        return;
      }
    }
    fire("setOnMapClickListener", point);
  }

  /** A tap on this polygon, whatever lies above it. */
  public void clickPolygon(Shape polygon) {
    fire("setOnPolygonClickListener", polygon.delegate);
  }

  /** A tap on a marker; with no listener taking it, the map shows its info window as Play services does. */
  public boolean clickMarker(Shape marker) {
    Object taken = fire("setOnMarkerClickListener", marker.delegate);
    if (!Boolean.TRUE.equals(taken) && marker.get("title") != null) marker.props.put("infoWindowShown", true);
    return Boolean.TRUE.equals(taken);
  }

  /** The user pans or zooms to this place; the camera then goes idle. */
  public void moveTo(LatLng target, float zoom) {
    camera = at(target, zoom);
    fire("setOnCameraIdleListener");
  }

  /** Runs the main looper until the condition holds (true) or the time is up (false): the cluster renderer works on its own thread. */
  public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return true;
      if (System.currentTimeMillis() > end) return false;
      Thread.sleep(20);
    }
  }

  public void cameraIdle() {
    fire("setOnCameraIdleListener");
  }

  private Object fire(String setter, Object... args) {
    Object listener = listeners.get(setter);
    if (listener == null) return null;
    for (Method m : listenerTypes.get(setter).getMethods()) {
      if (!m.getName().equals("asBinder") && m.getParameterCount() == args.length) return call(m, listener, args);
    }
    throw new IllegalStateException("no callback on " + setter);
  }

  private void postIdle() {
    if (idlePending) return;
    idlePending = true;
    main.post(() -> {
      idlePending = false;
      cameraIdle();
    });
  }

  private Object onMap(Method m, Object[] a) {
    String name = m.getName();
    if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
      listeners.put(name, a[0]);
      listenerTypes.put(name, m.getParameterTypes()[0]);
      return null;
    }
    switch (name) {
      case "getCameraPosition": return camera;
      case "getProjection": return projection(camera);
      case "getMaxZoomLevel": return 21f;
      case "getMinZoomLevel": return 2f;
      case "moveCamera": case "animateCamera": case "animateCameraWithCallback":
      case "animateCameraWithDurationAndCallback":
        @SuppressWarnings("unchecked")
        UnaryOperator<CameraPosition> update = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
        camera = update.apply(camera);
        cameraMoves.add(camera);
        postIdle();
        return null;
      case "clear":
        for (Shape s : shapes) s.removed = true;
        return null;
      case "addMarker": {
        MarkerOptions o = (MarkerOptions) a[0];
        return add(m, "marker", o, MARKER, "position", o.getPosition(), "title", o.getTitle(), "snippet", o.getSnippet(),
            "icon", o.getIcon() == null ? null : o.getIcon().zza(), "visible", o.isVisible(), "zIndex", o.getZIndex());
      }
      case "addPolygon": {
        PolygonOptions o = (PolygonOptions) a[0];
        return add(m, "polygon", o, POLYGON, "points", o.getPoints(), "visible", o.isVisible(), "clickable",
            o.isClickable(), "fillColor", o.getFillColor(), "strokeColor", o.getStrokeColor());
      }
      case "addPolyline": {
        PolylineOptions o = (PolylineOptions) a[0];
        return add(m, "polyline", o, POLYLINE, "points", o.getPoints(), "visible", o.isVisible(), "color", o.getColor());
      }
      case "addTileOverlay": {
        TileOverlayOptions o = (TileOverlayOptions) a[0];
        return add(m, "tileOverlay", o, TILE_OVERLAY, "visible", o.isVisible(), "transparency", o.getTransparency());
      }
      default: return fallback(m);
    }
  }

  private Object add(Method m, String kind, Object options, Map<String, String> table, Object... props) {
    Shape s = new Shape(kind, options);
    for (int i = 0; i < props.length; i += 2) s.props.put((String) props[i], props[i + 1]);
    s.props.put("id", kind + shapes.size());
    s.delegate = proxy(m.getReturnType(), (dm, a) -> s.onCall(dm, a, table));
    shapes.add(s);
    return s.delegate;
  }

  /** One drawn shape: its kind, the options it was drawn with, its current properties, whether it was removed. */
  public static class Shape {
    public final String kind;
    public final Object options;
    public final Map<String, Object> props = new HashMap<>();
    public boolean removed;
    Object delegate;

    Shape(String kind, Object options) {
      this.kind = kind;
      this.options = options;
    }

    /** A property (position, title, snippet, icon, visible, tag, points, ...); icon and tag come unwrapped. */
    public Object get(String prop) {
      Object v = props.get(prop);
      return v instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) v) : v;
    }

    Object onCall(Method m, Object[] a, Map<String, String> table) {
      String prop = table.get(m.getName());
      if (a != null && a.length == 1 && m.getParameterTypes()[0] == m.getDeclaringClass()) return a[0] == delegate;
      if (prop == null) return fallback(m);
      switch (prop) {
        case "remove": removed = true; return null;
        case "hashCode": return System.identityHashCode(this);
        case "showInfoWindow": props.put("infoWindowShown", true); return null;
        case "hideInfoWindow": props.put("infoWindowShown", false); return null;
      }
      if (a != null && a.length == 1) {
        props.put(prop, a[0]);
        return null;
      }
      return props.containsKey(prop) ? props.get(prop) : fallback(m);
    }

    @SuppressWarnings("unchecked")
    boolean holds(LatLng p) {
      List<LatLng> pts = (List<LatLng>) props.get("points");
      boolean in = false;
      for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
        LatLng a = pts.get(i), b = pts.get(j);
        if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
            && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) in = !in;
      }
      return in;
    }

    @Override
    public String toString() {
      Map<String, Object> shown = new HashMap<>();
      for (String prop : props.keySet()) shown.put(prop, get(prop));
      return kind + (removed ? " (removed) " : " ") + shown;
    }
  }

  // The Play services wrappers (Marker, Polygon, Polyline, TileOverlay of play-services-maps 18.0.0) call their
  // delegates by these method names: getter and setter of a property share its name here.
  private static final Map<String, String> MARKER = table("zzi zzu position, zzh zzx tag, zzk zzw snippet, zzl zzy title,"
      + " zzs icon, zzz zzG visible, zzF infoWindowShown, zzB showInfoWindow, zzm hideInfoWindow, zzf zzA zIndex,"
      + " zzd zzo alpha, zzj id, zzn remove, zzg hashCode");
  private static final Map<String, String> POLYGON = table("zzm zzt points, zzj zzy tag, zzz zzE visible, zzC zzp clickable,"
      + " zzf zzq fillColor, zzg zzu strokeColor, zze zzA zIndex, zzk id, zzo remove, zzi hashCode");
  private static final Map<String, String> POLYLINE = table("zzn zzv points, zzi zzx tag, zzy zzE visible, zzf zzq color,"
      + " zze zzA zIndex, zzl id, zzo remove, zzh hashCode");
  private static final Map<String, String> TILE_OVERLAY = table("zzp zzl visible, zzd zzk transparency, zze zzm zIndex,"
      + " zzg id, zzi remove, zzf hashCode");

  private static Map<String, String> table(String spec) {
    Map<String, String> t = new HashMap<>();
    for (String entry : spec.split(",")) {
      String[] w = entry.trim().split(" ");
      for (int i = 0; i < w.length - 1; i++) t.put(w[i], w[w.length - 1]);
    }
    return t;
  }

  /** The visible region of a camera on a screen of Resources' size in dp, Web Mercator, 256 dp tiles. */
  static VisibleRegion region(CameraPosition c) {
    Configuration screen = Resources.getSystem().getConfiguration();
    double world = 256 * Math.pow(2, c.zoom);
    double halfLng = screen.screenWidthDp / 2.0 / world * 360;
    double y = 0.5 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(c.target.latitude) / 2)) / (2 * Math.PI);
    double north = lat(y - screen.screenHeightDp / 2.0 / world), south = lat(y + screen.screenHeightDp / 2.0 / world);
    double west = halfLng >= 180 ? -180 : c.target.longitude - halfLng;
    double east = halfLng >= 180 ? 179.999999 : c.target.longitude + halfLng;
    LatLng sw = new LatLng(south, west), ne = new LatLng(north, east);
    return new VisibleRegion(sw, new LatLng(south, east), new LatLng(north, west), ne, new LatLngBounds(sw, ne));
  }

  private static double lat(double y) {
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.max(0, Math.min(1, y))))));
  }

  private static IProjectionDelegate projection(CameraPosition c) {
    return proxy(IProjectionDelegate.class, (m, a) -> m.getName().equals("getVisibleRegion") ? region(c) : fallback(m));
  }

  static void installFactories() {
    CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(cameraUpdate(m.getName(), a))));
    // Each descriptor wraps what it was made from: a Bitmap, a hue, a file name, a resource id
    BitmapDescriptorFactory.zza(proxy(zzi.class, (m, a) -> ObjectWrapper.wrap(a == null ? "default" : a[0])));
  }

  private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] a) {
    switch (name) {
      case "newCameraPosition": return c -> (CameraPosition) a[0];
      case "newLatLng": return c -> at((LatLng) a[0], c.zoom);
      case "newLatLngZoom": return c -> at((LatLng) a[0], (Float) a[1]);
      case "zoomIn": return c -> at(c.target, c.zoom + 1);
      case "zoomOut": return c -> at(c.target, c.zoom - 1);
      case "zoomTo": return c -> at(c.target, (Float) a[0]);
      case "zoomBy": case "zoomByWithFocus": return c -> at(c.target, c.zoom + (Float) a[0]);
      case "newLatLngBounds": return c -> fit((LatLngBounds) a[0], (Integer) a[1], -1, -1);
      case "newLatLngBoundsWithSize": return c -> fit((LatLngBounds) a[0], (Integer) a[3], (Integer) a[1], (Integer) a[2]);
      default: return c -> c;
    }
  }

  private static CameraPosition at(LatLng target, float zoom) {
    return new CameraPosition(target, Math.max(2, Math.min(21, zoom)), 0, 0);
  }

  /** The camera that shows these bounds on a w x h dp view (the screen when -1) less padding. */
  private static CameraPosition fit(LatLngBounds b, int padding, int w, int h) {
    Configuration screen = Resources.getSystem().getConfiguration();
    double lngSpan = (b.northeast.longitude - b.southwest.longitude + 360) % 360 / 360;
    double latSpan = Math.abs(mercator(b.northeast.latitude) - mercator(b.southwest.latitude));
    double zx = Math.log(((w < 0 ? screen.screenWidthDp : w) - 2 * padding) / (256 * lngSpan)) / Math.log(2);
    double zy = Math.log(((h < 0 ? screen.screenHeightDp : h) - 2 * padding) / (256 * latSpan)) / Math.log(2);
    return at(b.getCenter(), (float) Math.min(zx, zy));
  }

  private static double mercator(double lat) {
    return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) / (2 * Math.PI);
  }

  interface Call {
    Object on(Method m, Object[] a) throws Throwable;
  }

  @SuppressWarnings("unchecked")
  static <T> T proxy(Class<T> type, Call call) {
    InvocationHandler h = (p, m, a) -> {
      if (m.getDeclaringClass() == Object.class) {
        switch (m.getName()) {
          case "equals": return p == a[0];
          case "hashCode": return System.identityHashCode(p);
          default: return type.getSimpleName() + "@stand-in";
        }
      }
      return call.on(m, a);
    };
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h);
  }

  /** What a delegate answers that keeps no state: zero, false, null, or a do-nothing delegate. */
  static Object fallback(Method m) {
    Class<?> t = m.getReturnType();
    if (t == boolean.class) return false;
    if (t == float.class) return 0f;
    if (t == int.class) return 0;
    if (t.isInterface() && android.os.IInterface.class.isAssignableFrom(t)) return proxy(t, (dm, a) -> fallback(dm));
    return null;
  }

  private static Object call(Method m, Object target, Object... args) {
    try {
      return m.invoke(target, args);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
      throw new RuntimeException(e.getCause());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }
}

/*
 * Keeps a fixed polygon with a ray-casting test for whether a coordinate lies inside it, and
 * converts a point through Gcj02Transform when Logger2.needsOffset reports that the coordinate
 * needs an offset. The polygon test and the conversion do not call each other. correctLocation
 * returns null for a null context; otherwise it returns either a converted point or the point it
 * was given.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import location.client.GeoPoint;

public final class CoordTransform {

    /** Taiwan, whose coordinates are not offset. */
    static final ArrayList<GeoPoint> TAIWAN = new ArrayList<>(Arrays.asList(
                new GeoPoint(23.379947, 119.757001),
                new GeoPoint(24.983296, 120.474496),
                new GeoPoint(25.518722, 121.359866),
                new GeoPoint(25.41329, 122.443582),
                new GeoPoint(24.862708, 122.288354),
                new GeoPoint(24.461292, 122.188319),
                new GeoPoint(21.584761, 120.968923),
                new GeoPoint(21.830837, 120.654445)));

    /** Whether the point lies inside the Taiwan polygon (ray casting). */
    static boolean inTaiwan(double lat, double lon) {
        boolean inside = false;
        // j trails i by one vertex, so each pass tests the edge between two neighbouring vertices.
        // The first pass tests the closing edge from the last vertex back to the first.
        for (int i = 0, j = TAIWAN.size() - 1; i < TAIWAN.size(); j = i++) {
            GeoPoint a = TAIWAN.get(i), b = TAIWAN.get(j);
            // The edge counts only if its two ends lie on opposite sides of lat, which also means
            // their latitudes differ and the division cannot be by zero. The point then counts as
            // crossing when it lies west of where the edge meets that latitude; an odd number of
            // crossings leaves inside true.
            if ((a.latitude > lat) != (b.latitude > lat)
                    && lon < (b.longitude - a.longitude) * (lat - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static GeoPoint correctLocation(Context context, GeoPoint point) {
        double latitude = point.latitude;
        // A null context yields null even when the point itself is usable.
        if (context == null) {
            return null;
        }
        double longitude = point.longitude;
        try {
            if (Logger2.needsOffset(latitude, longitude)) {
                // The transform takes longitude first and returns {longitude, latitude}, so the
                // indices are swapped back for the GeoPoint(latitude, longitude) constructor.
                double[] transformed = Gcj02Transform.transformCoordinate(longitude, latitude);
                point = new GeoPoint(transformed[1], transformed[0]);
            }
        } catch (Throwable e) {
            Logger2.log("OffsetUtil", "cover part2", e);
        }
        return point;
    }
}

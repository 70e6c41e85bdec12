package shape;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.animation.Interpolator;

import animation.Composition;
import keyframes.Keyframe;

/** A position keyframe that moves along a curve from startValue to endValue (tangents pathCp1/pathCp2). */
public class PathKeyframe extends Keyframe<PointF> {
    private Path path;

    public PathKeyframe(Composition composition, PointF startValue, PointF endValue, Interpolator interpolator, float startFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, null);
    }

    /** Rebuilds the curve; without an end value (or with equal ends) there is no path. */
    public void createPath() {
        path = null;
        PointF a = startValue, b = endValue;
        if (a == null || b == null || a.equals(b.x, b.y)) {
            return;
        }
        path = new Path();
        path.moveTo(a.x, a.y);
        if (pathCp1 != null && pathCp2 != null) {
            path.cubicTo(a.x + pathCp1.x, a.y + pathCp1.y, b.x + pathCp2.x, b.y + pathCp2.y, b.x, b.y);
        } else {
            path.lineTo(b.x, b.y);
        }
    }

    public Path getPath() {
        return path;
    }
}

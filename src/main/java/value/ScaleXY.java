package value;

/** A scale pair (1 = 100 %), the served Lottie value type under this package's name. */
public class ScaleXY extends com.airbnb.lottie.value.ScaleXY {
    public ScaleXY(float scaleX, float scaleY) {
        super(scaleX, scaleY);
    }
}

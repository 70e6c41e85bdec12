package core;

import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import java.util.ArrayList;
import java.util.List;

/** A parsed animation: its frames and size, and its layers, top first. */
public class Composition extends animation.Composition {
    public final List<LayerModel> layers = new ArrayList<>();
}

package core;

import com.bytedance.adsdk.lottie.ox.ox.s;

import java.util.ArrayList;
import java.util.List;

/** A parsed animation: its frames and size, and its layers, top first. */
public class Composition extends animation.Composition {
    public final List<s> layers = new ArrayList<>();
}

package effect;

/** A layer's blur effect (the layer model's slot for it; no parsed effect fills it yet). */
public class LayerEffect {
}

/*
 * Holds a node's data with the start coordinates and drag flag of one touch gesture.
 */
package app.ui.animation;

import app.animation.NodeData;

public final class SlideState {

    public final NodeData data;
    public float startX;
    public float startY;
    public boolean dragging;

    public SlideState(NodeData data) {
        this.data = data;
    }
}

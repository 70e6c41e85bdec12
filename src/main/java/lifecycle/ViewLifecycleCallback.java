package lifecycle;

/**
 * Receives a widget view's life cycle. onMeasure returns the width and height measure specs the
 * view measures with.
 */
public interface ViewLifecycleCallback {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    void beforeLayout();

    void onLayout(int left, int top, int right, int bottom);

    int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void afterMeasure();

    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void onWindowFocusChanged(boolean hasWindowFocus);
}

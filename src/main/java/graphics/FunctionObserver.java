package graphics;

import com.airbnb.lottie.animation.LPaint;

/** An anti-aliased paint (the served Lottie paint). */
public class FunctionObserver extends LPaint {
    public FunctionObserver() {
        super(ANTI_ALIAS_FLAG);
    }
}

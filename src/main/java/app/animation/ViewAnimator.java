/*
 * Turns an AnimationConfig into ObjectAnimators on one target view and runs them inside a single
 * AnimatorSet. startAnimations builds one animator per non-null item and maps its type to a View
 * property. Where the config sets its own loop, loopMode, duration or delay, those values win over
 * each item's. The animators then play together or one after another, according to the config's
 * ordering. The AnimatorSet is created in the constructor and started at the end of
 * startAnimations.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public final class ViewAnimator {

    public final AnimatorSet animatorSet;

    public final AnimationConfig config;

    /**
     * Holds the raw colour string from the last ripple item processed.
     */
    public String rippleColor;

    public final View target;

    public final Paint paint = new Paint();
    public int startDelay;

    public int mode;

    public ViewAnimator(View view, AnimationConfig animationConfig) {
        target = view;
        config = animationConfig;
        animatorSet = new AnimatorSet();
        paint.setAntiAlias(true);
    }

    /**
     * Does nothing when there are no items. A list made only of nulls still reaches the set, which
     * is then started empty.
     */
    public final void startAnimations() {
        final ArrayList<Animator> arrayList = new ArrayList<>();
        List<AnimationConfig.AnimatorItem> list = config.animators;
        if (list == null || list.size() <= 0) {
            return;
        }

        for (AnimationConfig.AnimatorItem animatorItem : list) {
            if (animatorItem == null) {
            } else {
                final ObjectAnimator objectAnimator = new ObjectAnimator();
                objectAnimator.setDuration(animatorItem.duration);
                // translateX and translateY map to the View properties translationX and
                // translationY. Any other type string is used directly as the property name.
                objectAnimator.setPropertyName(TextUtils.equals(animatorItem.getType(), "translateX") ? "translationX" : TextUtils.equals(animatorItem.getType(), "translateY") ? "translationY" : (String) animatorItem.getType());
                objectAnimator.setStartDelay(animatorItem.startDelay);
                objectAnimator.setTarget(target);
                if (TextUtils.equals(animatorItem.getType(), "backgroundColor")) {
                    // Colour endpoints stay as ints so that the ArgbEvaluator set below blends
                    // them channel by channel.
                    objectAnimator.setIntValues(animatorItem.fromColor, animatorItem.toColor);
                } else {
                    objectAnimator.setFloatValues(animatorItem.fromValue, animatorItem.toValue);
                }
                // A non-zero set loop wins over the item loop. For example, set loop 0 with item
                // loop -1 gives -1, which is ValueAnimator.INFINITE. Set loop 2.7 gives 2 repeats
                // whatever the item says.
                int i6 = (int) config.loop;
                if (i6 == 0) {
                    i6 = (int) animatorItem.loop;
                }
                objectAnimator.setRepeatCount(i6);
                if (TextUtils.equals(animatorItem.getType(), "backgroundColor")) {
                    objectAnimator.setEvaluator(new ArgbEvaluator());
                }
                // The set loopMode applies whenever it is non-empty. Only "reverse" plays back and
                // forth; any other value restarts on each repeat.
                String str = config.loopMode;
                if (TextUtils.isEmpty(str)) {
                    str = animatorItem.loopMode;
                }
                if (TextUtils.equals(str, "reverse")) {
                    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                } else {
                    objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                }
                float[] fArr = animatorItem.values;
                // A non-empty values array replaces the from/to pair set above, except for
                // backgroundColor, whose ARGB evaluator needs the int colours.
                if (fArr != null && fArr.length > 0 && !TextUtils.equals(animatorItem.getType(), "backgroundColor")) {
                    objectAnimator.setFloatValues(fArr);
                }

                // The pivot is posted so it is read after layout, when width and height are known.
                // It places the pivot at the bottom centre of the view.
                if (TextUtils.equals(animatorItem.getType(), "rotationX")) {
                    target.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            target.setPivotX((target.getWidth()) / 2.0f);
                            target.setPivotY(target.getHeight());
                        }
                    });
                }
                if (TextUtils.equals(animatorItem.getType(), "ripple")) {
                    rippleColor = animatorItem.rippleColor;
                }
                // An unknown or empty interpolator name leaves the animator's default interpolator
                // in place. "standard" is treated as linear.
                String str2 = animatorItem.interpolator;
                switch (str2) {
                    case "linear":
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        break;
                    case "accelerate":
                        objectAnimator.setInterpolator(new AccelerateInterpolator());
                        break;
                    case "decelerate":
                        objectAnimator.setInterpolator(new DecelerateInterpolator());
                        break;
                    case "standard":
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        break;
                    case "accelerateDecelerate":
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        break;
                }
                arrayList.add(objectAnimator);
            }
        }
        // A non-zero set duration goes through AnimatorSet.setDuration, which overrides every
        // child's own duration.
        long j = config.duration;
        if (j != 0) {
            animatorSet.setDuration(j);
        }
        // The set delay runs before the items' own start delays.
        animatorSet.setStartDelay(config.startDelay);
        // Only "sequentially" chains the animators in list order; any other ordering starts them
        // together.
        if (TextUtils.equals(config.ordering, "sequentially")) {
            animatorSet.playSequentially(arrayList);
        } else {
            animatorSet.playTogether(arrayList);
        }
        animatorSet.start();
    }
}

/*
 * Shows a text layer as real Android views: a horizontal LinearLayout holds an inner
 * bottom-aligned row with one TextView per style. The constructor builds and lays out these views
 * once. Every draw refills them with the current substrings, reapplies alpha and margins, lays
 * them out again and draws the container under the parent matrix. The text comes from the text
 * field when set, otherwise from the drawable's text delegate for the layer's text key, and is cut
 * into one piece per style.
 */
package render.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import java.util.ArrayList;
import java.util.List;

import core.AnimationDrawable;
import core.TextDelegate;
import core.TextLayerData;
import util.DisplayUtils;

public final class TextLayer extends CustomLayer {
    /**
     * Shared template for child layout params; each view receives a copy, so changing bottomMargin
     * for the next view does not affect views already added.
     */
    public final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Reused result list of splitTextByRanges, cleared and refilled on each call, so callers get
     * the same list object every time.
     */
    public final ArrayList substrings = new ArrayList();
    /**
     * Holds the TextViews between detaching them and adding them back in drawLayer.
     */
    public final ArrayList<TextView> textViews = new ArrayList<>();
    public LinearLayout layoutContainer;
    public String text;

    public TextLayer(AnimationDrawable lottieDrawable, LayerModel layerModel, Context context) {
        super(lottieDrawable, layerModel);
        TextLayerData layerText = layerData;
        if (layerText != null) {
            List<TextLayerData.Style> layerTexts = layerText.styles;
            if (layerTexts != null) {
                if (layerTexts.size() > 0) {
                    // The container exists only when there is layer data with at least one style.
                    // drawLayer treats a null container as the signal to fall back to the base
                    // drawing.
                    LinearLayout linearLayout = new LinearLayout(context);
                    this.layoutContainer = linearLayout;
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int align = Gravity.CENTER;
                    TextLayerData.Style textStyle = layerTexts.get(0);
                    String layerStyleAlignStr = textStyle.align;
                    // Alignment is read from the first style only; an empty value or anything
                    // other than left or right gives centre.
                    if (!TextUtils.isEmpty(layerStyleAlignStr)) {
                        switch (layerStyleAlignStr) {
                            case "left":
                                align = Gravity.LEFT;
                                break;
                            case "right":
                                align = Gravity.RIGHT;
                                break;
                            default:
                                align = Gravity.CENTER;
                                break;
                        }
                    }
                    this.layoutContainer.setGravity(align);
                    LinearLayout innerLayout = new LinearLayout(context);
                    innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                    innerLayout.setGravity(Gravity.BOTTOM);
                    this.layoutContainer.addView(innerLayout);
                    List<String> stringList = splitTextByRanges();
                    for (int i = 0; i < layerTexts.size(); i++) {
                        textStyle = layerTexts.get(i);
                        TextView textView = new TextView(context);
                        String s = "";
                        // A style without a matching substring gets an empty string, including
                        // when splitting returned null.
                        if (stringList != null && i < stringList.size()) {
                            s = stringList.get(i);
                        }
                        styleTextView(textView, textStyle, s);
                        if (textStyle.bottomMargin != 0) {
                            // Margins are given in density-independent units and converted to
                            // pixels with the display density; for example, 4 at density 2.5 gives
                            // 10.
                            this.textLayoutParams.bottomMargin = (int) (textStyle.bottomMargin * DisplayUtils.getDensity());
                            innerLayout.addView(textView, new LinearLayout.LayoutParams(this.textLayoutParams));
                        } else {
                            innerLayout.addView(textView);
                        }
                    }
                    float scaleFactor = DisplayUtils.getDensity();
                    // The layer data size is also scaled by density. The container gets a fixed
                    // size right away because these views are not attached to a window here.
                    measureAndLayout(this.layoutContainer, (int) (layerData.width * scaleFactor), (int) (layerData.height * scaleFactor));
                }
            }
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        LinearLayout linearLayout = this.layoutContainer;
        if (linearLayout != null) {
            // The views draw in their own coordinates, so the parent matrix is applied to the
            // canvas instead, inside a save/restore pair.
            canvas.save();
            canvas.concat(parentMatrix);
            setCurrentAlpha(parentAlpha);
            // currentAlpha is read after setCurrentAlpha runs with the parent alpha, and is
            // applied to each TextView, the inner row and the container.
            float alpha = currentAlpha;
            TextLayerData layerText = layerData;
            if (layerText != null) {
                List<TextLayerData.Style> layerTexts = layerText.styles;
                if (layerTexts != null) {
                    if (layerTexts.size() > 0) {
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        if (linearLayout.getChildCount() > 0) {
                            LinearLayout layoutChild = (LinearLayout) linearLayout.getChildAt(0);
                            layoutChild.setOrientation(LinearLayout.HORIZONTAL);
                            layoutChild.setGravity(Gravity.BOTTOM);
                            // Every draw restyles the existing TextViews with the current
                            // substrings, so a changed text or delegate value shows on the next
                            // frame.
                            // Views are reused by index, so this runs only while the child count
                            // still matches the style count.
                            if (layoutChild.getChildCount() == layerTexts.size()) {
                                List<String> stringList = splitTextByRanges();
                                this.textViews.clear();
                                int i = 0;
                                while (i < layerTexts.size()) {
                                    TextLayerData.Style textStyle = layerTexts.get(i);
                                    TextView textView = (TextView) layoutChild.getChildAt(i);
                                    this.textViews.add(textView);
                                    String s = "";
                                    if (stringList != null && i < stringList.size()) {
                                        s = stringList.get(i);
                                    }
                                    styleTextView(textView, textStyle, s);
                                    i++;
                                }
                                // Removing and re-adding every view in the same order applies each
                                // style's current bottom margin through fresh layout params.
                                layoutChild.removeAllViews();
                                i = 0;
                                while (i < layerTexts.size()) {
                                    TextLayerData.Style textStyle = layerTexts.get(i);
                                    TextView textView = this.textViews.get(i);
                                    textView.setAlpha(alpha);
                                    layoutChild.setAlpha(alpha);
                                    if (textStyle.bottomMargin != 0) {
                                        this.textLayoutParams.bottomMargin = (int) (textStyle.bottomMargin * DisplayUtils.getDensity());
                                        layoutChild.addView(textView, new LinearLayout.LayoutParams(this.textLayoutParams));
                                    } else {
                                        layoutChild.addView(textView);
                                    }
                                    i++;
                                }
                                linearLayout.setAlpha(alpha);
                                linearLayout.removeAllViews();
                                linearLayout.addView(layoutChild);
                                float scaleFactor = DisplayUtils.getDensity();
                                // A fresh measure and layout at the density-scaled layer size
                                // picks up the new texts and margins before drawing.
                                measureAndLayout(linearLayout, (int) (layerText.width * scaleFactor), (int) (layerText.height * scaleFactor));
                            }
                        }
                    }
                }
            }
            linearLayout.draw(canvas);
            canvas.restore();
            return;
        }
        // Without a container, for example when the layer data has no styles, drawing is left to
        // the base class.
        super.drawLayer(canvas, parentMatrix, parentAlpha);
    }

    // One substring per style range; negative offsets count from the end of the text.
    public final List<String> splitTextByRanges() {
        // Returns null when there is no layer data, drawable or text delegate, or when both the
        // text key and the text field are empty.
        if (layerData == null) return null;
        AnimationDrawable drawable = lottieDrawable;
        if (drawable == null) return null;
        TextDelegate textDelegate = drawable.textDelegate;
        if (textDelegate == null) return null;
        String originStr = layerData.textKey;
        if (TextUtils.isEmpty(originStr) && TextUtils.isEmpty(text)) return null;
        List<TextLayerData.Style> styleList = layerData.styles;
        if (styleList != null) {
            // A non-empty text field takes priority over the delegate's text for the key.
            String targetStr = text;
            if (TextUtils.isEmpty(targetStr))
                targetStr = textDelegate.getText(layerData.textKey);
            if (!TextUtils.isEmpty(targetStr)) {
                int targetLen = targetStr.length();
                String substring;
                this.substrings.clear();
                for (int i = 0; i < styleList.size(); i++) {
                    TextLayerData.Style layerStyle = styleList.get(i);
                    int start = layerStyle.start;
                    // The style's length is a count, not an end index. For "Hello" (length 5),
                    // start -3 and length 2 become start 2 and give substring(2, 4) = "ll".
                    int end = layerStyle.length;
                    if (start < 0)
                        start = Math.max(start + targetLen, 0);
                    if (end < 0)
                        end = Math.max(end + targetLen, 0);
                    // A range running past the end of the text gives an empty piece instead of an
                    // exception.
                    if (start + end > targetLen)
                        substring = "";
                    else {
                        // With a single style at start 0 and length 0, the piece covers the whole
                        // text.
                        if (styleList.size() == 1 && start == 0 && end == 0)
                            end = targetLen;
                        substring = targetStr.substring(start, end + start);
                    }
                    this.substrings.add(substring);
                }
                return this.substrings;
            }
        }
        return null;
    }

    public static void styleTextView(TextView textView, TextLayerData.Style layerStyle, String text) {
        // Null and empty text both become an empty string before setText.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
        if (!TextUtils.isEmpty(layerStyle.textColor)) {
            // Colors are optional and parsed with Color.parseColor, so the strings must use a
            // format it accepts, such as #RRGGBB.
            textView.setTextColor(Color.parseColor(layerStyle.textColor));
        }
        if (!TextUtils.isEmpty(layerStyle.backgroundColor)) {
            textView.setBackgroundColor(Color.parseColor(layerStyle.backgroundColor));
        }
        textView.setGravity(Gravity.CENTER);
        // textSize is passed to setTextSize unconverted, and that method treats it as scaled
        // pixels.
        textView.setTextSize(layerStyle.textSize);
    }

    public static void measureAndLayout(LinearLayout layout, int width, int height) {
        // Lays out at the target size, measures with exact specs for that size, then lays out
        // again at the measured size so the children get positions.
        layout.layout(0, 0, width, height);
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }
}

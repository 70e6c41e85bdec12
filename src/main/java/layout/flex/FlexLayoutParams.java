/*
 * Declares the per-child values a flex layout reads and writes: order, grow, shrink, self
 * alignment, margins, size, size limits and a wrap-break flag; implementations must also be
 * Parcelable.
 */
package layout.flex;

import android.os.Parcelable;

/**
 * 用于修饰 子View 在 FlexboxLayout 中的布局参数
 */
public interface FlexLayoutParams extends Parcelable {


    int getAlignSelf();

    void setHeight(int height);

    void setWidth(int width);

    float getFlexShrink();

    float getFlexGrow();

    int getOrder();

    float getMargin();

    int getMarginTop();

    int getMarginLeft();

    int getMarginRight();

    int getMarginBottom();

    int getHeight();

    int getWidth();

    boolean isWrapBreak();

    int getMinHeight();

    int getMinWidth();

    int getMaxWidth();

    int getMaxHeight();


}

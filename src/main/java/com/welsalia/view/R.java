package com.welsalia.view;

/**
 * Resource ids of the view module, merged into the app's resources (as tools/aar-prepare.sh
 * does for the libraries): the ones HeadBar and its binding use.
 */
public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_back_black = com.elnevio.fororderingtakeoutfood.R.drawable.ic_back_black;
    }

    public static final class layout {
        public static final int layout_head_bar = com.elnevio.fororderingtakeoutfood.R.layout.layout_head_bar;
    }

    public static final class id {
        public static final int fl_back = com.elnevio.fororderingtakeoutfood.R.id.fl_back;
        public static final int iv_back = com.elnevio.fororderingtakeoutfood.R.id.iv_back;
        public static final int ll_right = com.elnevio.fororderingtakeoutfood.R.id.ll_right;
        public static final int iv_right = com.elnevio.fororderingtakeoutfood.R.id.iv_right;
        public static final int tv_right = com.elnevio.fororderingtakeoutfood.R.id.tv_right;
        public static final int tv_title = com.elnevio.fororderingtakeoutfood.R.id.tv_title;
    }

    public static final class styleable {
        public static final int[] HeadBar = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar;
        public static final int HeadBar_head_title = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar_head_title;
        public static final int HeadBar_title_color = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar_title_color;
        public static final int HeadBar_iv_back = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar_iv_back;
        public static final int HeadBar_show_back = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar_show_back;
        public static final int HeadBar_padding_status = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar_padding_status;
        public static final int HeadBar_title_is_center = com.elnevio.fororderingtakeoutfood.R.styleable.HeadBar_title_is_center;
    }
}

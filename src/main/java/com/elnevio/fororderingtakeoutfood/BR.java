package com.elnevio.fororderingtakeoutfood;

/**
 * The variable ids of the app's bindings (the class the data-binding compiler generates; here no
 * compiler does). The values are the ones DataBinderMapperImpl.InnerBrLookup names.
 */
public class BR {
  public static final int _all = 0;

  public static final int goodIndex = 1;

  public static final int goodInfoWrap = 2;

  public static final int imgRs = 3;

  public static final int item = 4;

  public static final int loadMoreState = 5;

  public static final int monthStr = 6;

  public static final int onClickBack = 7;

  public static final int onClickCancel = 8;

  public static final int onClickClose = 9;

  public static final int onClickConfirm = 10;

  public static final int onClickJump = 11;

  public static final int onClickListener = 12;

  public static final int page = 13;

  public static final int position = 14;

  public static final int succeed = 15;

  public static final int title = 16;

  public static final int url = 17;

  public static final int viewModel = 18;
}

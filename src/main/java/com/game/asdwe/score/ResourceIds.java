/*
 * Holds copies of selected R.id values as public static final ints, so other code can refer to
 * these view ids through this class. Each value is exactly the one R.id assigns.
 */
package com.game.asdwe.score;

/**
 * Exposes view ids from R.id as public constants.
 */
public final class ResourceIds {

  public static final int app_bar_layout_space = R.id.app_bar_layout_space;

  public static final int layout_header = R.id.layout_header;

  public static final int swipe_refresh_layout_name_score = R.id.swipe_refresh_layout_name_score;

  public static final int top_bar = R.id.top_bar;

  public static final int recycler_picker_media = R.id.recycler_picker_media;

  public static final int empty_view = R.id.empty_view;
}

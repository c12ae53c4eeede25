package com.melrelix.live.store.ui.menu;

import android.os.Build;
import android.view.View;

/**
 * Reads a view's bounds, adding its translation offsets when
 * translations are available (API 11 and up), as the menu drawer reads them.
 */
final class ViewHelper {

	private static final boolean USE_TRANSLATIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	/**
	 * Only static helpers; never instantiated.
	 */
	private ViewHelper() {
    }
	
    /**
     * 获取view的left属性值
     *
     * @param view 目标view
     * @return view的left属性值
     */
    public static int getLeft(View view) {
        // The sum is truncated toward zero, so left 10 with translationX 2.7 reads as 12, and with
        // -2.7 reads as 7. The other getters round the same way.
        return USE_TRANSLATIONS ? (int) (view.getLeft() + view.getTranslationX()) : view.getLeft();
    }

    /**
     * 获取view的top属性值
     *
     * @param view 目标view
     * @return view的top属性值
     */
    public static int getTop(View view) {
        return USE_TRANSLATIONS ? (int) (view.getTop() + view.getTranslationY()) : view.getTop();
    }
    
	/**
	 * 获取view的right属性值
	 *
	 * @param view 目标view
	 * @return view的right属性值
	 */
	public static int getRight(View view) {
		return USE_TRANSLATIONS ? (int) (view.getRight() + view.getTranslationX()) : view.getRight();
	}
	
	/**
	 * 获取view的bottom属性值
	 *
	 * @param view 目标view
	 * @return view的bottom属性值
	 */
	public static int getBottom(View view) {
		return USE_TRANSLATIONS ? (int) (view.getBottom() + view.getTranslationY()) : view.getBottom();
	}
}

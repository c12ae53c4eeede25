/*
 * Shows a theme store screen with two columns, each a page in a ViewPager. Each page holds a
 * ListView backed by a ThemeArrListAdapter, plus loading, failed, no-network and empty views, all
 * kept in two-slot arrays indexed by column. Page selection, retry taps, resume and reaching the
 * list bottom all go through getThemeList. It shows cached themes at offset 0 and may then ask
 * ThemeManager for server data through a BasicThemeListListener. That listener switches to the UI
 * thread, sets the end-of-list flag and the loading or failure views, and passes results to
 * updateThemeList. The per-column arrays are created in onCreateView and must exist before
 * instantiateItem fills them.
 */
package com.melrelix.live.store.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.AnimationUtil;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.adapter.BaseListAdapter2;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.ui.AsyncImageView;
import com.melrelix.live.store.ui.DownloadStateView;
import com.melrelix.live.store.ui.ThemeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentTheme extends BaseFragment {
    
    private ViewPager viewPager;
    private TextView tvColumnNew;
    private TextView tvColumnTop;
    private ImageView ivCursor;
    /**
     * Width is cursorWidth and height wraps the content, so the cursor image covers exactly one of
     * the two column headers.
     */
    private LinearLayout.LayoutParams lpCursor;
    private int screenWidth;
    /**
     * Half the screen width, rounded: a 1080 px wide screen gives 540, and a 1081 px screen gives
     * 540.5 + 0.5, truncated to 541.
     */
    private int cursorWidth;
    /**
     * X position the cursor currently sits at: 0 under the first column, or cursorWidth under the
     * second. onPageSelected animates from here and then stores the new position.
     */
    private int cursorLastX;

    //通用参数
    private boolean[] loadedFlags;  //每个栏目已经下拉到最后的标志位。
    private boolean[] isScrolling;  //每个栏目是否正在scrolling加载内容
    private int[] visibleLastIndex = new int[] {0, 0}; //每个栏目之前最后可见行索引值
    
  //通用View
    private LinearLayout[] mLoadFailedLayout;  
    /**
     * Slot n holds page n's widget, stored by instantiateItem. Until then the slot is null, and
     * hideThemeListLoading and showThemeListLoading check the progress bar slot to skip such a
     * column.
     */
    private ProgressBar[] mLoadingView;  
    private ImageView[] mNoNetworkView;  
    private ImageView[] mEmptyView;  

    //不同栏目的Adapter
    private ThemeArrListAdapter[] mThemeArrListAdapters;
    
    /**
     * Index of the selected page, set in onPageSelected. The scroll listener, onResume and the
     * retry taps in onClick all act on this column.
     */
    private int currIndex = 0;

    /**
     * Builds the header, the cursor and the pager. It then creates every per-column array with two
     * slots, matching ThemePagerAdapter.getCount. The pager's pages are filled in later by
     * instantiateItem, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NqLog.d(TAG,"onCreateView");
        //获得view
        View view = inflater.inflate(MResource.getIdByName(context, "layout", "nq_fragment_theme"), container,false);
        
      //移动游标
        ivCursor = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "tv_cursor"));
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        cursorWidth = (int) (screenWidth/2+0.5f);
        lpCursor = new LinearLayout.LayoutParams(cursorWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left padding is double the right padding while the first column is selected.
        // onPageSelected mirrors this for the second column, so these values must stay in step
        // with those cases.
        ivCursor.setPadding(cursorPadingPx*2, 0, cursorPadingPx, 0);
        ivCursor.setLayoutParams(lpCursor);
        
        //栏目名称
        tvColumnNew = (TextView)view.findViewById(MResource.getIdByName(context, "id", "tv_column_new_themes"));
        // Only the first header starts highlighted, because the pager starts on page 0.
        tvColumnNew.setTextColor(getResources().getColor(MResource.getIdByName(context,
                "color", "nq_text_store_column_title_selected")));
        tvColumnTop = (TextView)view.findViewById(MResource.getIdByName(context, "id", "tv_column_top_themes"));
        
        //可横向滑的翻页控件
        viewPager = (ViewPager) view.findViewById(MResource.getIdByName(context, "id", "vp_list"));
        viewPager.setAdapter(new ThemePagerAdapter());
        viewPager.setCurrentItem(0);
        // From here on, each page change runs through ThemeOnPageChangeListener.onPageSelected,
        // including the changes made by the header taps in onClick.
        viewPager.setOnPageChangeListener(new ThemeOnPageChangeListener());
        
      //通用控件
        mLoadFailedLayout = new LinearLayout[2];
        mLoadingView = new ProgressBar[2];
        mNoNetworkView = new ImageView[2];
        mEmptyView = new ImageView[2];
        
        //mListView相关
        mThemeArrListAdapters = new ThemeArrListAdapter[2];
        mListView = new ListView[2];
        loadedFlags = new boolean[2];
        isScrolling = new boolean[2];
        
        tvColumnNew.setOnClickListener(this);
        tvColumnTop.setOnClickListener(this);
        return view;
    }
    
    /**
     * Reads isHidden() rather than the hidden argument. When hidden, both columns get hideColumn
     * and a garbage collection is requested. When shown again, only the current page gets
     * showColumn.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        NqLog.d(TAG, "onHiddenChanged: hidden= " + isHidden());
        if (isHidden()) {
            hideColumn(0);
            hideColumn(1);
            System.gc();
        } else {
         // 标签显示
            showColumn(viewPager.getCurrentItem());
        }
        super.onHiddenChanged(hidden);
    }
    
    /**
     * Does nothing until the column's adapter and its item list exist. It then requests more
     * themes, starting after the items already held, only for the visible page and only while
     * isSeedOver[0] is true. instantiateItem calls this right after creating the adapter.
     */
    @Override
    protected void initGetData(int position) {
        if (null == mThemeArrListAdapters || null == mThemeArrListAdapters[position] 
                || null == mThemeArrListAdapters[position].getItems()) {
            return;
        }
        int offset = mThemeArrListAdapters[position].getItemSum();
        if (viewPager.getCurrentItem() == position) {
            if (isSeedOver[0]) {
                getThemeList(position, offset);
            }
        }
    }

    /**
     * Header taps only change the page; onPageSelected then does the reloading and restyling. Taps
     * on the no-network or empty image reload the current column from offset 0.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(context, "id", "tv_column_new_themes")) {
            viewPager.setCurrentItem(0);
        } else if (id == MResource.getIdByName(context, "id", "tv_column_top_themes")) {
            viewPager.setCurrentItem(1);
        } else if (id == MResource.getIdByName(context, "id", "iv_nonetwork")) {
            getThemeList(currIndex, 0);
        } else if (id == MResource.getIdByName(context, "id", "iv_empty")) {
            getThemeList(currIndex, 0);
        }

    }
    
    /**
     * 跳转到主题详情界面
     * @param theme
     * @param mCurrIndex
     */
    public void gotoDetail(Theme theme,int mCurrIndex) {
        Intent intent = new Intent(context,
                ThemeDetailActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("column", mCurrIndex);
        intent.putExtra("resource_from", "from_fragment");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    
    /**
     * With offset 0, any cached themes are shown first and the spinner is hidden. A server request
     * follows if the cache has expired or Wi-Fi is on. A first-branch request always asks the
     * manager for offset 0, and bStarted stops the paging branch from sending a second request.
     * Examples: offset 0 on mobile data with a fresh cache shows the cache only; offset 30 with a
     * fresh cache fetches from 30; offset 30 with an expired cache sends the offset-0 request.
     */
    private void getThemeList(int column, int offset) {
        NqLog.d(TAG, "getThemeList: column=" + column + " offset=" + offset);
        boolean bStarted = false;
        ThemeManager themeMgr = ThemeManager.getInstance(context);
        // 如果是刚进入界面，首先从本地加载列表
        if (offset == 0) {
            List<Theme> themes = themeMgr.getArrThemeListFromCache(column);
            NqLog.i("gqf","getThemeFrom Cache size="+themes.size());
            log("getThemeListFromCache", themes);
            if (themes != null && themes.size() > 0) {
                // Cached rows are shown right away, without waiting for the network, so the list
                // is not blank while a server request runs.
                hideThemeListLoading(column, 0);
                updateThemeList(column, offset, themes);
            }
        }
        
        if (themeMgr.isCacheExpired(column)
                || (offset == 0 && CommonMethod.isWifi(context))) {
            // 显示Loading
            bStarted = true;
            NqLog.i("gqf", "getThemeFrom server!");
            showThemeListLoading(column);
            themeMgr.getThemeList(column, 0, new BasicThemeListListener(column, offset));
        }
        if (offset > 0 && !bStarted) {
            // 下拉分页加载
            NqLog.i("gqf", "getThemeFrom server!");
            showThemeListLoading(column);
            themeMgr.getThemeList(column, offset, new BasicThemeListListener(column, offset));
        }
    }
    
    /**
     * Debug output only: logs the list size, then one line per theme with its index, id, name and
     * group name.
     */
    private void log(String tag, List<Theme> themes) {
        if (null != themes) {
            NqLog.d(TAG, tag + " themes.size()" + themes.size());
            for (int i = 0; i < themes.size(); i++) {
                Theme ts = themes.get(i);
                NqLog.d(TAG, i + " " + tag + " , ResourceId==" + ts.getStrId()
                        + ", name=" + ts.getStrName() + " groupName="
                        + ts.getGroupName());
            }
        } else {
            NqLog.d(TAG, tag + " themes == null");
        }
    }

    /**
     * 将结果更新到主题列表
     * 
     * @param column 栏目索引
     * @param offset
     * @param themes
     */
    private void updateThemeList(int column, int offset, List<Theme> themes) {
        NqLog.d(TAG, "updateThemeList: column=" + column + " offset=" + offset
                + " themes.size()=" + themes.size());
        if (null == themes || themes.size() == 0) {
            return;
        }
        // List<Theme> cannot be passed where a List<ResItem> is expected, because Java generics
        // are invariant. Copying into a new ResItem list makes the types fit.
        List<ResItem> items = new ArrayList<ResItem> ();
        items.addAll(themes);
        boolean isClear = (offset == 0) ? true : false;
        mThemeArrListAdapters[column].setItems(items, isClear, loadedFlags[column]);
        if (offset > 0) {
            mListView[column].scrollBy(0, scrollBy);
        }
    }
    
    /**
     * Hides the spinner as a success (type 0), which shows the list.
     */
    @Override
    protected void hideListLoading(int column) {
        hideThemeListLoading(column, 0);
    }
    
    /**
     * Type 0 shows the list, 1 shows the empty image and 2 the no-network image. Types 1 and 2
     * also show the failed layout. Any available cache for the column forces type 0, so a failure
     * never hides cached rows: type 2 with a cache still shows the list. If the page has no
     * progress bar yet, nothing changes.
     */
    private void hideThemeListLoading(int column, int type) {
        NqLog.d(TAG, "hideThemeListLoading: column=" + column);
        ProgressBar loadingView = mLoadingView[column];
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            int loadFailedType = type;
            
            if (ThemeManager.getInstance(context).hadAvailableThemeListCashe(column)) {
                loadFailedType = 0;
            }
            mLoadFailedLayout[column].setVisibility(loadFailedType == 0 ? View.GONE
                    : View.VISIBLE);
            //显示类型
            switch (loadFailedType) {
                case 0: 
                    mEmptyView[column].setVisibility(View.GONE);
                    mNoNetworkView[column].setVisibility(View.GONE);
                    mListView[column].setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mEmptyView[column].setVisibility(View.VISIBLE);
                    mNoNetworkView[column].setVisibility(View.GONE);
                    mListView[column].setVisibility(View.GONE);
                    break;
                case 2:
                    mEmptyView[column].setVisibility(View.GONE);
                    mNoNetworkView[column].setVisibility(View.VISIBLE);
                    mListView[column].setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * Acts only when the current column's adapter exists. If the cache for that column is now
     * empty, it reloads from offset 0. Otherwise it posts message 10 to mHandler instead of
     * reloading.
     */
    @Override
    public void onResume() {
        super.onResume();
        NqLog.i("gqf","FragmentTheme onResume!");
        if (null != mThemeArrListAdapters[currIndex]) {
            List<Theme> cachelist = ThemeManager.getInstance(context).getArrThemeListFromCache(currIndex);
            //如果通过listeners有数据更新，更新采用通知的形式，排除缓存被强制清空的问题；
            if (cachelist == null || cachelist.size() == 0) {
                NqLog.i("gqf","theme cache is clear,reget the themlist!");
                getThemeList(currIndex, 0);
            } else {
                mHandler.sendEmptyMessage(10);
            }
        }
    }
    
    /**
     * Only shows the progress bar. Failure and empty views stay as they were until
     * hideThemeListLoading runs.
     */
    private void showThemeListLoading(int column) {
        NqLog.d(TAG, "showThemeListLoading: column=" + column);
        ProgressBar loadingView = mLoadingView[column];
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 当前的adapter是否为空，
     * @param version
     * @return
     */
    @Override
    protected boolean isEmptyCurrentAdapter(final int version) {
        if (mThemeArrListAdapters[version] == null || mThemeArrListAdapters[version].getCount() <= 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void refreshList(int refreshIndex) {
        mThemeArrListAdapters[refreshIndex].notifyDataSetChanged();
    }
    /**
     * 请求主题列表的处理
     */
    private class BasicThemeListListener implements MyStoreListener.ThemeListListener {
        private int mColumn;
        private int mOffset;
        
        public BasicThemeListListener(int column, int offset) {
            mColumn = column;
            mOffset = offset;
        }

        /**
         * If the column already shows items, the error only hides the spinner. Otherwise it shows
         * a connection-failed toast and the empty view (type 1), unless hideThemeListLoading finds
         * a cache and keeps the list.
         */
        @Override
        public void onErr() {
            NqLog.d(TAG, "onErr");
            isScrolling[mColumn] = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NqLog.d(TAG, "onErr.runOnUiThread");
                    if (mThemeArrListAdapters[mColumn].getItems().size() > 0) {
                        hideThemeListLoading(mColumn, 0);
                    } else {
                        Utility.getInstance(context).toast("nq_connection_failed");
                        hideThemeListLoading(mColumn, 1);
                    }
                }
            });
        }

        @Override
        public void onNoNetwork() {
            NqLog.d(TAG, "onNoNetwork");
            isScrolling[mColumn] = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NqLog.d(TAG, "onNoNetwork.runOnUiThread");
                    hideThemeListLoading(mColumn, 2);
                }
            });
            Utility.getInstance(context).toast("nq_nonetwork");
        }

        @Override
        public void onGetThemeListSucc(final int column, final int offset, final List<Theme> themes) {
            NqLog.d(TAG, "onGetThemeListSucc: column=" + column + " offset=" + offset
                            + " themes=" + themes);
            isScrolling[mColumn] = false;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NqLog.d(TAG, "onGetThemeListSucc.runOnUiThread: column=" + column
                                    + " offset=" + offset + " themes=" + String.valueOf(themes));
                    if (themes != null) {
                        if (themes.size() < 30  || loadedFlags[column]) {
                            loadedFlags[column] = true;
                        } else {
                            loadedFlags[column] = false;
                        }
                        hideThemeListLoading(column, 0);
                        updateThemeList(column, offset, themes);
                    } else {
                        loadedFlags[column] = true;
                        hideThemeListLoading(column, 1);
                    }
                }
            });
        }
    }
    
    /**
     * Lays out two themes per row. Section 0 uses the large row layout and every other section
     * uses the normal one. mFirstGname takes the group name of the first theme bound while it is
     * still empty per Tools.isEmpty, and this adapter never resets it.
     */
    private class ThemeArrListAdapter extends BaseListAdapter2 {

        private static final int RESOURCE_NUM_PER_ROW = 2;
        private String mFirstGname;
        private int mLayoutLarge;
        private int mLayoutNormal;

        public ThemeArrListAdapter(Context context, ListView listView,
                ArrayList<SectionListItem> cacheSectionListItems,
                int currIndex) {
            super(context, listView, cacheSectionListItems, currIndex);
            mLayoutLarge = MResource.getIdByName(context, "layout", "nq_theme_list_item_large_row");
            mLayoutNormal = MResource.getIdByName(context, "layout", "nq_theme_list_item_normal_row");
        }

        /**
         * Binds one theme into a row cell. The badge appears only when ThemeManager's show flag is
         * 1. In column 0 it is the new badge. Elsewhere it is the top badge, but only for layout
         * type 2 with the same group as mFirstGname; otherwise it is hidden. Both the preview and
         * the whole cell open the detail screen.
         */
        @Override
        public void setData(View view, int layoutType, ResItem d, int index,
                int pos) {
            final Theme theme = (Theme) d;
            AsyncImageView ivPreview = (AsyncImageView)view.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
            TextView tvName = (TextView) view.findViewById(MResource.getIdByName(context, "id", "tv_name"));
            TextView tvDownNum = (TextView) view.findViewById(MResource.getIdByName(context, "id", "tv_downnum"));
            TextView tvPoints = (TextView) view.findViewById(MResource.getIdByName(context, "id", "tv_points"));
            ImageView flagView = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "iv_new"));
            TextView tvPrice = (TextView) view.findViewById(MResource.getIdByName(context, "id", "tv_price"));
            DownloadStateView downloadStateView = (DownloadStateView) view.findViewById(MResource.getIdByName(context, "id", "download_layout"));
            downloadStateView.setResItem(d, RESOURCE_NUM_PER_ROW,mHandler,flagView);
            
            if (Tools.isEmpty(mFirstGname)) {
                mFirstGname = theme.getGroupName();
            }

            if (flagView != null) {

                int showflag = ThemeManager.getInstance(context).getShowFlag(theme.getStrId());
                if (showflag == 1) {
                    flagView.setVisibility(View.VISIBLE);
                    if (mCurrIndex == 0) {
                        flagView.setImageResource(MResource.getIdByName(context, "drawable", "nq_icon_badgt_new"));
                    } else {
                        if (layoutType == 2 && (Tools.stringEquals(theme.getGroupName(), mFirstGname))) {
                            flagView.setImageResource(MResource.getIdByName(context, "drawable", "nq_icon_badgt_top"));
                        } else {
                            flagView.setVisibility(View.GONE); 
                        }
                    }
                } else {
                    flagView.setVisibility(View.GONE);   
                }
               
            }
            ivPreview.loadImage(theme.getStrZteIconUrl(), null,
                    MResource.getIdByName(context, "drawable", "nq_icon_default"));
            tvName.setText(theme.getStrName());
            boolean bHotFlag = theme.getGroupName().equals(MResource.getString(context, "nq_top_label"));
            
            int section = getSectionForPosition(pos);
            // Download counts below 10 are shown as 10: a count of 3 shows "10+ " and 250 shows
            // "250+ ". The downloaded label is appended only in section 0. When mCurrIndex is 1,
            // the publish time is shown instead.
            if (mCurrIndex == 0 && tvDownNum != null) {
                tvDownNum.setText((theme.getLongDownloadCount() < 10 ? 10
                        : theme.getLongDownloadCount())+ "+ "
                        + (section == 0 ?
                        MResource.getString(context, "nq_label_downloaded") : ""));
                
            } else if (mCurrIndex == 1 && tvDownNum != null) {
                tvDownNum.setText(Utility.getInstance(context).convertTime(theme.getPublishTime()));
            }
            
            boolean isPurchased = ThemeManager.getInstance(context).isThemePurchased(theme.getStrId());
            
            // Layouts with a separate price view show points and money in two views. Layouts
            // without one put the combined text into tvPoints. Points appear only when the
            // point_center_enable preference is true and the theme costs more than 0 points.
            // Purchased themes show no price at all.
            if (tvPrice != null) {
                if (!isPurchased) {
                    double price = Double.valueOf(theme.getPrice()).doubleValue();
                    if (PreferenceDataHelper.getInstance(context).getBooleanValue("point_center_enable")
                            && theme.getConsumePoints() > 0) {
                        tvPoints.setVisibility(View.VISIBLE);
                        tvPoints.setText(MResource.getString(context, "nq_list_price_only_point",
                                String.valueOf(theme.getConsumePoints())));
                        if (price > 0) {
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText(MResource.getString(context, "nq_list_price_only_money",
                                    theme.getPrice()));
                        } else {
                            tvPrice.setVisibility(View.GONE);
                        }
                    } else {
                        tvPoints.setVisibility(View.GONE);
                        if (price > 0) {
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText(MResource.getString(context, "nq_list_price_only_money",
                                    theme.getPrice()));
                        } else {
                            tvPrice.setVisibility(View.GONE);
                        }
                    }
                } else {
                    tvPoints.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                }
            } else {
                // One view carries everything here. With points enabled, price 5 and 100 points,
                // nq_list_price gets both values. With 100 points and price 0 it shows points
                // only. Without points, a price above 0 shows money only, and price 0 hides the
                // view.
                if (!isPurchased) {
                    tvPoints.setVisibility(View.VISIBLE);
                    double price = Double.valueOf(theme.getPrice()).doubleValue();
                    if (PreferenceDataHelper.getInstance(context).getBooleanValue("point_center_enable")
                            && theme.getConsumePoints() > 0) {
                        if (price > 0) {
                            tvPoints.setText(MResource.getString(context, "nq_list_price",
                                    String.valueOf(theme.getConsumePoints()), theme.getPrice()));
                        } else {
                            tvPoints.setText(MResource.getString(context, "nq_list_price_only_point",
                                    String.valueOf(theme.getConsumePoints())));
                        }
                    } else {
                        if (price > 0) {
                            tvPoints.setText(MResource.getString(context, "nq_list_price_only_money",
                                    theme.getPrice()));
                        } else {
                            tvPoints.setVisibility(View.GONE);
                        }
                    }
                } else {
                    tvPoints.setVisibility(View.GONE);
                }
            }
            
            ivPreview.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    gotoDetail(theme, mCurrIndex);
                }
            });
            
            view.setOnClickListener(new View.OnClickListener() {                
                @Override
                public void onClick(View v) {
                    gotoDetail(theme, mCurrIndex);
                }
            });
        }

        /**
         * Only section 0 gets the large row layout; every later section uses the normal layout.
         */
        @Override
        protected int getLayoutBySection(int section) {
            return (section == 0) ? mLayoutLarge : mLayoutNormal;
        }

        @Override
        protected int getResourceNumPerRow(int section) {
            return RESOURCE_NUM_PER_ROW;
        }

    }

    /**
     * 可滑动的分页
     */
    public class ThemePagerAdapter extends PagerAdapter {

        /**
         * Always two pages. This matches every two-slot array created in onCreateView.
         */
        public int getCount() {
            return 2;
        }

        /**
         * Each page object returned by instantiateItem is its root view, so matching is by equals.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        /**
         * Inflates one page and stores its widgets in the arrays at this position. It hooks the
         * failed, no-network and empty views to a reload from offset 0 for this column. It then
         * creates the column's adapter from sectionsMap.get(position), attaches the scroll and
         * recycler listeners, and calls initGetData.
         */
        public Object instantiateItem(ViewGroup container, final int position) {
            LinearLayout layout = null;
            layout = (LinearLayout) LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "layout", "nq_board_list2"), null);
            LinearLayout loadFailedLayout = (LinearLayout) layout.findViewById(MResource.getIdByName(context, "id", "ll_load_failed"));
            mLoadFailedLayout[position] = loadFailedLayout;
            
            ProgressBar loadingView = (ProgressBar) layout.findViewById(MResource.getIdByName(context, "id", "iv_loading_anim"));
            mLoadingView[position] = loadingView;
            
            mNoNetworkView[position] = (ImageView) layout.findViewById(MResource.getIdByName(context, "id", "iv_nonetwork"));
            
            mEmptyView[position] = (ImageView) layout.findViewById(MResource.getIdByName(context, "id", "iv_empty"));
            
            final int column = position;
            View.OnClickListener reloadlistener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getThemeList(column, 0);
                }
            };
            
            mLoadFailedLayout[position].setOnClickListener(reloadlistener);
            mNoNetworkView[position].setOnClickListener(reloadlistener);
            mEmptyView[position].setOnClickListener(reloadlistener);
            
            ListView listView = (ListView) layout.findViewById(MResource.getIdByName(context, "id", "lv_list"));
            mListView[position] = listView;
            mThemeArrListAdapters[position] = new ThemeArrListAdapter(context,listView, sectionsMap.get(position), position);
            listView.setAdapter(mThemeArrListAdapters[position]);
            mListView[position].setOnScrollListener(new ThemeListScrollListener());
            // Every recycled row's tag is expected to be a BaseListAdapter2.ViewHolder;
            // hideViewHolder receives it when the row goes to the scrap heap.
            mListView[position].setRecyclerListener(new AbsListView.RecyclerListener(){

                @Override
                public void onMovedToScrapHeap(View view) {
                    BaseListAdapter2.ViewHolder viewHolder = (BaseListAdapter2.ViewHolder) view.getTag();
                    hideViewHolder(viewHolder);                    
                }
            });

            // The page is added to the container before initGetData runs and before it is returned
            // to the pager.
            container.addView(layout, 0);
            initGetData(position);
            return layout;
        }

    }
    
    /**
     * Only onPageSelected does any work; the two scroll callbacks are empty.
     */
    public class ThemeOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Steps in order: record the column, report an action code chosen by column, reset both
         * headers and highlight the selected one, and move the cursor from cursorLastX to 0 or
         * cursorWidth with mirrored padding. Then load the column if its adapter holds no items,
         * call showColumn, and post message 11.
         */
        public void onPageSelected(int arg0) {
            NqLog.d(TAG,
                    "FragmentTheme.MyOnPageChangeListener.onPageSelected() " + "currIndex=" + arg0);
            currIndex = arg0;
            
            Utility.getInstance(context).onAction(2,
                    (currIndex == 0) ? "1203" : "1202", null, 0, null);

            tvColumnNew.setTextColor(getResources().getColor(
                    MResource.getIdByName(context, "color", "nq_text_store_column_title")));
            tvColumnTop.setTextColor(getResources().getColor(
                    MResource.getIdByName(context, "color", "nq_text_store_column_title")));
            switch (currIndex) {
            case 0:
                tvColumnNew.setTextColor(getResources().getColor(
                        MResource.getIdByName(context, "color", "nq_text_store_column_title_selected")));
                AnimationUtil.moveTo(ivCursor, 1, cursorLastX, 0, 0, 0);
                ivCursor.setPadding(cursorPadingPx*2, 0, cursorPadingPx, 0);
                cursorLastX = 0;
                break;
            case 1:
                tvColumnTop.setTextColor(getResources().getColor(
                        MResource.getIdByName(context, "color", "nq_text_store_column_title_selected")));
                AnimationUtil.moveTo(ivCursor, 1, cursorLastX, cursorWidth, 0, 0);
                ivCursor.setPadding(cursorPadingPx, 0, cursorPadingPx*2, 0);
                cursorLastX = cursorWidth;
                break;
            }
            // A column that already holds items is not reloaded when selected. Only an empty
            // column starts the offset-0 path in getThemeList.
            int offset = mThemeArrListAdapters[currIndex].getItemSum();
            if (offset == 0) {
                getThemeList(currIndex, offset); 
            }
            showColumn(arg0);
            mHandler.sendEmptyMessage(11);
        }

    }
    
    /**
     * One instance per list, but every check reads the arrays at currIndex, so only the selected
     * page is judged. The check runs when scrolling stops with the last row visible. If the column
     * is fully loaded, an end-of-list toast appears. Otherwise, if no load is running, it sets
     * isScrolling, fetches from the current item count and posts message 13 with the column after
     * 2000 ms. Example: 15 rows and last visible row 14 trigger a fetch.
     */
    private class ThemeListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //ListView开始加载下一个分页的数据： 当滚动到最后一个之后，开始拉一页更新，并且取消标志位
            if (scrollState == SCROLL_STATE_IDLE) {
                NqLog.d(TAG, "column=" + currIndex
                        + ", scrolling " + isScrolling[currIndex] + " visible=" +
                        visibleLastIndex[currIndex] + ", Count=" + view.getCount() +
                        " loadedFlags[" + currIndex + "]=" + loadedFlags[currIndex]);
                if (visibleLastIndex[currIndex] == view.getCount() - 1 && loadedFlags[currIndex]) {
                    toast("nq_list_end");
                }
                if (!isScrolling[currIndex] && 
                        visibleLastIndex[currIndex] == view.getCount() - 1 && !loadedFlags[currIndex]) {
                        isScrolling[currIndex] = true;
                        
                        int offset = mThemeArrListAdapters[viewPager.getCurrentItem()].getItemSum();
                        NqLog.d(TAG, "loading... " + visibleLastIndex[currIndex] + ",offset=" + offset);
                        getThemeList(currIndex, offset);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 13;
                        msg.arg1 = currIndex;
                        mHandler.sendMessageDelayed(msg, 2000);
                    }
            }
            
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // Any list other than mListView[0] counts as column 1. Only the selected page records
            // its last visible row, so a page scrolling off-screen cannot overwrite it.
            int index = (view == mListView[0] ? 0 : 1);
            if (currIndex == index) {
                // With first visible row 10 and 5 rows visible, the last visible index is 10 + 5 -
                // 1 = 14.
                visibleLastIndex[currIndex] = firstVisibleItem + visibleItemCount - 1;
            }
        }

    }
    
    

}

/*
 * Shows live wallpapers in a two-page ViewPager, one ListView per page, with two tab titles that
 * switch pages and a cursor image that slides under the selected title. Each page is built lazily
 * by LiveWallpaperPagerAdapter, which fills per-column arrays of views and adapters indexed 0 or
 * 1. getLiveWallpaperList first shows the cached list, then asks LiveWallpaperManager for a page.
 * A BasicLiveWallpaperListListener posts the answer to the UI thread, where the adapter and the
 * loading, empty and no-network views are updated. ThemeListScrollListener asks for the next page
 * when the last row is reached, using the adapter's item sum as offset.
 */
package com.melrelix.live.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.adapter.BaseListAdapter2;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;
import com.melrelix.live.store.ui.AsyncImageView;
import com.melrelix.live.store.ui.DownloadStateView;
import com.melrelix.live.store.ui.LiveWallpaperDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentLiverWallpaper extends BaseFragment {

    /**
     * Each of these arrays has two slots, one per pager page, and is filled in instantiateItem, so
     * a slot stays null until its page has been built.
     */
    private LinearLayout[] mLoadFailedLayout;
    private ProgressBar[] mLoadingView;
    private ImageView[] mNoNetworkView;
    private ImageView[] mEmptyView;
    private LiveWallpaperArrListAdapter[] mLiveWallpaperArrListAdapters;

    /** Resource names of the page layout, the two column titles and the two row layouts. */
    private final String mLayoutName, mColumnNewId, mColumnTopId, mRowLarge, mRowNormal;

    /**
     * Uses the live wallpaper layout, column title and row layout names; they are only resolved
     * through MResource when views are created.
     */
    public FragmentLiverWallpaper() {
        this("nq_fragment_theme", "tv_column_new_themes", "tv_column_top_themes",
                "nq_livewallpaper_list_item_large_row", "nq_livewallpaper_list_item_normal_row");
    }

    /**
     * A subclass can pass other resource names here and override the protected hooks below to
     * reuse the same two-page screen.
     */
    protected FragmentLiverWallpaper(String layoutName, String columnNewId, String columnTopId, String rowLarge,
            String rowNormal) {
        mLayoutName = layoutName;
        mColumnNewId = columnNewId;
        mColumnTopId = columnTopId;
        mRowLarge = rowLarge;
        mRowNormal = rowNormal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NqLog.d(TAG, "onCreateView");
        
        // Inflates without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(MResource.getIdByName(context, "layout", mLayoutName), container, false);
        ivCursor = (ImageView) v.findViewById(MResource.getIdByName(context, "id", "tv_cursor"));
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The cursor spans half the screen. For example, a width of 1080 gives 1080 / 2 = 540, and
        // 540 + 0.5 truncates to 540. Because the division is integer, a width of 1081 also gives
        // 540.
        cursorWidth = (int) (( screenWidth / 2 )  + 0.5f );

        lpCursor = new LinearLayout.LayoutParams(cursorWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Column 0 takes twice the padding on the left. Column 1 mirrors this in onPageSelected.
        // With cursorPadingPx at 0 both paddings are zero.
        ivCursor.setPadding(2 * cursorPadingPx, 0, cursorPadingPx, 0);
        ivCursor.setLayoutParams(lpCursor);
        tvColumnNew = (TextView) v.findViewById(MResource.getIdByName(context, "id", mColumnNewId));
        // The first title starts in the selected colour to match setCurrentItem(0), since
        // onPageSelected only recolours on a later page change.
        tvColumnNew.setTextColor(getResources().getColor(
                MResource.getIdByName(context, "color", "nq_text_store_column_title_selected")));

        tvColumnTop = (TextView) v.findViewById(MResource.getIdByName(context, "id", mColumnTopId));

        viewPager = (ViewPager) v.findViewById(MResource.getIdByName(context, "id", "vp_list"));
        // The pager builds its pages later, in instantiateItem, and that method writes into the
        // arrays created below, so they must exist before any page is instantiated.
        viewPager.setAdapter(new LiveWallpaperPagerAdapter());
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ThemeOnPageChangeListener());

        // Every per-column array has length 2 to match LiveWallpaperPagerAdapter.getCount.
        mLoadFailedLayout = new LinearLayout[2];
        mLoadingView = new ProgressBar[2];
        mNoNetworkView = new ImageView[2];
        mEmptyView = new ImageView[2];
        mLiveWallpaperArrListAdapters = new LiveWallpaperArrListAdapter[2];
        mListView = new ListView[2];
        loadedFlags = new boolean[2];
        isScrolling = new boolean[2];

        // The fragment itself handles both title clicks in onClick, which tells them apart by
        // resolved resource id.
        tvColumnNew.setOnClickListener(this);
        tvColumnTop.setOnClickListener(this);
        
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Logs isHidden() rather than the hidden argument, though both are meant to agree here.
        NqLog.d(TAG, "onHiddenChanged: hidden= " + isHidden());
        // When hidden, both columns are hidden and a collection is requested. When shown again,
        // only the page the pager is on is shown.
        if (isHidden()) {
            hideColumn(0);
            hideColumn(1);
            System.gc();
        } else {
            showColumn(viewPager.getCurrentItem());
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initGetData(int currentIndex ) {
        // Does nothing until the adapters array, the column's adapter and its item list exist. The
        // offset is the number of items that column already holds.
        if (mLiveWallpaperArrListAdapters != null && mLiveWallpaperArrListAdapters[currentIndex] != null && mLiveWallpaperArrListAdapters[currentIndex].getItems() != null) {
            int offset = mLiveWallpaperArrListAdapters[currentIndex].getItemSum();
            // Loads only for the page the pager is on, and only once isSeedOver[0] is set. Because
            // instantiateItem calls this for every page it builds, a neighbouring page waits until
            // onPageSelected finds it empty.
            if(viewPager.getCurrentItem() == currentIndex && isSeedOver[0]){
            	getLiveWallpaperList(currentIndex, offset);
            }
        }
    }

    @Override
    protected boolean isEmptyCurrentAdapter(int column) {
        // A column whose page has not been built yet counts as empty.
        return mLiveWallpaperArrListAdapters[column] == null || mLiveWallpaperArrListAdapters[column].getCount() <= 0;
    }

    @Override
    protected void refreshList(int column) {
        if (mLiveWallpaperArrListAdapters[column] != null) {
            mLiveWallpaperArrListAdapters[column].notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        // Ids are compared by resolving the resource names on every click, so the constructor's
        // names decide which title opens which page.
        if(id == MResource.getIdByName(context, "id", mColumnNewId)){
            viewPager.setCurrentItem(0);
        }else if(id == MResource.getIdByName(context, "id", mColumnTopId)){
            viewPager.setCurrentItem(1);
        }
        else if (id == MResource.getIdByName(context, "id", "iv_nonetwork")) {
            getLiveWallpaperList(currIndex, 0);
        } else if (id == MResource.getIdByName(context, "id", "iv_empty")) {
            getLiveWallpaperList(currIndex, 0);
        }
    } 

    @Override
	public void onResume() {
		super.onResume();

		// 当前列表已创建时，刷新数据
		if (mLiveWallpaperArrListAdapters[currIndex] != null) {
			mHandler.sendEmptyMessage(10);
		}
	}

    /**
     * The order of the steps below matters: at offset 0 the cached list is shown first, so the
     * screen is filled before any network answer arrives.
     */
    private void getLiveWallpaperList(int column, int offset) {
        NqLog.d(TAG, "getLiveWallpaperList: column=" + column + " offset=" + offset);
        boolean bStarted = false;

        if (offset == 0) {
            List<? extends ResItem> liveWallpapers = getListFromCache(column);
            if (liveWallpapers != null && liveWallpapers.size() > 0) {
                hideLiveWallpaperListLoading(column, 0);
                updateLiveWallpaperList(column, offset, liveWallpapers);
            }
        }

      // A request goes out when the cache is expired, or for the first page while on Wi-Fi. Such a
      // request always asks for offset 0, even when a later page was wanted.
      if (isCacheExpired(column)||(offset == 0&& CommonMethod.isWifi(context))){
    	  bStarted = true;
    	  showThemeListLoading(column);
    	  requestList(column, 0, new BasicLiveWallpaperListListener(column, offset));
      }
    // bStarted keeps this branch from sending a second request when the one above already went
    // out. So a later page is fetched here only when the cache is still valid.
    if (offset > 0&& !bStarted) {
      showThemeListLoading(column);
      requestList(column, offset, new BasicLiveWallpaperListListener(column, offset));
    }
    }

    /**
     * Column 0 or 1 is passed straight to the manager singleton, which owns the cache.
     */
    protected List<? extends ResItem> getListFromCache(int column) {
        return LiveWallpaperManager.getInstance(context).getLiveWallpaperListFromCache(column);
    }

    protected boolean isCacheExpired(int column) {
        return LiveWallpaperManager.getInstance(context).isCacheExpired(column);
    }

    protected boolean hadAvailableListCache(int column) {
        return LiveWallpaperManager.getInstance(context).hadAvailableLiveWallpaperListCashe(column);
    }

    /** Fetches a page of the column from the server; the answer comes to listener. */
    protected void requestList(int column, int offset, BasicLiveWallpaperListListener listener) {
        LiveWallpaperManager.getInstance(context).getLiveWallpaperList(column, offset, listener);
    }

    /** The download type DownloadStateView shows for this page's items. */
    protected int getDownloadType() {
        return DownloadStateView.TYPE_LIVEWALLPAPER;
    }

    /**
     * Casts to LiveWallpaper, so only those items are accepted unless a subclass overrides this.
     */
    protected int getShowFlag(ResItem item) {
        return LiveWallpaperManager.getInstance(context).getShowFlag(((LiveWallpaper) item).getResId());
    }

    protected String getIconUrl(ResItem item) {
        return ((LiveWallpaper) item).getIconUrl();
    }

    /** The intent that opens the item's detail screen, with its action and extras. */
    protected Intent newDetailIntent(ResItem item) {
        LiveWallpaper liveWallpaper = (LiveWallpaper) item;
        Intent intent = new Intent(context, LiveWallpaperDetailActivity.class);
        intent.setAction("com.melrelix.live.LiveWallpaperDetail");
        intent.putExtra("liveWallpaperId", liveWallpaper.getResId());
        intent.putExtra("liveWallpaper", liveWallpaper);
        return intent;
    }

    /**
     * Serves one request. mColumn picks which scroll flag and status views the error callbacks
     * touch, while success uses the column and offset the callback reports.
     */
    protected class BasicLiveWallpaperListListener implements MyStoreListener.LiveWallpaperListListener,
            MyStoreListener.WallpaperListListener {
        private int mColumn;
        private int mOffset;

        public BasicLiveWallpaperListListener(int column, int offset) {
            mColumn = column;
            mOffset = offset;
        }

        /**
         * If the fragment is no longer attached, getActivity() is null and the UI update is
         * dropped without error.
         */
        private void runOnUi(Runnable r) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(r);
            }
        }

        @Override
        public void onErr() {
            NqLog.d(TAG, "onErr");
            // Cleared before posting so the scroll listener may ask again even if the UI update is
            // dropped.
            isScrolling[mColumn] = false;
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    // Items already shown stay visible after an error. Only an empty column gets
                    // the toast and the empty view (flag 1).
                    if (mLiveWallpaperArrListAdapters[mColumn].getItems().size() > 0) {
                        hideLiveWallpaperListLoading(mColumn, 0);
                    } else {
                        Utility.getInstance(context).toast("nq_connection_failed");
                        hideLiveWallpaperListLoading(mColumn, 1);
                    }
                }
            });
            
        }

        @Override
        public void onNoNetwork() {
            NqLog.d(TAG, "onNoNetwork");
            isScrolling[mColumn] = false;
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    hideLiveWallpaperListLoading(mColumn, 2);
                }
            });
            // This toast runs on the callback's thread, outside runOnUi.
            Utility.getInstance(context).toast("nq_nonetwork");
        }

        @Override
        public void onLiveWallpaperListSucc(int column, int offset, List<LiveWallpaper> liveWallpapers) {
            onListSucc(column, offset, liveWallpapers);
        }

        @Override
        public void onGetWallpaperListSucc(int column, int offset, List<Wallpaper> wallpapers) {
            onListSucc(column, offset, wallpapers);
        }

        /**
         * Shared by both the live wallpaper and the wallpaper success callbacks, so either list
         * type fills the adapter.
         */
        private void onListSucc(final int column, final int offset, final List<? extends ResItem> liveWallpapers) {
            isScrolling[mColumn] = false;
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    // liveWallpapers 为空时，和liveWallpapers.size<30的情况 
                    if (liveWallpapers != null) {
                        NqLog.i("gqf","onLiveWallpaperListSucc.size=" + liveWallpapers.size());
                        // Worked cases: 30 or more items while the column is not yet finished
                        // keeps the flag false, so more can be loaded; 12 items sets it true. Once
                        // true, even a full page of 30 keeps it true.
                        if (liveWallpapers.size() >= 30 && !loadedFlags[column]) {
                            loadedFlags[column] = false;// 还有更多数据
                        } else {
                            loadedFlags[column] = true;// 加载结束
                        }
                        hideLiveWallpaperListLoading(column, 0);
                        updateLiveWallpaperList(column, offset, liveWallpapers);
                    } else {
                        // A null list counts as the end of the data and shows the empty view.
                        loadedFlags[column] = true;
                        hideLiveWallpaperListLoading(column, 1);
                    }
                }
            });
        }
    }

    /**
     * An empty or null list returns before touching the adapter, so the current rows stay.
     * Otherwise the items are copied into a new list of ResItem for setItems.
     */
    private void updateLiveWallpaperList(int column, int offset, List<? extends ResItem> liveWallpapers) {
        NqLog.d( "updateLiveWallpaperList: column=" + column + " offset=" + offset + " liveWallpapers=" + liveWallpapers);
        if (liveWallpapers == null || liveWallpapers.size() == 0) {
            return;
        }
        List<ResItem> items = new ArrayList<ResItem>();
        items.addAll(liveWallpapers);
        // Offset 0 replaces the old rows, and any other offset appends to them. The column's end
        // flag is passed along with the items.
        boolean isNeedClearOldData = (offset == 0) ? true : false;
        mLiveWallpaperArrListAdapters[column].setItems(items, isNeedClearOldData, loadedFlags[column]);
        if (offset > 0) {
            // 加载更多成功后，列表滚动一些
            mListView[column].scrollBy(0, scrollBy);
        }
    }
    
    /**
     * showFlag 0 shows the list, 1 the empty image and 2 the no-network image. Any other value
     * only hides the spinner and shows the failure layout.
     */
    private void hideLiveWallpaperListLoading(int column, int showFlag) {
        NqLog.d(TAG, "hideLiveWallpaperListLoading: column=" + column);

        ProgressBar loadingView = mLoadingView[column];
        // A null spinner means the page is not built yet, so the call is then a no-op.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            boolean hadAvailableLiveWallpaperListCashe = hadAvailableListCache(column);
            if (hadAvailableLiveWallpaperListCashe) {
                // 有可用缓存时总是显示列表
                showFlag = 0;
            }
            // The failure layout wraps the empty and no-network images, so it is visible for any
            // flag other than 0.
            mLoadFailedLayout[column].setVisibility(showFlag == 0 ? View.GONE : View.VISIBLE);
            switch (showFlag) {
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

                default:
                    break;
            }
        }
    }

    /**
     * Only shows the spinner; hideLiveWallpaperListLoading is the matching call that hides it.
     */
    private void showThemeListLoading(int column) {
        NqLog.d(TAG, "showThemeListLoading: column=" + column);
        ProgressBar loadingView = mLoadingView[column];
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the theme count and, for each theme, its index, id, name and group name, or a null
     * notice.
     */
    private void log(String TAG, List<Theme> themes){
        if(themes != null){
            NqLog.d(TAG+" themes.size()" + themes.size() );
            for(int i = 0; i < themes.size(); i++){
                Theme ts = themes.get(i);
                NqLog.d(i + " " +TAG+" , ResourceId=="+ts.getStrId()+", name="+ts.getStrName() +" groupName=" + ts.getGroupName());
            }
        }else{
            NqLog.d(TAG+" themes == null");
        }
    }
  
    /**
     * Lays items out in rows. Layout type 0 holds 3 items per row and others hold 4, while section
     * 0 uses the large row layout and the rest the normal one.
     */
    private class LiveWallpaperArrListAdapter extends BaseListAdapter2 {
        private static final int RESOURCE_NUM_PER_LARGE_ROW = 3;
        private static final int RESOURCE_NUM_PER_NORMAL_ROW = 4;

        private int mLayoutLarge;
        private int mLayoutNormal;

        public LiveWallpaperArrListAdapter(Context context, ListView listView, ArrayList<SectionListItem> presetItems,
                int currIndex) {
            super(context, listView, presetItems, currIndex);
            mLayoutLarge = MResource.getIdByName(context, "layout", mRowLarge);
            mLayoutNormal = MResource.getIdByName(context, "layout", mRowNormal);
        }

        /**
         * Binds one item's views: preview, badge, download state and click.
         */
        @Override
        public void setData(View v, final int layoutType, final ResItem resItem, int itemSum, int position) {

            AsyncImageView ivPreview = (AsyncImageView) v.findViewById(MResource.getIdByName(context, "id",
                    "iv_preview"));

            final ImageView ivNewFlag = (ImageView) v.findViewById(MResource.getIdByName(context, "id", "iv_new"));

            // 下载监听
            DownloadStateView downloadStateView = (DownloadStateView) v.findViewById(MResource.getIdByName(context,
            	    "id", "download_layout"));
            // The download view gets the badge view as well as mHandler, so it can act on the
            // badge on its own.
            downloadStateView.setResItem(resItem, getDownloadType(), mHandler, ivNewFlag);
            
            if (ivNewFlag != null) {
                int iNewFlag = getShowFlag(resItem);
                // Show flag 1 shows a badge. Column 0 always uses the new drawable. Column 1 uses
                // the top drawable only for layout type 3; for example, layout type 2 on column 1
                // hides it.
                if (iNewFlag == 1) {
                    ivNewFlag.setVisibility(View.VISIBLE);
                    if (mCurrIndex == 0) {
                        ivNewFlag.setImageResource(MResource.getIdByName(context, "drawable", "nq_icon_badgt_new"));
                    } else {
                        if (layoutType == 3) {
                            ivNewFlag.setImageResource(MResource.getIdByName(context, "drawable", "nq_icon_badgt_top"));
                        } else {
                            ivNewFlag.setVisibility(View.GONE);
                        }
                    }
                } else {
                	ivNewFlag.setVisibility(View.GONE);
                }
            }

            // The default drawable is passed for use while the icon loads.
            ivPreview.loadImage(getIconUrl(resItem),null, MResource.getIdByName(context, "drawable",
                    "nq_load_default"));

            ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = newDetailIntent(resItem);
                    // The detail screen gets the column and a source marker on top of the hook's
                    // extras.
                    intent.putExtra("column", mCurrIndex);
                    intent.putExtra("resource_from", "from_fragment"); 
                    // NEW_TASK lets startActivity work from a non-Activity context, and SINGLE_TOP
                    // reuses the detail screen if it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    context.startActivity(intent);
                }
            });
        }

        @Override
        protected int getResourceNumPerRow(int layoutType) {
            return (layoutType == 0) ? RESOURCE_NUM_PER_LARGE_ROW : RESOURCE_NUM_PER_NORMAL_ROW;
        }

        @Override
        protected int getLayoutBySection(int pos) {
            return (pos == 0) ? mLayoutLarge : mLayoutNormal;
        }
    }

    private LinearLayout.LayoutParams lpCursor;

    private int cursorLastX;
    private int cursorWidth;
    private int screenWidth;
    private int cursorPadingPx = 0;

    private ImageView ivCursor;
    private TextView tvColumnNew;
    private TextView tvColumnTop;

    /**
     * Index of the last visible row in each column, kept up to date by onScroll and read when
     * scrolling stops.
     */
    private int[] visibleLastIndex = {0,0};

    private ViewPager viewPager;
   
    /**
     * True once a column has reached its end, so scrolling to the bottom shows the end toast
     * instead of loading.
     */
    private boolean[] loadedFlags;
    /**
     * True while a load-more request is in flight for that column; cleared by every listener
     * callback.
     */
    private boolean[] isScrolling;

	private class ThemeListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                NqLog.d(TAG, "column=" + currIndex + ", scrolling... visible=" + visibleLastIndex[currIndex]
                        + ", Count=" + view.getCount() + " loadedFlags[" + currIndex + "]=" + loadedFlags[currIndex]);
                // Reaching the last row of a finished column only shows the end toast.
                if (visibleLastIndex[currIndex] == view.getCount() - 1 && loadedFlags[currIndex]) {
                    toast("nq_list_end");
                }
                // Loads more only when idle on the last row, not yet at the end, and no request is
                // already pending. Setting the flag first blocks a second request until a callback
                // clears it.
                if (!isScrolling[currIndex] && visibleLastIndex[currIndex] == view.getCount() - 1
                        && !loadedFlags[currIndex]) {
                    isScrolling[currIndex] = true;

                    // The offset is the adapter's item sum, so the next page starts right after
                    // the rows already loaded.
                    int offset = mLiveWallpaperArrListAdapters[viewPager.getCurrentItem()].getItemSum();
                    NqLog.d(TAG, "loading... " + visibleLastIndex[currIndex] + ",offset=" + offset);
                    getLiveWallpaperList(currIndex, offset);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Maps the scrolled list to its column; scrolling in the page that is not current is
            // ignored.
            int id = 0;
            if (view == mListView[0]) {
                id = 0;
            } else {
                id = 1;
            }
            if (currIndex == id) {
                // Example: first visible 5 and 4 visible rows gives a last index of 8.
                visibleLastIndex[currIndex] = firstVisibleItem + visibleItemCount - 1;
            }
        }
    }

    public class ThemeOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Runs on every page change. It updates currIndex, resets both titles and then highlights
         * the chosen one, and slides the cursor.
         */
        public void onPageSelected(int position) {
            NqLog.d(TAG, "FragmentTheme.MyOnPageChangeListener.onPageSelected() currIndex=" + position);
            currIndex = position;
            // Reports an action whose code depends on the column.
            Utility.getInstance(context).onAction(2, (currIndex == 0)?"1203":"1202", null, 0, null);
            tvColumnNew.setTextColor(getResources().getColor(
                    MResource.getIdByName(context, "color", "nq_text_store_column_title")));
            tvColumnTop.setTextColor(getResources().getColor(
                    MResource.getIdByName(context, "color", "nq_text_store_column_title")));
         

            switch (currIndex) {
                case 0:
                    tvColumnNew.setTextColor(getResources().getColor(
                            MResource.getIdByName(context, "color", "nq_text_store_column_title_selected")));
                    // The cursor moves from its last x to 0 or to cursorWidth. cursorLastX records
                    // where it ends, so the next move starts from there.
                    AnimationUtil.moveTo(ivCursor, 1, cursorLastX, 0, 0, 0);
                    ivCursor.setPadding(2 * cursorPadingPx, 0, cursorPadingPx, 0);
                    cursorLastX = 0;
                    break;
                case 1:
                    tvColumnTop.setTextColor(getResources().getColor(
                            MResource.getIdByName(context, "color", "nq_text_store_column_title_selected")));
                    AnimationUtil.moveTo(ivCursor, 1, cursorLastX, cursorWidth, 0, 0);
                    ivCursor.setPadding(cursorPadingPx, 0, 2 * cursorPadingPx, 0);
                    cursorLastX = cursorWidth;
                    break;
                default:
                    break;
            }

            // An empty item list means this column has never loaded, so its first page is
            // requested.
            int offset = mLiveWallpaperArrListAdapters[currIndex].getItems().size();
            if (offset == 0) {
                getLiveWallpaperList(currIndex, offset);
            }

            // Message 11 is sent after the column is shown.
            showColumn(position);
            mHandler.sendEmptyMessage(11);
        }
    }

    /**
     * Always two pages. Each page object is its root view, which is why isViewFromObject compares
     * with equals.
     */
    public class LiveWallpaperPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Builds one page and records its status views, list and adapter in the slot for its
         * position; later code reads these slots by column.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout themeListLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "layout", "nq_board_list2"), null);
            LinearLayout loadingLayout = (LinearLayout) themeListLayout.findViewById(MResource.getIdByName(context,
                    "id", "ll_load_failed"));
            mLoadFailedLayout[position] = loadingLayout;

            ProgressBar loadingView = (ProgressBar) themeListLayout.findViewById(MResource.getIdByName(context, "id",
                    "iv_loading_anim"));
            mLoadingView[position] = loadingView;

            mNoNetworkView[position] = (ImageView) themeListLayout.findViewById(MResource.getIdByName(context, "id",
                    "iv_nonetwork"));

            mEmptyView[position] = (ImageView) themeListLayout.findViewById(MResource.getIdByName(context, "id",
                    "iv_empty"));

            final int column = position;
            // Tapping the failure layout or either image reloads this page's column from offset 0,
            // whichever page is current.
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getLiveWallpaperList(column, 0);
                }
            };

            mLoadFailedLayout[position].setOnClickListener(clickListener);
            mNoNetworkView[position].setOnClickListener(clickListener);
            mEmptyView[position].setOnClickListener(clickListener);

            ListView listView = (ListView) themeListLayout.findViewById(MResource.getIdByName(context, "id", "lv_list"));
            mListView[position] = listView;
            
            // The adapter is preset with the sections stored for this position in sectionsMap.
            mLiveWallpaperArrListAdapters[position] = new LiveWallpaperArrListAdapter(context,listView,sectionsMap.get(position),position);
            
            listView.setAdapter(mLiveWallpaperArrListAdapters[position]);
            mListView[position].setOnScrollListener(new ThemeListScrollListener());

			// When a row view goes to the scrap heap, its ViewHolder tag is handed to
			// hideViewHolder.
			mListView[position].setRecyclerListener(new AbsListView.RecyclerListener() {

				@Override
				public void onMovedToScrapHeap(View view) {
					BaseListAdapter2.ViewHolder holder = (BaseListAdapter2.ViewHolder) view.getTag();
					hideViewHolder(holder);
				}
			});
            container.addView(themeListLayout, 0);
            // Called only after the adapter is stored, so the checks in initGetData can pass for
            // this page.
            initGetData(position);
            return themeListLayout;
        }
    }
}

/*
 * Base fragment for a screen with two list columns, one per tab, that keeps per-column state
 * indexed by column in sectionsMap, isSeedOver and mListView. onCreate must run before the other
 * methods here, since it allocates the cache map, the flags array and mActionLogs. Refresh and
 * loading requests arrive as messages on mHandler, which routes them to the subclass's refreshList
 * and hideListLoading. showColumn and hideColumn walk a column's visible rows and tell each row's
 * preview images to show or hide. showColumn also sets that column's flag, which later refreshes
 * and firstLoadData check.
 */
package com.melrelix.live.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.DisplayUtil;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.adapter.BaseListAdapter2;
import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.ui.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected String TAG = this.getClass().getSimpleName();

    protected Context context;

    protected int             currIndex = 0;            //current TAB index

    /**
     * One flag per column, set by showColumn. Column 1 is left out of other-column refreshes until
     * its flag is set, and firstLoadData loads column 0 only once its flag is set.
     */
    protected boolean[] isSeedOver;

    //cache
    protected HashMap<Integer, ArrayList<SectionListItem>> sectionsMap;

    protected ListView[] mListView;

    public static final int HIDE_LOADING = 13;

    protected static final int CURSOR_ANIMATION_MILLISECONDS = 1;

    protected int cursorPadingPx;
    protected int scrollBy;

    //data 
    protected ConcurrentHashMap<String, Boolean> mActionLogs;

    /**
     * BaseList is two columns.
     */
    protected static final int COLUMN_COUNT = 2;

    protected static final int ITEMS_PER_ROW = 3;
    
    /**
     * Message codes handled by mHandler: refresh both columns, only the current one, or only the
     * other one.
     */
    public static final int ADAPTER_ALL_REFRESH = 10;
    
    public static final int ADAPTER_CURRENT_REFRESH = 11;
    
    public static final int ADAPTER_OTHER_REFRESH = 12;
    
    /**
     * Built with no looper argument, so the messages run on the looper of the thread that
     * constructs the fragment. The other column is currIndex == 0 ? 1 : 0, and it is refreshed
     * when the current tab is 1, or when the tab is 0 and isSeedOver[1] is set. Example: currIndex
     * 0 with isSeedOver[1] false refreshes column 0 only.
     */
    protected Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, so a posted callback or handleMessage override
            // still runs before the codes below are checked.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case ADAPTER_ALL_REFRESH:
                    refreshList(currIndex);
                    if (currIndex != 0 || isSeedOver[1]) {
                        int other = currIndex == 0 ? 1 : 0;
                        refreshList(other);
                    }
                    break;
                case ADAPTER_CURRENT_REFRESH:
                    refreshList(currIndex);
                    break;
                case ADAPTER_OTHER_REFRESH:
                    if (currIndex != 0 || isSeedOver[1]) {
                        int other = currIndex == 0 ? 1 : 0;
                        refreshList(other);
                    }
                    break;
                    
                case HIDE_LOADING:
                    hideListLoading(msg.arg1);
                    break;
            }
        }
    };
    
    protected abstract void refreshList(int other);
    
    protected abstract boolean isEmptyCurrentAdapter(int i);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NqLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        
        context = getActivity();
        //cursor slide.
        cursorPadingPx = 0;
        // Ten density-independent pixels converted to screen pixels for the current display.
        scrollBy = DisplayUtil.dip2px(context, 10f);

        //data
        mActionLogs = new ConcurrentHashMap<String, Boolean>();
        
        // Each column starts with an empty section list, so lookups for columns 0 and 1 find a
        // list from the start.
        sectionsMap = new HashMap<Integer, ArrayList<SectionListItem>>();
        for (int i = 0; i < COLUMN_COUNT; i++) {
        	sectionsMap.put(i, new ArrayList<SectionListItem>());
        }
        // Both flags start false, so no column counts as ready until showColumn marks it.
        isSeedOver = new boolean[COLUMN_COUNT];
    }
    
    protected void toast(String msg) {
    	Utility.getInstance(context).toast(msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        NqLog.d(TAG, "FragmentTheme.onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        NqLog.d(TAG, "FragmentTheme.onAttach");
        super.onAttach(activity);

    }

    @Override
    public void onStart() {
        NqLog.d(TAG, "FragmentTheme.onStart");
        super.onStart();
    }

    @Override
    public void onDestroy() {
        NqLog.d(TAG, "FragmentTheme.onDestroy");
        // Clears and drops the action log map before the fragment is torn down.
        if (mActionLogs != null) {
            mActionLogs.clear();
            mActionLogs = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        NqLog.d(TAG, "FragmentTheme.onDetach");
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NqLog.d(TAG, "FragmentTheme.onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }
    
    protected void firstLoadData(){
    	if (isSeedOver[0]) {
    		initGetData(0);
    	}
    }

    protected abstract void initGetData(int i);
    
    protected void hideColumn(int column) {
    	ListView curListView = mListView[column];
    	if (curListView != null) {
    		// ListView keeps children only for the visible rows, so child indexes run from 0 to
    		// the last minus the first visible position. Each child's tag is expected to be a
    		// BaseListAdapter2.ViewHolder.
    		for (int i=0; i < (curListView.getLastVisiblePosition() - curListView.getFirstVisiblePosition() + 1); i++) {
                View v = curListView.getChildAt(i);
                BaseListAdapter2.ViewHolder holder = (BaseListAdapter2.ViewHolder)v.getTag();
                hideViewHolder(holder);
            }
    	}
    }
    
    protected void showColumn(int column) {
    	// Only columns 0 and 1 have a flag; a higher index skips the marking but still reaches the
    	// adapter check.
    	if (column <= 1) {
			isSeedOver[column] = true;
		}
    	// Rows are told to show their images only when the column's adapter has data.
    	if (!isEmptyCurrentAdapter(column)) {
    		ListView curListView = mListView[column];
        	if (curListView != null) {
        		for (int i=0; i < (curListView.getLastVisiblePosition() - curListView.getFirstVisiblePosition() + 1); i++) {
                    View v = curListView.getChildAt(i);
                    BaseListAdapter2.ViewHolder holder = (BaseListAdapter2.ViewHolder)v.getTag();
                    showViewHolder(holder);
                }
        	}
    	}
    }
    
    protected void hideViewHolder(BaseListAdapter2.ViewHolder holder) {
    	if (holder != null) {
    		// ITEMS_PER_ROW is 3, so item0, item1 and item2 are visited. Each slot's iv_preview
    		// image, if found, gets onHide.
    		for (int j=0; j < ITEMS_PER_ROW; j++) {
    			AsyncImageView imgView = null;
    			if (j == 0) {
        			imgView = (AsyncImageView)holder.item0.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} else if (j == 1) {
            		imgView = (AsyncImageView)holder.item1.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} else  if (j == 2) {
        			imgView = (AsyncImageView)holder.item2.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} else if (j == 3) {
        			imgView = (AsyncImageView)holder.item3.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} 
    			if (imgView != null) {
    				imgView.onHide();
    			}
    		}
    	}
    }
    
    protected void showViewHolder(BaseListAdapter2.ViewHolder holder) {
    	if (holder != null) {
    		// Mirror of hideViewHolder: the same three slots get onShow on their preview image.
    		for (int j=0; j < ITEMS_PER_ROW; j++) {
    			AsyncImageView imgView = null;
    			if (j == 0) {
        			imgView = (AsyncImageView)holder.item0.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} else if (j == 1) {
            		imgView = (AsyncImageView)holder.item1.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} else  if (j == 2) {
        			imgView = (AsyncImageView)holder.item2.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} else if (j == 3) {
        			imgView = (AsyncImageView)holder.item3.findViewById(MResource.getIdByName(context, "id", "iv_preview"));
        		} 
    			if (imgView != null) {
    				imgView.onShow();
    			}
    		}
    	}
    }

    /**
     * Hook reached through the HIDE_LOADING message with msg.arg1 as the seed; it does nothing
     * here.
     */
    protected void hideListLoading(int seed){
    	
    }
}

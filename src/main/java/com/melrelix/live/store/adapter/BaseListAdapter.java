/*
 * Renders section-grouped rows, each holding up to four resource slots, for a list with a pinned
 * section header. getView reuses a recycled row through its ViewHolder tag and reads the row's
 * ResData from linkedAdapter.items. It sizes the four slots by item count and layout type, passes
 * each filled slot to the setData hook, and then decides whether the row shows its section header.
 * Subclasses supply the per-slot binding, header padding and row layout by overriding the empty or
 * default protected hooks.
 */
package com.melrelix.live.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.module.ResData;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.SectionListItem;
import com.melrelix.live.store.ui.menu.PinnedHeaderListView;

import java.util.ArrayList;

public class BaseListAdapter extends SectionListAdapter {

    LayoutInflater inflater;

    public BaseListAdapter(Context context, PinnedHeaderListView header, ArrayList<SectionListItem> list) {
        super(context, header, list);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new section list and tells the list to redraw with it.
     */
    public void setList(ArrayList<SectionListItem> list){
        setSectionList(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Only a freshly inflated row needs its views looked up; the holder is stored as the tag
        // so recycled rows skip findViewById.
        if(v == null){
             v = inflater.inflate(getLayout(position),null);
             ViewHolder holder = new ViewHolder();
             holder.header_index = (TextView) v.findViewById(MResource.getIdByName(mContext, "id", "header_index"));
             holder.item0 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail0"));
             holder.item1 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail1"));
             holder.item2 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail2"));
             holder.item3 = v.findViewById(MResource.getIdByName(mContext, "id", "nq_list_item_detail3"));
             v.setTag(holder);
        }
        ViewHolder holder = (ViewHolder)v.getTag();
        SectionListItem sli = linkedAdapter.items.get(position);
        if (sli != null) {
        	ResData theme = (ResData) sli.item;
            
            ArrayList<ResItem> list = theme.mResItems;
            int size = list.size();
            
            // Slot k is visible when the row has more than k items. Otherwise it is GONE if
            // mLayoutType is at most k, or INVISIBLE so it keeps its space. Example: 2 items with
            // mLayoutType 3 gives item1 visible, item2 invisible and item3 gone.
            holder.item1.setVisibility(size > 1 ?View.VISIBLE : theme.mLayoutType<2?View.GONE:View.INVISIBLE);
            holder.item2.setVisibility(size > 2 ?View.VISIBLE : theme.mLayoutType<3?View.GONE:View.INVISIBLE);
            holder.item3.setVisibility(size > 3 ?View.VISIBLE : theme.mLayoutType<4?View.GONE:View.INVISIBLE);
            
            // The first slot is always bound, so each ResData must hold at least one ResItem.
            setData(holder.item0, theme.mLayoutType, list.get(0),0, position);
            if(size > 1) setData(holder.item1, theme.mLayoutType, list.get(1),1, position);
            if(size > 2) setData(holder.item2, theme.mLayoutType, list.get(2),2, position);
            if(size > 3) setData(holder.item3, theme.mLayoutType, list.get(3),3, position);
            
            setHeaderGroup(position, holder, sli);
        }
        
        return v;
    }
    
    protected void setHeaderGroup(int position, ViewHolder holder, SectionListItem sli){
    	if (holder.header_index != null){
    		holder.header_index.setText(sli.section);
    	}
    	// Set separator title
    	int section = getSectionForPosition(position);
    	if(Tools.isEmpty(sli.section)){
    		holder.header_index.setVisibility(View.GONE);
    	}else{
    		// The header is shown only on the first row of its section, the row for which
    		// getPositionForSection maps the row's section back to the same position.
    		if (getPositionForSection(section) == position){
    			holder.header_index.setVisibility(View.VISIBLE);
    			setHeaderIndexPadding(holder.header_index, position);
    		}else{
    			holder.header_index.setVisibility(View.GONE);
    		}
    	}
    }
    
    /**
     * Hook called when a header becomes visible; it does nothing here.
     */
    protected void setHeaderIndexPadding(View headView, int pos){
    }

    protected void setData(View view, int listType, ResItem theme, int index, int position) {}

    /**
     * Every row uses the same layout unless a subclass overrides this.
     */
    protected int getLayout(int position){
        return MResource.getIdByName(mContext, "layout", "nq_list_item");
    }
    
    @Override
    protected void change(View header, String text) {
        ((TextView) header.findViewById(MResource.getIdByName(mContext, "id", "header_text"))).setText(text);
    }

    @Override
    public void destroy() {
        unRegistObserver();
    }

    public class ViewHolder{
        public TextView header_index;
        public View item0;
        public View item1;
        public View item2;
        public View item3;
    }
}

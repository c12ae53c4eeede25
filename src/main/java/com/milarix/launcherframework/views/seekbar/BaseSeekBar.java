/*
 * Base for seek bar controls: it keeps enabled, selected and highlighted flags, registers itself
 * as its own touch listener, and dispatches bit-flag events to per-event handler lists. Each state
 * setter stores its flag and calls refresh, which does nothing here so that subclasses can redraw.
 * fireEvents splits a mask into single bits and invokes every handler stored for each set bit, and
 * dispose clears those lists.
 */
package com.milarix.launcherframework.views.seekbar;

import com.badlogic.gdx.utils.IntMap;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.events.UITouchListener;
import com.milarix.uiengine.nodes.UIView;

import java.util.ArrayList;

/**
 *
 * 进度条基类<br>
 *
 */
public class BaseSeekBar extends UIView implements UITouchListener {
	/**
	 * Pairs a handler with the single event bit it was stored under, so invoke passes that bit
	 * back to the handler along with the sender.
	 */
	class ListenerEntry {
        int event;
        EventHandler handler;

        void invoke(Object sender) {
            if (handler != null) {
                handler.onEvent(sender, event);
            }
        }
    }
	/**
     * 进度条事件接口
     */
	public interface EventHandler {
		void onEvent(Object sender, int event);
	}
	protected boolean selected;
	protected boolean enabled;
	protected boolean highlighted;
	/**
	 * Set to 1 by setEnabled(true) and to 4 by setEnabled(false); it already holds 1 before the
	 * constructor body runs.
	 */
	protected int touchState = 1;
	
	/**
	 * Maps one event bit to its handler list; dispose sets it to null, so fireEvents and
	 * listenersFor must not be called after dispose.
	 */
	protected IntMap<ArrayList<ListenerEntry>> listenerMap;
	/**
	 * 构造函数
	 */
	public BaseSeekBar() {
		// 设置状态值
        setEnabled(true);
        setSelected(false);
        setHighlighted(false);

        // 事件相关
        listenerMap = new IntMap<ArrayList<ListenerEntry>>(4);
        enableTouch();
        setOnTouchListener(this);
	}
	/**
	 * 设置当前控件是否启用
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            touchState = 1;
        } else {
        	touchState = 4;
        }
        refresh();
    }
	/**
	 * 判断控件是否启用
	 * @return true 控件启用; false 控件未启用
	 */
	public boolean isEnabled() {
        return enabled;
    }
	/**
	 * 设置控件是否被选中
	 * @param selected 状态值
	 */
	public void setSelected(boolean selected) {
        this.selected = selected;
        refresh();
    }
	/**
	 * 获取控件是否被选中
	 * @return true 控件被选中; false 控件未被选中
	 */
	public boolean isSelected() {
        return selected;
    }
	/**
	 * 设置进度条高亮状态
	 * @param highlighted 状态值
	 */
	public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        refresh();
    }
	@Override
	public void dispose() {
		super.dispose();

        // 资源释放
        if (listenerMap != null) {
            listenerMap.clear();
            listenerMap = null;
        }
	}
	@Override
	public boolean handleTouchDown(UIView ui, UIInputEvent ev) {
		return false;
	}
	@Override
	public void handleTouchDragged(UIView ui, UIInputEvent ev) {}

	@Override
	public void handleTouchUp(UIView ui, UIInputEvent ev) {}

	@Override
	public void handleTouchCancelled(UIView ui, UIInputEvent ev) {}
	
	public void refresh() {}
	
	public void fireEvents(int eventMask) {
        // Only bits 0 through 8 are checked, so only masks up to 256 reach handlers; for example,
        // mask 257 runs the list for 1 and then the list for 256.
        for (int i = 0; i < 9; ++i) {
            if (((1 << i) & eventMask) != 0) {
                ArrayList<ListenerEntry> invocationList = listenersFor(1 << i);
                for (ListenerEntry invocation : invocationList) {
                    invocation.invoke(this);
                }
            }
        }
	}
	
	/**
	 * Looks up the handlers for one event bit, and creates and stores an empty list on the first
	 * lookup so callers never get null.
	 */
	protected ArrayList<ListenerEntry> listenersFor(int event) {
        ArrayList<ListenerEntry> invocationList = listenerMap.get(event);
        if (invocationList == null) {
            invocationList = new ArrayList<ListenerEntry>(1);
            listenerMap.put(event, invocationList);
        }
        return invocationList;
    }
}

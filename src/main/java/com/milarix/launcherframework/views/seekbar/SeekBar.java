/*
 * Horizontal seek bar built from three sprites: a centered background, a left-anchored progress
 * sprite clipped to the current position, and a thumb moved along the background. refresh maps a
 * value clamped to [minValue, maxValue] through [rangeMin, rangeMax] to an x offset, and valueAt
 * maps touch x back to a value. Touch down starts a drag, each drag step sets the value and
 * notifies the SeekBarListener, and touch up or cancel ends the drag; every setValue also fires
 * event bit 256.
 */
package com.milarix.launcherframework.views.seekbar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.MathUtils;
import com.milarix.launcherframework.touchevent.TouchInterceptHelper;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;

/**
 *
 * 进度条<br>
 *
 */
public class SeekBar extends BaseSeekBar {
	/**
	 * 背景
	 */
	protected Sprite backgroundSprite;
	/**
	 * 进度
	 */
	protected Sprite progressSprite;
	/**
	 * 拖动条
	 */
	protected Sprite thumbSprite;
	private SeekBarListener listener;
	/**
	 * 进度条显示范围最小值
	 */
	protected float rangeMin;
	/**
	 * 进度条显示范围最大值
	 */
	protected float rangeMax;
	/**
	 * 进度条数值最小值
	 */
	protected float minValue;
	/**
	 * 进度条数值最大值
	 */
	protected float maxValue;
	/**
	 * 当前数值
	 */
	protected float value;
	/**
	 * 构造方法
	 */
	public SeekBar(Sprite backgroundSprite,Sprite progressSprite,Sprite thumbSprite) {
		ignoreAnchorPointForPosition(false);
		setBackgroundSprite(backgroundSprite);
		setProgressSprite(progressSprite);
		setThumbSprite(thumbSprite);
		
		// 控件大小取背景与拖动条的合并范围
		Rectangle maxRect=backgroundSprite.getBoundingBox();
		maxRect.merge(thumbSprite.getBoundingBox());
		
		setSize(maxRect.width,maxRect.height);
		backgroundSprite.setAnchorPoint(0.5f, 0.5f);
		backgroundSprite.setPosition(getWidth()/2, getHeight()/2);
		addChild(backgroundSprite);
		
		progressSprite.setAnchorPoint(0f, 0.5f);
		progressSprite.setPosition(0, getHeight()/2);
		addChild(progressSprite);
		
		thumbSprite.setAnchorPoint(0.5f, 0.5f);
		thumbSprite.setPosition(0, getHeight()/2);
		addChild(thumbSprite);
		
		// The ranges and bounds are set before the final setValue, so its refresh maps the
		// starting value with these ranges.
		rangeMin=0;
		rangeMax=1;
		minValue=0;
		maxValue=1;
		
		// 重置数值
		setValue(minValue);
	}
	@Override
	public void setSize(float width,float height){
		// Repositioning puts the thumb back at x 0, so refresh must follow to move it to the
		// current value again.
		super.setSize(width,height);
		if(backgroundSprite!=null){
			backgroundSprite.setPosition(getWidth()/2,getHeight()/2);
		}
		if(progressSprite!=null){
			progressSprite.setPosition(0,getHeight()/2);
		}
		if(thumbSprite!=null){
			thumbSprite.setPosition(0,getHeight()/2);
		}
		refresh();
	}
	@Override
	public void setHeight (float newHeight) {
		super.setHeight(newHeight);
		if(backgroundSprite!=null){
			backgroundSprite.setPosition(getWidth()/2,getHeight()/2);
		}
		if(progressSprite!=null){
			progressSprite.setPosition(0,getHeight()/2);
		}
		if(thumbSprite!=null){
			thumbSprite.setPosition(0,getHeight()/2);
		}
		refresh();
	}
	public void setListener(SeekBarListener listener) {
		this.listener = listener;
	}
	/**
	 * 设置进度値
	 */
	public void setValue(float value) {
		// Clamps, refreshes and fires bit 256 on every call, even when the value is unchanged; for
		// example, 1.4 with bounds 0..1 stores 1.
		this.value=MathUtils.clamp(value, minValue, maxValue);
		refresh();
		// 发出状态值变化事件
        fireEvents(256);
    }
	/**
	 * The listener receives the clamped stored value, not the raw argument.
	 */
	private void notifyValueChanged(float value) {
		setValue(value);
        // 通知接口
        if (listener != null) {
            listener.onValueChanged(this.value);
        }
    }
	/**
	 * 设置最小值
	 * @param minValue
	 */
	public void setMinValue(float minValue) {
        // Stores the bound only; the current value keeps its old clamp and position until the next
        // setValue.
        this.minValue = minValue;
    }
	/**
	 * 设置最大值
	 * @param maxValue
	 */
	public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
	/**
	 * 设置拖动条精灵
	 * @param sp thumb精灵
	 */
	public void setThumbSprite(Sprite sp){
		this.thumbSprite = sp;
	}
	/**
	 * 进度条精灵
	 * @param sp 进度精灵
	 */
	public void setProgressSprite(Sprite sp){
		this.progressSprite = sp;
	}
	/**
	 * 设置背景条精灵
	 * @param sp bg精灵
	 */
	public void setBackgroundSprite(Sprite sp){
		this.backgroundSprite = sp;
	}
	/**
	 * 设置当前控件是否启用
	 * @param enabled
	 */
	@Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled calls this class's refresh, which returns early while any sprite is
        // still null, as it is during BaseSeekBar's constructor.
        super.setEnabled(enabled);
        if (thumbSprite != null) {
        	thumbSprite.setColor(enabled ? new Color(1, 1, 1, 1) : new Color(0xe5e5e5ff));
        }
    }
	/**
	 * 刷新进度条
	 */
	@Override
	public void refresh() {
		if ((thumbSprite==null)||(backgroundSprite==null)||(progressSprite==null)){
			return;
		}
		// Example: value 0.25 with range 0..1 and a 200-wide background gives percent 0.25 and
		// posx 50, so the thumb sits at x 50 and only the first 50 units of progress show.
		final float percent = (value - rangeMin) / (rangeMax - rangeMin);
		float posx=(backgroundSprite.getWidth()) * percent;
		
		thumbSprite.setX(posx);
		progressSprite.setClippingToBounds(true);
		progressSprite.setClippingRect(0,0,posx,progressSprite.getHeight());
	}
	@Override
	public boolean handleTouchDown(UIView ui, UIInputEvent ev) {
		if (!isEnabled()) {
            return false;
        }
		// These intercept changes are undone in both handleTouchUp and handleTouchCancelled.
		TouchInterceptHelper.enableVerticalTouchIntercept();
		TouchInterceptHelper.clearHorizontalTouchIntercept();
		startDrag(ev.getCoordX(),ev.getCoordY());
		return true;
	}
	@Override
	public void handleTouchDragged(UIView ui, UIInputEvent ev) {
		drag(ev.getCoordX(),ev.getCoordY());
	}
	@Override
	public void handleTouchUp(UIView ui, UIInputEvent ev) {
		TouchInterceptHelper.disableVerticalTouchIntercept();
		TouchInterceptHelper.resetHorizontalTouchIntercept();
		// Passes 0,0, so onDragEnd receives zero coordinates after a touch up.
		endDrag(0,0);
	}
	@Override
	public void handleTouchCancelled(UIView ui, UIInputEvent ev) {
		TouchInterceptHelper.disableVerticalTouchIntercept();
		TouchInterceptHelper.resetHorizontalTouchIntercept();
		endDrag(0,0);
	}
	protected void startDrag(float x, float y) {
        // 设置状态
        setSelected(true);

        // 通知接口
        if (listener != null) {
            listener.onDragStart(x, y);
        }

        // 依据位置修改数值
        notifyValueChanged(valueAt(x, y));
    }

    protected void drag(float x, float y) {
        // 依据位置修改数值
        notifyValueChanged(valueAt(x, y));
    }
    
	protected void endDrag(float x, float y) {
        // Reads the value back from the thumb position that refresh set; with range 0..1, thumb x
        // 50 on a 200-wide background gives 0.25.
        float value = valueAt( thumbSprite.getX(), thumbSprite.getY());

        // startDrag sets selected, so the value notification runs only when that drag began, while
        // onDragEnd is sent either way.
        if (isSelected()) {
            notifyValueChanged(value);
        }

        // 通知接口
        if (listener != null) {
            listener.onDragEnd(x, y, value);
        }

        // 重置状态
        setSelected(false);
    }

    protected float valueAt(float posX, float posY) {
        // Treats posX as an offset from the background's left edge: x 150 on a 200-wide background
        // gives 0.75, and x -20 gives -0.1, which is clamped to minValue.
        final float percent = posX / (backgroundSprite.getWidth());
        return MathUtils.clamp((rangeMin + (rangeMax - rangeMin) * percent), minValue, maxValue);
    }
}

/*
 * Config panel holding a wallpaper scroll page and, in mode 2, a blur seek bar. The constructor
 * creates and attaches the page. layoutContent reads asset names from an XML element, lays out the
 * page, sets the title by mode and builds the seek bar only for mode 2. Seek bar events come back
 * to this panel, which forwards them to the SeekListener. When a drag ends, it also stores the
 * value through setWallpaperBlue.
 */
package com.milarix.launcher.wallpaper;

import android.content.Context;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.wallpaper.WallpaperListeners.SeekListener;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.launcherframework.views.seekbar.SeekBar;
import com.milarix.launcherframework.views.seekbar.SeekBarListener;
import com.milarix.uiengine.nodes.Sprite;
import com.talletia.milarix.launcher.R;
import com.milarix.uiengine.backends.UIPlatform;

public class WallpaperSettingPanel extends ConfigItem implements SeekBarListener {

	private LiveIconStateModel iconStateModel = null;
    private WallpaperScrollView page;
    private SeekListener seekListener;
    private SeekBar seekBar;
    private String atlasName;
    private String thumbName;
    private String progressName;
    private String backgroundName;
    private float seekbarWidth;
    /**
     * Saved in layoutContent and used to inset the seek bar when it is built.
     */
    private int horizontalPadding;
    
	private WallpaperResources resources;
	
    public WallpaperSettingPanel(WallpaperResources resources, LiveIconStateModel model, float itemHeight) {
        // The base constructor runs first because createPage reads textHeight from the base class.
        super(itemHeight);              
        this.resources = resources;
        iconStateModel = model;
        
        page = createPage(resources);
        this.attachPage();
    }
	
    public WallpaperScrollView getPage() {
        return page;
    }

    public void setSeekListener(SeekListener listener) {
        seekListener = listener;
    }

    @Override
    public void onDragStart(float downX, float downY) {
        if (seekListener != null) {
            seekListener.onSeekStart();
        }
    }

    @Override
    public void onDragEnd(float x, float y, float value) {
        if (seekListener != null) {
            // The value is stored only when a listener is set; without one, the end of a drag is
            // ignored entirely.
            LauncherConfig.setWallpaperBlue((Context) UIPlatform.host.getAppContext(), value);
            seekListener.onSeekChanged(x, y, value);
        }
    }

    @Override
    public void onValueChanged(float value) {
        if (seekListener != null) {
            seekListener.onValueSet(value);
        }
    }

    @Override
    protected void layoutContent(XmlReader.Element model, int horizontalPadding, int from) {
    	this.horizontalPadding = horizontalPadding;
        atlasName = model.getAttribute("atlas");
        thumbName = model.getAttribute("seekbar_thumb");
        progressName = model.getAttribute("seekbar_progress");
        backgroundName = model.getAttribute("seekbar_background");
        seekbarWidth = model.getFloatAttribute("seekbar_width");

        if (page != null) {
            page.layoutContent(model, horizontalPadding, from);
        }

        Context context = (Context) UIPlatform.host.getContext();
        // Mode 1 only sets the title; mode 2 also builds the seek bar. Any other value leaves the
        // title unchanged.
        if (from == 1) {
            setTitle(context.getString(R.string.live_wallpaper_pick_wallpaper));
        } else if (from == 2) {
            setTitle(context.getString(R.string.live_wallpaper_blur_text));
            // Built after the page is laid out, because the seek bar is placed at the page's
            // height.
            buildSeekBar();
        }
    }

    @Override
    public void onShow() {
        if (page != null) {
            page.reset();
        }
    }

    @Override
    public void onHide() {
        if (page != null) {
            page.onHide();
        }
    }

    @Override
    public void onDestroy() {
        if (page != null) {
            page.onHide();
        }
    }

    private WallpaperScrollView createPage(WallpaperResources resources) {
        WallpaperScrollView page = new WallpaperScrollView(resources, iconStateModel, textHeight, this);
        return page;
    }

    private void attachPage() {
        if (page != null) {
            this.addChild(page);
        }
    }

    private void buildSeekBar() {                
      	   TextureRegion bgRegion = resources.loadTextureRegion(atlasName, backgroundName);
          Sprite bgSprite = new Sprite(bgRegion);
          // The background and progress sprites are stretched to the width minus padding on both
          // sides; with a width of 720 and padding of 24 that is 672.
          bgSprite.setSize(this.getWidth() - horizontalPadding * 2, bgSprite.getHeight());
           
          TextureRegion progressRegion = resources.loadTextureRegion(atlasName, progressName);
          Sprite progressSprite = new Sprite(progressRegion);
          progressSprite.setSize(this.getWidth() - horizontalPadding * 2, progressSprite.getHeight());
          
          TextureRegion thumbRegion = resources.loadTextureRegion(atlasName, thumbName);
          Sprite thumbSprite = new Sprite(thumbRegion);
 
          seekBar = new SeekBar(bgSprite, progressSprite, thumbSprite);
          seekBar.setWidth(this.getWidth() - horizontalPadding * 2);
          // Centred horizontally, at the page's height; its height is the panel height minus
          // textHeight.
          seekBar.setPosition(this.getWidth() / 2,page.getHeight());
          seekBar.setHeight(height - textHeight);
          seekBar.setListener(this);
          
          if (titleLabel != null) {
  			// 设置字体
  			Context context = (Context) UIPlatform.host.getContext();
  			float textSize = context.getResources().getDimension(R.dimen.live_config_center_text_lqwallpaper_size);
              // The title is placed a third of the way from the seek bar to the panel top, plus
              // the page height. With a height of 300, seek bar y 200 and page 200: 100/3 + 200 ≈
              // 233.
              titleLabel.setPosition(horizontalPadding, (this.getHeight() - seekBar.getY()) * 1.0f / 3 + page.getHeight());
              titleLabel.setFontSize(textSize);
          }
          // 设置seekbar取值范围
          float minValue = thumbSprite.getWidth() / 2 / seekBar.getWidth();
          float maxValue = 1 - minValue;
          seekBar.setMinValue(minValue);
          seekBar.setMaxValue(maxValue);
          float value = resources.getSeekValue();
          seekBar.setValue(value);
          // Forwards the starting value to the listener if one is already set.
          onValueChanged(value);
          this.addChild(seekBar);
    }

    public void setPageEnabled(boolean enabled) {
        // Does nothing, including writing the stored status, unless the seek bar was built in mode
        // 2.
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
            seekBar.setVisible(enabled);

            Context context = (Context) UIPlatform.host.getContext();
            if(enabled) {
                setTitle(context.getString(R.string.live_wallpaper_blur_text));
            } else {
                setTitle(context.getString(R.string.live_wallpaper_pick_wallpaper));
            }

            LauncherConfig.setWallpaperSeekbarStatus((Context) UIPlatform.host.getAppContext(), enabled);
        }
    }

    public void setValue(float value) {
        if (seekBar != null) {
            seekBar.setValue(value);
        }

        // The listener is notified and the value stored even when there is no seek bar.
        onValueChanged(value);

        LauncherConfig.setWallpaperBlue((Context) UIPlatform.host.getAppContext(), value);
    }
    
    public void setPreviewTexture(Texture texture) {
        if (page != null) {
            // Passes a picked gallery texture on to the page.
            page.onGalleryImagePicked(texture);
        }
    }
	
    public void refreshPage() {
        if (page != null) {
            page.refreshAfterChange();
        }
    }

    public void resetPage() {
        if (page != null) {
            page.loadNetworkWallpapers();
        }
    }
}

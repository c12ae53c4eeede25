/*
 * Reads lqwidget/widget.xml from the internal Gdx files on a background thread. It builds one
 * WidgetInfo per widget element and adds each to WidgetRegistry. createWidgetView later loads the
 * plugin's dex from absoluteDir plus pluginSrc and instantiates com.milarix.plugin.PluginMain as a
 * CreateCallback. The node that callback returns is wrapped in a PluginWidgetView.
 */
package com.milarix.launcher.lqwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.common.android.utils.io.StorageUtils;
import com.milarix.launcher.oldgdx.help.CreateCallback;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.plugins.widget.PluginWidgetView;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;

public class LQWidgetLoader {
    
    /**
     * Monitor shared by every loader thread. Each thread takes it once for the parse step and
     * again for the loaded step, so two parses never overlap, but another thread can run between
     * the two steps.
     */
    private static Object lock = new Object();
    
    /**
     * Returns at once. The registry is filled later by the background thread, and only when
     * LauncherConfig.isLoadLqWidget allows loading.
     */
    public static void initWidgets(final Context context) {
        
        if (LauncherConfig.isLoadLqWidget(context)) {
            loadWidgetsInBackground(context);
        }
    }
    
    @SuppressLint("NewApi")
    public static PluginWidgetView createWidgetView(WidgetInfo widget, Object... params) {

        PluginWidgetView view = new PluginWidgetView();
        try {
            // Build.VERSION.SDK is a string, so it is parsed here. API 14 and later use
            // BaseDexClassLoader; older releases use DexClassLoader with the output directory as a
            // path string.
            int version = Integer.parseInt(Build.VERSION.SDK);  
            String src = widget.absoluteDir + widget.pluginSrc;
            // Private app directory that receives the optimized dex output. A null libpath gives
            // the plugin no native library path.
            File f = UIAndroidHelper.getContext().getDir("dex", Context.MODE_PRIVATE);  
            String libpath = null;
            ClassLoader prtCl = UIAndroidHelper.getContext().getClassLoader();
            
            Class<?> cls;
            if (version >= 14) {
                BaseDexClassLoader cl = new BaseDexClassLoader(src, f, libpath, prtCl);
                cls = cl.loadClass("com.milarix.plugin.PluginMain");
            } else {
                DexClassLoader cl = new DexClassLoader(src, f.getAbsolutePath(), libpath, prtCl);
                cls = cl.loadClass("com.milarix.plugin.PluginMain");
            }
            
            try {
                CreateCallback nv = (CreateCallback) cls.newInstance();
                // These defaults fill the callback slots. One to three params replace the leading
                // slots in order; any other count keeps all three defaults. For example, two
                // params give (params[0], params[1], null).
                Object param0 = "";
                Object param1 = false;
                Object param2 = null;
                if (params != null) {
                    if (params.length == 1) {
                        param0 = params[0];
                        
                    } else if (params.length == 2) {
                        param0 = params[0];
                        param1 = params[1];
                    } else if (params.length == 3) {
                        param0 = params[0];
                        param1 = params[1];
                        param2 = params[2];
                    }
                }
                // The callback result must be an LQWidgetBaseNode. Any other type throws
                // ClassCastException, which is not caught here.
                LQWidgetBaseNode node = (LQWidgetBaseNode) nv.onCreate(widget, param0, param1, param2);
                view.ignoreAnchorPointForPosition(false);
                view.addChild(node);
                node.ignoreAnchorPointForPosition(false);
                node.setAnchorPoint(0.5f, 0.5f);
                // With the anchor at the centre, positioning at half the node's size puts its
                // corner at the view origin. For example, a 200x100 node sits at (100, 50).
                node.setPosition(node.getWidth()/2, node.getHeight()/2);
                view.enableTouch();
                // The stored item carries the widget id, title and span copied from the registry
                // entry.
                LQWidgetItemInfo itemInfo = new LQWidgetItemInfo(widget.widgetId, widget.title);
                itemInfo.spanX = widget.spanX;
                itemInfo.spanY = widget.spanY;
                view.setItemInfo(itemInfo);
                
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }   
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // If the class is missing, or instantiation or access fails, the view is still returned,
        // with no child node and no item info.
        return view;
    }
    
    private static void loadWidgetsInBackground(final Context context) {

        // start a thread for loadWidgets.
        new Thread(new Runnable() {
            @Override
            public void run() {
            	//parse config file, get the widget content
                synchronized (lock) {
                    parseWidgetConfig(context);
                }
                
                // continue only when external storage is available
                if (StorageUtils.isSdcardAvailable()) {
                    synchronized (lock) {
                        onWidgetsLoaded(context);
                    }
                }
                
            }
        }).start();
    }
    
    private static void onWidgetsLoaded(Context context) {
    }
    
    private static void parseWidgetConfig(Context context) {
    	try {
            // When the config file is absent, nothing is registered and no error is raised.
            FileHandle fh = Gdx.files.internal("lqwidget" + File.separator + "widget" + ".xml");
            if (fh.exists()) {
            	XmlReader nv = new XmlReader();//parse widget data
                XmlReader.Element root = nv.parse(fh.reader("utf-8"));
                
                Array<XmlReader.Element> widgets = root.getChildrenByNameRecursively("widget");
                for (int i = 0; i < widgets.size; i++) {
                	// libGDX attribute getters throw GdxRuntimeException when an attribute is
                	// missing. That exception is caught below and stops the loop, and widgets
                	// already added stay registered.
                	int wid= widgets.get(i).getIntAttribute("id");
                	String widgetName = widgets.get(i).getAttribute("widget");
                	String title = widgets.get(i).getAttribute("name");
                	// The name attribute serves as the lookup key for a localized string under
                	// lqwidget/<widget>.
                	title = readWidgetString(context, widgetName,title, false);
                    WidgetInfo widget = new WidgetInfo(wid, title);
                    widget.widgetName = widgetName;
                    widget.pluginSrc = widgets.get(i).getAttribute("plugin_src");
                    widget.relativeDir = "lqwidget" + File.separator + widget.widgetName + File.separator;
                    // The resolution string and the atlas attribute are joined without a
                    // separator, so any separator has to come from those values.
                    widget.atlas = "lqwidget" + File.separator + widget.widgetName + File.separator + ResourceManager.getInstance().getResolutionOrDefault() + widgets.get(i).getAttribute("atlas");
                    String iconUrl = widgets.get(i).getAttribute("icon");
                    InputStream iconIn = Gdx.files.internal("lqwidget" + File.separator + widget.widgetName + File.separator + iconUrl).read();
                    try {
                        widget.icon = BitmapFactory.decodeStream(iconIn);
                    } finally {
                        // The stream is closed in a finally block, so it is released even if
                        // decoding throws.
                        try {
                            iconIn.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // createWidgetView joins this directory with pluginSrc to find the plugin dex
                    // under the app's files directory.
                    widget.absoluteDir = context.getFilesDir().getAbsolutePath() + File.separator + "lqwidget" +  File.separator + widget.widgetName +  File.separator;
                    widget.isInstalled = false;
                    // Integer.parseInt throws NumberFormatException for a non-numeric span. Only
                    // SerializationException and GdxRuntimeException are caught in this method.
                    widget.spanX=Integer.parseInt(widgets.get(i).getAttribute("span_x"));
                    widget.spanY=Integer.parseInt(widgets.get(i).getAttribute("span_y"));
                    widget.cellWidth = CellSizeUtils.getWidthForSpan(widget.spanX);
                    widget.cellHeight = CellSizeUtils.getHeightForSpan(widget.spanY);
                    widget.preview = widgets.get(i).getAttribute("preview");
                    // The registry is keyed by id, so a later element with the same id replaces
                    // the earlier one.
                    WidgetRegistry.getInstance().addWidget(widget);
                }
            }
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (GdxRuntimeException e) {
            
            e.printStackTrace();
        }
    }
    
    private static String readWidgetString(Context context, String name, String file, boolean subResource) {
        
        return LauncherUtils.getLocalizedString(context, "lqwidget" + File.separator + name, file, subResource);
    }
}

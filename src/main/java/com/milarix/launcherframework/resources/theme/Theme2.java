/*
 * Describes a theme as public mutable fields, most of them defaulting to empty strings, and
 * decides whether two themes are the same one by comparing their identity fields.
 */
package com.milarix.launcherframework.resources.theme;

import java.io.Serializable;
import java.util.List;

public class Theme2 implements Serializable {

	public int type = 1;

	public boolean locked;
    public String name = "";
    public String description = "";

	public String sourceId = "";
    public String themeId = "";
    public String path = "";

	public String resolution = "";
    public List<String> supportedResolutions;  

    public String version = "";

	public boolean available = true;

	public boolean selected = false;

	/** The package whose resources and assets hold the theme. */
	public String packageName = "";
	public boolean imported;
	public boolean applyNewTheme;
	public boolean randomBackboard;

	/**
	 * Themes are the same only when type, themeId, path and sourceId all match; a null in any of
	 * those three strings on either side means they are not. Name, resolution and version are not
	 * compared.
	 */
	public boolean isSameTheme(Theme2 theme) {
		boolean selected = false;
        if (theme.themeId!=null && this.themeId!=null && theme.path!=null && this.path!=null && theme.sourceId!=null && this.sourceId!=null) {
            selected = theme.type == this.type && theme.themeId.equals(this.themeId) && theme.path.equals(this.path) && theme.sourceId.equals(this.sourceId);
        }
		return selected;
	}

}

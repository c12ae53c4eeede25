/*
 * Draws a folder icon as a 3 by 3 grid that previews its first nine items, with a title label and
 * a focus animation. applyFolderConfig sets the pixel paddings, gaps and cell sizes that the
 * layout methods read. It then creates the folder and the animation, registers this view as the
 * FolderInfo listener and calls onRefresh. onRefresh, addItemIcon and onOpen work under lock on
 * childNodes, a map from item hashCode to preview node that keeps nodes across refreshes.
 * ItemPositionComparator orders items with the top row first, which is the order the grid is
 * filled in, and it uses getLastRowIndex.
 */
package com.milarix.launcherframework.views.folder;

import android.content.res.Resources;
import android.util.TypedValue;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * @brief This is the view class for the UserFolder.
 */
public class FolderView extends FolderIcon implements FolderInfo.FolderListener
{
	protected float paddingLeft;
	protected float paddingTop;
	protected float paddingRight;
	protected float paddingBottom;

	protected float cellWidthPx;
	protected float cellHeightPx;
	
	protected float gapX;
	protected float gapY;
	
	public FolderView(FolderInfo folderInfo) 
	{
		super(folderInfo);
	}

    /**
     * get the preview container, you can inherit it and override it.
     */
	protected Node getPreviewContainer()
	{
		return backgroundNode;
	}

	/**
     * apply the theme related attributes, you can inherit it and override it.
     */
	@Override
	protected void applyFolderConfig(XmlReader.Element themeNode, FolderInfo folderInfo)
	{
		Resources resource = Resources.getSystem();
		paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, themeNode.getFloatAttribute("paddingLeft"), resource.getDisplayMetrics());
		paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, themeNode.getFloatAttribute("paddingRight"), resource.getDisplayMetrics());
		paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, themeNode.getFloatAttribute("paddingTop"), resource.getDisplayMetrics());
		paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, themeNode.getFloatAttribute("paddingBottom"), resource.getDisplayMetrics());
		gapX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, themeNode.getFloatAttribute("gapX"),resource.getDisplayMetrics());
		gapY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, themeNode.getFloatAttribute("gapY"),resource.getDisplayMetrics());

		// Each side splits into three cells after padding and two gaps: an icon 120 px wide with
		// paddings of 10 and a gapX of 5 gives (120 - 20 - 10) / 3 = 30 px.
		cellWidthPx = (iconRectangle.width - paddingLeft - paddingRight - gapX * 2)/3;
		cellHeightPx = (iconRectangle.height - paddingTop - paddingBottom - gapY * 2)/3;

        applyTextRectangle(folderInfo);

		folder = BaseFolderView.create(scene, this, folderConfigFile);
        IntRect realIconRect = new IntRect(iconRectangle);
        // Flips y to a bottom-up origin: with a height of 200, y of 20 and an icon height of 120,
        // the rectangle's y becomes 200 - 20 - 120 = 60.
        realIconRect.setY((int) getHeight() - iconRectangle.y - iconRectangle.height);
        layoutBackground();
		animation = FolderAnimation.loadFolder("kk_folderfocusanimation.xml",this, getPreviewContainer(), realIconRect);
		// let the folder info know the folder view
        folderInfo.setFolder(folder);
		folderInfo.addListener(this);
		
		createTitleLabel(folderInfo.getTitle().toString());
		onRefresh();
	}
	
	@Override
	protected void onRefresh()
	{
		synchronized (lock)
		{
			FolderInfo fInfo = getFolderInfo();
			if(fInfo == null)
			{
				return;
			}
			
			ArrayList<ItemInfo> items = fInfo.getContents();
			int viewNum = items.size();
			int itemCount = getMaxPreviewCount();

            HashMap<Integer, Node> visibles = new HashMap<Integer, Node>();

			int i = 0;
			for(int num = 0; i < viewNum && num < itemCount; ++num, ++i)
			{
				ItemInfo item = items.get(i);
				// Taking reused nodes out of childNodes leaves in it only the entries for items no
				// longer previewed, just before clearChildren and the putAll that rebuild the map.
				Node childView = childNodes.remove(Integer.valueOf(item.hashCode()));
				if(childView == null)
				{
					childView = createPreviewIcon(item);
					childView.ignoreAnchorPointForPosition(true);
				}
				else
				{
				    // Detached so that the addChild below attaches it exactly once.
				    childView.removeFromParent();
				}

				visibles.put(item.hashCode(), childView);
				addChild(childView);

				// The grid fills row by row from the top: the fifth item (i = 4) goes to column 1,
				// row 1.
				int x = i % 3;
				int y = i / 3;
				// The first two terms of posY reduce to getFolderHeight(), so each row sits
				// cellHeightPx + gapY lower than the one above it; posX adds the width by which
				// this node exceeds getFolderWidth().
				float posX = getInnerLeft() + (getWidth() - getFolderWidth()) + paddingLeft + x * cellWidthPx + x * gapX;
                float posY = getHeight() - (getHeight() - getFolderHeight()) - (getInnerTop() + cellHeightPx + paddingTop + y * (cellHeightPx + gapY));
				
				childView.setSize(cellWidthPx, cellHeightPx);
				childView.setPosition(posX,posY);
			}

			clearChildren();
			childNodes.putAll(visibles);
		}
	}
	
	@Override
	public void onTitleChanged(CharSequence title)
	{
		// Nothing happens before the first label exists, or when the title is unchanged.
		if(titleLabel != null && !folderTitle.equals(title))
		{
			titleLabel.removeFromParent();
			createTitleLabel(title.toString());
		}
	}
	
	@Override
	protected Comparator<ItemInfo> getItemComparator()
	{
		// Built once, then given the current last row index on each call, because the item count
		// can change between sorts.
		if(itemComparator == null)
		{
			itemComparator = new ItemPositionComparator(getLastRowIndex());
		}
		else
		{
			((ItemPositionComparator)itemComparator).setLastRowIndex(getLastRowIndex());
		}
		
		return itemComparator;
	}
	
	@Override
	public void addItemIcon(Node view, ItemInfo item, int itemIndex) 
	{
		synchronized(lock)
		{
            Vector2 pos = Pools.obtain(Vector2.class);
            Node currentBv = childNodes.get(item.hashCode());
			// if the preview icon exists, use its center, else compute the target position.
			if(currentBv != null)
            {
                pos.set(currentBv.getX() + currentBv.getWidth()/2,
                        currentBv.getY() + currentBv.getHeight()/2);
                currentBv.getParentNode().convertToWorldSpace(pos);
            }
			else
			{
				// Without a preview, the target is the center of column itemIndex % 3 in the third
				// row from the top, with y mirrored against getHeight as in onRefresh.
				int x = itemIndex % 3;
				int y = 2;
                float curXPos = iconRectangle.x + paddingLeft + x * cellWidthPx + x * gapX + cellWidthPx/2;
                float curYPos = getHeight() - (iconRectangle.y + cellHeightPx + paddingTop + y * (cellHeightPx + gapY) + cellHeightPx/2);
                pos.set(curXPos, curYPos);
                convertToWorldSpace(pos);
			}

			// Scales the incoming view so that its own size matches one preview cell.
			view.setScale(cellWidthPx/view.getWidth(), cellHeightPx/view.getHeight());
			view.setPosition(pos);

	        // Hands the pooled vector back once the view has been positioned.
	        Pools.free(pos);
		}
	}
	
	@Override
	public void onDragEnter(Object dragInfo)
	{
		if(this.canAcceptItem((ItemInfo)dragInfo))
		{
			animation.onShow();
		}
	}
	
	@Override
	public void onDragExit(Object dragInfo)
	{
		// Exit hides without checking the item, so a drag that was refused on entry still calls
		// onHide.
		animation.onHide();
	}

    @Override
    public void onOpen() 
    {
        synchronized(lock)
        {
            Collection<Node> viewColl = childNodes.values();
            Iterator<Node> itor = viewColl.iterator();
            while(itor.hasNext())
            {
                final Node child = itor.next();
                if(child != null && !child.isDisposed())
                {
                    child.setVisible(true);
                    // Earlier bounces are stopped first, so scX and scY are read from the node as
                    // it is now.
                    child.stopAllActions();

                    float scX = child.getScaleX();
                    float scY = child.getScaleY();
                    float duration = 0.1f; // default time

                    // Each preview grows to 1.2 times its scale over 0.1 s and returns over
                    // another 0.1 s, 0.2 s in all.
                    ScaleTo actBig = ScaleTo.create(duration, scX * 1.2f, scY * 1.2f);
                    ScaleTo actNormal = ScaleTo.create(duration, scX, scY);
                    SequenceAction action =  SequenceAction.create(actBig, actNormal);
                    child.runAction(action);

                    action.addListener(new UIAction.EmptyActionListener() {
                        @Override
                        public void onActionStop(UIAction action) {
                            // On stop the scale is set to 1.0, not back to scX and scY.
                            child.setScale(1.0f);
                        }
                    });
                }
            }
        }
    }

	public int getMaxPreviewCount()
	{
		int itemY = 3;
		// 3 * 3 = 9 previews; the loop in onRefresh stops there.
		return itemY * itemY;
	}

	
	protected void createTitleLabel(String title)
	{
		folderTitle = title;
		// The factory is created on first use and kept for later titles, with the space and
		// ellipsis settings read at that time.
		if(textFactory == null)
		{
			textFactory = new LFTextFactory();
			textFactory.setSpaceIntercept(LauncherIconUtils.isSpaceInterceptEnabled());
			if(LauncherIconUtils.isIconTextEllipsis())
			{
				textFactory.setEllipsize(true, "...");
			}
		}

        float labelWidth = textRectangle.width;
        float labelHeight = textRectangle.height;
		// With ellipsis on, the width is scaled by the default icon scale and the height is passed
		// as 0.
		if(LauncherIconUtils.isIconTextEllipsis())
        {
            labelWidth = textRectangle.width * LauncherIconUtils.getDefaultIconScale();
            labelHeight = 0;
        }
		titleLabel = new LabelTTF(title, textStyle, textSize,
				labelWidth, labelHeight,
				HorizontalAlign.CENTER, VerticalAlign.TOP, textFactory);

		addChild(titleLabel);
		titleLabel.setTextColor(Color.valueOf(LauncherIconUtils.getIconTextColor()));
		titleLabel.ignoreAnchorPointForPosition(true);
        // Centers the label horizontally within textRectangle, at y 0.
        titleLabel.setPosition((textRectangle.width - titleLabel.getWidth()) / 2, 0);
	}
	
    protected int getLastRowIndex()
    {
        FolderInfo fInfo = (FolderInfo) getItemInfo();
        int itemCount = fInfo.getContents().size();
        // Examples: 9 items give 2, 7 give 2, 3 give 0, and an empty folder gives -1.
        if (itemCount % 3 == 0) return itemCount / 3 - 1;

        return (itemCount / 3);//don not minus one.
    }

	protected Sprite createPreviewIcon(ItemInfo info)
	{
		float x = iconRectangle.x;
		float y = iconRectangle.y;
		float width = iconRectangle.width;
		float height = iconRectangle.height;
        // Each preview starts at iconRectangle's position and size; onRefresh then resizes it and
        // moves it into its cell.
        return super.createItemView(info, x, y, width, height);
	}
	
	/**
	 * A raw Comparator whose compare casts both arguments to ItemInfo.
	 */
	public static class ItemPositionComparator implements Comparator
	{
		private int lastRowIndex;
		
		@Override
		public int compare(Object o1, Object o2) 
		{
			return compareItems((ItemInfo)o1, (ItemInfo)o2);
		}
		
		public ItemPositionComparator(int lastRowIndex) 
		{
			this.lastRowIndex = lastRowIndex;
		}
		
		public void setLastRowIndex(int lastRowIndex) 
		{
			this.lastRowIndex = lastRowIndex;
		}
		
		public int compareItems(ItemInfo s1, ItemInfo s2) 
		{
			// A -1 in either coordinate marks an item without a cell; such items sort after all
			// placed items.
			final boolean invalid1 = (s1.cellX == -1) || (s1.cellY == -1);
			final boolean invalid2 = (s2.cellX == -1) || (s2.cellY == -1);
			if (invalid1 && invalid2)
			{
				// If both are invalid, modified applications come first.
				final boolean modified1 = s1 instanceof AppShortcut && ((AppShortcut)s1).modified;
				final boolean modified2 = s2 instanceof AppShortcut && ((AppShortcut)s2).modified;
				if (modified1 && !modified2)
				{
					return -1;
				}
				else if (modified2 && !modified1)
				{
					return 1;
				}
				else
				{
					return 0;
				}
			}
			else if (invalid1)
			{
				// Place this one behind the one that is valid.
				return 1;
			}
			else if (invalid2)
			{
				// Place this one behind the other.
				return -1;
			}
			else
			{
				// Order by y coord, then by x coord.
				final int s1index = s1.cellX + (lastRowIndex - s1.cellY) * 3;
				final int s2index = s2.cellX + (lastRowIndex - s2.cellY) * 3;
				// With lastRowIndex 2, cell (0,2) gets index 0 and cell (1,0) gets 1 + 2*3 = 7, so
				// the higher cellY sorts first.
				return s1index - s2index;
			}
		}
	}
}

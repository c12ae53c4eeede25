/*
 * Adds a drag layer, a launcher scene and a content node to the app drawer view and keeps them in
 * step with the inner drawer. The drag layer and scene setters pass the value on only if the
 * drawer already exists, so a drawer assigned after the setter runs does not get the value from
 * it. Size changes are copied onto the content node and visibility onto both drawers. The back key
 * and refresh both close the drawer through the scene, which must be set first.
 */
package com.milarix.launcherframework.views;

import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.draglayer.DragLayer;

public abstract class DrawerContainerView extends AppDrawerView {
    protected DragLayer dragLayer;
    protected Node contentNode;
    protected LauncherScene scene;

    /**
     * set drag layer
     */
    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
        if (this.drawer != null) {
            this.drawer.setDragLayer(this.dragLayer);
        }
    }

    /**
     * set launcher scene
     */
    public void setScene(LauncherScene scene) {
        this.scene = scene;

        if (this.drawer != null) {
            this.drawer.setScene(this.scene);
        }
    }

    /**
     * Return LauncherScene
     */
    public LauncherScene getScene() {
        return scene;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        if (this.contentNode != null) {
            this.contentNode.setSize(width, height);
        }
    }

    @Override
    public void setHeight(float h) {
        super.setHeight(h);
        if (this.contentNode != null) {
            this.contentNode.setHeight(h);
        }
    }

    @Override
    public void setWidth(float w) {
        super.setWidth(w);
        if (this.contentNode != null) {
            this.contentNode.setWidth(w);
        }
    }

    /**
     * getScene() is not null-checked, so setScene must have been called before a back-key release
     * reaches this view.
     */
    @Override
    public void onKeyBackUp() {
        getScene().hideDrawer();
    }

    /**
     * The isDisposed guard makes a second call do nothing. For a Sprite or NinePatchSprite content
     * node, the texture is disposed before the node itself. The field is then cleared, so the size
     * overrides skip the content node afterwards.
     */
    @Override
    public void dispose() {
        if (!isDisposed()) {
            dragLayer = null;

            if (contentNode != null) {
                if (contentNode instanceof Sprite) {
                    if (((Sprite) contentNode).getTexture() != null) {
                        ((Sprite) contentNode).getTexture().dispose();
                    }
                } else if (contentNode instanceof NinePatchSprite) {
                    if (((NinePatchSprite) contentNode).getTexture() != null) {
                        ((NinePatchSprite) contentNode).getTexture().dispose();
                    }
                }
                contentNode.dispose();
                contentNode = null;
            }

            super.dispose();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (drawer != null) {
            drawer.setVisible(visible);
        }

        if (secondaryDrawer != null) {
            secondaryDrawer.setVisible(visible);
        }
    }

    /**
     * Calls the drawer's onHide hook first and then asks the scene to hide the drawer; both drawer
     * and scene must be set.
     */
    public void refresh() {
        drawer.onHide();
        scene.hideDrawer();
    }
}

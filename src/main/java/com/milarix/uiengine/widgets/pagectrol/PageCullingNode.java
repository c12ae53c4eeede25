package com.milarix.uiengine.widgets.pagectrol;

import com.badlogic.gdx.graphics.GL20;
import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.graphics.CullingType;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;

/**
 * A culling node that holds the pages of a {@link PageControl}.
 * <p>
 * While the pages are not in motion, only the current page is visited.
 * Face culling is set from the culling type of the current transition effect.
 */
public class PageCullingNode extends UIView {
	
	public PageCullingNode() {
		setSize(0, 0);
	}

	/**
	 * Reports a hit for every point, even though the node is sized 0 by 0.
	 */
	@Override
	protected UIView hitSelf(float x, float y, boolean touchable) {
		return this;
	}

	@Override
	public boolean isChildVisitable(Node child) {

		// Requires the parent to be a PageControl; any other parent throws ClassCastException here
		// and in visit.
		PageControl page = (PageControl) getParentNode();

		// while not in motion, only the current page is visited
		return page.isInMotion() ? true : page.onDragExit(child) == page.currentPage;
	}

	@Override
	public void visit(UISpriteBatch batch) {

		if (!isVisible()) {
			return;
		}

		PageControl page = (PageControl) getParentNode();

		Barrel transition = page.getTransitionEffect();
		CullingType cullingType = transition != null ? transition.getCullingType() : CullingType.CULLING_TYPE_NONE;

		if (cullingType != CullingType.CULLING_TYPE_NONE) {
			// Flush so sprites batched before this point are drawn without face culling.
			batch.flush();
			com.badlogic.gdx.Gdx.gl20.glEnable(GL20.GL_CULL_FACE);

			if (cullingType == CullingType.CULLING_TYPE_BACK) {
				com.badlogic.gdx.Gdx.gl20.glCullFace(GL20.GL_BACK);
			} else if (cullingType == CullingType.CULLING_TYPE_FRONT) {
				com.badlogic.gdx.Gdx.gl20.glCullFace(GL20.GL_FRONT);
			} else {
				com.badlogic.gdx.Gdx.gl20.glCullFace(GL20.GL_FRONT_AND_BACK);
			}
		}

		super.visit(batch);

		if (cullingType != CullingType.CULLING_TYPE_NONE) {
			// restore the state, otherwise the subsequent nodes would be culled as well
			batch.flush();
			com.badlogic.gdx.Gdx.gl20.glDisable(GL20.GL_CULL_FACE);
		}
	}
}

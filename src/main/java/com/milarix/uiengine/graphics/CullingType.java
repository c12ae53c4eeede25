package com.milarix.uiengine.graphics;

/**
* Enumerate type of specifying face culling.
* 
*/
public enum CullingType {
	/** <p> Disable face culling.
	 * 
	 */
	CULLING_TYPE_NONE, 
	/** <p> Cull the back faces in triangles.
	 * 
	 */
	CULLING_TYPE_BACK, 
	/** <p> Cull the front faces in triangles.
	 * 
	 */
	CULLING_TYPE_FRONT, 
	/** <p> Cull all faces in triangles.
	 * 
	 */
	CULLING_TYPE_BOTH
}

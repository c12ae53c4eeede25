/*
 * Gives engine objects a per-instance reference count that starts at one for the creator, grows
 * with retain or acquire, and disposes the object when release brings it to zero. A separate
 * class-wide table holds objects under numeric handles with their own counts, guarded by the class
 * lock.
 */
package com.milarix.uiengine.base;

import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.utils.AutoreleasePoolManager;
import com.milarix.uiengine.utils.UIException;

public class UIObject implements Disposable, RefCounted
{
    protected int m_nRefCount = 1;

    public UIObject()
    {
    }

    @Override
    public void dispose() {
        // Disposing while references remain throws, so dispose normally completes only through the
        // last release.
        if (m_nRefCount != 0) {

            throw new UIException("Reference count should equal to 0");
        }
    }

    /** Objects held for the engine under a handle, each with its reference count. */
    private static final java.util.HashMap<Long, Object[]> sNativeObjects = new java.util.HashMap<Long, Object[]>();
    /**
     * Handles start at 1 because of the pre-increment, so 0 never names an entry.
     */
    private static long sLastHandle;

    /**
     * Holds an object under a new handle with one reference; {@link #nativeSafeRelease(long)}
     * of the last reference lets it go.
     */
    protected static synchronized long nativeRegister(Object object)
    {
        long handle = ++sLastHandle;
        sNativeObjects.put(handle, new Object[] {object, 1});
        return handle;
    }

    protected static synchronized void nativeSafeRetain(long pNativePtr)
    {
        Object[] entry = sNativeObjects.get(pNativePtr);
        if (entry != null) {
            entry[1] = (Integer) entry[1] + 1;
        }
    }

    protected static synchronized void nativeSafeRelease(long pNativePtr)
    {
        Object[] entry = sNativeObjects.get(pNativePtr);
        if (entry != null) {
            // Unknown handles are ignored. An entry is removed once its count drops to zero or
            // below; for example, an object registered and then released once is removed.
            int count = (Integer) entry[1] - 1;
            if (count <= 0) {
                sNativeObjects.remove(pNativePtr);
            } else {
                entry[1] = count;
            }
        }
    }

    public UIObject retain()
    {
        m_nRefCount++;

        return this;
    }

    @Override
    public void release()
    {
        m_nRefCount--;

        if (m_nRefCount == 0) {
            dispose();
        }
    }

    public UIObject autorelease()
    {
        AutoreleasePoolManager.getInstance().getCurrentPool().addObject(this);

        return this;
    }

    @Override
    public int getRefCount() {
        return m_nRefCount;
    }

    @Override
    public RefCounted acquire() {
        return retain();
    }
}

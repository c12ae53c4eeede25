package com.milarix.uiengine.base;

import com.badlogic.gdx.utils.Disposable;
import com.milarix.uiengine.utils.AutoreleasePoolManager;
import com.milarix.uiengine.utils.UIException;

public class UIObject implements Disposable, RefCounted
{
    /**
     * A new object starts out owning one reference. The matching release brings the count to 0 and
     * disposes the object.
     */
    protected int m_nRefCount = 1;

    public UIObject()
    {
    }

    /**
     * This throws unless the count is exactly 0, so calling dispose directly on a still-referenced
     * object fails.
     */
    @Override
    public void dispose() {
        if (m_nRefCount != 0) {

            throw new UIException("Reference count should equal to 0");
        }
    }

    protected static native void nativeSafeRetain(long pNativePtr);

    protected static native void nativeSafeRelease(long pNativePtr);

    public UIObject retain()
    {
        m_nRefCount++;

        return this;
    }

    @Override
    public void release()
    {
        // The object is disposed only on reaching exactly 0. An extra release drives the count
        // negative without disposing again.
        m_nRefCount--;

        if (m_nRefCount == 0) {
            dispose();
        }
    }

    /**
     * The count is unchanged; the current pool holds the object.
     */
    public UIObject autorelease()
    {
        AutoreleasePoolManager.getInstance().getCurrentPool().push(this);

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

/*
 * Callback that builds and returns an object from variable arguments.
 */
package com.milarix.launcher.oldgdx.help;

public interface CreateCallback {

    public Object onCreate(Object... args);

}

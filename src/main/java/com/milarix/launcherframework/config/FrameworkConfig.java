package com.milarix.launcherframework.config;

/**
 * The framework's {@link LauncherConfig} under the name the app's classes use, since they also
 * import the app's own com.milarix.launcher.config.LauncherConfig. All members are LauncherConfig's.
 */
public class FrameworkConfig extends LauncherConfig {
}

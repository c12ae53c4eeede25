package com.milarix.uiengine.backends.android;

import com.milarix.uiengine.extensions.database.sqlite.SqliteMarker;

/**数据库相关的Android平台实现*/
public class SqliteDefaults implements SqliteMarker {

}

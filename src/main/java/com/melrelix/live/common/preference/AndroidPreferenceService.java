/*
 * Reads and writes typed preference values through the content provider at
 * DataProvider.TABLE_PREF_SERVICE_URI, keeping one shared instance per preference file name. A
 * read encodes the file name, getter name, key and default value as the query projection and takes
 * its answer from the cursor's extras. A write sends the same fields as ContentValues through
 * update. When the context, resolver or query fails, get returns an empty Bundle, so each typed
 * getter returns the caller's default.
 */
package com.melrelix.live.common.preference;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.melrelix.live.common.ApplicationContext;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AndroidPreferenceService implements PreferenceService {

    /**
     * Keyed by preference file name. The synchronized getInstance ensures at most one instance
     * exists for each name.
     */
    private static Map<String, AndroidPreferenceService> sInstanceMap = new HashMap<String, AndroidPreferenceService>();

    private Context mContext;
    private String mName;


    public static synchronized AndroidPreferenceService getInstance(String name) {
        AndroidPreferenceService ins = sInstanceMap.get(name);
        if (ins == null) {
            ins = new AndroidPreferenceService(name);
            sInstanceMap.put(name, ins);
        }
        return ins;
    }

    /**
     * The context comes from ApplicationContext at creation and may still be null then. get tries
     * to fetch it again on each read.
     */
    private AndroidPreferenceService(String name) {
        mContext = ApplicationContext.getContext();
        mName = name;
    }

    /**
     * Builds the projection from its arguments. For example, getIntValue("count", 5) on an
     * instance named "X" sends {"X", "getIntValue", "count", "5"}. A null default becomes a null
     * element.
     */
    private Bundle get(String methodName, String key, Object defaultValue) {
        Bundle rs = new Bundle();
        
        NqLog.w("zx","AndroidPreferenceService get " + key + ", defaultVal=" + defaultValue);
        
        if(mContext == null){
            NqLog.w("zx","AndroidPreferenceService get " + key + ", defaultVal=" + defaultValue + " mContext == null");
            
            mContext = ApplicationContext.getContext();
        }else if(mContext.getContentResolver()== null){
            NqLog.w("zx","AndroidPreferenceService get " + key + ", defaultVal=" + defaultValue + " mContext.getContentResolver() == null");
        }

        if (mContext != null&& mContext.getContentResolver()!=null) {
            String[] projn = new String[] { mName, methodName, key, defaultValue == null ? null : "" + defaultValue };
            Cursor c = null;
            try {
                c = mContext.getContentResolver().query(DataProvider.TABLE_PREF_SERVICE_URI, projn, null, null, null);
                if (c != null) {
                    // The answer comes from the cursor's extras, not from its rows.
                    rs = c.getExtras();
                }
            }catch (Exception e){
                NqLog.d("zx",e+"");
                e.printStackTrace();
            }
             finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        
        return rs;
    }

    /**
     * The one-argument getters are not part of PreferenceService. Their defaults are "", false, 0L
     * and 0.
     */
    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    @Override
    public String getStringValue(String key, String defaultVal) {
        Bundle rs = get("getStringValue", key, defaultVal);
        // If the returned Bundle lacks the key, this yields the default.
        return rs.getString(key, defaultVal);
    }

    @Override
    public void setStringValue(String key, String value) {
        // A null or empty key is ignored without error. A null value is sent as "".
        if (StringUtil.isNullOrEmpty(key)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("prefFileName", mName);
        values.put("prefMethod", "setStringValue");
        values.put("prefKey", key);
        values.put("prefValue", value == null ? "" : value);
        // Each setter sends the same four fields. Only prefMethod and the type of prefValue differ
        // between them.
        mContext.getContentResolver().update(DataProvider.TABLE_PREF_SERVICE_URI, values, null, null);
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    @Override
    public boolean getBooleanValue(String key, boolean defaultVal) {
        Bundle rs = get("getBooleanValue", key, defaultVal);
        return rs.getBoolean(key, defaultVal);
    }

    @Override
    public void setBooleanValue(String key, boolean value) {
        if (StringUtil.isNullOrEmpty(key)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("prefFileName", mName);
        values.put("prefMethod", "setBooleanValue");
        values.put("prefKey", key);
        values.put("prefValue", value);
        mContext.getContentResolver().update(DataProvider.TABLE_PREF_SERVICE_URI, values, null, null);
    }

    public long getLongValue(String key) {
        return getLongValue(key, 0);
    }

    @Override
    public long getLongValue(String key, long defaultVal) {
        Bundle rs = get("getLongValue", key, defaultVal);
        return rs.getLong(key, defaultVal);
    }

    @Override
    public void setLongValue(String key, long value) {
        if (StringUtil.isNullOrEmpty(key)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("prefFileName", mName);
        values.put("prefMethod", "setLongValue");
        values.put("prefKey", key);
        values.put("prefValue", value);
        mContext.getContentResolver().update(DataProvider.TABLE_PREF_SERVICE_URI, values, null, null);
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    @Override
    public int getIntValue(String key, int defaultVal) {
        Bundle rs = get("getIntValue", key, defaultVal);
        return rs.getInt(key, defaultVal);
    }

    @Override
    public void setIntValue(String key, int value) {
        if (StringUtil.isNullOrEmpty(key)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("prefFileName", mName);
        values.put("prefMethod", "setIntValue");
        values.put("prefKey", key);
        values.put("prefValue", value);
        mContext.getContentResolver().update(DataProvider.TABLE_PREF_SERVICE_URI, values, null, null);
    }

}

/*
 * Gathers device, SIM, network, app and build details and serialises them into one JSON string.
 * The constructor reads telephony and package data once into instance fields, the getters read
 * build properties on each call, and toJson joins both with the static account and uid that
 * FeedbackLauncher sets from the account service. Read failures are logged or printed and leave
 * values null or "unknown" instead of throwing.
 */
package com.talletia.feedback.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用系统服务读取当前设备与SIM卡的相关信息。
 */
public class DeviceInfo {

    /**
     * Static, so values set by setAccount and setUid apply to every later instance until
     * overwritten; they start null and nothing here clears them.
     */
    private static String account = null;
    private static String uid = null;

    private String deviceId = null;
    private String subscriberId = null;
    private String operator = null;
    private String netType = null;
    private String appUid = null;
    private int appVerCode = 0;
    private String appVerName = null;
    private String appLabel = null;

    /**
     * 读取当前设备与SIM卡的相关信息。
     *
     * @param context the application context
     */
    public DeviceInfo(Context context) {
        // One try covers all four reads, so an exception such as a missing phone-state permission
        // skips the reads after it and leaves those fields null.
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getNetworkOperatorName();
            netType = networkTypeName(telephonyManager.getNetworkType());
            deviceId = telephonyManager.getDeviceId();
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            Logger.logInfo("read phone state failed! exception:" + e);
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            String pkg = context.getPackageName();
            // Reads the app's manifest meta-data; without a meta-data bundle or an appuid entry,
            // appUid stays null.
            PackageItemInfo item = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Bundle md = item.metaData;
            appUid = md != null ? md.getString("appuid") : null;

            // A failure in the lookup above skips this, leaving the version name null and the
            // version code 0.
            PackageInfo pi = packageManager.getPackageInfo(pkg, 0);
            appVerName = pi.versionName;
            appVerCode = pi.versionCode;
        } catch (Exception e) {
            Logger.logInfo("read appuid failed! exception:" + e);
        }
    }

    private String networkTypeName(int type) {
        // Unlisted codes, including 0, fall through to "unknown"; for example 13 gives "LTE".
        switch (type) {
            case 1:
                return "GPRS";
            case 2:
                return "EDGE";
            case 4:
                return "CDMA";
            case 14:
                return "eHRPD";
            case 5:
                return "EVDO revision 0";
            case 6:
                return "EVDO revision A";
            case 12:
                return "EVDO revision B";
            case 3:
                return "UMTS";
            case 8:
                return "HSDPA";
            case 9:
                return "HSUPA";
            case 10:
                return "HSPA";
            case 11:
                return "iDen";
            case 13:
                return "LTE";
            case 7:
                return "1xRTT";
        }
        return "unknown";
    }

    public static void setAccount(String account) {
        DeviceInfo.account = account;
    }

    public static void setUid(String uid) {
        DeviceInfo.uid = uid;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getBrand() {
        return android.os.Build.BRAND;
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getMobileSwVersion() {
        String unknown = "unknown";
        String clazzName = "android.os.SystemProperties";
        String methodName = "get";
        String properyName = "apps.setting.product.release";
        String properyBuidIdName = "ro.build.display.id";
        String tempProperyName = "unknown";
        String tempProperyBuidIdName = "unknown";
        Class<?> clazz;
        // android.os.SystemProperties is not public API, so it is reached by reflection; if any
        // reflective step throws, both values stay "unknown" and so does the result.
        try {
            clazz = Class.forName(clazzName);
            Method get;
            get = clazz.getMethod(methodName, String.class, String.class);
            // get is static, so the receiver given to invoke is ignored; the second argument is
            // the default returned when the property is not set.
            tempProperyName = (String)get.invoke(clazz, properyName, unknown);
            tempProperyBuidIdName = (String)get.invoke(clazz, properyBuidIdName, unknown);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Falls back to ro.build.display.id when the release property is missing; if both are
        // missing the result is "unknown".
        if (tempProperyName.equals(unknown)) {
            tempProperyName = tempProperyBuidIdName;
        }
        return tempProperyName;
    }

    /**
     * 获取设备与SIM卡的相关信息的JSON格式的字符串。
     *
     * @return the JSON string
     */
    public String toJson() {
        String result = null;
        JSONObject obj = new JSONObject();
        try {
            // JSONObject.put with a null value leaves the key out, so unread fields are absent
            // rather than written as null; appVerCode is an int and is always present.
            obj.put("deviceId", deviceId);
            obj.put("appUid", appUid);
            obj.put("appVerCode", appVerCode);
            obj.put("appVerName", appVerName);
            obj.put("sId", subscriberId);
            obj.put("operator", operator);
            obj.put("netType", netType);
            obj.put("model", getModel());
            obj.put("brand", getBrand());
            obj.put("osVer", getOsVersion());
            obj.put("mobileSWVer", getMobileSwVersion());
            obj.put("account", account);
            obj.put("uid", uid);
            result = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null only when a JSONException was thrown above.
        return result;
    }
}

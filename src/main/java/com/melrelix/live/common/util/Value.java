/*
 * Holds the endpoint hosts and ports for the launcher ("app") and weather services, and rotates
 * each service through a list of candidate domains. When the class initializes, setStyleType()
 * fills the static URL and port fields from CommonDefine.VERSION_STYLE_TYPE. resetAppStyleType and
 * resetWeatherStyleType pick the CN or EN path from CommonMethod.getServerRegion. That path
 * advances an index kept in preferences, first over a built-in array and then over a
 * server-supplied '&'-separated list. The private setStyleType overload then writes the chosen
 * host and port to preferences and to the shared APP_PORT or WEATHER_PORT field.
 * immediatResetStyleType presets that index so the next step lands on the first server-supplied
 * domain.
 */
package com.melrelix.live.common.util;

import android.content.Context;

public class Value {

    /**
     * Mutable endpoint fields, assigned only by setStyleType(); they stay null if
     * VERSION_STYLE_TYPE matches none of its cases.
     */
    public static String WEATHER_EN_URL;
    public static String APP_EN_URL;
    public static String WEATHER_CN_URL;
    public static String APP_CN_URL;
    public static String UPDATE_URL;
    public static String LocationAPIURL;

    /**
     * A single port field serves both the CN and EN launcher paths, so the most recent
     * setStyleType(Context,...) call for either type decides its value.
     */
    public static int APP_PORT ;
    /**
     * Fallback port, copied into APP_PORT when a chosen domain string has no ":port" part.
     */
    public static int APP_PORT_LOCAL;

    /**
     * Like APP_PORT, one field shared by the CN and EN weather paths.
     */
    public static int WEATHER_PORT;
    public static int WEATHER_PORT_LOCAL;

    /**
     * Selects which preference keys and which port field the private setStyleType overload writes.
     */
    public final static int APP_CN_TYPE = 1;
    public final static int APP_EN_TYPE = 2;
    public final static int WEATHER_CN_TYPE = 3;
    public final static int WEATHER_EN_TYPE = 4;

    /**
     * Built-in candidates in "host:port" form, used when VERSION_STYLE_TYPE is 2. This array has
     * four entries while the other lists have three, so the CN launcher wraps one step later than
     * the other services.
     */
    public static final String[] APP_CN_SHOPPING = {"lau-livecn.svc-one.example:443", "lau-livecn.svc-two.example:443", "lau-livecn.svc-three.example:443","app-livecn.svc-one.example:443"};
    public static final String[] APP_EN_SHOPPING = {"lau-live.svc-one.example:443", "lau-live.svc-two.example:443", "lau-live.svc-three.example:443"};
    public static final String[] WEATHER_CN_SHOPPING = {"plug-livecn.svc-one.example:443", "plug-livecn.svc-two.example:443", "plug-livecn.svc-three.example:443"};
    public static final String[] WEATHER_EN_SHOPPING = {"plug-live.svc-one.example:443", "plug-live.svc-two.example:443", "plug-live.svc-three.example:443"};
    /**
     * Candidates used when VERSION_STYLE_TYPE is 1; their ports match the 8081 (app) and 8083
     * (weather) values that setStyleType() assigns for that type.
     */
    public static final String[] APP_CN_VRF = {"vrf-live.svc-one.example:8081", "vrf-live.svc-two.example:8081", "vrf-live.svc-three.example:8081"};
    public static final String[] APP_EN_VRF = {"vrf-live.svc-one.example:8081", "vrf-live.svc-two.example:8081", "vrf-live.svc-three.example:8081"};
    public static final String[] WEATHER_CN_VRF = {"vrf-live.svc-one.example:8083", "vrf-live.svc-two.example:8083", "vrf-live.svc-three.example:8083"};
    public static final String[] WEATHER_EN_VRF = {"vrf-live.svc-one.example:8083", "vrf-live.svc-two.example:8083", "vrf-live.svc-three.example:8083"};

    /**
     * Candidates used when VERSION_STYLE_TYPE is 3, with the same 8081/8083 port split as the VRF
     * lists.
     */
    public static final String[] APP_CN_TEST = {"test-live.svc-one.example:8081", "test-live.svc-two.example:8081", "test-live.svc-three.example:8081"};
    public static final String[] APP_EN_TEST = {"test-live.svc-one.example:8081", "test-live.svc-two.example:8081", "test-live.svc-three.example:8081"};
    public static final String[] WEATHER_CN_TEST = {"test-live.svc-one.example:8083", "test-live.svc-two.example:8083", "test-live.svc-three.example:8083"};
    public static final String[] WEATHER_EN_TEST = {"test-live.svc-one.example:8083", "test-live.svc-two.example:8083", "test-live.svc-three.example:8083"};

    static {
        // Runs once when the class is first initialized, so the endpoint fields are filled before
        // code first reads them through this class.
        setStyleType();
    }

    /**
     * Overwrites every URL and port field for the build type. A type outside 0–3 matches no case
     * and leaves the fields as they were, which is null and 0 on the first run. Type 2 uses 443
     * for all four ports, while types 1 and 3 use 8081 for app and 8083 for weather.
     */
    public static void setStyleType() {
        switch (CommonDefine.VERSION_STYLE_TYPE){
            case 0:
                LocationAPIURL="http://release.svc-three.example:8297/BOSS_CS_IOS/geolocate";
                UPDATE_URL = "http://release.svc-three.example:8297/BOSS_USServlet";
                APP_CN_URL = "launcher-cn-rel.svc-one.example";
                WEATHER_CN_URL = "weather-cn-rel.svc-one.example";

                APP_EN_URL = "launcher-cn-rel.svc-one.example";
                WEATHER_EN_URL = "weather-cn-rel.svc-one.example";

                APP_PORT = 9091;
                APP_PORT_LOCAL = 9091;
                WEATHER_PORT = 9093;
                WEATHER_PORT_LOCAL = 9093;
            break;
            case 1:
                LocationAPIURL = "http://verify.geolocation.svc-one.example/geolocate";
                UPDATE_URL = "http://us-verify.svc-four.example/BOSS_US/UPSServlet";
                APP_CN_URL = "vrf-live.svc-one.example";
                WEATHER_CN_URL = "vrf-live.svc-one.example";

                APP_EN_URL = "vrf-live.svc-one.example";
                WEATHER_EN_URL = "vrf-live.svc-one.example";

                APP_PORT = 8081;
                APP_PORT_LOCAL = 8081;
                WEATHER_PORT = 8083;
                WEATHER_PORT_LOCAL = 8083;
            break;
            case 2:
                LocationAPIURL = "https://geo-security.svc-one.example/geolocate";
                UPDATE_URL = "https://moduleupgrade.svc-one.example/BOSS_US/UPSServlet";
                APP_CN_URL = "app-livecn.svc-one.example";
                WEATHER_CN_URL = "plug-livecn.svc-one.example";

                APP_EN_URL = "lau-live.svc-one.example";
                WEATHER_EN_URL = "plug-live.svc-one.example";

                APP_PORT = 443;
                APP_PORT_LOCAL = 443;
                WEATHER_PORT = 443;
                WEATHER_PORT_LOCAL = 443;
            break;
            case 3:
                LocationAPIURL = "http://verify.geolocation.svc-one.example/geolocate";
                UPDATE_URL = "http://us-verify.svc-four.example/BOSS_US/UPSServlet";
                APP_CN_URL = "test-live.svc-one.example";
                WEATHER_CN_URL = "test-live.svc-one.example";

                APP_EN_URL = "test-live.svc-one.example";
                WEATHER_EN_URL = "test-live.svc-one.example";

                APP_PORT = 8081;
                APP_PORT_LOCAL = 8081;
                WEATHER_PORT = 8083;
                WEATHER_PORT_LOCAL = 8083;
                break;
        }
    }

    // Stores host and port ("host[:port]") of the chosen domain for the given type in preferences.
    private static void setStyleType(Context context,int type,String domainUrl) {
        String[] urlArr = domainUrl.split(":");
        PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
        switch (type){
            case APP_CN_TYPE:
                if (urlArr.length == 2) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric port. The
                    // exception leaves before anything is written to preferences, and the caller's
                    // index update is skipped too.
                    APP_PORT = Integer.valueOf(urlArr[1]);
                } else {
                    APP_PORT = APP_PORT_LOCAL;
                }
                NqLog.d("DomainSwitch", "setStyleType APP_PORT:" + APP_PORT + " urlArr:" + urlArr.length+" setAPP_CN_URL:"+urlArr[0]);
                // Only the host part goes to preferences. The static *_URL fields are not changed
                // here; the port is written as the value just chosen.
                pdh.setStringValue("domain_launcher_cn_url",urlArr[0]);
                pdh.setIntValue("domain_launcher_cn_port",APP_PORT);
            break;
            case APP_EN_TYPE:
                if (urlArr.length == 2) {
                    APP_PORT = Integer.valueOf(urlArr[1]);
                } else {
                    APP_PORT = APP_PORT_LOCAL;
                }
                pdh.setStringValue("domain_launcher_en_url",urlArr[0]);
                pdh.setIntValue("domain_launcher_en_port",APP_PORT);
            break;
            case WEATHER_CN_TYPE:
                if (urlArr.length == 2) {
                    WEATHER_PORT = Integer.valueOf(urlArr[1]);
                } else {
                    WEATHER_PORT = WEATHER_PORT_LOCAL;
                }
                pdh.setStringValue("domain_weather_cn_url",urlArr[0]);
                pdh.setIntValue("domain_weather_cn_port",WEATHER_PORT);
            break;
            case WEATHER_EN_TYPE:
                if (urlArr.length == 2) {
                    WEATHER_PORT = Integer.valueOf(urlArr[1]);
                } else {
                    WEATHER_PORT = WEATHER_PORT_LOCAL;
                }
                pdh.setStringValue("domain_weather_en_url",urlArr[0]);
                pdh.setIntValue("domain_weather_en_port",WEATHER_PORT);
            break;
        }
    }

    /**
     * Region 0 selects the CN domain list and any other value selects EN. Each call moves the
     * launcher exactly one step along its candidate list.
     */
    public static void resetAppStyleType(Context context){
        int serverRegion = CommonMethod.getServerRegion(context);
        if (serverRegion == 0) {
            resetAppDomainCN(context);
        }else {
            resetAppDomainEN(context);
        }
    }

    /**
     * Same region rule as resetAppStyleType, applied to the weather domain rotation.
     */
    public static void resetWeatherStyleType(Context context){
        int serverRegion = CommonMethod.getServerRegion(context);
        if (serverRegion == 0){
            resetWeatherDomainCN(context);
        }else{
            resetWeatherDomainEN(context);
        }
    }

    // Moves to the next domain: built-in list first, then the server-supplied list, wrapping to the start.
    private static void resetAppDomainCN(Context context){
        String[] domainArr = null;
        int serverLen = 0;
        String currentUrl = "";
        int localLen;
        PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
        // Last position used for this service, saved by the previous call. The code steps forward
        // from this value.
        int index = pdh.getIntValue("domain_launcher_cn_index");
        String domainUrl = pdh.getStringValue("domain_launcher_cn");
        // A missing or empty server list leaves domainArr null and serverLen 0, so only the
        // built-in array is cycled. Spaces are removed before splitting on '&', so "a & b" yields
        // ["a","b"].
        if (!Tools.isEmpty(domainUrl)) {
            domainArr = domainUrl.replace(" ", "").split("&");
            serverLen = domainArr.length;
        }
        NqLog.i("DomainSwitch","resetAppDomainCN serverLen:"+serverLen+" index:"+index);
        // With VERSION_STYLE_TYPE 0, or any unmatched value, no case runs. The index is saved back
        // unchanged and the empty currentUrl reaches setStyleType, which stores an empty host and
        // the local port.
        switch (CommonDefine.VERSION_STYLE_TYPE){
            case 1:
                localLen = APP_CN_VRF.length;
                // Example with the four-entry list and two server domains: a saved index 3 becomes
                // 4, which selects domainArr[0]. Then 5 selects domainArr[1], and 6 reaches 4+2
                // and wraps to entry 0. With no server list, 3 becomes 4 and wraps straight to 0.
                if (++index < localLen){
                    currentUrl = APP_CN_VRF[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = APP_CN_VRF[index];
                }else {
                    // domainArr cannot be null here. Reaching this branch needs localLen <= index
                    // < localLen + serverLen, which is possible only when serverLen > 0.
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 2:
                localLen = APP_CN_SHOPPING.length;
                if (++index < localLen){
                    currentUrl = APP_CN_SHOPPING[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = APP_CN_SHOPPING[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 3:
                localLen = APP_CN_TEST.length;
                if (++index < localLen){
                    currentUrl = APP_CN_TEST[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = APP_CN_TEST[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
            break;
        }
        NqLog.i("DomainSwitch","resetAppDomainCN index:"+index+" currentUrl:"+currentUrl);
        // The new index is saved only after setStyleType returns. If parsing the port throws, the
        // stored index stays at its old value and the next call attempts the same step again.
        setStyleType(context, APP_CN_TYPE, currentUrl);
        pdh.setIntValue("domain_launcher_cn_index",index);
    }


    /**
     * EN launcher rotation with the same stepping and wrap rules as the CN version, but its own
     * preference keys. With the three-entry EN lists and no server list, saved index 2 wraps to 0.
     */
    private static void resetAppDomainEN(Context context){
        String[] domainArr = null;
        int serverLen = 0;
        String currentUrl = "";
        int localLen;
        PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
        // This index is kept apart from the CN launcher index, so switching region resumes each
        // list where it last stopped.
        int index = pdh.getIntValue("domain_launcher_en_index");
        String domainUrl = pdh.getStringValue("domain_launcher_en");
        if (!Tools.isEmpty(domainUrl)) {
            domainArr = domainUrl.replace(" ", "").split("&");
            serverLen = domainArr.length;
        }
        switch (CommonDefine.VERSION_STYLE_TYPE){
            case 1:
                localLen = APP_EN_VRF.length;
                // Pre-increment: the saved value is the position last used, and the next candidate
                // is one past it.
                if (++index < localLen){
                    currentUrl = APP_EN_VRF[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = APP_EN_VRF[index];
                }else {
                    // domainArr is non-null here for the same reason as in the CN version: the
                    // branch needs serverLen > 0.
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 2:
                localLen = APP_EN_SHOPPING.length;
                if (++index < localLen){
                    currentUrl = APP_EN_SHOPPING[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = APP_EN_SHOPPING[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 3:
                localLen = APP_EN_TEST.length;
                if (++index < localLen){
                    currentUrl = APP_EN_TEST[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = APP_EN_TEST[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
            break;
        }
        // Host and port are written before the index, so a port parse failure leaves the index
        // unsaved.
        setStyleType(context, APP_EN_TYPE, currentUrl);
        pdh.setIntValue("domain_launcher_en_index",index);
    }

    /**
     * Weather rotation for the EN region. The result goes to WEATHER_PORT and the
     * domain_weather_en_* keys, and APP_PORT is not touched.
     */
    private static void resetWeatherDomainEN(Context context){
        String[] domainArr = null;
        int serverLen = 0;
        String currentUrl = "";
        int localLen;
        PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
        int index = pdh.getIntValue("domain_weather_en_index");
        String domainUrl = pdh.getStringValue("domain_weather_en");
        if (!Tools.isEmpty(domainUrl)) {
            domainArr = domainUrl.replace(" ", "").split("&");
            serverLen = domainArr.length;
        }
        switch (CommonDefine.VERSION_STYLE_TYPE){
            case 1:
                localLen = WEATHER_EN_VRF.length;
                // Example with the three-entry list and one server domain: saved 2 becomes 3,
                // which selects domainArr[0]. Then 4 reaches 3+1 and wraps to entry 0.
                if (++index < localLen){
                    currentUrl = WEATHER_EN_VRF[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = WEATHER_EN_VRF[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 2:
                localLen = WEATHER_EN_SHOPPING.length;
                if (++index < localLen){
                    currentUrl = WEATHER_EN_SHOPPING[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = WEATHER_EN_SHOPPING[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 3:
                localLen = WEATHER_EN_TEST.length;
                if (++index < localLen){
                    currentUrl = WEATHER_EN_TEST[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = WEATHER_EN_TEST[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
            break;
        }
        // Writes the EN weather host and port, and then saves the index.
        setStyleType(context, WEATHER_EN_TYPE, currentUrl);
        pdh.setIntValue("domain_weather_en_index",index);
    }

    /**
     * Weather rotation for the CN region, following the same stepping rule as the other three
     * rotations.
     */
    private static void resetWeatherDomainCN(Context context){
        String[] domainArr = null;
        int serverLen = 0;
        String currentUrl = "";
        int localLen;
        PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
        int index = pdh.getIntValue("domain_weather_cn_index");
        String domainUrl = pdh.getStringValue("domain_weather_cn");
        if (!Tools.isEmpty(domainUrl)) {
            domainArr = domainUrl.replace(" ", "").split("&");
            serverLen = domainArr.length;
        }
        // Logs the server list size and the starting index before the step, so the log can be
        // compared with the index logged afterwards.
        NqLog.i("DomainSwitch","resetWeatherDomainCN serverLen:"+serverLen+" index:"+index);
        switch (CommonDefine.VERSION_STYLE_TYPE){
            case 1:
                localLen = WEATHER_CN_VRF.length;
                // Example with no server list: saved 2 becomes 3, which is not below 3 but equals
                // 3+0, so it wraps to index 0.
                if (++index < localLen){
                    currentUrl = WEATHER_CN_VRF[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = WEATHER_CN_VRF[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 2:
                localLen = WEATHER_CN_SHOPPING.length;
                if (++index < localLen){
                    currentUrl = WEATHER_CN_SHOPPING[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = WEATHER_CN_SHOPPING[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
                break;
            case 3:
                localLen = WEATHER_CN_TEST.length;
                if (++index < localLen){
                    currentUrl = WEATHER_CN_TEST[index];
                }else if (index >= (localLen + serverLen)){
                    index = 0;
                    currentUrl = WEATHER_CN_TEST[index];
                }else {
                    currentUrl = domainArr[index - localLen];
                }
            break;
        }
        NqLog.i("DomainSwitch","resetWeatherDomainCN index:"+index+" currentUrl:"+currentUrl);
        // Writes the CN weather host and port, and then saves the index.
        setStyleType(context, WEATHER_CN_TYPE, currentUrl);
        pdh.setIntValue("domain_weather_cn_index",index);
    }

    /**
     * For each service of the current region that has a non-empty server list, jumps straight to
     * that list's first entry. It stores localLen-1 as the index, so the following reset call
     * increments it to localLen. A service with no server list is left alone.
     */
    public static void immediatResetStyleType(Context context) {
        int serverRegion = CommonMethod.getServerRegion(context);
        if (serverRegion == 0) {
            PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
            String domainUrl = pdh.getStringValue("domain_launcher_cn");
            // localLen is shared by the app and weather blocks. Each matched case overwrites it.
            // For VERSION_STYLE_TYPE 0 it stays 0, so -1 is stored and the reset call's switch
            // leaves the index at -1.
            int localLen = 0;
            if (!Tools.isEmpty(domainUrl)) {
                switch (CommonDefine.VERSION_STYLE_TYPE){
                case 1:
                    localLen = Value.APP_CN_VRF.length;
                    break;
                case 2:
                    localLen = Value.APP_CN_SHOPPING.length;
                    break;
                case 3:
                    localLen = Value.APP_CN_TEST.length;
                    break;
                }
                NqLog.i("DomainSwitch","immediatResetStyleType index:"+(localLen -1));
                // Example: with three built-in entries, 2 is stored, and the reset then steps to
                // 3, which is domainArr[0].
                pdh.setIntValue("domain_launcher_cn_index", localLen -1);
                resetAppDomainCN(context);
            }

            // The weather list is checked on its own, so one service can jump to its server list
            // while the other keeps its current position.
            domainUrl = pdh.getStringValue("domain_weather_cn");
            if (!Tools.isEmpty(domainUrl)) {
                switch (CommonDefine.VERSION_STYLE_TYPE){
                case 1:
                    localLen = Value.WEATHER_CN_VRF.length;
                    break;
                case 2:
                    localLen = Value.WEATHER_CN_SHOPPING.length;
                    break;
                case 3:
                    localLen = Value.WEATHER_CN_TEST.length;
                    break;
                }
                // Same preset as the launcher: the reset call that follows lands on domainArr[0]
                // for the CN weather list.
                pdh.setIntValue("domain_weather_cn_index", localLen - 1);
                resetWeatherDomainCN(context);
            }
        }else {
            // EN branch for any region other than 0, applying the same preset-then-step sequence
            // to the EN keys.
            PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(context);
            String domainUrl = pdh.getStringValue("domain_launcher_en");
            int localLen = 0;
            if (!Tools.isEmpty(domainUrl)) {
                switch (CommonDefine.VERSION_STYLE_TYPE){
                case 1:
                    localLen = Value.APP_EN_VRF.length;
                    break;
                case 2:
                    localLen = Value.APP_EN_SHOPPING.length;
                    break;
                case 3:
                    localLen = Value.APP_EN_TEST.length;
                    break;
                }
                // Stores localLen-1 so that resetAppDomainEN selects the first server-supplied EN
                // launcher domain.
                pdh.setIntValue("domain_launcher_en_index", localLen - 1);
                resetAppDomainEN(context);
            }

            domainUrl = pdh.getStringValue("domain_weather_en");
            if (!Tools.isEmpty(domainUrl)) {
                switch (CommonDefine.VERSION_STYLE_TYPE){
                case 1:
                    localLen = Value.WEATHER_EN_VRF.length;
                    break;
                case 2:
                    localLen = Value.WEATHER_EN_SHOPPING.length;
                    break;
                case 3:
                    localLen = Value.WEATHER_EN_TEST.length;
                    break;
                }
                // Stores localLen-1 so that resetWeatherDomainEN selects the first server-supplied
                // EN weather domain.
                pdh.setIntValue("domain_weather_en_index", localLen - 1);
                resetWeatherDomainEN(context);
            }
        }
    }

    /**
     * Constant variables: the Java compiler copies these values into the code that uses them, so
     * changing one takes effect there only after that code is recompiled.
     */
    public final static String CHANNEL_ID = "1979";

    public final static int BUSSINESS_ID = 138;
    public final static String PLATFORM_ID = "351";
    public final static String VERISON = "1.0";

    public final static String UPDATE_TYPE = "2";
    public final static int EDITION_ID = 39267;
}

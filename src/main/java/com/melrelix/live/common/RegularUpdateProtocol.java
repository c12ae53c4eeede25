/*
 * Runs one periodic feature-sync round trip with the server, using a Thrift binary protocol over
 * an SSL transport, and applies the returned actions to stored preferences. process() builds a
 * request from the stored on/off flags and library versions via getReq and sends it. reorder then
 * sorts the reply so enable and disable actions run first, followed by asset upgrades, preference
 * updates, has-update notices and any other action. FEATURE_ARR and FEATURE_KEY_ARR are parallel:
 * the key at index i holds the stored flag for the id at index i. Any enable or disable action
 * makes process() run again with the again flag set.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.nq.interfaces.launcher.ActionResponse;
import com.nq.interfaces.launcher.FeatureInfo;
import com.nq.interfaces.launcher.FeatureRequest;
import com.nq.interfaces.launcher.ServerAction;
import com.nq.interfaces.launcher.ThemeResourceService.Client;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.FolderUtil;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TTransport;

public class RegularUpdateProtocol extends Protocol {
    /**
     * Action ids the server sends in ServerAction.actionId; process() handles 1, 2, 4, 7, 8 and 10
     * and has no default branch, so any other id is read and ignored.
     */
    public static final int ACTION_ENABLE_FEATURE = 1;
    public static final int ACTION_DISABLE_FEATURE = 2;
    public static final int ACTION_UPGRADE_ASSETS = 4;
    public static final int ACTION_UPDATE_PREFERENCES = 7;
    public static final int ACTION_HAS_UPDATE_FEATURE = 8;
    
    public final static int ACTION_DOMAIN_NAME_UPDATE_FEATURE = 10;

    /**
     * Feature ids reported in each request and named in server actions; getReq sends a stored
     * on/off flag only for ids below FEATURE_APP_LIB other than FEATURE_PREFERENCES.
     */
    public static final int FEATURE_APP = 1;
    public static final int FEATURE_THEME = 2;
    public static final int FEATURE_WALLPAPER = 3;
    public static final int FEATURE_LOCKER = 111; //加锁屏
    public static final int FEATURE_GAME_FOLDER = 100;
    public static final int FEATURE_ADD_ONE_GAME = 108; //主页的第一页加一个游戏feature
    public static final int FEATURE_MUST_INSTALL = 101;
    public static final int FEATURE_PUSH = 105;
    public static final int FEATURE_PREFERENCES = 109;
    public static final int FEATURE_BANDGE = 112;  //角标管理feature
    
    public static final int FEATURE_POINT_CENTER = 110;
    
    public static final int FEATURE_APP_STUB = 113;
    public static final int FEATURE_STORE_ENTRY = 114;

    public static final int FEATURE_APP_LIB = 1000;//lib库feature
    public static final int FEATURE_ENGINE_LIB_LD = 1010;//引擎的lib库feature
    public static final int FEATURE_ENGINE_LIB_LF = 1011;//引擎的lib库feature

    public static final int FEATURE_BANDGE_HAS_UPDATE = 1002;//角标是否有更新的feature 如果是回请求一次角标信息
    public static final int FEATURE_APP_STUB_HAS_UPDATE = 1012;//app列表feature
    
    public final static int FEATURE_DOMAIN_UPDATE = 1119;//domain更新

    /**
     * getReq reports features in this order, and the enable and disable handlers use the matching
     * index into FEATURE_KEY_ARR, so both arrays must change together; each holds 19 entries.
     */
    private static final int[] FEATURE_ARR = { FEATURE_APP, FEATURE_THEME, FEATURE_WALLPAPER, FEATURE_LOCKER, FEATURE_GAME_FOLDER, FEATURE_ADD_ONE_GAME, FEATURE_MUST_INSTALL, FEATURE_PUSH, FEATURE_PREFERENCES
            , FEATURE_APP_LIB, FEATURE_ENGINE_LIB_LD, FEATURE_ENGINE_LIB_LF, FEATURE_BANDGE, FEATURE_BANDGE_HAS_UPDATE, FEATURE_POINT_CENTER
            , FEATURE_APP_STUB, FEATURE_APP_STUB_HAS_UPDATE
            , FEATURE_STORE_ENTRY, FEATURE_DOMAIN_UPDATE};
    /**
     * Index-aligned with FEATURE_ARR: index 3 pairs FEATURE_LOCKER (111) with locker_enable, so an
     * enable action for 111 stores true under locker_enable.
     */
    public static final String[] FEATURE_KEY_ARR = { 
            "app_enable", 
            "theme_enable", 
            "wallpaper_enable", 
            "locker_enable", 
            "game_folder_enable",
            "game_folder_add_one_enable",
            "must_install_enable", 
            "push_enable", 
            "push_freq_wifi", 
            "app_lib_file",
            "engine_lib_ld_file",
            "engine_lib_lf_file",
            "bandge_enable",
            "bandge_has_update",
            "point_center_enable",
            "app_stub_enable",
            "app_stub_has_update",
            "store_entry_enable",
            "domain_update_enable",
            };

    public static final String KEY_TYPE = "type";

    /**
     * Assigned near the start of every process() call and read by getReq, so getReq must only run
     * after that assignment.
     */
    private PreferenceDataHelper mHelper;

    /**
     * Outlives a single pass: enable and disable actions set it, the next pass copies it into
     * req.again, then clears it before handling its own reply.
     */
    boolean needDoAgain = false;
    /**
     * Request type taken from mValues, -1 when the key is absent; getReq sends it as the
     * versionTag of FEATURE_APP_STUB_HAS_UPDATE.
     */
    int type = -1;

    public RegularUpdateProtocol(Context context, ContentValues values, Listener listener) {
        super(context, values, listener);
    }

    @Override
    protected void process() {
        NqLog.i("jdoe", "regular process! mValues="+mValues);
        if(mValues != null && mValues.containsKey(KEY_TYPE)) {
            type = mValues.getAsInteger(KEY_TYPE);
        }
        
    	String UID = PreferenceDataHelper.getInstance(mContext).getStringValue("uid");
    	NqLog.i("jdoe", "regularUpdate process "
                + (needDoAgain?"二次":("首次 定期联网类型="+type+" UID="+UID)));
    	
    	mHelper = PreferenceDataHelper.getInstance(mContext);
    	
    	// Declared outside the try so the finally block can close it whether the request succeeded
    	// or threw.
    	TTransport transport = null;
        try {
            TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
            // The server certificate is checked against the BKS trust store at mTrustPath, using
            // the X509 trust manager algorithm.
            params.setTrustStore(mTrustPath, TRUST_STORE_PASSWORD, "X509", "BKS");
            transport = this.doAppUrlClientSocketForDomain(params);
            TProtocol protocol = new TBinaryProtocol(transport);
            Client client = new Client(protocol);
            FeatureRequest req = getReq();
            // The flag is copied into the request before it is cleared, so a second pass is marked
            // as a follow-up; the reply handling below may set it again.
            req.again = needDoAgain ? 1 : 0;
            needDoAgain = false;

            // reorder rewrites resp.actions in place, so the loop below sees enable and disable
            // actions before the others, whatever order the server used.
            ActionResponse resp = reorder(client.regularUpdate(mUserInfo, req));
            // Read once per pass; enabling FEATURE_STORE_ENTRY creates the store entry only while
            // this is false.
            boolean storeEntryCreated = PreferenceDataHelper.getInstance(mContext).getBooleanValue("store_entry_created");
            NqLog.i("regularUpdate resp=" + resp);
            for (ServerAction action : resp.actions) {
            	NqLog.i("action.actionId=" + action.actionId + ",action.parameters=" + action.parameters);
                switch (action.actionId) {
                case ACTION_ENABLE_FEATURE:
                    // Parameters look like featureId=111; everything after the first '=' is taken
                    // as the id, and with no '=' the whole string is parsed. A non-numeric id
                    // throws NumberFormatException, which ends the pass in the outer catch and
                    // skips the remaining actions.
                    String enableId = action.parameters.substring(action.parameters.indexOf("=") + 1);
                    NqLog.i("asmith", "asmith enableId=" + enableId);
                    for (int i = 0; i < FEATURE_ARR.length; i++) {
                        // Integer.valueOf is unboxed for ==, so values are compared; an id missing
                        // from FEATURE_ARR stores nothing but still sets needDoAgain below.
                        if (Integer.valueOf(enableId) == FEATURE_ARR[i]) {
                            mHelper.setBooleanValue(FEATURE_KEY_ARR[i], true);
                            if (!storeEntryCreated && FEATURE_STORE_ENTRY == Integer.valueOf(enableId)) {
                                Utility.getInstance(mContext).createStoreEntry();
                            }
                            break;
                        }
                    }

                    // Any enable action, matched or not, triggers a follow-up request after this
                    // pass.
                    needDoAgain = true;
                    break;
                case ACTION_DISABLE_FEATURE:
                    String disableId = action.parameters.substring(action.parameters.indexOf("=") + 1);
                    for (int i = 0; i < FEATURE_ARR.length; i++) {
                        if (Integer.valueOf(disableId) == FEATURE_ARR[i]) {
                            mHelper.setBooleanValue(FEATURE_KEY_ARR[i], false);
                            break;
                        }
                    }

                    needDoAgain = true;
                    break;

                case ACTION_UPGRADE_ASSETS:
                    String featureId = null;
                    String version = null;
                    String url = null;
                    String md5 = null;
                    String size = null;
                    String net = null;
                    // featureId, version, url and md5 are read in that order and are required: a
                    // missing one makes toString() throw NullPointerException, which is swallowed
                    // and leaves that field and later ones null, so the check below drops the
                    // action. size and net are optional and may stay null.
                    Map<String, String> map4 = parseReq(action.parameters);
                    if (map4 != null) {
                        try {
                            if (!map4.isEmpty()) {
                                featureId = map4.get("featureId").toString();
                                version = map4.get("version").toString();
                                url = map4.get("url").toString();
                                md5 = map4.get("md5").toString();
                                size = map4.get("size");
                                net=map4.get("net");
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                    if (featureId == null || version == null || url == null || md5 == null) {
                        NqLog.d("RegularUpdate", "some issue is null,params is " + action.parameters);
                        break;
                    }
                 	// The server's version, url and md5 are stored before upgradeLibFile is
                 	// called; a featureId other than the three library ids stores nothing.
                 	if (featureId != null && featureId.equals(String.valueOf(FEATURE_APP_LIB))){
                		mHelper.setStringValue("app_lib_ser_ver", version);
						mHelper.setStringValue("app_lib_ser_url", url);
						mHelper.setStringValue("app_lib_ser_md5", md5);
						Utility.getInstance(mContext).upgradeLibFile(20);
                	} else if (featureId != null && featureId.equals(String.valueOf(FEATURE_ENGINE_LIB_LD))) {
                	    mHelper.setStringValue("engine_lib_ld_ser_ver", version);
                	    mHelper.setStringValue("engine_lib_ld_ser_url", url);
                	    mHelper.setStringValue("engine_lib_ld_ser_md5", md5);
                	    mHelper.setStringValue("engine_lib_ld_ser_size", size);
                	    
                	    // Only a net value of exactly "1" stores true; any other value, including
                	    // a missing net, stores false.
                	    mHelper.setBooleanValue("engine_lib_ld_ser_need_wifi", "1".equalsIgnoreCase(net));
                	    
                	    Utility.getInstance(mContext).upgradeLibFile(0);
                	} else if(featureId != null && featureId.equals(String.valueOf(FEATURE_ENGINE_LIB_LF))){
                	    mHelper.setStringValue("engine_lib_lf_ser_ver", version);
                	    mHelper.setStringValue("engine_lib_lf_ser_url", url);
                	    mHelper.setStringValue("engine_lib_lf_ser_md5", md5);
                	    mHelper.setStringValue("engine_lib_lf_ser_size", size);
                	    
                	    mHelper.setBooleanValue("engine_lib_lf_ser_need_wifi", "1".equalsIgnoreCase(net));
                        Utility.getInstance(mContext).upgradeLibFile(1);
                	}
                    break;
                case ACTION_UPDATE_PREFERENCES:
                    String f_game_wifi = null;
                    String f_game_3g = null;
                    String f_push_wifi = null;
                    String f_push_3g = null;
                    String regular_version = null;
                    // All five keys are optional; map.get returns null for a missing key, so each
                    // setting below is applied only when present and non-empty.
                    Map<String, String> map = parseReq(action.parameters);
                    if (map != null) {
                        try {
                            if (!map.isEmpty()) {
                                f_game_wifi = map.get("game_freq_wifi");
                                f_game_3g = map.get("game_freq_3g");
                                f_push_wifi = map.get("push_freq_wifi");
                                f_push_3g = map.get("push_freq_3g");
                                regular_version = map.get("version");
                            }
                        } catch (NullPointerException e) {
                        }
                    }

                    // Server frequencies come in minutes and are stored in milliseconds:
                    // push_freq_wifi=30 becomes 30 * 60 * 1000 = 1,800,000. The long literal keeps
                    // the product in long arithmetic. A non-numeric value throws into the outer
                    // catch, keeping any frequency already stored above.
                    Long frequency;
                    if (f_push_wifi != null && !TextUtils.isEmpty(f_push_wifi)) {
                        frequency = 1 * 60 * 1000l * Integer.valueOf(f_push_wifi);
                        mHelper.setLongValue("push_freq_wifi", frequency);
                    }

                    if (f_push_3g != null && !TextUtils.isEmpty(f_push_3g)) {
                        frequency = 1 * 60 * 1000l * Integer.valueOf(f_push_3g);
                        mHelper.setLongValue("push_freq_3g", frequency);
                    }

                    if (f_game_wifi != null && !TextUtils.isEmpty(f_game_wifi)) {
                        frequency = 1 * 60 * 1000l * Integer.valueOf(f_game_wifi);
                        mHelper.setLongValue("game_freq_wifi", frequency);
                    }

                    if (f_game_3g != null && !TextUtils.isEmpty(f_game_3g)) {
                        frequency = 1 * 60 * 1000l * Integer.valueOf(f_game_3g);
                        mHelper.setLongValue("game_freq_3g", frequency);
                    }
                    
                    if (regular_version != null && !TextUtils.isEmpty(regular_version)) {
                        // getReq sends this stored version back as the FEATURE_PREFERENCES
                        // versionTag on later requests.
                        mHelper.setStringValue("regular_update_ver", regular_version);
                    }
                    break;
                case ACTION_HAS_UPDATE_FEATURE:
                    String updateId = action.parameters.substring(action.parameters.indexOf("=") + 1);
                    // Each matching branch breaks on the first pass, so at most one fetch runs per
                    // action; the loop index is not used, and any other id triggers nothing.
                    for (int i = 0; i < FEATURE_ARR.length; i++) {
                        if (Integer.valueOf(updateId) == FEATURE_BANDGE_HAS_UPDATE) {
                            Utility.getInstance(mContext).processGetBandge();
                            break;
                        } else if (Integer.valueOf(updateId) == FEATURE_APP_STUB_HAS_UPDATE) {
                            Utility.getInstance(mContext).processGetAppStub();
                            break;
                        }
                    }
                    break;
                case ACTION_DOMAIN_NAME_UPDATE_FEATURE:
                    doDomainUpdateFeature(action);
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	// Runs even when the request throws, so this time marks the last attempt, not the last
        	// success.
        	PreferenceDataHelper.getInstance(mContext).setLongValue("last_regular_update_time", System.currentTimeMillis());
        	if (transport!=null){
        		try {
					transport.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
        }
        
        // The recursive call starts after the transport is closed, so each pass opens its own
        // connection; passes repeat while one ends with needDoAgain set.
        if (needDoAgain) {
            process();
        }
    }

    /**
     * Stores the domain version, then rebuilds four URL lists from the remaining entries. Keys
     * starting with 1, 2, 3 or 4 feed the launcher CN, weather CN, launcher EN and weather EN
     * lists; keys such as featureId and version fall through. A missing version or featureId
     * throws NullPointerException, which is printed and skips the whole update.
     */
    private void doDomainUpdateFeature(ServerAction action) {
        NqLog.i("jdoe","doDomainUpdateFeature parameters:"+action.parameters);
        Map<String, String> domainMap = parseReq(action.parameters);
        if (domainMap != null) {
            try {
                if (!domainMap.isEmpty()) {
                    String domainVersion = domainMap.get("version").toString();
                    String domaiFeatureId = domainMap.get("featureId").toString();
                    if (Tools.stringEquals(domaiFeatureId, FEATURE_DOMAIN_UPDATE)) {
                        PreferenceDataHelper pdh = PreferenceDataHelper.getInstance(mContext);
                        pdh.setStringValue("domain_version", domainVersion);
                        
                        StringBuffer launchCNSb = new StringBuffer();
                        StringBuffer launchENSb = new StringBuffer();
                        StringBuffer weatherCNSb = new StringBuffer();
                        StringBuffer weatherENSb = new StringBuffer();

                        // parseReq returns a TreeMap, so URLs are joined in ascending string order
                        // of their keys: 11=a.com&12=b.com&21=w.com gives a launcher CN list of
                        // a.com&b.com and a weather CN list of w.com.
                        for (Map.Entry<String, String> entry : domainMap.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            String subKey = key.substring(0, 1);
                            if (Tools.stringEquals(subKey, "1")) {// 1字头 拼装 launcher cn urls
                                launchCNSb.append(value).append("&");
                            } else if (Tools.stringEquals(subKey, "2")) {// 2字头 拼装 weather cn urls
                                weatherCNSb.append(value).append("&");
                            } else if (Tools.stringEquals(subKey, "3")) {// 3字头 拼装 launcher en urls
                                launchENSb.append(value).append("&");
                            } else if (Tools.stringEquals(subKey, "4")) {// 4字头 拼装 weather en urls
                                weatherENSb.append(value).append("&");
                            }
                        }

                        // Each list ends with a trailing '&', which is cut off; a list with no
                        // entries keeps its previously stored value.
                        if (launchCNSb.length() > 1) {
                            String urls = launchCNSb.toString();
                            pdh.setStringValue("domain_launcher_cn", urls.substring(0, urls.length() - 1));
                        }

                        if (launchENSb.length() > 1) {
                            String urls = launchENSb.toString();
                            pdh.setStringValue("domain_launcher_en", urls.substring(0, urls.length() - 1));
                        }

                        if (weatherCNSb.length() > 1) {
                            String urls = weatherCNSb.toString();
                            pdh.setStringValue("domain_weather_cn", urls.substring(0, urls.length() - 1));
                        }
                        
                        if (weatherENSb.length() > 1) {
                            String urls = weatherENSb.toString();
                            pdh.setStringValue("domain_weather_en", urls.substring(0, urls.length() - 1));
                        }
                    }
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }

        }
    }

    /**
     * Builds one FeatureInfo per FEATURE_ARR entry in array order, leaving out
     * FEATURE_BANDGE_HAS_UPDATE while bandge_enable is false; each entry starts with versionTag 1.
     */
    private FeatureRequest getReq() {
        FeatureRequest req = new FeatureRequest();
        List<FeatureInfo> featureList = new ArrayList<FeatureInfo>();

        for (int i = 0; i < FEATURE_ARR.length; i++) {
            if (FEATURE_ARR[i] == FEATURE_BANDGE_HAS_UPDATE && 
                    !mHelper.getBooleanValue("bandge_enable")) {
            	NqLog.i("continue featureId="	+ FEATURE_ARR[i]);
                continue;
            } else {
                FeatureInfo feature = new FeatureInfo();
                feature.featureId = FEATURE_ARR[i];
                feature.versionTag = "1";

                // For ids at or above FEATURE_APP_LIB, enabled keeps FeatureInfo's default unless
                // a branch below sets it.
                if (FEATURE_ARR[i] != FEATURE_PREFERENCES && FEATURE_ARR[i] < FEATURE_APP_LIB) {
                    feature.enabled = mHelper.getBooleanValue(FEATURE_KEY_ARR[i]) ? 1 : 0; //在保存的是的是true或false但是返回的是int 需要转出来
                }

                if (FEATURE_ARR[i] == FEATURE_GAME_FOLDER) {
                    feature.status = FolderUtil.getInstance(mContext).getFolderStatus(
                            -1000L);
                }
                
                if(FEATURE_ARR[i] == FEATURE_APP_LIB){
                	feature.versionTag = PreferenceDataHelper.getInstance(mContext).getStringValue("app_lib_ver");
                }
                
                if (FEATURE_ARR[i] == FEATURE_ENGINE_LIB_LD) {
                    feature.versionTag = PreferenceDataHelper.getInstance(mContext).getStringValue("engine_lib_ld_ver");
                }

                if (FEATURE_ARR[i] == FEATURE_ENGINE_LIB_LF) {
                    feature.versionTag = PreferenceDataHelper.getInstance(mContext).getStringValue("engine_lib_lf_ver");
                }
                
                // An empty stored library version falls back to 1. This check runs before the
                // assignments below, so the tags for FEATURE_APP_STUB_HAS_UPDATE,
                // FEATURE_PREFERENCES and FEATURE_DOMAIN_UPDATE are sent as they are, even when
                // empty.
                if (feature.versionTag.equals("")) {
                    feature.versionTag = "1";
                }
                
                if (FEATURE_ARR[i] == FEATURE_APP_STUB_HAS_UPDATE) {
                    feature.versionTag = String.valueOf(type);
                }

                if (FEATURE_ARR[i] == FEATURE_PREFERENCES) {
                    feature.enabled = 1;
                    feature.versionTag = PreferenceDataHelper.getInstance(mContext).getStringValue("regular_update_ver");
                    
                }
                // Reports enabled and status as 0, with the last version stored by
                // doDomainUpdateFeature.
                if (FEATURE_ARR[i] == FEATURE_DOMAIN_UPDATE) {
                    feature.enabled = 0;
                    feature.status = 0;
                    feature.versionTag = PreferenceDataHelper.getInstance(mContext).getStringValue("domain_version");
                }
                featureList.add(feature);
            }
        }

        for (int i = 0; i < featureList.size(); i++) {
            FeatureInfo feature = featureList.get(i);
            NqLog.i("getReq:feathreId=" + feature.featureId + ",enabled=" + feature.enabled
                    + ",status=" + feature.status + ",versionTag=" + feature.versionTag);
        }

        req.features = featureList;
        return req;
    }

    /**
     * Spaces are removed, pairs split on '&', and key and value split on '='. Null or empty input
     * returns null, not an empty map. For a=1&b=2=3, a maps to 1, b maps to 2 and the trailing 3
     * is dropped; a repeated key keeps its last value.
     */
    private static Map<String, String> parseReq(String param) {
        Map<String, String> map = null;
        if (param != null && !param.equalsIgnoreCase("")) {
            map = new TreeMap<String, String>();
            param = param.replace(" ", "");
            String[] arr1 = param.split("&");
            for (int i = 0; i < arr1.length; ++i) {
                String[] arr2 = arr1[i].split("=");
                // pairs without a value are skipped
                for (int j = 0; j + 1 < arr2.length; j = j + 2) {
                    map.put(arr2[j], arr2[j + 1]);
                }
            }
        }
        return map;
    }

    /**
     * Stable bucket sort by action id in the order 1, 2, 4, 7, 8, then every other id, including
     * 10, in arrival order; for example [8, 1, 10, 2] becomes [1, 2, 8, 10]. The list of the
     * response passed in is cleared and refilled, and that same object is returned.
     */
    private ActionResponse reorder(ActionResponse resp) {
        ActionResponse result = resp;
        List<ServerAction> list1 = null;
        List<ServerAction> list2 = null;
        List<ServerAction> list4 = null;
        List<ServerAction> list7 = null;
        List<ServerAction> list8 = null;
        List<ServerAction> list0 = null;

        for (ServerAction action : resp.actions) {
            switch (action.actionId) {
            case ACTION_ENABLE_FEATURE:
                if (list1 == null) {
                    list1 = new ArrayList<ServerAction>();
                }
                list1.add(action);
                break;
            case ACTION_DISABLE_FEATURE:
                if (list2 == null) {
                    list2 = new ArrayList<ServerAction>();
                }
                list2.add(action);
                break;
            case ACTION_UPGRADE_ASSETS:
                if (list4 == null) {
                    list4 = new ArrayList<ServerAction>();
                }
                list4.add(action);
                break;
            case ACTION_UPDATE_PREFERENCES:
                if (list7 == null) {
                    list7 = new ArrayList<ServerAction>();
                }
                list7.add(action);
                break;
            case ACTION_HAS_UPDATE_FEATURE:
                if (list8 == null) {
                    list8 = new ArrayList<ServerAction>();
                }
                list8.add(action);
                break;
            default:
                if (list0 == null) {
                    list0 = new ArrayList<ServerAction>();
                }
                list0.add(action);
                break;
            }
        }

        result.actions.clear();
        if (list1 != null) {
            result.actions.addAll(list1);
        }
        if (list2 != null) {
            result.actions.addAll(list2);
        }
        if (list4 != null) {
            result.actions.addAll(list4);
        }
        if (list7 != null) {
            result.actions.addAll(list7);
        }
        if (list8 != null) {
            result.actions.addAll(list8);
        }
        if (list0 != null) {
            result.actions.addAll(list0);
        }

        return result;
    }
}

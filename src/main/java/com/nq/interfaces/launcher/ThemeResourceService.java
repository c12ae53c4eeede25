package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nq.interfaces.userinfo.ActiveResult;
import com.nq.interfaces.userinfo.ConsumePointsInfo;
import com.nq.interfaces.userinfo.Feedback;
import com.nq.interfaces.userinfo.PointsInfo;
import com.nq.interfaces.userinfo.UserInfo;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * The store service: themes, wallpapers, live wallpapers, colours, apps, banners, pushes, points,
 * purchases, feedback, statistics and regular updates. Clients call it with TBinaryProtocol over a TLS socket.
 */
public class ThemeResourceService {

	/** What a server of this service answers; Client calls it over the wire. */
	public interface Iface {
		/** Registers the device; flag 0 foreground, 1 background. Gives the uid and the server region. */
		public ActiveResult activate(UserInfo userInfo, int flag) throws TException;

		/** A page of a theme column, from offset, at most size entries. */
		public ThemeListResponse getThemeList(UserInfo userInfo, int column, int offset, int size) throws TException;

		/** One theme by id; no result when unknown. */
		public ThemeResource getThemeDetail(UserInfo userInfo, String resourceId) throws TException;

		/** A page of a wallpaper column. */
		public WallpaperListResponse getWallpaperList(UserInfo userInfo, int type, int column, int offset, int size) throws TException;

		/** One wallpaper by id; no result when unknown. */
		public WallpaperResource getWallpaperDetail(UserInfo userInfo, String resourceId) throws TException;

		/** A page of a live-wallpaper column. */
		public ResourceListResp getResourceList(UserInfo userInfo, int column, int offset, int size) throws TException;

		/** One live wallpaper by id; no result when unknown. */
		public LiveWallpaperResource getResourceDetail(UserInfo userInfo, String resourceId) throws TException;

		/** The colour schemes of a column. */
		public ColorListResp getColorList(UserInfo userInfo, int column) throws TException;

		/** A page of an app column. */
		public List<CalendarAppIconView> getAppList(UserInfo userInfo, int column, int offset, int size) throws TException;

		/** One app by id; no result when unknown. */
		public CalendarAppIconView getAppDetail(UserInfo userInfo, String resourceId) throws TException;

		/** The banners of the first plate store tabs. */
		public List<CalendarAppIconView> getBannerList(UserInfo userInfo, int plate) throws TException;

		/** The push messages for this user. */
		public PushListResponse getPushList(UserInfo userInfo) throws TException;

		/** This user's points balance. */
		public PointsInfo getPoints(UserInfo userInfo) throws TException;

		/** Spends points on a resource. */
		public ConsumePointsResp consumePoints(UserInfo userInfo, ConsumePointsInfo consumePointsInfo) throws TException;

		/** This user's spending history. */
		public ConsumeListResp getConsumeList(UserInfo userInfo) throws TException;

		/** Whether this user has paid for a resource. */
		public BuyResourceResp buyResource(UserInfo userInfo, String resId, int scene) throws TException;

		/** The current store badge. */
		public BandgeResource getBandge(UserInfo userInfo) throws TException;

		/** A newer locker engine than the one sent; no result when none. */
		public LockerEngineResources getLockerEngine(UserInfo userInfo, LockerEngineRequest request) throws TException;

		/** How many items of each kind are newer than the given times. */
		public NewCountResp getNewCount(UserInfo userInfo, Map<String, Long> lastTimes) throws TException;

		/** The kinds of the given packages. */
		public AppTypeResponse getAppTypes(UserInfo userInfo, AppTypeRequest request) throws TException;

		/** Reports the client features and gets the actions to run. */
		public ActionResponse regularUpdate(UserInfo userInfo, FeatureRequest request) throws TException;

		/** The entries of the home-screen widget. */
		public List<WidgetResourceItem> getWidgetResourceList(UserInfo userInfo) throws TException;

		/** Stores a user's feedback. */
		public void sendFeedback(UserInfo userInfo, Feedback feedback) throws TException;

		/** Stores one statistics event on a resource. */
		public void updateAction(UserInfo userInfo, TResourceAction action) throws TException;

		/** Stores an uploaded log. */
		public void uploadLog(UserInfo userInfo, LogUploadRequest request) throws TException;

		/** Whether a newer client package than the one described is out. */
		public NewVersionResp checkUpdate(UserInfo userInfo, NewVersionReq request) throws TException;

		/** Credits the points of an offer, once per user. */
		public TRewardPointsResp rewardPoints(UserInfo userInfo, String trackId) throws TException;

		/** A page of a lock-screen column. */
		public List<LockerResource> getLockerList(UserInfo userInfo, int column, int offset, int size) throws TException;

		/** The apps to place on the home screen as stubs. */
		public List<CalendarAppIconView> getAppStubList(UserInfo userInfo) throws TException;
	}

	public static class Client extends TServiceClient implements Iface {
		public Client(TProtocol prot) {
			super(prot, prot);
		}

		public Client(TProtocol iprot, TProtocol oprot) {
			super(iprot, oprot);
		}

		public ActiveResult activate(UserInfo userInfo, int flag) throws TException {
			activate_args args = new activate_args();
			args.userInfo = userInfo;
			args.flag = flag;
			args.setFlagIsSet(true);
			sendBase("activate", args);
			activate_result result = new activate_result();
			receiveBase(result, "activate");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "activate failed: unknown result");
		}

		public ThemeListResponse getThemeList(UserInfo userInfo, int column, int offset, int size) throws TException {
			getThemeList_args args = new getThemeList_args();
			args.userInfo = userInfo;
			args.column = column;
			args.setColumnIsSet(true);
			args.offset = offset;
			args.setOffsetIsSet(true);
			args.size = size;
			args.setSizeIsSet(true);
			sendBase("getThemeList", args);
			getThemeList_result result = new getThemeList_result();
			receiveBase(result, "getThemeList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getThemeList failed: unknown result");
		}

		public ThemeResource getThemeDetail(UserInfo userInfo, String resourceId) throws TException {
			getThemeDetail_args args = new getThemeDetail_args();
			args.userInfo = userInfo;
			args.resourceId = resourceId;
			sendBase("getThemeDetail", args);
			getThemeDetail_result result = new getThemeDetail_result();
			receiveBase(result, "getThemeDetail");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getThemeDetail failed: unknown result");
		}

		public WallpaperListResponse getWallpaperList(UserInfo userInfo, int type, int column, int offset, int size) throws TException {
			getWallpaperList_args args = new getWallpaperList_args();
			args.userInfo = userInfo;
			args.type = type;
			args.setTypeIsSet(true);
			args.column = column;
			args.setColumnIsSet(true);
			args.offset = offset;
			args.setOffsetIsSet(true);
			args.size = size;
			args.setSizeIsSet(true);
			sendBase("getWallpaperList", args);
			getWallpaperList_result result = new getWallpaperList_result();
			receiveBase(result, "getWallpaperList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getWallpaperList failed: unknown result");
		}

		public WallpaperResource getWallpaperDetail(UserInfo userInfo, String resourceId) throws TException {
			getWallpaperDetail_args args = new getWallpaperDetail_args();
			args.userInfo = userInfo;
			args.resourceId = resourceId;
			sendBase("getWallpaperDetail", args);
			getWallpaperDetail_result result = new getWallpaperDetail_result();
			receiveBase(result, "getWallpaperDetail");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getWallpaperDetail failed: unknown result");
		}

		public ResourceListResp getResourceList(UserInfo userInfo, int column, int offset, int size) throws TException {
			getResourceList_args args = new getResourceList_args();
			args.userInfo = userInfo;
			args.column = column;
			args.setColumnIsSet(true);
			args.offset = offset;
			args.setOffsetIsSet(true);
			args.size = size;
			args.setSizeIsSet(true);
			sendBase("getResourceList", args);
			getResourceList_result result = new getResourceList_result();
			receiveBase(result, "getResourceList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getResourceList failed: unknown result");
		}

		public LiveWallpaperResource getResourceDetail(UserInfo userInfo, String resourceId) throws TException {
			getResourceDetail_args args = new getResourceDetail_args();
			args.userInfo = userInfo;
			args.resourceId = resourceId;
			sendBase("getResourceDetail", args);
			getResourceDetail_result result = new getResourceDetail_result();
			receiveBase(result, "getResourceDetail");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getResourceDetail failed: unknown result");
		}

		public ColorListResp getColorList(UserInfo userInfo, int column) throws TException {
			getColorList_args args = new getColorList_args();
			args.userInfo = userInfo;
			args.column = column;
			args.setColumnIsSet(true);
			sendBase("getColorList", args);
			getColorList_result result = new getColorList_result();
			receiveBase(result, "getColorList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getColorList failed: unknown result");
		}

		public List<CalendarAppIconView> getAppList(UserInfo userInfo, int column, int offset, int size) throws TException {
			getAppList_args args = new getAppList_args();
			args.userInfo = userInfo;
			args.column = column;
			args.setColumnIsSet(true);
			args.offset = offset;
			args.setOffsetIsSet(true);
			args.size = size;
			args.setSizeIsSet(true);
			sendBase("getAppList", args);
			getAppList_result result = new getAppList_result();
			receiveBase(result, "getAppList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAppList failed: unknown result");
		}

		public CalendarAppIconView getAppDetail(UserInfo userInfo, String resourceId) throws TException {
			getAppDetail_args args = new getAppDetail_args();
			args.userInfo = userInfo;
			args.resourceId = resourceId;
			sendBase("getAppDetail", args);
			getAppDetail_result result = new getAppDetail_result();
			receiveBase(result, "getAppDetail");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAppDetail failed: unknown result");
		}

		public List<CalendarAppIconView> getBannerList(UserInfo userInfo, int plate) throws TException {
			getBannerList_args args = new getBannerList_args();
			args.userInfo = userInfo;
			args.plate = plate;
			args.setPlateIsSet(true);
			sendBase("getBannerList", args);
			getBannerList_result result = new getBannerList_result();
			receiveBase(result, "getBannerList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getBannerList failed: unknown result");
		}

		public PushListResponse getPushList(UserInfo userInfo) throws TException {
			getPushList_args args = new getPushList_args();
			args.userInfo = userInfo;
			sendBase("getPushList", args);
			getPushList_result result = new getPushList_result();
			receiveBase(result, "getPushList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPushList failed: unknown result");
		}

		public PointsInfo getPoints(UserInfo userInfo) throws TException {
			getPoints_args args = new getPoints_args();
			args.userInfo = userInfo;
			sendBase("getPoints", args);
			getPoints_result result = new getPoints_result();
			receiveBase(result, "getPoints");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPoints failed: unknown result");
		}

		public ConsumePointsResp consumePoints(UserInfo userInfo, ConsumePointsInfo consumePointsInfo) throws TException {
			consumePoints_args args = new consumePoints_args();
			args.userInfo = userInfo;
			args.consumePointsInfo = consumePointsInfo;
			sendBase("consumePoints", args);
			consumePoints_result result = new consumePoints_result();
			receiveBase(result, "consumePoints");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "consumePoints failed: unknown result");
		}

		public ConsumeListResp getConsumeList(UserInfo userInfo) throws TException {
			getConsumeList_args args = new getConsumeList_args();
			args.userInfo = userInfo;
			sendBase("getConsumeList", args);
			getConsumeList_result result = new getConsumeList_result();
			receiveBase(result, "getConsumeList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getConsumeList failed: unknown result");
		}

		public BuyResourceResp buyResource(UserInfo userInfo, String resId, int scene) throws TException {
			buyResource_args args = new buyResource_args();
			args.userInfo = userInfo;
			args.resId = resId;
			args.scene = scene;
			args.setSceneIsSet(true);
			sendBase("buyResource", args);
			buyResource_result result = new buyResource_result();
			receiveBase(result, "buyResource");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "buyResource failed: unknown result");
		}

		public BandgeResource getBandge(UserInfo userInfo) throws TException {
			getBandge_args args = new getBandge_args();
			args.userInfo = userInfo;
			sendBase("getBandge", args);
			getBandge_result result = new getBandge_result();
			receiveBase(result, "getBandge");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getBandge failed: unknown result");
		}

		public LockerEngineResources getLockerEngine(UserInfo userInfo, LockerEngineRequest request) throws TException {
			getLockerEngine_args args = new getLockerEngine_args();
			args.userInfo = userInfo;
			args.request = request;
			sendBase("getLockerEngine", args);
			getLockerEngine_result result = new getLockerEngine_result();
			receiveBase(result, "getLockerEngine");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLockerEngine failed: unknown result");
		}

		public NewCountResp getNewCount(UserInfo userInfo, Map<String, Long> lastTimes) throws TException {
			getNewCount_args args = new getNewCount_args();
			args.userInfo = userInfo;
			args.lastTimes = lastTimes;
			sendBase("getNewCount", args);
			getNewCount_result result = new getNewCount_result();
			receiveBase(result, "getNewCount");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getNewCount failed: unknown result");
		}

		public AppTypeResponse getAppTypes(UserInfo userInfo, AppTypeRequest request) throws TException {
			getAppTypes_args args = new getAppTypes_args();
			args.userInfo = userInfo;
			args.request = request;
			sendBase("getAppTypes", args);
			getAppTypes_result result = new getAppTypes_result();
			receiveBase(result, "getAppTypes");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAppTypes failed: unknown result");
		}

		public ActionResponse regularUpdate(UserInfo userInfo, FeatureRequest request) throws TException {
			regularUpdate_args args = new regularUpdate_args();
			args.userInfo = userInfo;
			args.request = request;
			sendBase("regularUpdate", args);
			regularUpdate_result result = new regularUpdate_result();
			receiveBase(result, "regularUpdate");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "regularUpdate failed: unknown result");
		}

		public List<WidgetResourceItem> getWidgetResourceList(UserInfo userInfo) throws TException {
			getWidgetResourceList_args args = new getWidgetResourceList_args();
			args.userInfo = userInfo;
			sendBase("getWidgetResourceList", args);
			getWidgetResourceList_result result = new getWidgetResourceList_result();
			receiveBase(result, "getWidgetResourceList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getWidgetResourceList failed: unknown result");
		}

		public void sendFeedback(UserInfo userInfo, Feedback feedback) throws TException {
			sendFeedback_args args = new sendFeedback_args();
			args.userInfo = userInfo;
			args.feedback = feedback;
			sendBase("sendFeedback", args);
			sendFeedback_result result = new sendFeedback_result();
			receiveBase(result, "sendFeedback");
		}

		public void updateAction(UserInfo userInfo, TResourceAction action) throws TException {
			updateAction_args args = new updateAction_args();
			args.userInfo = userInfo;
			args.action = action;
			sendBase("updateAction", args);
			updateAction_result result = new updateAction_result();
			receiveBase(result, "updateAction");
		}

		public void uploadLog(UserInfo userInfo, LogUploadRequest request) throws TException {
			uploadLog_args args = new uploadLog_args();
			args.userInfo = userInfo;
			args.request = request;
			sendBase("uploadLog", args);
			uploadLog_result result = new uploadLog_result();
			receiveBase(result, "uploadLog");
		}

		public NewVersionResp checkUpdate(UserInfo userInfo, NewVersionReq request) throws TException {
			checkUpdate_args args = new checkUpdate_args();
			args.userInfo = userInfo;
			args.request = request;
			sendBase("checkUpdate", args);
			checkUpdate_result result = new checkUpdate_result();
			receiveBase(result, "checkUpdate");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "checkUpdate failed: unknown result");
		}

		public TRewardPointsResp rewardPoints(UserInfo userInfo, String trackId) throws TException {
			rewardPoints_args args = new rewardPoints_args();
			args.userInfo = userInfo;
			args.trackId = trackId;
			sendBase("rewardPoints", args);
			rewardPoints_result result = new rewardPoints_result();
			receiveBase(result, "rewardPoints");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "rewardPoints failed: unknown result");
		}

		public List<LockerResource> getLockerList(UserInfo userInfo, int column, int offset, int size) throws TException {
			getLockerList_args args = new getLockerList_args();
			args.userInfo = userInfo;
			args.column = column;
			args.setColumnIsSet(true);
			args.offset = offset;
			args.setOffsetIsSet(true);
			args.size = size;
			args.setSizeIsSet(true);
			sendBase("getLockerList", args);
			getLockerList_result result = new getLockerList_result();
			receiveBase(result, "getLockerList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLockerList failed: unknown result");
		}

		public List<CalendarAppIconView> getAppStubList(UserInfo userInfo) throws TException {
			getAppStubList_args args = new getAppStubList_args();
			args.userInfo = userInfo;
			sendBase("getAppStubList", args);
			getAppStubList_result result = new getAppStubList_result();
			receiveBase(result, "getAppStubList");
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAppStubList failed: unknown result");
		}
	}

	public static class Processor<I extends Iface> extends TBaseProcessor<I> implements TProcessor {
		public Processor(I iface) {
			super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
		}

		private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
			processMap.put("activate", new activate<I>());
			processMap.put("getThemeList", new getThemeList<I>());
			processMap.put("getThemeDetail", new getThemeDetail<I>());
			processMap.put("getWallpaperList", new getWallpaperList<I>());
			processMap.put("getWallpaperDetail", new getWallpaperDetail<I>());
			processMap.put("getResourceList", new getResourceList<I>());
			processMap.put("getResourceDetail", new getResourceDetail<I>());
			processMap.put("getColorList", new getColorList<I>());
			processMap.put("getAppList", new getAppList<I>());
			processMap.put("getAppDetail", new getAppDetail<I>());
			processMap.put("getBannerList", new getBannerList<I>());
			processMap.put("getPushList", new getPushList<I>());
			processMap.put("getPoints", new getPoints<I>());
			processMap.put("consumePoints", new consumePoints<I>());
			processMap.put("getConsumeList", new getConsumeList<I>());
			processMap.put("buyResource", new buyResource<I>());
			processMap.put("getBandge", new getBandge<I>());
			processMap.put("getLockerEngine", new getLockerEngine<I>());
			processMap.put("getNewCount", new getNewCount<I>());
			processMap.put("getAppTypes", new getAppTypes<I>());
			processMap.put("regularUpdate", new regularUpdate<I>());
			processMap.put("getWidgetResourceList", new getWidgetResourceList<I>());
			processMap.put("sendFeedback", new sendFeedback<I>());
			processMap.put("updateAction", new updateAction<I>());
			processMap.put("uploadLog", new uploadLog<I>());
			processMap.put("checkUpdate", new checkUpdate<I>());
			processMap.put("rewardPoints", new rewardPoints<I>());
			processMap.put("getLockerList", new getLockerList<I>());
			processMap.put("getAppStubList", new getAppStubList<I>());
			return processMap;
		}

		private static class activate<I extends Iface> extends ProcessFunction<I, activate_args> {
			activate() {
				super("activate");
			}

			public activate_args getEmptyArgsInstance() {
				return new activate_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public activate_result getResult(I iface, activate_args args) throws TException {
				activate_result result = new activate_result();
				result.success = iface.activate(args.userInfo, args.flag);
				return result;
			}
		}

		private static class getThemeList<I extends Iface> extends ProcessFunction<I, getThemeList_args> {
			getThemeList() {
				super("getThemeList");
			}

			public getThemeList_args getEmptyArgsInstance() {
				return new getThemeList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getThemeList_result getResult(I iface, getThemeList_args args) throws TException {
				getThemeList_result result = new getThemeList_result();
				result.success = iface.getThemeList(args.userInfo, args.column, args.offset, args.size);
				return result;
			}
		}

		private static class getThemeDetail<I extends Iface> extends ProcessFunction<I, getThemeDetail_args> {
			getThemeDetail() {
				super("getThemeDetail");
			}

			public getThemeDetail_args getEmptyArgsInstance() {
				return new getThemeDetail_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getThemeDetail_result getResult(I iface, getThemeDetail_args args) throws TException {
				getThemeDetail_result result = new getThemeDetail_result();
				result.success = iface.getThemeDetail(args.userInfo, args.resourceId);
				return result;
			}
		}

		private static class getWallpaperList<I extends Iface> extends ProcessFunction<I, getWallpaperList_args> {
			getWallpaperList() {
				super("getWallpaperList");
			}

			public getWallpaperList_args getEmptyArgsInstance() {
				return new getWallpaperList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getWallpaperList_result getResult(I iface, getWallpaperList_args args) throws TException {
				getWallpaperList_result result = new getWallpaperList_result();
				result.success = iface.getWallpaperList(args.userInfo, args.type, args.column, args.offset, args.size);
				return result;
			}
		}

		private static class getWallpaperDetail<I extends Iface> extends ProcessFunction<I, getWallpaperDetail_args> {
			getWallpaperDetail() {
				super("getWallpaperDetail");
			}

			public getWallpaperDetail_args getEmptyArgsInstance() {
				return new getWallpaperDetail_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getWallpaperDetail_result getResult(I iface, getWallpaperDetail_args args) throws TException {
				getWallpaperDetail_result result = new getWallpaperDetail_result();
				result.success = iface.getWallpaperDetail(args.userInfo, args.resourceId);
				return result;
			}
		}

		private static class getResourceList<I extends Iface> extends ProcessFunction<I, getResourceList_args> {
			getResourceList() {
				super("getResourceList");
			}

			public getResourceList_args getEmptyArgsInstance() {
				return new getResourceList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getResourceList_result getResult(I iface, getResourceList_args args) throws TException {
				getResourceList_result result = new getResourceList_result();
				result.success = iface.getResourceList(args.userInfo, args.column, args.offset, args.size);
				return result;
			}
		}

		private static class getResourceDetail<I extends Iface> extends ProcessFunction<I, getResourceDetail_args> {
			getResourceDetail() {
				super("getResourceDetail");
			}

			public getResourceDetail_args getEmptyArgsInstance() {
				return new getResourceDetail_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getResourceDetail_result getResult(I iface, getResourceDetail_args args) throws TException {
				getResourceDetail_result result = new getResourceDetail_result();
				result.success = iface.getResourceDetail(args.userInfo, args.resourceId);
				return result;
			}
		}

		private static class getColorList<I extends Iface> extends ProcessFunction<I, getColorList_args> {
			getColorList() {
				super("getColorList");
			}

			public getColorList_args getEmptyArgsInstance() {
				return new getColorList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getColorList_result getResult(I iface, getColorList_args args) throws TException {
				getColorList_result result = new getColorList_result();
				result.success = iface.getColorList(args.userInfo, args.column);
				return result;
			}
		}

		private static class getAppList<I extends Iface> extends ProcessFunction<I, getAppList_args> {
			getAppList() {
				super("getAppList");
			}

			public getAppList_args getEmptyArgsInstance() {
				return new getAppList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getAppList_result getResult(I iface, getAppList_args args) throws TException {
				getAppList_result result = new getAppList_result();
				result.success = iface.getAppList(args.userInfo, args.column, args.offset, args.size);
				return result;
			}
		}

		private static class getAppDetail<I extends Iface> extends ProcessFunction<I, getAppDetail_args> {
			getAppDetail() {
				super("getAppDetail");
			}

			public getAppDetail_args getEmptyArgsInstance() {
				return new getAppDetail_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getAppDetail_result getResult(I iface, getAppDetail_args args) throws TException {
				getAppDetail_result result = new getAppDetail_result();
				result.success = iface.getAppDetail(args.userInfo, args.resourceId);
				return result;
			}
		}

		private static class getBannerList<I extends Iface> extends ProcessFunction<I, getBannerList_args> {
			getBannerList() {
				super("getBannerList");
			}

			public getBannerList_args getEmptyArgsInstance() {
				return new getBannerList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getBannerList_result getResult(I iface, getBannerList_args args) throws TException {
				getBannerList_result result = new getBannerList_result();
				result.success = iface.getBannerList(args.userInfo, args.plate);
				return result;
			}
		}

		private static class getPushList<I extends Iface> extends ProcessFunction<I, getPushList_args> {
			getPushList() {
				super("getPushList");
			}

			public getPushList_args getEmptyArgsInstance() {
				return new getPushList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getPushList_result getResult(I iface, getPushList_args args) throws TException {
				getPushList_result result = new getPushList_result();
				result.success = iface.getPushList(args.userInfo);
				return result;
			}
		}

		private static class getPoints<I extends Iface> extends ProcessFunction<I, getPoints_args> {
			getPoints() {
				super("getPoints");
			}

			public getPoints_args getEmptyArgsInstance() {
				return new getPoints_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getPoints_result getResult(I iface, getPoints_args args) throws TException {
				getPoints_result result = new getPoints_result();
				result.success = iface.getPoints(args.userInfo);
				return result;
			}
		}

		private static class consumePoints<I extends Iface> extends ProcessFunction<I, consumePoints_args> {
			consumePoints() {
				super("consumePoints");
			}

			public consumePoints_args getEmptyArgsInstance() {
				return new consumePoints_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public consumePoints_result getResult(I iface, consumePoints_args args) throws TException {
				consumePoints_result result = new consumePoints_result();
				result.success = iface.consumePoints(args.userInfo, args.consumePointsInfo);
				return result;
			}
		}

		private static class getConsumeList<I extends Iface> extends ProcessFunction<I, getConsumeList_args> {
			getConsumeList() {
				super("getConsumeList");
			}

			public getConsumeList_args getEmptyArgsInstance() {
				return new getConsumeList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getConsumeList_result getResult(I iface, getConsumeList_args args) throws TException {
				getConsumeList_result result = new getConsumeList_result();
				result.success = iface.getConsumeList(args.userInfo);
				return result;
			}
		}

		private static class buyResource<I extends Iface> extends ProcessFunction<I, buyResource_args> {
			buyResource() {
				super("buyResource");
			}

			public buyResource_args getEmptyArgsInstance() {
				return new buyResource_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public buyResource_result getResult(I iface, buyResource_args args) throws TException {
				buyResource_result result = new buyResource_result();
				result.success = iface.buyResource(args.userInfo, args.resId, args.scene);
				return result;
			}
		}

		private static class getBandge<I extends Iface> extends ProcessFunction<I, getBandge_args> {
			getBandge() {
				super("getBandge");
			}

			public getBandge_args getEmptyArgsInstance() {
				return new getBandge_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getBandge_result getResult(I iface, getBandge_args args) throws TException {
				getBandge_result result = new getBandge_result();
				result.success = iface.getBandge(args.userInfo);
				return result;
			}
		}

		private static class getLockerEngine<I extends Iface> extends ProcessFunction<I, getLockerEngine_args> {
			getLockerEngine() {
				super("getLockerEngine");
			}

			public getLockerEngine_args getEmptyArgsInstance() {
				return new getLockerEngine_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getLockerEngine_result getResult(I iface, getLockerEngine_args args) throws TException {
				getLockerEngine_result result = new getLockerEngine_result();
				result.success = iface.getLockerEngine(args.userInfo, args.request);
				return result;
			}
		}

		private static class getNewCount<I extends Iface> extends ProcessFunction<I, getNewCount_args> {
			getNewCount() {
				super("getNewCount");
			}

			public getNewCount_args getEmptyArgsInstance() {
				return new getNewCount_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getNewCount_result getResult(I iface, getNewCount_args args) throws TException {
				getNewCount_result result = new getNewCount_result();
				result.success = iface.getNewCount(args.userInfo, args.lastTimes);
				return result;
			}
		}

		private static class getAppTypes<I extends Iface> extends ProcessFunction<I, getAppTypes_args> {
			getAppTypes() {
				super("getAppTypes");
			}

			public getAppTypes_args getEmptyArgsInstance() {
				return new getAppTypes_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getAppTypes_result getResult(I iface, getAppTypes_args args) throws TException {
				getAppTypes_result result = new getAppTypes_result();
				result.success = iface.getAppTypes(args.userInfo, args.request);
				return result;
			}
		}

		private static class regularUpdate<I extends Iface> extends ProcessFunction<I, regularUpdate_args> {
			regularUpdate() {
				super("regularUpdate");
			}

			public regularUpdate_args getEmptyArgsInstance() {
				return new regularUpdate_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public regularUpdate_result getResult(I iface, regularUpdate_args args) throws TException {
				regularUpdate_result result = new regularUpdate_result();
				result.success = iface.regularUpdate(args.userInfo, args.request);
				return result;
			}
		}

		private static class getWidgetResourceList<I extends Iface> extends ProcessFunction<I, getWidgetResourceList_args> {
			getWidgetResourceList() {
				super("getWidgetResourceList");
			}

			public getWidgetResourceList_args getEmptyArgsInstance() {
				return new getWidgetResourceList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getWidgetResourceList_result getResult(I iface, getWidgetResourceList_args args) throws TException {
				getWidgetResourceList_result result = new getWidgetResourceList_result();
				result.success = iface.getWidgetResourceList(args.userInfo);
				return result;
			}
		}

		private static class sendFeedback<I extends Iface> extends ProcessFunction<I, sendFeedback_args> {
			sendFeedback() {
				super("sendFeedback");
			}

			public sendFeedback_args getEmptyArgsInstance() {
				return new sendFeedback_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public sendFeedback_result getResult(I iface, sendFeedback_args args) throws TException {
				sendFeedback_result result = new sendFeedback_result();
				iface.sendFeedback(args.userInfo, args.feedback);
				return result;
			}
		}

		private static class updateAction<I extends Iface> extends ProcessFunction<I, updateAction_args> {
			updateAction() {
				super("updateAction");
			}

			public updateAction_args getEmptyArgsInstance() {
				return new updateAction_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public updateAction_result getResult(I iface, updateAction_args args) throws TException {
				updateAction_result result = new updateAction_result();
				iface.updateAction(args.userInfo, args.action);
				return result;
			}
		}

		private static class uploadLog<I extends Iface> extends ProcessFunction<I, uploadLog_args> {
			uploadLog() {
				super("uploadLog");
			}

			public uploadLog_args getEmptyArgsInstance() {
				return new uploadLog_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public uploadLog_result getResult(I iface, uploadLog_args args) throws TException {
				uploadLog_result result = new uploadLog_result();
				iface.uploadLog(args.userInfo, args.request);
				return result;
			}
		}

		private static class checkUpdate<I extends Iface> extends ProcessFunction<I, checkUpdate_args> {
			checkUpdate() {
				super("checkUpdate");
			}

			public checkUpdate_args getEmptyArgsInstance() {
				return new checkUpdate_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public checkUpdate_result getResult(I iface, checkUpdate_args args) throws TException {
				checkUpdate_result result = new checkUpdate_result();
				result.success = iface.checkUpdate(args.userInfo, args.request);
				return result;
			}
		}

		private static class rewardPoints<I extends Iface> extends ProcessFunction<I, rewardPoints_args> {
			rewardPoints() {
				super("rewardPoints");
			}

			public rewardPoints_args getEmptyArgsInstance() {
				return new rewardPoints_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public rewardPoints_result getResult(I iface, rewardPoints_args args) throws TException {
				rewardPoints_result result = new rewardPoints_result();
				result.success = iface.rewardPoints(args.userInfo, args.trackId);
				return result;
			}
		}

		private static class getLockerList<I extends Iface> extends ProcessFunction<I, getLockerList_args> {
			getLockerList() {
				super("getLockerList");
			}

			public getLockerList_args getEmptyArgsInstance() {
				return new getLockerList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getLockerList_result getResult(I iface, getLockerList_args args) throws TException {
				getLockerList_result result = new getLockerList_result();
				result.success = iface.getLockerList(args.userInfo, args.column, args.offset, args.size);
				return result;
			}
		}

		private static class getAppStubList<I extends Iface> extends ProcessFunction<I, getAppStubList_args> {
			getAppStubList() {
				super("getAppStubList");
			}

			public getAppStubList_args getEmptyArgsInstance() {
				return new getAppStubList_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getAppStubList_result getResult(I iface, getAppStubList_args args) throws TException {
				getAppStubList_result result = new getAppStubList_result();
				result.success = iface.getAppStubList(args.userInfo);
				return result;
			}
		}
	}

	/**
	 * Arguments of activate.
	 */
	public static class activate_args implements TBase<activate_args, activate_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("activate_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField FLAG_FIELD_DESC = new TField("flag", (byte) 8, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public activate_argsStandardScheme getScheme() {
					return new activate_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int flag;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			FLAG((short) 2, "flag");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public activate_args() {
		}

		/** Performs a deep copy on other. */
		public activate_args(activate_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.flag = other.flag;
		}

		public activate_args deepCopy() {
			return new activate_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.flag = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetFlag() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setFlagIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case FLAG:
				return isSetFlag();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case FLAG:
				return this.flag;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case FLAG:
				this.flag = value == null ? 0 : (Integer) value;
				setFlagIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof activate_args)) {
				return false;
			}
			activate_args other = (activate_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.flag != other.flag) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(activate_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetFlag()).compareTo(other.isSetFlag());
			if (lastComparison == 0 && isSetFlag()) {
				lastComparison = TBaseHelper.compareTo(this.flag, other.flag);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("activate_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", flag:").append(this.flag);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class activate_argsStandardScheme extends StandardScheme<activate_args> {
			public void read(TProtocol iprot, activate_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.flag = iprot.readI32();
							struct.setFlagIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, activate_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(FLAG_FIELD_DESC);
				oprot.writeI32(struct.flag);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of activate.
	 */
	public static class activate_result implements TBase<activate_result, activate_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("activate_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public activate_resultStandardScheme getScheme() {
					return new activate_resultStandardScheme();
				}
			});
		}

		public ActiveResult success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public activate_result() {
		}

		/** Performs a deep copy on other. */
		public activate_result(activate_result other) {
			if (other.success != null) {
				this.success = new ActiveResult(other.success);
			}
		}

		public activate_result deepCopy() {
			return new activate_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ActiveResult) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof activate_result)) {
				return false;
			}
			activate_result other = (activate_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(activate_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("activate_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class activate_resultStandardScheme extends StandardScheme<activate_result> {
			public void read(TProtocol iprot, activate_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ActiveResult();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, activate_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getThemeList.
	 */
	public static class getThemeList_args implements TBase<getThemeList_args, getThemeList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getThemeList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField COLUMN_FIELD_DESC = new TField("column", (byte) 8, (short) 2);
		private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte) 8, (short) 3);
		private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 4);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getThemeList_argsStandardScheme getScheme() {
					return new getThemeList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int column;
		public int offset;
		public int size;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			COLUMN((short) 2, "column"),
			OFFSET((short) 3, "offset"),
			SIZE((short) 4, "size");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getThemeList_args() {
		}

		/** Performs a deep copy on other. */
		public getThemeList_args(getThemeList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.column = other.column;
			this.offset = other.offset;
			this.size = other.size;
		}

		public getThemeList_args deepCopy() {
			return new getThemeList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.column = 0;
			this.offset = 0;
			this.size = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetColumn() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setColumnIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public boolean isSetOffset() {
			return EncodingUtils.testBit(__isset_bitfield, 1);
		}

		public void setOffsetIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
		}

		public boolean isSetSize() {
			return EncodingUtils.testBit(__isset_bitfield, 2);
		}

		public void setSizeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case COLUMN:
				return isSetColumn();
			case OFFSET:
				return isSetOffset();
			case SIZE:
				return isSetSize();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case COLUMN:
				return this.column;
			case OFFSET:
				return this.offset;
			case SIZE:
				return this.size;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case COLUMN:
				this.column = value == null ? 0 : (Integer) value;
				setColumnIsSet(value != null);
				break;
			case OFFSET:
				this.offset = value == null ? 0 : (Integer) value;
				setOffsetIsSet(value != null);
				break;
			case SIZE:
				this.size = value == null ? 0 : (Integer) value;
				setSizeIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getThemeList_args)) {
				return false;
			}
			getThemeList_args other = (getThemeList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.column != other.column) {
				return false;
			}
			if (this.offset != other.offset) {
				return false;
			}
			if (this.size != other.size) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getThemeList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
			if (lastComparison == 0 && isSetColumn()) {
				lastComparison = TBaseHelper.compareTo(this.column, other.column);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetOffset()).compareTo(other.isSetOffset());
			if (lastComparison == 0 && isSetOffset()) {
				lastComparison = TBaseHelper.compareTo(this.offset, other.offset);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
			if (lastComparison == 0 && isSetSize()) {
				lastComparison = TBaseHelper.compareTo(this.size, other.size);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getThemeList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", column:").append(this.column);
			sb.append(", offset:").append(this.offset);
			sb.append(", size:").append(this.size);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getThemeList_argsStandardScheme extends StandardScheme<getThemeList_args> {
			public void read(TProtocol iprot, getThemeList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.column = iprot.readI32();
							struct.setColumnIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 8) {
							struct.offset = iprot.readI32();
							struct.setOffsetIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 8) {
							struct.size = iprot.readI32();
							struct.setSizeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getThemeList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COLUMN_FIELD_DESC);
				oprot.writeI32(struct.column);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(OFFSET_FIELD_DESC);
				oprot.writeI32(struct.offset);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(SIZE_FIELD_DESC);
				oprot.writeI32(struct.size);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getThemeList.
	 */
	public static class getThemeList_result implements TBase<getThemeList_result, getThemeList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getThemeList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getThemeList_resultStandardScheme getScheme() {
					return new getThemeList_resultStandardScheme();
				}
			});
		}

		public ThemeListResponse success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getThemeList_result() {
		}

		/** Performs a deep copy on other. */
		public getThemeList_result(getThemeList_result other) {
			if (other.success != null) {
				this.success = new ThemeListResponse(other.success);
			}
		}

		public getThemeList_result deepCopy() {
			return new getThemeList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ThemeListResponse) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getThemeList_result)) {
				return false;
			}
			getThemeList_result other = (getThemeList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getThemeList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getThemeList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getThemeList_resultStandardScheme extends StandardScheme<getThemeList_result> {
			public void read(TProtocol iprot, getThemeList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ThemeListResponse();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getThemeList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getThemeDetail.
	 */
	public static class getThemeDetail_args implements TBase<getThemeDetail_args, getThemeDetail_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getThemeDetail_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getThemeDetail_argsStandardScheme getScheme() {
					return new getThemeDetail_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public String resourceId;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			RESOURCE_ID((short) 2, "resourceId");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getThemeDetail_args() {
		}

		/** Performs a deep copy on other. */
		public getThemeDetail_args(getThemeDetail_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.resourceId = other.resourceId;
		}

		public getThemeDetail_args deepCopy() {
			return new getThemeDetail_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.resourceId = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetResourceId() {
			return this.resourceId != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case RESOURCE_ID:
				return isSetResourceId();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case RESOURCE_ID:
				return this.resourceId;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case RESOURCE_ID:
				this.resourceId = (String) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getThemeDetail_args)) {
				return false;
			}
			getThemeDetail_args other = (getThemeDetail_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getThemeDetail_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
			if (lastComparison == 0 && isSetResourceId()) {
				lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getThemeDetail_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", resourceId:").append(this.resourceId);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getThemeDetail_argsStandardScheme extends StandardScheme<getThemeDetail_args> {
			public void read(TProtocol iprot, getThemeDetail_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.resourceId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getThemeDetail_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetResourceId()) {
					oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
					oprot.writeString(struct.resourceId);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getThemeDetail.
	 */
	public static class getThemeDetail_result implements TBase<getThemeDetail_result, getThemeDetail_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getThemeDetail_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getThemeDetail_resultStandardScheme getScheme() {
					return new getThemeDetail_resultStandardScheme();
				}
			});
		}

		public ThemeResource success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getThemeDetail_result() {
		}

		/** Performs a deep copy on other. */
		public getThemeDetail_result(getThemeDetail_result other) {
			if (other.success != null) {
				this.success = new ThemeResource(other.success);
			}
		}

		public getThemeDetail_result deepCopy() {
			return new getThemeDetail_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ThemeResource) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getThemeDetail_result)) {
				return false;
			}
			getThemeDetail_result other = (getThemeDetail_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getThemeDetail_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getThemeDetail_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getThemeDetail_resultStandardScheme extends StandardScheme<getThemeDetail_result> {
			public void read(TProtocol iprot, getThemeDetail_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ThemeResource();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getThemeDetail_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getWallpaperList.
	 */
	public static class getWallpaperList_args implements TBase<getWallpaperList_args, getWallpaperList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWallpaperList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
		private static final TField COLUMN_FIELD_DESC = new TField("column", (byte) 8, (short) 3);
		private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte) 8, (short) 4);
		private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 5);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWallpaperList_argsStandardScheme getScheme() {
					return new getWallpaperList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int type;
		public int column;
		public int offset;
		public int size;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			TYPE((short) 2, "type"),
			COLUMN((short) 3, "column"),
			OFFSET((short) 4, "offset"),
			SIZE((short) 5, "size");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getWallpaperList_args() {
		}

		/** Performs a deep copy on other. */
		public getWallpaperList_args(getWallpaperList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.type = other.type;
			this.column = other.column;
			this.offset = other.offset;
			this.size = other.size;
		}

		public getWallpaperList_args deepCopy() {
			return new getWallpaperList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.type = 0;
			this.column = 0;
			this.offset = 0;
			this.size = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetType() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setTypeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public boolean isSetColumn() {
			return EncodingUtils.testBit(__isset_bitfield, 1);
		}

		public void setColumnIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
		}

		public boolean isSetOffset() {
			return EncodingUtils.testBit(__isset_bitfield, 2);
		}

		public void setOffsetIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
		}

		public boolean isSetSize() {
			return EncodingUtils.testBit(__isset_bitfield, 3);
		}

		public void setSizeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case TYPE:
				return isSetType();
			case COLUMN:
				return isSetColumn();
			case OFFSET:
				return isSetOffset();
			case SIZE:
				return isSetSize();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case TYPE:
				return this.type;
			case COLUMN:
				return this.column;
			case OFFSET:
				return this.offset;
			case SIZE:
				return this.size;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case TYPE:
				this.type = value == null ? 0 : (Integer) value;
				setTypeIsSet(value != null);
				break;
			case COLUMN:
				this.column = value == null ? 0 : (Integer) value;
				setColumnIsSet(value != null);
				break;
			case OFFSET:
				this.offset = value == null ? 0 : (Integer) value;
				setOffsetIsSet(value != null);
				break;
			case SIZE:
				this.size = value == null ? 0 : (Integer) value;
				setSizeIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWallpaperList_args)) {
				return false;
			}
			getWallpaperList_args other = (getWallpaperList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.type != other.type) {
				return false;
			}
			if (this.column != other.column) {
				return false;
			}
			if (this.offset != other.offset) {
				return false;
			}
			if (this.size != other.size) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getWallpaperList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
			if (lastComparison == 0 && isSetType()) {
				lastComparison = TBaseHelper.compareTo(this.type, other.type);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
			if (lastComparison == 0 && isSetColumn()) {
				lastComparison = TBaseHelper.compareTo(this.column, other.column);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetOffset()).compareTo(other.isSetOffset());
			if (lastComparison == 0 && isSetOffset()) {
				lastComparison = TBaseHelper.compareTo(this.offset, other.offset);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
			if (lastComparison == 0 && isSetSize()) {
				lastComparison = TBaseHelper.compareTo(this.size, other.size);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWallpaperList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", type:").append(this.type);
			sb.append(", column:").append(this.column);
			sb.append(", offset:").append(this.offset);
			sb.append(", size:").append(this.size);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getWallpaperList_argsStandardScheme extends StandardScheme<getWallpaperList_args> {
			public void read(TProtocol iprot, getWallpaperList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.type = iprot.readI32();
							struct.setTypeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 8) {
							struct.column = iprot.readI32();
							struct.setColumnIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 8) {
							struct.offset = iprot.readI32();
							struct.setOffsetIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5:
						if (schemeField.type == 8) {
							struct.size = iprot.readI32();
							struct.setSizeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWallpaperList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(TYPE_FIELD_DESC);
				oprot.writeI32(struct.type);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(COLUMN_FIELD_DESC);
				oprot.writeI32(struct.column);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(OFFSET_FIELD_DESC);
				oprot.writeI32(struct.offset);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(SIZE_FIELD_DESC);
				oprot.writeI32(struct.size);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getWallpaperList.
	 */
	public static class getWallpaperList_result implements TBase<getWallpaperList_result, getWallpaperList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWallpaperList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWallpaperList_resultStandardScheme getScheme() {
					return new getWallpaperList_resultStandardScheme();
				}
			});
		}

		public WallpaperListResponse success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getWallpaperList_result() {
		}

		/** Performs a deep copy on other. */
		public getWallpaperList_result(getWallpaperList_result other) {
			if (other.success != null) {
				this.success = new WallpaperListResponse(other.success);
			}
		}

		public getWallpaperList_result deepCopy() {
			return new getWallpaperList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (WallpaperListResponse) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWallpaperList_result)) {
				return false;
			}
			getWallpaperList_result other = (getWallpaperList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getWallpaperList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWallpaperList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getWallpaperList_resultStandardScheme extends StandardScheme<getWallpaperList_result> {
			public void read(TProtocol iprot, getWallpaperList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new WallpaperListResponse();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWallpaperList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getWallpaperDetail.
	 */
	public static class getWallpaperDetail_args implements TBase<getWallpaperDetail_args, getWallpaperDetail_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWallpaperDetail_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWallpaperDetail_argsStandardScheme getScheme() {
					return new getWallpaperDetail_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public String resourceId;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			RESOURCE_ID((short) 2, "resourceId");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getWallpaperDetail_args() {
		}

		/** Performs a deep copy on other. */
		public getWallpaperDetail_args(getWallpaperDetail_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.resourceId = other.resourceId;
		}

		public getWallpaperDetail_args deepCopy() {
			return new getWallpaperDetail_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.resourceId = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetResourceId() {
			return this.resourceId != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case RESOURCE_ID:
				return isSetResourceId();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case RESOURCE_ID:
				return this.resourceId;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case RESOURCE_ID:
				this.resourceId = (String) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWallpaperDetail_args)) {
				return false;
			}
			getWallpaperDetail_args other = (getWallpaperDetail_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getWallpaperDetail_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
			if (lastComparison == 0 && isSetResourceId()) {
				lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWallpaperDetail_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", resourceId:").append(this.resourceId);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getWallpaperDetail_argsStandardScheme extends StandardScheme<getWallpaperDetail_args> {
			public void read(TProtocol iprot, getWallpaperDetail_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.resourceId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWallpaperDetail_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetResourceId()) {
					oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
					oprot.writeString(struct.resourceId);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getWallpaperDetail.
	 */
	public static class getWallpaperDetail_result implements TBase<getWallpaperDetail_result, getWallpaperDetail_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWallpaperDetail_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWallpaperDetail_resultStandardScheme getScheme() {
					return new getWallpaperDetail_resultStandardScheme();
				}
			});
		}

		public WallpaperResource success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getWallpaperDetail_result() {
		}

		/** Performs a deep copy on other. */
		public getWallpaperDetail_result(getWallpaperDetail_result other) {
			if (other.success != null) {
				this.success = new WallpaperResource(other.success);
			}
		}

		public getWallpaperDetail_result deepCopy() {
			return new getWallpaperDetail_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (WallpaperResource) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWallpaperDetail_result)) {
				return false;
			}
			getWallpaperDetail_result other = (getWallpaperDetail_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getWallpaperDetail_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWallpaperDetail_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getWallpaperDetail_resultStandardScheme extends StandardScheme<getWallpaperDetail_result> {
			public void read(TProtocol iprot, getWallpaperDetail_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new WallpaperResource();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWallpaperDetail_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getResourceList.
	 */
	public static class getResourceList_args implements TBase<getResourceList_args, getResourceList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getResourceList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField COLUMN_FIELD_DESC = new TField("column", (byte) 8, (short) 2);
		private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte) 8, (short) 3);
		private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 4);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getResourceList_argsStandardScheme getScheme() {
					return new getResourceList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int column;
		public int offset;
		public int size;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			COLUMN((short) 2, "column"),
			OFFSET((short) 3, "offset"),
			SIZE((short) 4, "size");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getResourceList_args() {
		}

		/** Performs a deep copy on other. */
		public getResourceList_args(getResourceList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.column = other.column;
			this.offset = other.offset;
			this.size = other.size;
		}

		public getResourceList_args deepCopy() {
			return new getResourceList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.column = 0;
			this.offset = 0;
			this.size = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetColumn() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setColumnIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public boolean isSetOffset() {
			return EncodingUtils.testBit(__isset_bitfield, 1);
		}

		public void setOffsetIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
		}

		public boolean isSetSize() {
			return EncodingUtils.testBit(__isset_bitfield, 2);
		}

		public void setSizeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case COLUMN:
				return isSetColumn();
			case OFFSET:
				return isSetOffset();
			case SIZE:
				return isSetSize();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case COLUMN:
				return this.column;
			case OFFSET:
				return this.offset;
			case SIZE:
				return this.size;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case COLUMN:
				this.column = value == null ? 0 : (Integer) value;
				setColumnIsSet(value != null);
				break;
			case OFFSET:
				this.offset = value == null ? 0 : (Integer) value;
				setOffsetIsSet(value != null);
				break;
			case SIZE:
				this.size = value == null ? 0 : (Integer) value;
				setSizeIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getResourceList_args)) {
				return false;
			}
			getResourceList_args other = (getResourceList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.column != other.column) {
				return false;
			}
			if (this.offset != other.offset) {
				return false;
			}
			if (this.size != other.size) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getResourceList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
			if (lastComparison == 0 && isSetColumn()) {
				lastComparison = TBaseHelper.compareTo(this.column, other.column);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetOffset()).compareTo(other.isSetOffset());
			if (lastComparison == 0 && isSetOffset()) {
				lastComparison = TBaseHelper.compareTo(this.offset, other.offset);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
			if (lastComparison == 0 && isSetSize()) {
				lastComparison = TBaseHelper.compareTo(this.size, other.size);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getResourceList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", column:").append(this.column);
			sb.append(", offset:").append(this.offset);
			sb.append(", size:").append(this.size);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getResourceList_argsStandardScheme extends StandardScheme<getResourceList_args> {
			public void read(TProtocol iprot, getResourceList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.column = iprot.readI32();
							struct.setColumnIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 8) {
							struct.offset = iprot.readI32();
							struct.setOffsetIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 8) {
							struct.size = iprot.readI32();
							struct.setSizeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getResourceList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COLUMN_FIELD_DESC);
				oprot.writeI32(struct.column);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(OFFSET_FIELD_DESC);
				oprot.writeI32(struct.offset);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(SIZE_FIELD_DESC);
				oprot.writeI32(struct.size);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getResourceList.
	 */
	public static class getResourceList_result implements TBase<getResourceList_result, getResourceList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getResourceList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getResourceList_resultStandardScheme getScheme() {
					return new getResourceList_resultStandardScheme();
				}
			});
		}

		public ResourceListResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getResourceList_result() {
		}

		/** Performs a deep copy on other. */
		public getResourceList_result(getResourceList_result other) {
			if (other.success != null) {
				this.success = new ResourceListResp(other.success);
			}
		}

		public getResourceList_result deepCopy() {
			return new getResourceList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ResourceListResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getResourceList_result)) {
				return false;
			}
			getResourceList_result other = (getResourceList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getResourceList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getResourceList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getResourceList_resultStandardScheme extends StandardScheme<getResourceList_result> {
			public void read(TProtocol iprot, getResourceList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ResourceListResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getResourceList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getResourceDetail.
	 */
	public static class getResourceDetail_args implements TBase<getResourceDetail_args, getResourceDetail_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getResourceDetail_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getResourceDetail_argsStandardScheme getScheme() {
					return new getResourceDetail_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public String resourceId;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			RESOURCE_ID((short) 2, "resourceId");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getResourceDetail_args() {
		}

		/** Performs a deep copy on other. */
		public getResourceDetail_args(getResourceDetail_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.resourceId = other.resourceId;
		}

		public getResourceDetail_args deepCopy() {
			return new getResourceDetail_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.resourceId = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetResourceId() {
			return this.resourceId != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case RESOURCE_ID:
				return isSetResourceId();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case RESOURCE_ID:
				return this.resourceId;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case RESOURCE_ID:
				this.resourceId = (String) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getResourceDetail_args)) {
				return false;
			}
			getResourceDetail_args other = (getResourceDetail_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getResourceDetail_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
			if (lastComparison == 0 && isSetResourceId()) {
				lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getResourceDetail_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", resourceId:").append(this.resourceId);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getResourceDetail_argsStandardScheme extends StandardScheme<getResourceDetail_args> {
			public void read(TProtocol iprot, getResourceDetail_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.resourceId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getResourceDetail_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetResourceId()) {
					oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
					oprot.writeString(struct.resourceId);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getResourceDetail.
	 */
	public static class getResourceDetail_result implements TBase<getResourceDetail_result, getResourceDetail_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getResourceDetail_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getResourceDetail_resultStandardScheme getScheme() {
					return new getResourceDetail_resultStandardScheme();
				}
			});
		}

		public LiveWallpaperResource success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getResourceDetail_result() {
		}

		/** Performs a deep copy on other. */
		public getResourceDetail_result(getResourceDetail_result other) {
			if (other.success != null) {
				this.success = new LiveWallpaperResource(other.success);
			}
		}

		public getResourceDetail_result deepCopy() {
			return new getResourceDetail_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (LiveWallpaperResource) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getResourceDetail_result)) {
				return false;
			}
			getResourceDetail_result other = (getResourceDetail_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getResourceDetail_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getResourceDetail_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getResourceDetail_resultStandardScheme extends StandardScheme<getResourceDetail_result> {
			public void read(TProtocol iprot, getResourceDetail_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new LiveWallpaperResource();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getResourceDetail_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getColorList.
	 */
	public static class getColorList_args implements TBase<getColorList_args, getColorList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getColorList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField COLUMN_FIELD_DESC = new TField("column", (byte) 8, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getColorList_argsStandardScheme getScheme() {
					return new getColorList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int column;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			COLUMN((short) 2, "column");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getColorList_args() {
		}

		/** Performs a deep copy on other. */
		public getColorList_args(getColorList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.column = other.column;
		}

		public getColorList_args deepCopy() {
			return new getColorList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.column = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetColumn() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setColumnIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case COLUMN:
				return isSetColumn();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case COLUMN:
				return this.column;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case COLUMN:
				this.column = value == null ? 0 : (Integer) value;
				setColumnIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getColorList_args)) {
				return false;
			}
			getColorList_args other = (getColorList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.column != other.column) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getColorList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
			if (lastComparison == 0 && isSetColumn()) {
				lastComparison = TBaseHelper.compareTo(this.column, other.column);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getColorList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", column:").append(this.column);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getColorList_argsStandardScheme extends StandardScheme<getColorList_args> {
			public void read(TProtocol iprot, getColorList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.column = iprot.readI32();
							struct.setColumnIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getColorList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COLUMN_FIELD_DESC);
				oprot.writeI32(struct.column);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getColorList.
	 */
	public static class getColorList_result implements TBase<getColorList_result, getColorList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getColorList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getColorList_resultStandardScheme getScheme() {
					return new getColorList_resultStandardScheme();
				}
			});
		}

		public ColorListResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getColorList_result() {
		}

		/** Performs a deep copy on other. */
		public getColorList_result(getColorList_result other) {
			if (other.success != null) {
				this.success = new ColorListResp(other.success);
			}
		}

		public getColorList_result deepCopy() {
			return new getColorList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ColorListResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getColorList_result)) {
				return false;
			}
			getColorList_result other = (getColorList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getColorList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getColorList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getColorList_resultStandardScheme extends StandardScheme<getColorList_result> {
			public void read(TProtocol iprot, getColorList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ColorListResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getColorList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getAppList.
	 */
	public static class getAppList_args implements TBase<getAppList_args, getAppList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField COLUMN_FIELD_DESC = new TField("column", (byte) 8, (short) 2);
		private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte) 8, (short) 3);
		private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 4);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppList_argsStandardScheme getScheme() {
					return new getAppList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int column;
		public int offset;
		public int size;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			COLUMN((short) 2, "column"),
			OFFSET((short) 3, "offset"),
			SIZE((short) 4, "size");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppList_args() {
		}

		/** Performs a deep copy on other. */
		public getAppList_args(getAppList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.column = other.column;
			this.offset = other.offset;
			this.size = other.size;
		}

		public getAppList_args deepCopy() {
			return new getAppList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.column = 0;
			this.offset = 0;
			this.size = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetColumn() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setColumnIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public boolean isSetOffset() {
			return EncodingUtils.testBit(__isset_bitfield, 1);
		}

		public void setOffsetIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
		}

		public boolean isSetSize() {
			return EncodingUtils.testBit(__isset_bitfield, 2);
		}

		public void setSizeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case COLUMN:
				return isSetColumn();
			case OFFSET:
				return isSetOffset();
			case SIZE:
				return isSetSize();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case COLUMN:
				return this.column;
			case OFFSET:
				return this.offset;
			case SIZE:
				return this.size;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case COLUMN:
				this.column = value == null ? 0 : (Integer) value;
				setColumnIsSet(value != null);
				break;
			case OFFSET:
				this.offset = value == null ? 0 : (Integer) value;
				setOffsetIsSet(value != null);
				break;
			case SIZE:
				this.size = value == null ? 0 : (Integer) value;
				setSizeIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppList_args)) {
				return false;
			}
			getAppList_args other = (getAppList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.column != other.column) {
				return false;
			}
			if (this.offset != other.offset) {
				return false;
			}
			if (this.size != other.size) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
			if (lastComparison == 0 && isSetColumn()) {
				lastComparison = TBaseHelper.compareTo(this.column, other.column);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetOffset()).compareTo(other.isSetOffset());
			if (lastComparison == 0 && isSetOffset()) {
				lastComparison = TBaseHelper.compareTo(this.offset, other.offset);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
			if (lastComparison == 0 && isSetSize()) {
				lastComparison = TBaseHelper.compareTo(this.size, other.size);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", column:").append(this.column);
			sb.append(", offset:").append(this.offset);
			sb.append(", size:").append(this.size);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppList_argsStandardScheme extends StandardScheme<getAppList_args> {
			public void read(TProtocol iprot, getAppList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.column = iprot.readI32();
							struct.setColumnIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 8) {
							struct.offset = iprot.readI32();
							struct.setOffsetIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 8) {
							struct.size = iprot.readI32();
							struct.setSizeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COLUMN_FIELD_DESC);
				oprot.writeI32(struct.column);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(OFFSET_FIELD_DESC);
				oprot.writeI32(struct.offset);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(SIZE_FIELD_DESC);
				oprot.writeI32(struct.size);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getAppList.
	 */
	public static class getAppList_result implements TBase<getAppList_result, getAppList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppList_resultStandardScheme getScheme() {
					return new getAppList_resultStandardScheme();
				}
			});
		}

		public List<CalendarAppIconView> success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppList_result() {
		}

		/** Performs a deep copy on other. */
		public getAppList_result(getAppList_result other) {
			if (other.success != null) {
				this.success = new ArrayList<CalendarAppIconView>(other.success.size());
				for (CalendarAppIconView element : other.success) {
					this.success.add(new CalendarAppIconView(element));
				}
			}
		}

		public getAppList_result deepCopy() {
			return new getAppList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (List<CalendarAppIconView>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppList_result)) {
				return false;
			}
			getAppList_result other = (getAppList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppList_resultStandardScheme extends StandardScheme<getAppList_result> {
			public void read(TProtocol iprot, getAppList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								struct.success = new ArrayList<CalendarAppIconView>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									CalendarAppIconView _elem1;
									_elem1 = new CalendarAppIconView();
									_elem1.read(iprot);
									struct.success.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					{
						oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
						for (CalendarAppIconView _iter2 : struct.success) {
							_iter2.write(oprot);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getAppDetail.
	 */
	public static class getAppDetail_args implements TBase<getAppDetail_args, getAppDetail_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppDetail_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppDetail_argsStandardScheme getScheme() {
					return new getAppDetail_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public String resourceId;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			RESOURCE_ID((short) 2, "resourceId");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppDetail_args() {
		}

		/** Performs a deep copy on other. */
		public getAppDetail_args(getAppDetail_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.resourceId = other.resourceId;
		}

		public getAppDetail_args deepCopy() {
			return new getAppDetail_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.resourceId = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetResourceId() {
			return this.resourceId != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case RESOURCE_ID:
				return isSetResourceId();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case RESOURCE_ID:
				return this.resourceId;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case RESOURCE_ID:
				this.resourceId = (String) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppDetail_args)) {
				return false;
			}
			getAppDetail_args other = (getAppDetail_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppDetail_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
			if (lastComparison == 0 && isSetResourceId()) {
				lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppDetail_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", resourceId:").append(this.resourceId);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppDetail_argsStandardScheme extends StandardScheme<getAppDetail_args> {
			public void read(TProtocol iprot, getAppDetail_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.resourceId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppDetail_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetResourceId()) {
					oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
					oprot.writeString(struct.resourceId);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getAppDetail.
	 */
	public static class getAppDetail_result implements TBase<getAppDetail_result, getAppDetail_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppDetail_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppDetail_resultStandardScheme getScheme() {
					return new getAppDetail_resultStandardScheme();
				}
			});
		}

		public CalendarAppIconView success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppDetail_result() {
		}

		/** Performs a deep copy on other. */
		public getAppDetail_result(getAppDetail_result other) {
			if (other.success != null) {
				this.success = new CalendarAppIconView(other.success);
			}
		}

		public getAppDetail_result deepCopy() {
			return new getAppDetail_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (CalendarAppIconView) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppDetail_result)) {
				return false;
			}
			getAppDetail_result other = (getAppDetail_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppDetail_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppDetail_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppDetail_resultStandardScheme extends StandardScheme<getAppDetail_result> {
			public void read(TProtocol iprot, getAppDetail_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new CalendarAppIconView();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppDetail_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getBannerList.
	 */
	public static class getBannerList_args implements TBase<getBannerList_args, getBannerList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getBannerList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField PLATE_FIELD_DESC = new TField("plate", (byte) 8, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getBannerList_argsStandardScheme getScheme() {
					return new getBannerList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int plate;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			PLATE((short) 2, "plate");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getBannerList_args() {
		}

		/** Performs a deep copy on other. */
		public getBannerList_args(getBannerList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.plate = other.plate;
		}

		public getBannerList_args deepCopy() {
			return new getBannerList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.plate = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetPlate() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setPlateIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case PLATE:
				return isSetPlate();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case PLATE:
				return this.plate;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case PLATE:
				this.plate = value == null ? 0 : (Integer) value;
				setPlateIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getBannerList_args)) {
				return false;
			}
			getBannerList_args other = (getBannerList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.plate != other.plate) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getBannerList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetPlate()).compareTo(other.isSetPlate());
			if (lastComparison == 0 && isSetPlate()) {
				lastComparison = TBaseHelper.compareTo(this.plate, other.plate);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getBannerList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", plate:").append(this.plate);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getBannerList_argsStandardScheme extends StandardScheme<getBannerList_args> {
			public void read(TProtocol iprot, getBannerList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.plate = iprot.readI32();
							struct.setPlateIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getBannerList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(PLATE_FIELD_DESC);
				oprot.writeI32(struct.plate);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getBannerList.
	 */
	public static class getBannerList_result implements TBase<getBannerList_result, getBannerList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getBannerList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getBannerList_resultStandardScheme getScheme() {
					return new getBannerList_resultStandardScheme();
				}
			});
		}

		public List<CalendarAppIconView> success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getBannerList_result() {
		}

		/** Performs a deep copy on other. */
		public getBannerList_result(getBannerList_result other) {
			if (other.success != null) {
				this.success = new ArrayList<CalendarAppIconView>(other.success.size());
				for (CalendarAppIconView element : other.success) {
					this.success.add(new CalendarAppIconView(element));
				}
			}
		}

		public getBannerList_result deepCopy() {
			return new getBannerList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (List<CalendarAppIconView>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getBannerList_result)) {
				return false;
			}
			getBannerList_result other = (getBannerList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getBannerList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getBannerList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getBannerList_resultStandardScheme extends StandardScheme<getBannerList_result> {
			public void read(TProtocol iprot, getBannerList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								struct.success = new ArrayList<CalendarAppIconView>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									CalendarAppIconView _elem1;
									_elem1 = new CalendarAppIconView();
									_elem1.read(iprot);
									struct.success.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getBannerList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					{
						oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
						for (CalendarAppIconView _iter2 : struct.success) {
							_iter2.write(oprot);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getPushList.
	 */
	public static class getPushList_args implements TBase<getPushList_args, getPushList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getPushList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getPushList_argsStandardScheme getScheme() {
					return new getPushList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getPushList_args() {
		}

		/** Performs a deep copy on other. */
		public getPushList_args(getPushList_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
		}

		public getPushList_args deepCopy() {
			return new getPushList_args(this);
		}

		public void clear() {
			this.userInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getPushList_args)) {
				return false;
			}
			getPushList_args other = (getPushList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getPushList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getPushList_args(");
			sb.append("userInfo:").append(this.userInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getPushList_argsStandardScheme extends StandardScheme<getPushList_args> {
			public void read(TProtocol iprot, getPushList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getPushList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getPushList.
	 */
	public static class getPushList_result implements TBase<getPushList_result, getPushList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getPushList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getPushList_resultStandardScheme getScheme() {
					return new getPushList_resultStandardScheme();
				}
			});
		}

		public PushListResponse success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getPushList_result() {
		}

		/** Performs a deep copy on other. */
		public getPushList_result(getPushList_result other) {
			if (other.success != null) {
				this.success = new PushListResponse(other.success);
			}
		}

		public getPushList_result deepCopy() {
			return new getPushList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (PushListResponse) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getPushList_result)) {
				return false;
			}
			getPushList_result other = (getPushList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getPushList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getPushList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getPushList_resultStandardScheme extends StandardScheme<getPushList_result> {
			public void read(TProtocol iprot, getPushList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new PushListResponse();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getPushList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getPoints.
	 */
	public static class getPoints_args implements TBase<getPoints_args, getPoints_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getPoints_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getPoints_argsStandardScheme getScheme() {
					return new getPoints_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getPoints_args() {
		}

		/** Performs a deep copy on other. */
		public getPoints_args(getPoints_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
		}

		public getPoints_args deepCopy() {
			return new getPoints_args(this);
		}

		public void clear() {
			this.userInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getPoints_args)) {
				return false;
			}
			getPoints_args other = (getPoints_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getPoints_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getPoints_args(");
			sb.append("userInfo:").append(this.userInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getPoints_argsStandardScheme extends StandardScheme<getPoints_args> {
			public void read(TProtocol iprot, getPoints_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getPoints_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getPoints.
	 */
	public static class getPoints_result implements TBase<getPoints_result, getPoints_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getPoints_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getPoints_resultStandardScheme getScheme() {
					return new getPoints_resultStandardScheme();
				}
			});
		}

		public PointsInfo success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getPoints_result() {
		}

		/** Performs a deep copy on other. */
		public getPoints_result(getPoints_result other) {
			if (other.success != null) {
				this.success = new PointsInfo(other.success);
			}
		}

		public getPoints_result deepCopy() {
			return new getPoints_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (PointsInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getPoints_result)) {
				return false;
			}
			getPoints_result other = (getPoints_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getPoints_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getPoints_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getPoints_resultStandardScheme extends StandardScheme<getPoints_result> {
			public void read(TProtocol iprot, getPoints_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new PointsInfo();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getPoints_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of consumePoints.
	 */
	public static class consumePoints_args implements TBase<consumePoints_args, consumePoints_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("consumePoints_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField CONSUME_POINTS_INFO_FIELD_DESC = new TField("consumePointsInfo", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public consumePoints_argsStandardScheme getScheme() {
					return new consumePoints_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public ConsumePointsInfo consumePointsInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			CONSUME_POINTS_INFO((short) 2, "consumePointsInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public consumePoints_args() {
		}

		/** Performs a deep copy on other. */
		public consumePoints_args(consumePoints_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.consumePointsInfo != null) {
				this.consumePointsInfo = new ConsumePointsInfo(other.consumePointsInfo);
			}
		}

		public consumePoints_args deepCopy() {
			return new consumePoints_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.consumePointsInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetConsumePointsInfo() {
			return this.consumePointsInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case CONSUME_POINTS_INFO:
				return isSetConsumePointsInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case CONSUME_POINTS_INFO:
				return this.consumePointsInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case CONSUME_POINTS_INFO:
				this.consumePointsInfo = (ConsumePointsInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof consumePoints_args)) {
				return false;
			}
			consumePoints_args other = (consumePoints_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.consumePointsInfo == null ? other.consumePointsInfo != null : !this.consumePointsInfo.equals(other.consumePointsInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(consumePoints_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetConsumePointsInfo()).compareTo(other.isSetConsumePointsInfo());
			if (lastComparison == 0 && isSetConsumePointsInfo()) {
				lastComparison = TBaseHelper.compareTo(this.consumePointsInfo, other.consumePointsInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("consumePoints_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", consumePointsInfo:").append(this.consumePointsInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class consumePoints_argsStandardScheme extends StandardScheme<consumePoints_args> {
			public void read(TProtocol iprot, consumePoints_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.consumePointsInfo = new ConsumePointsInfo();
							struct.consumePointsInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, consumePoints_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetConsumePointsInfo()) {
					oprot.writeFieldBegin(CONSUME_POINTS_INFO_FIELD_DESC);
					struct.consumePointsInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of consumePoints.
	 */
	public static class consumePoints_result implements TBase<consumePoints_result, consumePoints_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("consumePoints_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public consumePoints_resultStandardScheme getScheme() {
					return new consumePoints_resultStandardScheme();
				}
			});
		}

		public ConsumePointsResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public consumePoints_result() {
		}

		/** Performs a deep copy on other. */
		public consumePoints_result(consumePoints_result other) {
			if (other.success != null) {
				this.success = new ConsumePointsResp(other.success);
			}
		}

		public consumePoints_result deepCopy() {
			return new consumePoints_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ConsumePointsResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof consumePoints_result)) {
				return false;
			}
			consumePoints_result other = (consumePoints_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(consumePoints_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("consumePoints_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class consumePoints_resultStandardScheme extends StandardScheme<consumePoints_result> {
			public void read(TProtocol iprot, consumePoints_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ConsumePointsResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, consumePoints_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getConsumeList.
	 */
	public static class getConsumeList_args implements TBase<getConsumeList_args, getConsumeList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getConsumeList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getConsumeList_argsStandardScheme getScheme() {
					return new getConsumeList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getConsumeList_args() {
		}

		/** Performs a deep copy on other. */
		public getConsumeList_args(getConsumeList_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
		}

		public getConsumeList_args deepCopy() {
			return new getConsumeList_args(this);
		}

		public void clear() {
			this.userInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getConsumeList_args)) {
				return false;
			}
			getConsumeList_args other = (getConsumeList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getConsumeList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getConsumeList_args(");
			sb.append("userInfo:").append(this.userInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getConsumeList_argsStandardScheme extends StandardScheme<getConsumeList_args> {
			public void read(TProtocol iprot, getConsumeList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getConsumeList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getConsumeList.
	 */
	public static class getConsumeList_result implements TBase<getConsumeList_result, getConsumeList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getConsumeList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getConsumeList_resultStandardScheme getScheme() {
					return new getConsumeList_resultStandardScheme();
				}
			});
		}

		public ConsumeListResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getConsumeList_result() {
		}

		/** Performs a deep copy on other. */
		public getConsumeList_result(getConsumeList_result other) {
			if (other.success != null) {
				this.success = new ConsumeListResp(other.success);
			}
		}

		public getConsumeList_result deepCopy() {
			return new getConsumeList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ConsumeListResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getConsumeList_result)) {
				return false;
			}
			getConsumeList_result other = (getConsumeList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getConsumeList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getConsumeList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getConsumeList_resultStandardScheme extends StandardScheme<getConsumeList_result> {
			public void read(TProtocol iprot, getConsumeList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ConsumeListResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getConsumeList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of buyResource.
	 */
	public static class buyResource_args implements TBase<buyResource_args, buyResource_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("buyResource_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField RES_ID_FIELD_DESC = new TField("resId", (byte) 11, (short) 2);
		private static final TField SCENE_FIELD_DESC = new TField("scene", (byte) 8, (short) 3);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public buyResource_argsStandardScheme getScheme() {
					return new buyResource_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public String resId;
		public int scene;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			RES_ID((short) 2, "resId"),
			SCENE((short) 3, "scene");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public buyResource_args() {
		}

		/** Performs a deep copy on other. */
		public buyResource_args(buyResource_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.resId = other.resId;
			this.scene = other.scene;
		}

		public buyResource_args deepCopy() {
			return new buyResource_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.resId = null;
			this.scene = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetResId() {
			return this.resId != null;
		}

		public boolean isSetScene() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setSceneIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case RES_ID:
				return isSetResId();
			case SCENE:
				return isSetScene();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case RES_ID:
				return this.resId;
			case SCENE:
				return this.scene;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case RES_ID:
				this.resId = (String) value;
				break;
			case SCENE:
				this.scene = value == null ? 0 : (Integer) value;
				setSceneIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof buyResource_args)) {
				return false;
			}
			buyResource_args other = (buyResource_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.resId == null ? other.resId != null : !this.resId.equals(other.resId)) {
				return false;
			}
			if (this.scene != other.scene) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(buyResource_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetResId()).compareTo(other.isSetResId());
			if (lastComparison == 0 && isSetResId()) {
				lastComparison = TBaseHelper.compareTo(this.resId, other.resId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetScene()).compareTo(other.isSetScene());
			if (lastComparison == 0 && isSetScene()) {
				lastComparison = TBaseHelper.compareTo(this.scene, other.scene);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("buyResource_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", resId:").append(this.resId);
			sb.append(", scene:").append(this.scene);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class buyResource_argsStandardScheme extends StandardScheme<buyResource_args> {
			public void read(TProtocol iprot, buyResource_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.resId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 8) {
							struct.scene = iprot.readI32();
							struct.setSceneIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, buyResource_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetResId()) {
					oprot.writeFieldBegin(RES_ID_FIELD_DESC);
					oprot.writeString(struct.resId);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(SCENE_FIELD_DESC);
				oprot.writeI32(struct.scene);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of buyResource.
	 */
	public static class buyResource_result implements TBase<buyResource_result, buyResource_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("buyResource_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public buyResource_resultStandardScheme getScheme() {
					return new buyResource_resultStandardScheme();
				}
			});
		}

		public BuyResourceResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public buyResource_result() {
		}

		/** Performs a deep copy on other. */
		public buyResource_result(buyResource_result other) {
			if (other.success != null) {
				this.success = new BuyResourceResp(other.success);
			}
		}

		public buyResource_result deepCopy() {
			return new buyResource_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (BuyResourceResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof buyResource_result)) {
				return false;
			}
			buyResource_result other = (buyResource_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(buyResource_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("buyResource_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class buyResource_resultStandardScheme extends StandardScheme<buyResource_result> {
			public void read(TProtocol iprot, buyResource_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new BuyResourceResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, buyResource_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getBandge.
	 */
	public static class getBandge_args implements TBase<getBandge_args, getBandge_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getBandge_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getBandge_argsStandardScheme getScheme() {
					return new getBandge_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getBandge_args() {
		}

		/** Performs a deep copy on other. */
		public getBandge_args(getBandge_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
		}

		public getBandge_args deepCopy() {
			return new getBandge_args(this);
		}

		public void clear() {
			this.userInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getBandge_args)) {
				return false;
			}
			getBandge_args other = (getBandge_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getBandge_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getBandge_args(");
			sb.append("userInfo:").append(this.userInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getBandge_argsStandardScheme extends StandardScheme<getBandge_args> {
			public void read(TProtocol iprot, getBandge_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getBandge_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getBandge.
	 */
	public static class getBandge_result implements TBase<getBandge_result, getBandge_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getBandge_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getBandge_resultStandardScheme getScheme() {
					return new getBandge_resultStandardScheme();
				}
			});
		}

		public BandgeResource success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getBandge_result() {
		}

		/** Performs a deep copy on other. */
		public getBandge_result(getBandge_result other) {
			if (other.success != null) {
				this.success = new BandgeResource(other.success);
			}
		}

		public getBandge_result deepCopy() {
			return new getBandge_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (BandgeResource) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getBandge_result)) {
				return false;
			}
			getBandge_result other = (getBandge_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getBandge_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getBandge_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getBandge_resultStandardScheme extends StandardScheme<getBandge_result> {
			public void read(TProtocol iprot, getBandge_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new BandgeResource();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getBandge_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getLockerEngine.
	 */
	public static class getLockerEngine_args implements TBase<getLockerEngine_args, getLockerEngine_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getLockerEngine_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getLockerEngine_argsStandardScheme getScheme() {
					return new getLockerEngine_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public LockerEngineRequest request;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			REQUEST((short) 2, "request");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getLockerEngine_args() {
		}

		/** Performs a deep copy on other. */
		public getLockerEngine_args(getLockerEngine_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.request != null) {
				this.request = new LockerEngineRequest(other.request);
			}
		}

		public getLockerEngine_args deepCopy() {
			return new getLockerEngine_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.request = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetRequest() {
			return this.request != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case REQUEST:
				return isSetRequest();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case REQUEST:
				return this.request;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case REQUEST:
				this.request = (LockerEngineRequest) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getLockerEngine_args)) {
				return false;
			}
			getLockerEngine_args other = (getLockerEngine_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.request == null ? other.request != null : !this.request.equals(other.request)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getLockerEngine_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
			if (lastComparison == 0 && isSetRequest()) {
				lastComparison = TBaseHelper.compareTo(this.request, other.request);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getLockerEngine_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", request:").append(this.request);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getLockerEngine_argsStandardScheme extends StandardScheme<getLockerEngine_args> {
			public void read(TProtocol iprot, getLockerEngine_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.request = new LockerEngineRequest();
							struct.request.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getLockerEngine_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetRequest()) {
					oprot.writeFieldBegin(REQUEST_FIELD_DESC);
					struct.request.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getLockerEngine.
	 */
	public static class getLockerEngine_result implements TBase<getLockerEngine_result, getLockerEngine_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getLockerEngine_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getLockerEngine_resultStandardScheme getScheme() {
					return new getLockerEngine_resultStandardScheme();
				}
			});
		}

		public LockerEngineResources success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getLockerEngine_result() {
		}

		/** Performs a deep copy on other. */
		public getLockerEngine_result(getLockerEngine_result other) {
			if (other.success != null) {
				this.success = new LockerEngineResources(other.success);
			}
		}

		public getLockerEngine_result deepCopy() {
			return new getLockerEngine_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (LockerEngineResources) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getLockerEngine_result)) {
				return false;
			}
			getLockerEngine_result other = (getLockerEngine_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getLockerEngine_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getLockerEngine_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getLockerEngine_resultStandardScheme extends StandardScheme<getLockerEngine_result> {
			public void read(TProtocol iprot, getLockerEngine_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new LockerEngineResources();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getLockerEngine_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getNewCount.
	 */
	public static class getNewCount_args implements TBase<getNewCount_args, getNewCount_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getNewCount_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField LAST_TIMES_FIELD_DESC = new TField("lastTimes", (byte) 13, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getNewCount_argsStandardScheme getScheme() {
					return new getNewCount_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public Map<String, Long> lastTimes;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			LAST_TIMES((short) 2, "lastTimes");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getNewCount_args() {
		}

		/** Performs a deep copy on other. */
		public getNewCount_args(getNewCount_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.lastTimes != null) {
				this.lastTimes = new HashMap<String, Long>(other.lastTimes);
			}
		}

		public getNewCount_args deepCopy() {
			return new getNewCount_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.lastTimes = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetLastTimes() {
			return this.lastTimes != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case LAST_TIMES:
				return isSetLastTimes();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case LAST_TIMES:
				return this.lastTimes;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case LAST_TIMES:
				this.lastTimes = (Map<String, Long>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getNewCount_args)) {
				return false;
			}
			getNewCount_args other = (getNewCount_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.lastTimes == null ? other.lastTimes != null : !this.lastTimes.equals(other.lastTimes)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getNewCount_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetLastTimes()).compareTo(other.isSetLastTimes());
			if (lastComparison == 0 && isSetLastTimes()) {
				lastComparison = TBaseHelper.compareTo(this.lastTimes, other.lastTimes);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getNewCount_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", lastTimes:").append(this.lastTimes);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getNewCount_argsStandardScheme extends StandardScheme<getNewCount_args> {
			public void read(TProtocol iprot, getNewCount_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 13) {
							{
								TMap _map1 = iprot.readMapBegin();
								struct.lastTimes = new HashMap<String, Long>(2 * _map1.size);
								for (int _i1 = 0; _i1 < _map1.size; ++_i1) {
									String _key1;
									long _val1;
									_key1 = iprot.readString();
									_val1 = iprot.readI64();
									struct.lastTimes.put(_key1, _val1);
								}
								iprot.readMapEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getNewCount_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetLastTimes()) {
					oprot.writeFieldBegin(LAST_TIMES_FIELD_DESC);
					{
						oprot.writeMapBegin(new TMap((byte) 11, (byte) 10, struct.lastTimes.size()));
						for (Map.Entry<String, Long> _iter2 : struct.lastTimes.entrySet()) {
							oprot.writeString(_iter2.getKey());
							oprot.writeI64(_iter2.getValue());
						}
						oprot.writeMapEnd();
					}
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getNewCount.
	 */
	public static class getNewCount_result implements TBase<getNewCount_result, getNewCount_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getNewCount_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getNewCount_resultStandardScheme getScheme() {
					return new getNewCount_resultStandardScheme();
				}
			});
		}

		public NewCountResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getNewCount_result() {
		}

		/** Performs a deep copy on other. */
		public getNewCount_result(getNewCount_result other) {
			if (other.success != null) {
				this.success = new NewCountResp(other.success);
			}
		}

		public getNewCount_result deepCopy() {
			return new getNewCount_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (NewCountResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getNewCount_result)) {
				return false;
			}
			getNewCount_result other = (getNewCount_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getNewCount_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getNewCount_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getNewCount_resultStandardScheme extends StandardScheme<getNewCount_result> {
			public void read(TProtocol iprot, getNewCount_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new NewCountResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getNewCount_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getAppTypes.
	 */
	public static class getAppTypes_args implements TBase<getAppTypes_args, getAppTypes_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppTypes_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppTypes_argsStandardScheme getScheme() {
					return new getAppTypes_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public AppTypeRequest request;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			REQUEST((short) 2, "request");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppTypes_args() {
		}

		/** Performs a deep copy on other. */
		public getAppTypes_args(getAppTypes_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.request != null) {
				this.request = new AppTypeRequest(other.request);
			}
		}

		public getAppTypes_args deepCopy() {
			return new getAppTypes_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.request = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetRequest() {
			return this.request != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case REQUEST:
				return isSetRequest();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case REQUEST:
				return this.request;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case REQUEST:
				this.request = (AppTypeRequest) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppTypes_args)) {
				return false;
			}
			getAppTypes_args other = (getAppTypes_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.request == null ? other.request != null : !this.request.equals(other.request)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppTypes_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
			if (lastComparison == 0 && isSetRequest()) {
				lastComparison = TBaseHelper.compareTo(this.request, other.request);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppTypes_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", request:").append(this.request);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppTypes_argsStandardScheme extends StandardScheme<getAppTypes_args> {
			public void read(TProtocol iprot, getAppTypes_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.request = new AppTypeRequest();
							struct.request.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppTypes_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetRequest()) {
					oprot.writeFieldBegin(REQUEST_FIELD_DESC);
					struct.request.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getAppTypes.
	 */
	public static class getAppTypes_result implements TBase<getAppTypes_result, getAppTypes_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppTypes_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppTypes_resultStandardScheme getScheme() {
					return new getAppTypes_resultStandardScheme();
				}
			});
		}

		public AppTypeResponse success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppTypes_result() {
		}

		/** Performs a deep copy on other. */
		public getAppTypes_result(getAppTypes_result other) {
			if (other.success != null) {
				this.success = new AppTypeResponse(other.success);
			}
		}

		public getAppTypes_result deepCopy() {
			return new getAppTypes_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (AppTypeResponse) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppTypes_result)) {
				return false;
			}
			getAppTypes_result other = (getAppTypes_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppTypes_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppTypes_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppTypes_resultStandardScheme extends StandardScheme<getAppTypes_result> {
			public void read(TProtocol iprot, getAppTypes_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new AppTypeResponse();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppTypes_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of regularUpdate.
	 */
	public static class regularUpdate_args implements TBase<regularUpdate_args, regularUpdate_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("regularUpdate_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public regularUpdate_argsStandardScheme getScheme() {
					return new regularUpdate_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public FeatureRequest request;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			REQUEST((short) 2, "request");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public regularUpdate_args() {
		}

		/** Performs a deep copy on other. */
		public regularUpdate_args(regularUpdate_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.request != null) {
				this.request = new FeatureRequest(other.request);
			}
		}

		public regularUpdate_args deepCopy() {
			return new regularUpdate_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.request = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetRequest() {
			return this.request != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case REQUEST:
				return isSetRequest();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case REQUEST:
				return this.request;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case REQUEST:
				this.request = (FeatureRequest) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof regularUpdate_args)) {
				return false;
			}
			regularUpdate_args other = (regularUpdate_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.request == null ? other.request != null : !this.request.equals(other.request)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(regularUpdate_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
			if (lastComparison == 0 && isSetRequest()) {
				lastComparison = TBaseHelper.compareTo(this.request, other.request);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("regularUpdate_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", request:").append(this.request);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class regularUpdate_argsStandardScheme extends StandardScheme<regularUpdate_args> {
			public void read(TProtocol iprot, regularUpdate_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.request = new FeatureRequest();
							struct.request.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, regularUpdate_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetRequest()) {
					oprot.writeFieldBegin(REQUEST_FIELD_DESC);
					struct.request.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of regularUpdate.
	 */
	public static class regularUpdate_result implements TBase<regularUpdate_result, regularUpdate_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("regularUpdate_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public regularUpdate_resultStandardScheme getScheme() {
					return new regularUpdate_resultStandardScheme();
				}
			});
		}

		public ActionResponse success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public regularUpdate_result() {
		}

		/** Performs a deep copy on other. */
		public regularUpdate_result(regularUpdate_result other) {
			if (other.success != null) {
				this.success = new ActionResponse(other.success);
			}
		}

		public regularUpdate_result deepCopy() {
			return new regularUpdate_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (ActionResponse) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof regularUpdate_result)) {
				return false;
			}
			regularUpdate_result other = (regularUpdate_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(regularUpdate_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("regularUpdate_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class regularUpdate_resultStandardScheme extends StandardScheme<regularUpdate_result> {
			public void read(TProtocol iprot, regularUpdate_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new ActionResponse();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, regularUpdate_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getWidgetResourceList.
	 */
	public static class getWidgetResourceList_args implements TBase<getWidgetResourceList_args, getWidgetResourceList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWidgetResourceList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWidgetResourceList_argsStandardScheme getScheme() {
					return new getWidgetResourceList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getWidgetResourceList_args() {
		}

		/** Performs a deep copy on other. */
		public getWidgetResourceList_args(getWidgetResourceList_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
		}

		public getWidgetResourceList_args deepCopy() {
			return new getWidgetResourceList_args(this);
		}

		public void clear() {
			this.userInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWidgetResourceList_args)) {
				return false;
			}
			getWidgetResourceList_args other = (getWidgetResourceList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getWidgetResourceList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWidgetResourceList_args(");
			sb.append("userInfo:").append(this.userInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getWidgetResourceList_argsStandardScheme extends StandardScheme<getWidgetResourceList_args> {
			public void read(TProtocol iprot, getWidgetResourceList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWidgetResourceList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getWidgetResourceList.
	 */
	public static class getWidgetResourceList_result implements TBase<getWidgetResourceList_result, getWidgetResourceList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWidgetResourceList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWidgetResourceList_resultStandardScheme getScheme() {
					return new getWidgetResourceList_resultStandardScheme();
				}
			});
		}

		public List<WidgetResourceItem> success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getWidgetResourceList_result() {
		}

		/** Performs a deep copy on other. */
		public getWidgetResourceList_result(getWidgetResourceList_result other) {
			if (other.success != null) {
				this.success = new ArrayList<WidgetResourceItem>(other.success.size());
				for (WidgetResourceItem element : other.success) {
					this.success.add(new WidgetResourceItem(element));
				}
			}
		}

		public getWidgetResourceList_result deepCopy() {
			return new getWidgetResourceList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (List<WidgetResourceItem>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWidgetResourceList_result)) {
				return false;
			}
			getWidgetResourceList_result other = (getWidgetResourceList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getWidgetResourceList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWidgetResourceList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getWidgetResourceList_resultStandardScheme extends StandardScheme<getWidgetResourceList_result> {
			public void read(TProtocol iprot, getWidgetResourceList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								struct.success = new ArrayList<WidgetResourceItem>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									WidgetResourceItem _elem1;
									_elem1 = new WidgetResourceItem();
									_elem1.read(iprot);
									struct.success.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWidgetResourceList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					{
						oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
						for (WidgetResourceItem _iter2 : struct.success) {
							_iter2.write(oprot);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of sendFeedback.
	 */
	public static class sendFeedback_args implements TBase<sendFeedback_args, sendFeedback_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("sendFeedback_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField FEEDBACK_FIELD_DESC = new TField("feedback", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public sendFeedback_argsStandardScheme getScheme() {
					return new sendFeedback_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public Feedback feedback;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			FEEDBACK((short) 2, "feedback");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public sendFeedback_args() {
		}

		/** Performs a deep copy on other. */
		public sendFeedback_args(sendFeedback_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.feedback != null) {
				this.feedback = new Feedback(other.feedback);
			}
		}

		public sendFeedback_args deepCopy() {
			return new sendFeedback_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.feedback = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetFeedback() {
			return this.feedback != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case FEEDBACK:
				return isSetFeedback();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case FEEDBACK:
				return this.feedback;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case FEEDBACK:
				this.feedback = (Feedback) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof sendFeedback_args)) {
				return false;
			}
			sendFeedback_args other = (sendFeedback_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.feedback == null ? other.feedback != null : !this.feedback.equals(other.feedback)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(sendFeedback_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetFeedback()).compareTo(other.isSetFeedback());
			if (lastComparison == 0 && isSetFeedback()) {
				lastComparison = TBaseHelper.compareTo(this.feedback, other.feedback);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("sendFeedback_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", feedback:").append(this.feedback);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class sendFeedback_argsStandardScheme extends StandardScheme<sendFeedback_args> {
			public void read(TProtocol iprot, sendFeedback_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.feedback = new Feedback();
							struct.feedback.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, sendFeedback_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetFeedback()) {
					oprot.writeFieldBegin(FEEDBACK_FIELD_DESC);
					struct.feedback.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of sendFeedback.
	 */
	public static class sendFeedback_result implements TBase<sendFeedback_result, sendFeedback_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("sendFeedback_result");

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public sendFeedback_resultStandardScheme getScheme() {
					return new sendFeedback_resultStandardScheme();
				}
			});
		}


		public enum _Fields implements TFieldIdEnum {
			;

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public sendFeedback_result() {
		}

		/** Performs a deep copy on other. */
		public sendFeedback_result(sendFeedback_result other) {
		}

		public sendFeedback_result deepCopy() {
			return new sendFeedback_result(this);
		}

		public void clear() {
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			throw new IllegalStateException();
		}

		public void setFieldValue(_Fields field, Object value) {
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof sendFeedback_result)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(sendFeedback_result other) {
			int lastComparison = 0;
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("sendFeedback_result(");
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class sendFeedback_resultStandardScheme extends StandardScheme<sendFeedback_result> {
			public void read(TProtocol iprot, sendFeedback_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, sendFeedback_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of updateAction.
	 */
	public static class updateAction_args implements TBase<updateAction_args, updateAction_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("updateAction_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField ACTION_FIELD_DESC = new TField("action", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public updateAction_argsStandardScheme getScheme() {
					return new updateAction_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public TResourceAction action;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			ACTION((short) 2, "action");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public updateAction_args() {
		}

		/** Performs a deep copy on other. */
		public updateAction_args(updateAction_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.action != null) {
				this.action = new TResourceAction(other.action);
			}
		}

		public updateAction_args deepCopy() {
			return new updateAction_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.action = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetAction() {
			return this.action != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case ACTION:
				return isSetAction();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case ACTION:
				return this.action;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case ACTION:
				this.action = (TResourceAction) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof updateAction_args)) {
				return false;
			}
			updateAction_args other = (updateAction_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.action == null ? other.action != null : !this.action.equals(other.action)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(updateAction_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
			if (lastComparison == 0 && isSetAction()) {
				lastComparison = TBaseHelper.compareTo(this.action, other.action);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("updateAction_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", action:").append(this.action);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class updateAction_argsStandardScheme extends StandardScheme<updateAction_args> {
			public void read(TProtocol iprot, updateAction_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.action = new TResourceAction();
							struct.action.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, updateAction_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetAction()) {
					oprot.writeFieldBegin(ACTION_FIELD_DESC);
					struct.action.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of updateAction.
	 */
	public static class updateAction_result implements TBase<updateAction_result, updateAction_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("updateAction_result");

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public updateAction_resultStandardScheme getScheme() {
					return new updateAction_resultStandardScheme();
				}
			});
		}


		public enum _Fields implements TFieldIdEnum {
			;

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public updateAction_result() {
		}

		/** Performs a deep copy on other. */
		public updateAction_result(updateAction_result other) {
		}

		public updateAction_result deepCopy() {
			return new updateAction_result(this);
		}

		public void clear() {
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			throw new IllegalStateException();
		}

		public void setFieldValue(_Fields field, Object value) {
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof updateAction_result)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(updateAction_result other) {
			int lastComparison = 0;
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("updateAction_result(");
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class updateAction_resultStandardScheme extends StandardScheme<updateAction_result> {
			public void read(TProtocol iprot, updateAction_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, updateAction_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of uploadLog.
	 */
	public static class uploadLog_args implements TBase<uploadLog_args, uploadLog_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("uploadLog_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public uploadLog_argsStandardScheme getScheme() {
					return new uploadLog_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public LogUploadRequest request;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			REQUEST((short) 2, "request");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public uploadLog_args() {
		}

		/** Performs a deep copy on other. */
		public uploadLog_args(uploadLog_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.request != null) {
				this.request = new LogUploadRequest(other.request);
			}
		}

		public uploadLog_args deepCopy() {
			return new uploadLog_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.request = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetRequest() {
			return this.request != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case REQUEST:
				return isSetRequest();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case REQUEST:
				return this.request;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case REQUEST:
				this.request = (LogUploadRequest) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof uploadLog_args)) {
				return false;
			}
			uploadLog_args other = (uploadLog_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.request == null ? other.request != null : !this.request.equals(other.request)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(uploadLog_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
			if (lastComparison == 0 && isSetRequest()) {
				lastComparison = TBaseHelper.compareTo(this.request, other.request);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("uploadLog_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", request:").append(this.request);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class uploadLog_argsStandardScheme extends StandardScheme<uploadLog_args> {
			public void read(TProtocol iprot, uploadLog_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.request = new LogUploadRequest();
							struct.request.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, uploadLog_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetRequest()) {
					oprot.writeFieldBegin(REQUEST_FIELD_DESC);
					struct.request.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of uploadLog.
	 */
	public static class uploadLog_result implements TBase<uploadLog_result, uploadLog_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("uploadLog_result");

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public uploadLog_resultStandardScheme getScheme() {
					return new uploadLog_resultStandardScheme();
				}
			});
		}


		public enum _Fields implements TFieldIdEnum {
			;

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public uploadLog_result() {
		}

		/** Performs a deep copy on other. */
		public uploadLog_result(uploadLog_result other) {
		}

		public uploadLog_result deepCopy() {
			return new uploadLog_result(this);
		}

		public void clear() {
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			throw new IllegalStateException();
		}

		public void setFieldValue(_Fields field, Object value) {
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof uploadLog_result)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(uploadLog_result other) {
			int lastComparison = 0;
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("uploadLog_result(");
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class uploadLog_resultStandardScheme extends StandardScheme<uploadLog_result> {
			public void read(TProtocol iprot, uploadLog_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, uploadLog_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of checkUpdate.
	 */
	public static class checkUpdate_args implements TBase<checkUpdate_args, checkUpdate_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("checkUpdate_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public checkUpdate_argsStandardScheme getScheme() {
					return new checkUpdate_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public NewVersionReq request;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			REQUEST((short) 2, "request");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public checkUpdate_args() {
		}

		/** Performs a deep copy on other. */
		public checkUpdate_args(checkUpdate_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			if (other.request != null) {
				this.request = new NewVersionReq(other.request);
			}
		}

		public checkUpdate_args deepCopy() {
			return new checkUpdate_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.request = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetRequest() {
			return this.request != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case REQUEST:
				return isSetRequest();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case REQUEST:
				return this.request;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case REQUEST:
				this.request = (NewVersionReq) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof checkUpdate_args)) {
				return false;
			}
			checkUpdate_args other = (checkUpdate_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.request == null ? other.request != null : !this.request.equals(other.request)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(checkUpdate_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
			if (lastComparison == 0 && isSetRequest()) {
				lastComparison = TBaseHelper.compareTo(this.request, other.request);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("checkUpdate_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", request:").append(this.request);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class checkUpdate_argsStandardScheme extends StandardScheme<checkUpdate_args> {
			public void read(TProtocol iprot, checkUpdate_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							struct.request = new NewVersionReq();
							struct.request.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, checkUpdate_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetRequest()) {
					oprot.writeFieldBegin(REQUEST_FIELD_DESC);
					struct.request.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of checkUpdate.
	 */
	public static class checkUpdate_result implements TBase<checkUpdate_result, checkUpdate_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("checkUpdate_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public checkUpdate_resultStandardScheme getScheme() {
					return new checkUpdate_resultStandardScheme();
				}
			});
		}

		public NewVersionResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public checkUpdate_result() {
		}

		/** Performs a deep copy on other. */
		public checkUpdate_result(checkUpdate_result other) {
			if (other.success != null) {
				this.success = new NewVersionResp(other.success);
			}
		}

		public checkUpdate_result deepCopy() {
			return new checkUpdate_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (NewVersionResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof checkUpdate_result)) {
				return false;
			}
			checkUpdate_result other = (checkUpdate_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(checkUpdate_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("checkUpdate_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class checkUpdate_resultStandardScheme extends StandardScheme<checkUpdate_result> {
			public void read(TProtocol iprot, checkUpdate_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new NewVersionResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, checkUpdate_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of rewardPoints.
	 */
	public static class rewardPoints_args implements TBase<rewardPoints_args, rewardPoints_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("rewardPoints_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField TRACK_ID_FIELD_DESC = new TField("trackId", (byte) 11, (short) 2);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public rewardPoints_argsStandardScheme getScheme() {
					return new rewardPoints_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public String trackId;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			TRACK_ID((short) 2, "trackId");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public rewardPoints_args() {
		}

		/** Performs a deep copy on other. */
		public rewardPoints_args(rewardPoints_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.trackId = other.trackId;
		}

		public rewardPoints_args deepCopy() {
			return new rewardPoints_args(this);
		}

		public void clear() {
			this.userInfo = null;
			this.trackId = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetTrackId() {
			return this.trackId != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case TRACK_ID:
				return isSetTrackId();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case TRACK_ID:
				return this.trackId;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case TRACK_ID:
				this.trackId = (String) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof rewardPoints_args)) {
				return false;
			}
			rewardPoints_args other = (rewardPoints_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.trackId == null ? other.trackId != null : !this.trackId.equals(other.trackId)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(rewardPoints_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetTrackId()).compareTo(other.isSetTrackId());
			if (lastComparison == 0 && isSetTrackId()) {
				lastComparison = TBaseHelper.compareTo(this.trackId, other.trackId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("rewardPoints_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", trackId:").append(this.trackId);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class rewardPoints_argsStandardScheme extends StandardScheme<rewardPoints_args> {
			public void read(TProtocol iprot, rewardPoints_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.trackId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, rewardPoints_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetTrackId()) {
					oprot.writeFieldBegin(TRACK_ID_FIELD_DESC);
					oprot.writeString(struct.trackId);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of rewardPoints.
	 */
	public static class rewardPoints_result implements TBase<rewardPoints_result, rewardPoints_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("rewardPoints_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public rewardPoints_resultStandardScheme getScheme() {
					return new rewardPoints_resultStandardScheme();
				}
			});
		}

		public TRewardPointsResp success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public rewardPoints_result() {
		}

		/** Performs a deep copy on other. */
		public rewardPoints_result(rewardPoints_result other) {
			if (other.success != null) {
				this.success = new TRewardPointsResp(other.success);
			}
		}

		public rewardPoints_result deepCopy() {
			return new rewardPoints_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (TRewardPointsResp) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof rewardPoints_result)) {
				return false;
			}
			rewardPoints_result other = (rewardPoints_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(rewardPoints_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("rewardPoints_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class rewardPoints_resultStandardScheme extends StandardScheme<rewardPoints_result> {
			public void read(TProtocol iprot, rewardPoints_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 12) {
							struct.success = new TRewardPointsResp();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, rewardPoints_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getLockerList.
	 */
	public static class getLockerList_args implements TBase<getLockerList_args, getLockerList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getLockerList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField COLUMN_FIELD_DESC = new TField("column", (byte) 8, (short) 2);
		private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte) 8, (short) 3);
		private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 4);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getLockerList_argsStandardScheme getScheme() {
					return new getLockerList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		public int column;
		public int offset;
		public int size;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			COLUMN((short) 2, "column"),
			OFFSET((short) 3, "offset"),
			SIZE((short) 4, "size");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getLockerList_args() {
		}

		/** Performs a deep copy on other. */
		public getLockerList_args(getLockerList_args other) {
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.column = other.column;
			this.offset = other.offset;
			this.size = other.size;
		}

		public getLockerList_args deepCopy() {
			return new getLockerList_args(this);
		}

		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.column = 0;
			this.offset = 0;
			this.size = 0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetColumn() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setColumnIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public boolean isSetOffset() {
			return EncodingUtils.testBit(__isset_bitfield, 1);
		}

		public void setOffsetIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
		}

		public boolean isSetSize() {
			return EncodingUtils.testBit(__isset_bitfield, 2);
		}

		public void setSizeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case COLUMN:
				return isSetColumn();
			case OFFSET:
				return isSetOffset();
			case SIZE:
				return isSetSize();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case COLUMN:
				return this.column;
			case OFFSET:
				return this.offset;
			case SIZE:
				return this.size;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case COLUMN:
				this.column = value == null ? 0 : (Integer) value;
				setColumnIsSet(value != null);
				break;
			case OFFSET:
				this.offset = value == null ? 0 : (Integer) value;
				setOffsetIsSet(value != null);
				break;
			case SIZE:
				this.size = value == null ? 0 : (Integer) value;
				setSizeIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getLockerList_args)) {
				return false;
			}
			getLockerList_args other = (getLockerList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.column != other.column) {
				return false;
			}
			if (this.offset != other.offset) {
				return false;
			}
			if (this.size != other.size) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getLockerList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetColumn()).compareTo(other.isSetColumn());
			if (lastComparison == 0 && isSetColumn()) {
				lastComparison = TBaseHelper.compareTo(this.column, other.column);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetOffset()).compareTo(other.isSetOffset());
			if (lastComparison == 0 && isSetOffset()) {
				lastComparison = TBaseHelper.compareTo(this.offset, other.offset);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
			if (lastComparison == 0 && isSetSize()) {
				lastComparison = TBaseHelper.compareTo(this.size, other.size);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getLockerList_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", column:").append(this.column);
			sb.append(", offset:").append(this.offset);
			sb.append(", size:").append(this.size);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getLockerList_argsStandardScheme extends StandardScheme<getLockerList_args> {
			public void read(TProtocol iprot, getLockerList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 8) {
							struct.column = iprot.readI32();
							struct.setColumnIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 8) {
							struct.offset = iprot.readI32();
							struct.setOffsetIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 8) {
							struct.size = iprot.readI32();
							struct.setSizeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getLockerList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldBegin(COLUMN_FIELD_DESC);
				oprot.writeI32(struct.column);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(OFFSET_FIELD_DESC);
				oprot.writeI32(struct.offset);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(SIZE_FIELD_DESC);
				oprot.writeI32(struct.size);
				oprot.writeFieldEnd();
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getLockerList.
	 */
	public static class getLockerList_result implements TBase<getLockerList_result, getLockerList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getLockerList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getLockerList_resultStandardScheme getScheme() {
					return new getLockerList_resultStandardScheme();
				}
			});
		}

		public List<LockerResource> success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getLockerList_result() {
		}

		/** Performs a deep copy on other. */
		public getLockerList_result(getLockerList_result other) {
			if (other.success != null) {
				this.success = new ArrayList<LockerResource>(other.success.size());
				for (LockerResource element : other.success) {
					this.success.add(new LockerResource(element));
				}
			}
		}

		public getLockerList_result deepCopy() {
			return new getLockerList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (List<LockerResource>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getLockerList_result)) {
				return false;
			}
			getLockerList_result other = (getLockerList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getLockerList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getLockerList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getLockerList_resultStandardScheme extends StandardScheme<getLockerList_result> {
			public void read(TProtocol iprot, getLockerList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								struct.success = new ArrayList<LockerResource>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									LockerResource _elem1;
									_elem1 = new LockerResource();
									_elem1.read(iprot);
									struct.success.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getLockerList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					{
						oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
						for (LockerResource _iter2 : struct.success) {
							_iter2.write(oprot);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getAppStubList.
	 */
	public static class getAppStubList_args implements TBase<getAppStubList_args, getAppStubList_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppStubList_args");
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppStubList_argsStandardScheme getScheme() {
					return new getAppStubList_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;

		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppStubList_args() {
		}

		/** Performs a deep copy on other. */
		public getAppStubList_args(getAppStubList_args other) {
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
		}

		public getAppStubList_args deepCopy() {
			return new getAppStubList_args(this);
		}

		public void clear() {
			this.userInfo = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppStubList_args)) {
				return false;
			}
			getAppStubList_args other = (getAppStubList_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppStubList_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppStubList_args(");
			sb.append("userInfo:").append(this.userInfo);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppStubList_argsStandardScheme extends StandardScheme<getAppStubList_args> {
			public void read(TProtocol iprot, getAppStubList_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppStubList_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getAppStubList.
	 */
	public static class getAppStubList_result implements TBase<getAppStubList_result, getAppStubList_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getAppStubList_result");
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getAppStubList_resultStandardScheme getScheme() {
					return new getAppStubList_resultStandardScheme();
				}
			});
		}

		public List<CalendarAppIconView> success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			public static _Fields findByThriftId(int fieldId) {
				for (_Fields field : values()) {
					if (field._thriftId == fieldId) {
						return field;
					}
				}
				return null;
			}

			public short getThriftFieldId() {
				return _thriftId;
			}

			public String getFieldName() {
				return _fieldName;
			}
		}

		public getAppStubList_result() {
		}

		/** Performs a deep copy on other. */
		public getAppStubList_result(getAppStubList_result other) {
			if (other.success != null) {
				this.success = new ArrayList<CalendarAppIconView>(other.success.size());
				for (CalendarAppIconView element : other.success) {
					this.success.add(new CalendarAppIconView(element));
				}
			}
		}

		public getAppStubList_result deepCopy() {
			return new getAppStubList_result(this);
		}

		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (List<CalendarAppIconView>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getAppStubList_result)) {
				return false;
			}
			getAppStubList_result other = (getAppStubList_result) that;
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		public int compareTo(getAppStubList_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getAppStubList_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getAppStubList_resultStandardScheme extends StandardScheme<getAppStubList_result> {
			public void read(TProtocol iprot, getAppStubList_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								struct.success = new ArrayList<CalendarAppIconView>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									CalendarAppIconView _elem1;
									_elem1 = new CalendarAppIconView();
									_elem1.read(iprot);
									struct.success.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getAppStubList_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					{
						oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
						for (CalendarAppIconView _iter2 : struct.success) {
							_iter2.write(oprot);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}
}

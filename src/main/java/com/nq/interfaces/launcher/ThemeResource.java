/*
 * Holds one theme entry (identifiers, text, URLs, a list of preview URLs, sizes, counts, a price
 * string, point values and a purchase flag) and serializes it over Apache Thrift protocols. Object
 * fields count as present when non-null, while the six primitive fields each have a bit in a
 * private byte that their setters, setFieldValue and read turn on. write goes through the
 * registered StandardScheme, which emits only present object fields but every primitive field;
 * read fills the object in place until the stop marker. ThemeListResponse reads, writes and
 * deep-copies its list elements through this class.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * An icon theme of the store. price is a decimal string ("0" is free); points is what it costs in points
 * when pointFlag is 1; purchased tells whether this user has bought it.
 */
public class ThemeResource implements TBase<ThemeResource, ThemeResource._Fields>, Serializable, Cloneable {
	/**
	 * Struct name and per-field descriptors used by write; type code 11 is string, 15 list, 10
	 * 64-bit integer, 8 32-bit integer and 2 boolean, and each id must match a case label in the
	 * scheme's read switch.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TThemeResource");
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	/**
	 * Ids jump from 2 to 4: no field uses id 3, so an incoming field 3 lands in the read switch's
	 * default branch and is discarded.
	 */
	private static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 4);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 11, (short) 5);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 6);
	private static final TField DAILY_ICON_URL_FIELD_DESC = new TField("dailyIconUrl", (byte) 11, (short) 7);
	private static final TField PREVIEW_URLS_FIELD_DESC = new TField("previewUrls", (byte) 15, (short) 8);
	private static final TField DOWNLOAD_URL_FIELD_DESC = new TField("downloadUrl", (byte) 11, (short) 9);
	private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 10, (short) 10);
	private static final TField DOWNLOAD_COUNT_FIELD_DESC = new TField("downloadCount", (byte) 10, (short) 11);
	private static final TField PUBLISH_TIME_FIELD_DESC = new TField("publishTime", (byte) 10, (short) 12);
	private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", (byte) 11, (short) 13);
	private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 11, (short) 14);
	private static final TField POINTS_FIELD_DESC = new TField("points", (byte) 8, (short) 15);
	private static final TField POINT_FLAG_FIELD_DESC = new TField("pointFlag", (byte) 8, (short) 16);
	private static final TField PURCHASED_FIELD_DESC = new TField("purchased", (byte) 2, (short) 17);

	/**
	 * Only StandardScheme is registered, so read and write work only with protocols reporting that
	 * scheme class; each lookup builds a new scheme object.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ThemeResourceStandardScheme getScheme() {
				return new ThemeResourceStandardScheme();
			}
		});
	}

	public String resourceId;
	public String name;
	public String description;
	public String version;
	public String iconUrl;
	public String dailyIconUrl;
	public List<String> previewUrls;
	public String downloadUrl;
	/**
	 * These six primitives cannot hold null, so presence sits in the byte below: size bit 0,
	 * downloadCount 1, publishTime 2, points 3, pointFlag 4, purchased 5.
	 */
	public long size;
	public long downloadCount;
	public long publishTime;
	public String groupName;
	public String price;
	public int points;
	public int pointFlag;
	public boolean purchased;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	/**
	 * Links each field to its wire id and name; generic code passes these constants to isSet,
	 * getFieldValue and setFieldValue instead of touching the public fields.
	 */
	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		NAME((short) 2, "name"),
		DESCRIPTION((short) 4, "description"),
		VERSION((short) 5, "version"),
		ICON_URL((short) 6, "iconUrl"),
		DAILY_ICON_URL((short) 7, "dailyIconUrl"),
		PREVIEW_URLS((short) 8, "previewUrls"),
		DOWNLOAD_URL((short) 9, "downloadUrl"),
		SIZE((short) 10, "size"),
		DOWNLOAD_COUNT((short) 11, "downloadCount"),
		PUBLISH_TIME((short) 12, "publishTime"),
		GROUP_NAME((short) 13, "groupName"),
		PRICE((short) 14, "price"),
		POINTS((short) 15, "points"),
		POINT_FLAG((short) 16, "pointFlag"),
		PURCHASED((short) 17, "purchased");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Linear scan over the sixteen constants; returns null for an id without one, such as 3 or
		 * anything above 17.
		 */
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

	public ThemeResource() {
	}

	/** Performs a deep copy on other. */
	public ThemeResource(ThemeResource other) {
		// The presence byte is copied so every primitive keeps its set or unset state; strings are
		// shared since they are immutable, and only previewUrls gets a new list, so adding to the
		// copy's list leaves the source unchanged.
		__isset_bitfield = other.__isset_bitfield;
		this.resourceId = other.resourceId;
		this.name = other.name;
		this.description = other.description;
		this.version = other.version;
		this.iconUrl = other.iconUrl;
		this.dailyIconUrl = other.dailyIconUrl;
		if (other.previewUrls != null) {
			this.previewUrls = new ArrayList<String>(other.previewUrls);
		}
		this.downloadUrl = other.downloadUrl;
		this.size = other.size;
		this.downloadCount = other.downloadCount;
		this.publishTime = other.publishTime;
		this.groupName = other.groupName;
		this.price = other.price;
		this.points = other.points;
		this.pointFlag = other.pointFlag;
		this.purchased = other.purchased;
	}

	public ThemeResource deepCopy() {
		return new ThemeResource(this);
	}

	/**
	 * Returns every field to its Java default and clears all six bits, so nothing reports as set;
	 * write would still emit zeros and false for the primitives.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resourceId = null;
		this.name = null;
		this.description = null;
		this.version = null;
		this.iconUrl = null;
		this.dailyIconUrl = null;
		this.previewUrls = null;
		this.downloadUrl = null;
		this.size = 0;
		this.downloadCount = 0;
		this.publishTime = 0;
		this.groupName = null;
		this.price = null;
		this.points = 0;
		this.pointFlag = 0;
		this.purchased = false;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	/**
	 * Setters return this so calls can be chained; for object fields, passing null is how a field
	 * is marked unset.
	 */
	public ThemeResource setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public String getName() {
		return this.name;
	}

	public ThemeResource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getDescription() {
		return this.description;
	}

	public ThemeResource setDescription(String description) {
		this.description = description;
		return this;
	}

	public boolean isSetDescription() {
		return this.description != null;
	}

	public String getVersion() {
		return this.version;
	}

	public ThemeResource setVersion(String version) {
		this.version = version;
		return this;
	}

	public boolean isSetVersion() {
		return this.version != null;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public ThemeResource setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public String getDailyIconUrl() {
		return this.dailyIconUrl;
	}

	public ThemeResource setDailyIconUrl(String dailyIconUrl) {
		this.dailyIconUrl = dailyIconUrl;
		return this;
	}

	public boolean isSetDailyIconUrl() {
		return this.dailyIconUrl != null;
	}

	public List<String> getPreviewUrls() {
		return this.previewUrls;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up in this
	 * object and in anything written from it.
	 */
	public ThemeResource setPreviewUrls(List<String> previewUrls) {
		this.previewUrls = previewUrls;
		return this;
	}

	public boolean isSetPreviewUrls() {
		return this.previewUrls != null;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public ThemeResource setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
		return this;
	}

	public boolean isSetDownloadUrl() {
		return this.downloadUrl != null;
	}

	public long getSize() {
		return this.size;
	}

	/**
	 * Value and bit 0 are set together, letting isSetSize tell an explicit 0 from a field never
	 * assigned.
	 */
	public ThemeResource setSize(long size) {
		this.size = size;
		setSizeIsSet(true);
		return this;
	}

	public boolean isSetSize() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Changes only the bit, never the value, so clearing it leaves size as it was while isSetSize
	 * turns false.
	 */
	public void setSizeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public long getDownloadCount() {
		return this.downloadCount;
	}

	/**
	 * Uses bit 1; each primitive has its own index, so setting one never changes another's
	 * presence.
	 */
	public ThemeResource setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
		setDownloadCountIsSet(true);
		return this;
	}

	public boolean isSetDownloadCount() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setDownloadCountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public long getPublishTime() {
		return this.publishTime;
	}

	/**
	 * Uses bit 2 and, like the other primitive setters, records presence even for 0.
	 */
	public ThemeResource setPublishTime(long publishTime) {
		this.publishTime = publishTime;
		setPublishTimeIsSet(true);
		return this;
	}

	public boolean isSetPublishTime() {
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setPublishTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public String getGroupName() {
		return this.groupName;
	}

	public ThemeResource setGroupName(String groupName) {
		this.groupName = groupName;
		return this;
	}

	public boolean isSetGroupName() {
		return this.groupName != null;
	}

	public String getPrice() {
		return this.price;
	}

	public ThemeResource setPrice(String price) {
		this.price = price;
		return this;
	}

	public boolean isSetPrice() {
		return this.price != null;
	}

	public int getPoints() {
		return this.points;
	}

	/**
	 * points uses bit 3 and pointFlag bit 4; storing 0 still marks the field present, so compareTo
	 * treats it as a value.
	 */
	public ThemeResource setPoints(int points) {
		this.points = points;
		setPointsIsSet(true);
		return this;
	}

	public boolean isSetPoints() {
		return EncodingUtils.testBit(__isset_bitfield, 3);
	}

	public void setPointsIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
	}

	public int getPointFlag() {
		return this.pointFlag;
	}

	public ThemeResource setPointFlag(int pointFlag) {
		this.pointFlag = pointFlag;
		setPointFlagIsSet(true);
		return this;
	}

	public boolean isSetPointFlag() {
		return EncodingUtils.testBit(__isset_bitfield, 4);
	}

	public void setPointFlagIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 4, value);
	}

	public boolean isPurchased() {
		return this.purchased;
	}

	/**
	 * purchased uses bit 5; false set here is distinct from never set for isSet and compareTo,
	 * though not for equals.
	 */
	public ThemeResource setPurchased(boolean purchased) {
		this.purchased = purchased;
		setPurchasedIsSet(true);
		return this;
	}

	public boolean isSetPurchased() {
		return EncodingUtils.testBit(__isset_bitfield, 5);
	}

	public void setPurchasedIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 5, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Object fields answer by a null test, primitives by their bit.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case NAME:
			return isSetName();
		case DESCRIPTION:
			return isSetDescription();
		case VERSION:
			return isSetVersion();
		case ICON_URL:
			return isSetIconUrl();
		case DAILY_ICON_URL:
			return isSetDailyIconUrl();
		case PREVIEW_URLS:
			return isSetPreviewUrls();
		case DOWNLOAD_URL:
			return isSetDownloadUrl();
		case SIZE:
			return isSetSize();
		case DOWNLOAD_COUNT:
			return isSetDownloadCount();
		case PUBLISH_TIME:
			return isSetPublishTime();
		case GROUP_NAME:
			return isSetGroupName();
		case PRICE:
			return isSetPrice();
		case POINTS:
			return isSetPoints();
		case POINT_FLAG:
			return isSetPointFlag();
		case PURCHASED:
			return isSetPurchased();
		}
		// Every current constant returns above, so this is reached only for a constant lacking a
		// case.
		throw new IllegalStateException();
	}

	/**
	 * Primitives come back boxed as Long, Integer or Boolean, and are returned even when their bit
	 * is clear, so a 0 here does not by itself mean present.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case NAME:
			return this.name;
		case DESCRIPTION:
			return this.description;
		case VERSION:
			return this.version;
		case ICON_URL:
			return this.iconUrl;
		case DAILY_ICON_URL:
			return this.dailyIconUrl;
		case PREVIEW_URLS:
			return this.previewUrls;
		case DOWNLOAD_URL:
			return this.downloadUrl;
		case SIZE:
			return this.size;
		case DOWNLOAD_COUNT:
			return this.downloadCount;
		case PUBLISH_TIME:
			return this.publishTime;
		case GROUP_NAME:
			return this.groupName;
		case PRICE:
			return this.price;
		case POINTS:
			return this.points;
		case POINT_FLAG:
			return this.pointFlag;
		case PURCHASED:
			return this.purchased;
		}
		throw new IllegalStateException();
	}

	/**
	 * Object fields take the value by cast, with null marking them unset; primitives turn null
	 * into their default and clear their bit. A value of the wrong boxed type throws
	 * ClassCastException, for example an Integer passed for SIZE, which needs a Long.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RESOURCE_ID:
			this.resourceId = (String) value;
			break;
		case NAME:
			this.name = (String) value;
			break;
		case DESCRIPTION:
			this.description = (String) value;
			break;
		case VERSION:
			this.version = (String) value;
			break;
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case DAILY_ICON_URL:
			this.dailyIconUrl = (String) value;
			break;
		case PREVIEW_URLS:
			this.previewUrls = (List<String>) value;
			break;
		case DOWNLOAD_URL:
			this.downloadUrl = (String) value;
			break;
		case SIZE:
			this.size = value == null ? 0 : (Long) value;
			setSizeIsSet(value != null);
			break;
		case DOWNLOAD_COUNT:
			this.downloadCount = value == null ? 0 : (Long) value;
			setDownloadCountIsSet(value != null);
			break;
		case PUBLISH_TIME:
			this.publishTime = value == null ? 0 : (Long) value;
			setPublishTimeIsSet(value != null);
			break;
		case GROUP_NAME:
			this.groupName = (String) value;
			break;
		case PRICE:
			this.price = (String) value;
			break;
		case POINTS:
			// points and pointFlag need an Integer; a Long here fails the cast.
			this.points = value == null ? 0 : (Integer) value;
			setPointsIsSet(value != null);
			break;
		case POINT_FLAG:
			this.pointFlag = value == null ? 0 : (Integer) value;
			setPointFlagIsSet(value != null);
			break;
		case PURCHASED:
			// null stores false with bit 5 cleared, while Boolean.FALSE stores false with bit 5
			// set.
			this.purchased = value == null ? false : (Boolean) value;
			setPurchasedIsSet(value != null);
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ThemeResource)) {
			return false;
		}
		ThemeResource other = (ThemeResource) that;
		// Object fields match when both are null or both equal; previewUrls compares by
		// List.equals, element by element in order.
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.description == null ? other.description != null : !this.description.equals(other.description)) {
			return false;
		}
		if (this.version == null ? other.version != null : !this.version.equals(other.version)) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.dailyIconUrl == null ? other.dailyIconUrl != null : !this.dailyIconUrl.equals(other.dailyIconUrl)) {
			return false;
		}
		if (this.previewUrls == null ? other.previewUrls != null : !this.previewUrls.equals(other.previewUrls)) {
			return false;
		}
		if (this.downloadUrl == null ? other.downloadUrl != null : !this.downloadUrl.equals(other.downloadUrl)) {
			return false;
		}
		// Primitives compare by value alone, ignoring presence bits, so an unset size of 0 equals
		// a set size of 0.
		if (this.size != other.size) {
			return false;
		}
		if (this.downloadCount != other.downloadCount) {
			return false;
		}
		if (this.publishTime != other.publishTime) {
			return false;
		}
		if (this.groupName == null ? other.groupName != null : !this.groupName.equals(other.groupName)) {
			return false;
		}
		if (this.price == null ? other.price != null : !this.price.equals(other.price)) {
			return false;
		}
		if (this.points != other.points) {
			return false;
		}
		if (this.pointFlag != other.pointFlag) {
			return false;
		}
		if (this.purchased != other.purchased) {
			return false;
		}
		return true;
	}

	/**
	 * Every instance hashes to 0, which satisfies the equals contract since equal objects share a
	 * code.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(ThemeResource other) {
		int lastComparison = 0;
		// Fields are compared in id order and the first difference decides; for each, an absent
		// value sorts before a present one because false precedes true, and values are compared
		// only when both are present. Example: resourceId "a" against "b" returns a negative
		// number and name is never looked at.
		lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
		if (lastComparison == 0 && isSetResourceId()) {
			lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
		if (lastComparison == 0 && isSetName()) {
			lastComparison = TBaseHelper.compareTo(this.name, other.name);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDescription()).compareTo(other.isSetDescription());
		if (lastComparison == 0 && isSetDescription()) {
			lastComparison = TBaseHelper.compareTo(this.description, other.description);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
		if (lastComparison == 0 && isSetVersion()) {
			lastComparison = TBaseHelper.compareTo(this.version, other.version);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetIconUrl()).compareTo(other.isSetIconUrl());
		if (lastComparison == 0 && isSetIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.iconUrl, other.iconUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDailyIconUrl()).compareTo(other.isSetDailyIconUrl());
		if (lastComparison == 0 && isSetDailyIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.dailyIconUrl, other.dailyIconUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPreviewUrls()).compareTo(other.isSetPreviewUrls());
		if (lastComparison == 0 && isSetPreviewUrls()) {
			lastComparison = TBaseHelper.compareTo(this.previewUrls, other.previewUrls);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDownloadUrl()).compareTo(other.isSetDownloadUrl());
		if (lastComparison == 0 && isSetDownloadUrl()) {
			lastComparison = TBaseHelper.compareTo(this.downloadUrl, other.downloadUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// For primitives presence comes from the bits, so a set size of 0 sorts after an unset
		// size of 0 although equals calls them equal.
		lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
		if (lastComparison == 0 && isSetSize()) {
			lastComparison = TBaseHelper.compareTo(this.size, other.size);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDownloadCount()).compareTo(other.isSetDownloadCount());
		if (lastComparison == 0 && isSetDownloadCount()) {
			lastComparison = TBaseHelper.compareTo(this.downloadCount, other.downloadCount);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPublishTime()).compareTo(other.isSetPublishTime());
		if (lastComparison == 0 && isSetPublishTime()) {
			lastComparison = TBaseHelper.compareTo(this.publishTime, other.publishTime);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetGroupName()).compareTo(other.isSetGroupName());
		if (lastComparison == 0 && isSetGroupName()) {
			lastComparison = TBaseHelper.compareTo(this.groupName, other.groupName);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
		if (lastComparison == 0 && isSetPrice()) {
			lastComparison = TBaseHelper.compareTo(this.price, other.price);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPoints()).compareTo(other.isSetPoints());
		if (lastComparison == 0 && isSetPoints()) {
			lastComparison = TBaseHelper.compareTo(this.points, other.points);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPointFlag()).compareTo(other.isSetPointFlag());
		if (lastComparison == 0 && isSetPointFlag()) {
			lastComparison = TBaseHelper.compareTo(this.pointFlag, other.pointFlag);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPurchased()).compareTo(other.isSetPurchased());
		if (lastComparison == 0 && isSetPurchased()) {
			// With both set, false orders before true, so a not-purchased entry sorts before a
			// purchased one.
			lastComparison = TBaseHelper.compareTo(this.purchased, other.purchased);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * The object is not cleared first: fields absent from the input keep their old values and
	 * bits.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Prints each field in declaration order whatever its presence; null object fields show as
		// null and previewUrls uses the list's own toString.
		StringBuilder sb = new StringBuilder("ThemeResource(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", name:").append(this.name);
		sb.append(", description:").append(this.description);
		sb.append(", version:").append(this.version);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", dailyIconUrl:").append(this.dailyIconUrl);
		sb.append(", previewUrls:").append(this.previewUrls);
		sb.append(", downloadUrl:").append(this.downloadUrl);
		sb.append(", size:").append(this.size);
		sb.append(", downloadCount:").append(this.downloadCount);
		sb.append(", publishTime:").append(this.publishTime);
		sb.append(", groupName:").append(this.groupName);
		sb.append(", price:").append(this.price);
		sb.append(", points:").append(this.points);
		sb.append(", pointFlag:").append(this.pointFlag);
		sb.append(", purchased:").append(this.purchased);
		return sb.append(")").toString();
	}

	/**
	 * Checks nothing, so read and write accept any mix of present and absent fields.
	 */
	public void validate() throws TException {
	}

	private static class ThemeResourceStandardScheme extends StandardScheme<ThemeResource> {
		/**
		 * Loops over field headers until the stop type; a known id is stored only when its type
		 * code matches, otherwise the value is skipped so the stream stays aligned.
		 */
		public void read(TProtocol iprot, ThemeResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A field 1 of another type is skipped, and any resourceId already in the
					// object remains.
					if (schemeField.type == 11) {
						struct.resourceId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.name = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.description = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.version = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 11) {
						struct.iconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11) {
						struct.dailyIconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					// Each element is read as a string into a new list sized from the header,
					// replacing any list already held.
					if (schemeField.type == 15) {
						{
							TList _list1 = iprot.readListBegin();
							struct.previewUrls = new ArrayList<String>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								String _elem1;
								_elem1 = iprot.readString();
								struct.previewUrls.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9:
					if (schemeField.type == 11) {
						struct.downloadUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10:
					if (schemeField.type == 10) {
						// Primitive reads set the matching bit, so after read a primitive counts
						// as present only if its field arrived with the right type or was already
						// marked before.
						struct.size = iprot.readI64();
						struct.setSizeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11:
					if (schemeField.type == 10) {
						struct.downloadCount = iprot.readI64();
						struct.setDownloadCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12:
					if (schemeField.type == 10) {
						struct.publishTime = iprot.readI64();
						struct.setPublishTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13:
					if (schemeField.type == 11) {
						struct.groupName = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14:
					if (schemeField.type == 11) {
						struct.price = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15:
					if (schemeField.type == 8) {
						struct.points = iprot.readI32();
						struct.setPointsIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 16:
					if (schemeField.type == 8) {
						struct.pointFlag = iprot.readI32();
						struct.setPointFlagIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 17:
					// purchased is accepted only with the boolean code 2; any other type leaves
					// both the value and bit 5 untouched.
					if (schemeField.type == 2) {
						struct.purchased = iprot.readBool();
						struct.setPurchasedIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids with no case, such as ones from a newer peer, are consumed whole so the next
				// header is read from the right position.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, ThemeResource struct) throws TException {
			// Object fields are written in id order and only when non-null.
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetResourceId()) {
				oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
				oprot.writeString(struct.resourceId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetName()) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDescription()) {
				oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
				oprot.writeString(struct.description);
				oprot.writeFieldEnd();
			}
			if (struct.isSetVersion()) {
				oprot.writeFieldBegin(VERSION_FIELD_DESC);
				oprot.writeString(struct.version);
				oprot.writeFieldEnd();
			}
			if (struct.isSetIconUrl()) {
				oprot.writeFieldBegin(ICON_URL_FIELD_DESC);
				oprot.writeString(struct.iconUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDailyIconUrl()) {
				oprot.writeFieldBegin(DAILY_ICON_URL_FIELD_DESC);
				oprot.writeString(struct.dailyIconUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPreviewUrls()) {
				oprot.writeFieldBegin(PREVIEW_URLS_FIELD_DESC);
				{
					// The header gives element type 11, string, and the count, then each URL is
					// written in list order.
					oprot.writeListBegin(new TList((byte) 11, struct.previewUrls.size()));
					for (String _iter2 : struct.previewUrls) {
						oprot.writeString(_iter2);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.isSetDownloadUrl()) {
				oprot.writeFieldBegin(DOWNLOAD_URL_FIELD_DESC);
				oprot.writeString(struct.downloadUrl);
				oprot.writeFieldEnd();
			}
			// The three 64-bit fields are written on every call regardless of their bits, so a
			// reader always gets them marked present, with 0 for values never assigned.
			oprot.writeFieldBegin(SIZE_FIELD_DESC);
			oprot.writeI64(struct.size);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(DOWNLOAD_COUNT_FIELD_DESC);
			oprot.writeI64(struct.downloadCount);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PUBLISH_TIME_FIELD_DESC);
			oprot.writeI64(struct.publishTime);
			oprot.writeFieldEnd();
			// groupName and price are again omitted when null, so null and absent look the same to
			// a reader.
			if (struct.isSetGroupName()) {
				oprot.writeFieldBegin(GROUP_NAME_FIELD_DESC);
				oprot.writeString(struct.groupName);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPrice()) {
				oprot.writeFieldBegin(PRICE_FIELD_DESC);
				oprot.writeString(struct.price);
				oprot.writeFieldEnd();
			}
			// points, pointFlag and purchased likewise go out unconditionally; an unset purchased
			// is sent as false.
			oprot.writeFieldBegin(POINTS_FIELD_DESC);
			oprot.writeI32(struct.points);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(POINT_FLAG_FIELD_DESC);
			oprot.writeI32(struct.pointFlag);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PURCHASED_FIELD_DESC);
			oprot.writeBool(struct.purchased);
			oprot.writeFieldEnd();
			// The stop marker ends the field sequence that read's loop waits for.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

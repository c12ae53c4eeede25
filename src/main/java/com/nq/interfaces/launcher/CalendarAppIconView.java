/*
 * Holds one app-store record as a Thrift struct with ten string fields, two long counters, a
 * double and two ints, and converts it to and from Thrift protocols that use the standard scheme.
 * Callers fill it through chainable setters, through the public fields, or through setFieldValue
 * keyed by the _Fields enum. String fields count as present when non-null, while the five
 * primitive fields track presence in one shared bit mask that the setters, setFieldValue, clear
 * and the reader all update. read and write look up the nested scheme in a static map and hand the
 * object to it, and the scheme walks the fields by numeric id. Those presence rules also drive
 * compareTo and the writer, while equals compares raw values only.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * An app of the store, also used for banners (plate is the store tab a banner belongs to).
 */
public class CalendarAppIconView implements TBase<CalendarAppIconView, CalendarAppIconView._Fields>, Serializable, Cloneable {
	/**
	 * Struct name passed to writeStructBegin; the reader ignores the struct header it reads, so
	 * incoming data is matched only by field id and type.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TAppResource");
	/**
	 * Each descriptor pairs a wire name with a Thrift type code and field id: 11 is TType.STRING,
	 * 10 is TType.I64, 4 is TType.DOUBLE and 8 is TType.I32. The ids must agree with the reader's
	 * case labels and the _Fields enum, or written data is read into the wrong field or skipped.
	 */
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	private static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 3);
	private static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", (byte) 11, (short) 4);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 11, (short) 5);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 6);
	private static final TField PREVIEW_URL_FIELD_DESC = new TField("previewUrl", (byte) 11, (short) 7);
	private static final TField DAILY_ICON_URL_FIELD_DESC = new TField("dailyIconUrl", (byte) 11, (short) 8);
	private static final TField APP_URL_FIELD_DESC = new TField("appUrl", (byte) 11, (short) 9);
	private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 10, (short) 10);
	private static final TField RATE_FIELD_DESC = new TField("rate", (byte) 4, (short) 11);
	private static final TField DOWNLOAD_COUNT_FIELD_DESC = new TField("downloadCount", (byte) 10, (short) 12);
	private static final TField PLATE_FIELD_DESC = new TField("plate", (byte) 8, (short) 13);
	private static final TField JUMP_TYPE_FIELD_DESC = new TField("jumpType", (byte) 8, (short) 14);
	private static final TField LINK_URL_FIELD_DESC = new TField("linkUrl", (byte) 11, (short) 15);

	/**
	 * Maps a scheme class to the factory that builds its serializer; read and write look it up by
	 * the protocol's getScheme(). Only the standard scheme is registered, so those methods need a
	 * protocol whose getScheme() returns StandardScheme.class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			// A new scheme object is built on each call; it keeps no state, and each read or write
			// works only on the struct passed to it.
			public CalendarAppIconViewStandardScheme getScheme() {
				return new CalendarAppIconViewStandardScheme();
			}
		});
	}

	/**
	 * Public string fields may be assigned directly; null means absent, so such a field is left
	 * out of write and sorts before a present value in compareTo.
	 */
	public String resourceId;
	public String name;
	public String description;
	public String packageName;
	public String version;
	public String iconUrl;
	public String previewUrl;
	public String dailyIconUrl;
	public String appUrl;
	/**
	 * These five primitives cannot be null, so their presence lives in __isset_bitfield: bit 0
	 * size, bit 1 rate, bit 2 downloadCount, bit 3 plate, bit 4 jumpType. Assigning the public
	 * field directly leaves its bit unchanged; the setter marks it present.
	 */
	public long size;
	public double rate;
	public long downloadCount;
	public int plate;
	public int jumpType;
	public String linkUrl;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	/**
	 * Links each field's numeric Thrift id to its wire name; isSet, getFieldValue and
	 * setFieldValue switch on these constants, so a new field needs a constant here and a case in
	 * each switch.
	 */
	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		NAME((short) 2, "name"),
		DESCRIPTION((short) 3, "description"),
		PACKAGE_NAME((short) 4, "packageName"),
		VERSION((short) 5, "version"),
		ICON_URL((short) 6, "iconUrl"),
		PREVIEW_URL((short) 7, "previewUrl"),
		DAILY_ICON_URL((short) 8, "dailyIconUrl"),
		APP_URL((short) 9, "appUrl"),
		SIZE((short) 10, "size"),
		RATE((short) 11, "rate"),
		DOWNLOAD_COUNT((short) 12, "downloadCount"),
		PLATE((short) 13, "plate"),
		JUMP_TYPE((short) 14, "jumpType"),
		LINK_URL((short) 15, "linkUrl");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Linear scan over the 15 constants; for example id 13 returns PLATE, while an id with no
		 * constant, such as 0 or 16, returns null.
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

	/**
	 * All strings start null and all presence bits start clear, so every isSet check is false
	 * until a value is assigned.
	 */
	public CalendarAppIconView() {
	}

	/** Performs a deep copy on other. */
	public CalendarAppIconView(CalendarAppIconView other) {
		// Copying the bit mask keeps each primitive's present or absent state exactly as in other;
		// string references are shared, which keeps the objects independent because Java strings
		// are immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.resourceId = other.resourceId;
		this.name = other.name;
		this.description = other.description;
		this.packageName = other.packageName;
		this.version = other.version;
		this.iconUrl = other.iconUrl;
		this.previewUrl = other.previewUrl;
		this.dailyIconUrl = other.dailyIconUrl;
		this.appUrl = other.appUrl;
		this.size = other.size;
		this.rate = other.rate;
		this.downloadCount = other.downloadCount;
		this.plate = other.plate;
		this.jumpType = other.jumpType;
		this.linkUrl = other.linkUrl;
	}

	/**
	 * Returns a new object through the copy constructor; afterwards setting a field on one object
	 * does not change the other.
	 */
	public CalendarAppIconView deepCopy() {
		return new CalendarAppIconView(this);
	}

	/**
	 * Resets the mask along with the values, so after this call every isSet method returns false,
	 * yet write still emits the five primitive fields, now all zero.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resourceId = null;
		this.name = null;
		this.description = null;
		this.packageName = null;
		this.version = null;
		this.iconUrl = null;
		this.previewUrl = null;
		this.dailyIconUrl = null;
		this.appUrl = null;
		this.size = 0;
		this.rate = 0.0;
		this.downloadCount = 0;
		this.plate = 0;
		this.jumpType = 0;
		this.linkUrl = null;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	/**
	 * Returns this so calls can be chained, for example new
	 * CalendarAppIconView().setName(n).setVersion(v); passing null makes isSetResourceId false
	 * again.
	 */
	public CalendarAppIconView setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public String getName() {
		return this.name;
	}

	public CalendarAppIconView setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getDescription() {
		return this.description;
	}

	public CalendarAppIconView setDescription(String description) {
		this.description = description;
		return this;
	}

	public boolean isSetDescription() {
		return this.description != null;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public CalendarAppIconView setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public boolean isSetPackageName() {
		return this.packageName != null;
	}

	public String getVersion() {
		return this.version;
	}

	public CalendarAppIconView setVersion(String version) {
		this.version = version;
		return this;
	}

	public boolean isSetVersion() {
		return this.version != null;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public CalendarAppIconView setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public String getPreviewUrl() {
		return this.previewUrl;
	}

	public CalendarAppIconView setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
		return this;
	}

	public boolean isSetPreviewUrl() {
		return this.previewUrl != null;
	}

	public String getDailyIconUrl() {
		return this.dailyIconUrl;
	}

	public CalendarAppIconView setDailyIconUrl(String dailyIconUrl) {
		this.dailyIconUrl = dailyIconUrl;
		return this;
	}

	public boolean isSetDailyIconUrl() {
		return this.dailyIconUrl != null;
	}

	public String getAppUrl() {
		return this.appUrl;
	}

	public CalendarAppIconView setAppUrl(String appUrl) {
		this.appUrl = appUrl;
		return this;
	}

	public boolean isSetAppUrl() {
		return this.appUrl != null;
	}

	public long getSize() {
		return this.size;
	}

	/**
	 * Stores the value and sets bit 0 together; even setSize(0) marks the field present, which
	 * compareTo then treats differently from a size never set.
	 */
	public CalendarAppIconView setSize(long size) {
		this.size = size;
		setSizeIsSet(true);
		return this;
	}

	public boolean isSetSize() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Changes only bit 0 through EncodingUtils.setBit; passing false marks size absent but keeps
	 * the stored number, which getSize still returns.
	 */
	public void setSizeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public double getRate() {
		return this.rate;
	}

	public CalendarAppIconView setRate(double rate) {
		this.rate = rate;
		setRateIsSet(true);
		return this;
	}

	public boolean isSetRate() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setRateIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public long getDownloadCount() {
		return this.downloadCount;
	}

	public CalendarAppIconView setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
		setDownloadCountIsSet(true);
		return this;
	}

	public boolean isSetDownloadCount() {
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setDownloadCountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public int getPlate() {
		return this.plate;
	}

	public CalendarAppIconView setPlate(int plate) {
		this.plate = plate;
		setPlateIsSet(true);
		return this;
	}

	public boolean isSetPlate() {
		return EncodingUtils.testBit(__isset_bitfield, 3);
	}

	public void setPlateIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
	}

	public int getJumpType() {
		return this.jumpType;
	}

	public CalendarAppIconView setJumpType(int jumpType) {
		this.jumpType = jumpType;
		setJumpTypeIsSet(true);
		return this;
	}

	public boolean isSetJumpType() {
		return EncodingUtils.testBit(__isset_bitfield, 4);
	}

	public void setJumpTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 4, value);
	}

	public String getLinkUrl() {
		return this.linkUrl;
	}

	public CalendarAppIconView setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
		return this;
	}

	public boolean isSetLinkUrl() {
		return this.linkUrl != null;
	}

	/**
	 * Unknown ids yield null, as in findByThriftId, so the result needs a check before it is
	 * passed to isSet or getFieldValue.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Delegates to the per-field checks; a null argument fails in the switch with a
	 * NullPointerException before any case runs, because a Java switch on an enum dereferences it.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case NAME:
			return isSetName();
		case DESCRIPTION:
			return isSetDescription();
		case PACKAGE_NAME:
			return isSetPackageName();
		case VERSION:
			return isSetVersion();
		case ICON_URL:
			return isSetIconUrl();
		case PREVIEW_URL:
			return isSetPreviewUrl();
		case DAILY_ICON_URL:
			return isSetDailyIconUrl();
		case APP_URL:
			return isSetAppUrl();
		case SIZE:
			return isSetSize();
		case RATE:
			return isSetRate();
		case DOWNLOAD_COUNT:
			return isSetDownloadCount();
		case PLATE:
			return isSetPlate();
		case JUMP_TYPE:
			return isSetJumpType();
		case LINK_URL:
			return isSetLinkUrl();
		}
		throw new IllegalStateException();
	}

	/**
	 * Primitives come back boxed: SIZE and DOWNLOAD_COUNT as Long, RATE as Double, PLATE and
	 * JUMP_TYPE as Integer. An absent primitive returns its stored number (0 after clear) rather
	 * than null, so isSet is needed to tell absent from zero.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case NAME:
			return this.name;
		case DESCRIPTION:
			return this.description;
		case PACKAGE_NAME:
			return this.packageName;
		case VERSION:
			return this.version;
		case ICON_URL:
			return this.iconUrl;
		case PREVIEW_URL:
			return this.previewUrl;
		case DAILY_ICON_URL:
			return this.dailyIconUrl;
		case APP_URL:
			return this.appUrl;
		case SIZE:
			return this.size;
		case RATE:
			return this.rate;
		case DOWNLOAD_COUNT:
			return this.downloadCount;
		case PLATE:
			return this.plate;
		case JUMP_TYPE:
			return this.jumpType;
		case LINK_URL:
			return this.linkUrl;
		}
		throw new IllegalStateException();
	}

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
		case PACKAGE_NAME:
			this.packageName = (String) value;
			break;
		case VERSION:
			this.version = (String) value;
			break;
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case PREVIEW_URL:
			this.previewUrl = (String) value;
			break;
		case DAILY_ICON_URL:
			this.dailyIconUrl = (String) value;
			break;
		case APP_URL:
			this.appUrl = (String) value;
			break;
		case SIZE:
			// Example: setFieldValue(SIZE, 42L) stores 42 and sets bit 0; setFieldValue(SIZE,
			// null) stores 0 and clears bit 0.
			this.size = value == null ? 0 : (Long) value;
			setSizeIsSet(value != null);
			break;
		case RATE:
			this.rate = value == null ? 0.0 : (Double) value;
			setRateIsSet(value != null);
			break;
		case DOWNLOAD_COUNT:
			this.downloadCount = value == null ? 0 : (Long) value;
			setDownloadCountIsSet(value != null);
			break;
		case PLATE:
			this.plate = value == null ? 0 : (Integer) value;
			setPlateIsSet(value != null);
			break;
		case JUMP_TYPE:
			this.jumpType = value == null ? 0 : (Integer) value;
			setJumpTypeIsSet(value != null);
			break;
		case LINK_URL:
			this.linkUrl = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof CalendarAppIconView)) {
			return false;
		}
		CalendarAppIconView other = (CalendarAppIconView) that;
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.description == null ? other.description != null : !this.description.equals(other.description)) {
			return false;
		}
		if (this.packageName == null ? other.packageName != null : !this.packageName.equals(other.packageName)) {
			return false;
		}
		if (this.version == null ? other.version != null : !this.version.equals(other.version)) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.previewUrl == null ? other.previewUrl != null : !this.previewUrl.equals(other.previewUrl)) {
			return false;
		}
		if (this.dailyIconUrl == null ? other.dailyIconUrl != null : !this.dailyIconUrl.equals(other.dailyIconUrl)) {
			return false;
		}
		if (this.appUrl == null ? other.appUrl != null : !this.appUrl.equals(other.appUrl)) {
			return false;
		}
		if (this.size != other.size) {
			return false;
		}
		if (this.rate != other.rate) {
			return false;
		}
		if (this.downloadCount != other.downloadCount) {
			return false;
		}
		if (this.plate != other.plate) {
			return false;
		}
		if (this.jumpType != other.jumpType) {
			return false;
		}
		if (this.linkUrl == null ? other.linkUrl != null : !this.linkUrl.equals(other.linkUrl)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders by field id from 1 to 15 and stops at the first difference. For each field presence
	 * decides first: since Boolean false sorts before true, an object missing a field sorts before
	 * one that has it, and values are compared through TBaseHelper only when both have it.
	 */
	public int compareTo(CalendarAppIconView other) {
		int lastComparison = 0;
		// Example: this has no resourceId and other has one, so Boolean.FALSE.compareTo(TRUE)
		// gives -1 and the method returns -1 without looking at later fields.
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
		lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(other.isSetPackageName());
		if (lastComparison == 0 && isSetPackageName()) {
			lastComparison = TBaseHelper.compareTo(this.packageName, other.packageName);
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
		lastComparison = Boolean.valueOf(isSetPreviewUrl()).compareTo(other.isSetPreviewUrl());
		if (lastComparison == 0 && isSetPreviewUrl()) {
			lastComparison = TBaseHelper.compareTo(this.previewUrl, other.previewUrl);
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
		lastComparison = Boolean.valueOf(isSetAppUrl()).compareTo(other.isSetAppUrl());
		if (lastComparison == 0 && isSetAppUrl()) {
			lastComparison = TBaseHelper.compareTo(this.appUrl, other.appUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Presence of size comes from bit 0, not the value, so two objects both holding 0 still
		// differ here if only one had setSize called.
		lastComparison = Boolean.valueOf(isSetSize()).compareTo(other.isSetSize());
		if (lastComparison == 0 && isSetSize()) {
			lastComparison = TBaseHelper.compareTo(this.size, other.size);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetRate()).compareTo(other.isSetRate());
		if (lastComparison == 0 && isSetRate()) {
			lastComparison = TBaseHelper.compareTo(this.rate, other.rate);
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
		lastComparison = Boolean.valueOf(isSetPlate()).compareTo(other.isSetPlate());
		if (lastComparison == 0 && isSetPlate()) {
			lastComparison = TBaseHelper.compareTo(this.plate, other.plate);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetJumpType()).compareTo(other.isSetJumpType());
		if (lastComparison == 0 && isSetJumpType()) {
			lastComparison = TBaseHelper.compareTo(this.jumpType, other.jumpType);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLinkUrl()).compareTo(other.isSetLinkUrl());
		if (lastComparison == 0 && isSetLinkUrl()) {
			lastComparison = TBaseHelper.compareTo(this.linkUrl, other.linkUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Reached only when every field has the same presence state and, where present, an equal
		// value in both objects.
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// The nested reader fills this object in place and does not clear it first, so fields
		// missing from the input keep their earlier values.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// StringBuilder.append prints a null string as "null", and primitives print their stored
		// number whether or not their bit is set.
		StringBuilder sb = new StringBuilder("CalendarAppIconView(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", name:").append(this.name);
		sb.append(", description:").append(this.description);
		sb.append(", packageName:").append(this.packageName);
		sb.append(", version:").append(this.version);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", previewUrl:").append(this.previewUrl);
		sb.append(", dailyIconUrl:").append(this.dailyIconUrl);
		sb.append(", appUrl:").append(this.appUrl);
		sb.append(", size:").append(this.size);
		sb.append(", rate:").append(this.rate);
		sb.append(", downloadCount:").append(this.downloadCount);
		sb.append(", plate:").append(this.plate);
		sb.append(", jumpType:").append(this.jumpType);
		sb.append(", linkUrl:").append(this.linkUrl);
		return sb.append(")").toString();
	}

	/**
	 * Holds no checks, so no combination of missing fields is rejected; read calls it after
	 * parsing and write before output, so any check added here runs on both paths.
	 */
	public void validate() throws TException {
	}

	private static class CalendarAppIconViewStandardScheme extends StandardScheme<CalendarAppIconView> {
		/**
		 * Reads field headers until a STOP header and dispatches on the numeric id; an unknown id,
		 * or a known id whose wire type doesn't match, is skipped with TProtocolUtil.skip so data
		 * written with extra or retyped fields can still be read.
		 */
		public void read(TProtocol iprot, CalendarAppIconView struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A string under id 1 is stored; any other type under id 1 is consumed and
					// discarded.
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
				case 3:
					if (schemeField.type == 11) {
						struct.description = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.packageName = iprot.readString();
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
						struct.previewUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == 11) {
						struct.dailyIconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9:
					if (schemeField.type == 11) {
						struct.appUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10:
					if (schemeField.type == 10) {
						// Reading a primitive also sets its presence bit, so after a read
						// isSetSize tells whether id 10 arrived with the I64 type.
						struct.size = iprot.readI64();
						struct.setSizeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11:
					if (schemeField.type == 4) {
						struct.rate = iprot.readDouble();
						struct.setRateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12:
					if (schemeField.type == 10) {
						struct.downloadCount = iprot.readI64();
						struct.setDownloadCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13:
					if (schemeField.type == 8) {
						struct.plate = iprot.readI32();
						struct.setPlateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14:
					if (schemeField.type == 8) {
						struct.jumpType = iprot.readI32();
						struct.setJumpTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15:
					if (schemeField.type == 11) {
						struct.linkUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Runs after both stored and skipped fields, keeping the protocol's field framing
				// in step before the next header is read.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Runs after readStructEnd, so any check added to validate sees the fully read object.
			struct.validate();
		}

		public void write(TProtocol oprot, CalendarAppIconView struct) throws TException {
			// validate runs before anything is written, so a failing check there leaves the output
			// untouched.
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// String fields are written only when non-null, in ascending id order; an absent one
			// produces no bytes at all.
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
			if (struct.isSetPackageName()) {
				oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
				oprot.writeString(struct.packageName);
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
			if (struct.isSetPreviewUrl()) {
				oprot.writeFieldBegin(PREVIEW_URL_FIELD_DESC);
				oprot.writeString(struct.previewUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDailyIconUrl()) {
				oprot.writeFieldBegin(DAILY_ICON_URL_FIELD_DESC);
				oprot.writeString(struct.dailyIconUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetAppUrl()) {
				oprot.writeFieldBegin(APP_URL_FIELD_DESC);
				oprot.writeString(struct.appUrl);
				oprot.writeFieldEnd();
			}
			// The five primitives are written without consulting their bits, so a receiver using
			// this scheme always ends up with all five marked present, even those never set on
			// this side.
			oprot.writeFieldBegin(SIZE_FIELD_DESC);
			oprot.writeI64(struct.size);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(RATE_FIELD_DESC);
			oprot.writeDouble(struct.rate);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(DOWNLOAD_COUNT_FIELD_DESC);
			oprot.writeI64(struct.downloadCount);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PLATE_FIELD_DESC);
			oprot.writeI32(struct.plate);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(JUMP_TYPE_FIELD_DESC);
			oprot.writeI32(struct.jumpType);
			oprot.writeFieldEnd();
			if (struct.isSetLinkUrl()) {
				oprot.writeFieldBegin(LINK_URL_FIELD_DESC);
				oprot.writeString(struct.linkUrl);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the field list; the reader's loop exits when it reaches it.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Describes one downloadable live wallpaper package and converts it to and from Thrift's wire
 * form. The package data covers identifiers, text, a version, a size, counts and times, several
 * URLs and a list of preview URLs. Nine reference fields count as present when non-null. The four
 * numeric fields (version, size, downloadTimes, publishTime) record presence in bits 0 to 3 of a
 * private bitfield, which the setters, setFieldValue and the reader update. read and write pick a
 * scheme by the protocol's scheme class, and the nested standard scheme walks fields by id 1 to
 * 13.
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
 * A live wallpaper package of the store.
 */
public class LiveWallpaperResource implements TBase<LiveWallpaperResource, LiveWallpaperResource._Fields>, Serializable, Cloneable {
	/**
	 * Type codes here are Thrift's STRING (11), I32 (8), I64 (10) and LIST (15). Each id and type
	 * must agree with _Fields and with the type the reader checks for that id; otherwise the
	 * reader skips the value as mismatched.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TLiveWallpaperResource");
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	private static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 3);
	private static final TField AUTHOR_FIELD_DESC = new TField("author", (byte) 11, (short) 4);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 8, (short) 5);
	/**
	 * size, downloadTimes and publishTime travel as 64-bit values, so setFieldValue needs a Long
	 * for them, not an Integer.
	 */
	private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 10, (short) 6);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 7);
	private static final TField DAILY_ICON_FIELD_DESC = new TField("dailyIcon", (byte) 11, (short) 8);
	private static final TField PREVIEW_URLS_FIELD_DESC = new TField("previewUrls", (byte) 15, (short) 9);
	private static final TField DOWNLOAD_URL_FIELD_DESC = new TField("downloadUrl", (byte) 11, (short) 10);
	private static final TField DOWNLOAD_TIMES_FIELD_DESC = new TField("downloadTimes", (byte) 10, (short) 11);
	private static final TField PUBLISH_TIME_FIELD_DESC = new TField("publishTime", (byte) 10, (short) 12);
	private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", (byte) 11, (short) 13);

	/**
	 * Only StandardScheme is registered. A protocol reporting any other scheme class gets null
	 * here, and read or write then fail with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public LiveWallpaperResourceStandardScheme getScheme() {
				return new LiveWallpaperResourceStandardScheme();
			}
		});
	}

	/**
	 * Assigning the public fields directly bypasses the setters. A reference field becomes present
	 * at once, since presence is only non-null. Assigning version or size directly leaves their
	 * bits clear, so isSetVersion and isSetSize still report false.
	 */
	public String resourceId;
	public String name;
	public String description;
	public String author;
	public int version;
	public long size;
	public String iconUrl;
	public String dailyIcon;
	/**
	 * The setter and setFieldValue store the caller's list by reference; only the copy constructor
	 * makes a fresh one.
	 */
	public List<String> previewUrls;
	public String downloadUrl;
	public long downloadTimes;
	public long publishTime;
	public String groupName;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		NAME((short) 2, "name"),
		DESCRIPTION((short) 3, "description"),
		AUTHOR((short) 4, "author"),
		VERSION((short) 5, "version"),
		SIZE((short) 6, "size"),
		ICON_URL((short) 7, "iconUrl"),
		DAILY_ICON((short) 8, "dailyIcon"),
		PREVIEW_URLS((short) 9, "previewUrls"),
		DOWNLOAD_URL((short) 10, "downloadUrl"),
		DOWNLOAD_TIMES((short) 11, "downloadTimes"),
		PUBLISH_TIME((short) 12, "publishTime"),
		GROUP_NAME((short) 13, "groupName");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans all thirteen constants in order; an id outside 1 to 13 returns null, which
		 * fieldForId passes on unchanged.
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

	public LiveWallpaperResource() {
	}

	/** Performs a deep copy on other. */
	public LiveWallpaperResource(LiveWallpaperResource other) {
		// Copying the bitfield gives the copy the same four isset states. The strings are shared,
		// which is enough because String is immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.resourceId = other.resourceId;
		this.name = other.name;
		this.description = other.description;
		this.author = other.author;
		this.version = other.version;
		this.size = other.size;
		this.iconUrl = other.iconUrl;
		this.dailyIcon = other.dailyIcon;
		// A new ArrayList holds the same String references, so adding or removing a URL on the
		// copy does not touch the source. A null list stays null.
		if (other.previewUrls != null) {
			this.previewUrls = new ArrayList<String>(other.previewUrls);
		}
		this.downloadUrl = other.downloadUrl;
		this.downloadTimes = other.downloadTimes;
		this.publishTime = other.publishTime;
		this.groupName = other.groupName;
	}

	public LiveWallpaperResource deepCopy() {
		return new LiveWallpaperResource(this);
	}

	/**
	 * Returns every field to the state of a new object; after clear() all thirteen isSet checks
	 * report false.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resourceId = null;
		this.name = null;
		this.description = null;
		this.author = null;
		this.version = 0;
		this.size = 0;
		this.iconUrl = null;
		this.dailyIcon = null;
		this.previewUrls = null;
		this.downloadUrl = null;
		this.downloadTimes = 0;
		this.publishTime = 0;
		this.groupName = null;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	public LiveWallpaperResource setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public String getName() {
		return this.name;
	}

	public LiveWallpaperResource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getDescription() {
		return this.description;
	}

	public LiveWallpaperResource setDescription(String description) {
		this.description = description;
		return this;
	}

	public boolean isSetDescription() {
		return this.description != null;
	}

	public String getAuthor() {
		return this.author;
	}

	public LiveWallpaperResource setAuthor(String author) {
		this.author = author;
		return this;
	}

	public boolean isSetAuthor() {
		return this.author != null;
	}

	public int getVersion() {
		return this.version;
	}

	/**
	 * Each numeric setter sets its own bit: version is bit 0, size bit 1, downloadTimes bit 2 and
	 * publishTime bit 3. setSize then setPublishTime on a new object leaves the bitfield at
	 * 0b1010, that is 10.
	 */
	public LiveWallpaperResource setVersion(int version) {
		this.version = version;
		setVersionIsSet(true);
		return this;
	}

	public boolean isSetVersion() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setVersionIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public long getSize() {
		return this.size;
	}

	public LiveWallpaperResource setSize(long size) {
		this.size = size;
		setSizeIsSet(true);
		return this;
	}

	public boolean isSetSize() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setSizeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public LiveWallpaperResource setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public String getDailyIcon() {
		return this.dailyIcon;
	}

	public LiveWallpaperResource setDailyIcon(String dailyIcon) {
		this.dailyIcon = dailyIcon;
		return this;
	}

	public boolean isSetDailyIcon() {
		return this.dailyIcon != null;
	}

	public List<String> getPreviewUrls() {
		return this.previewUrls;
	}

	/**
	 * Passing null marks the list absent. An empty list counts as present and is written with a
	 * count of 0.
	 */
	public LiveWallpaperResource setPreviewUrls(List<String> previewUrls) {
		this.previewUrls = previewUrls;
		return this;
	}

	public boolean isSetPreviewUrls() {
		return this.previewUrls != null;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public LiveWallpaperResource setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
		return this;
	}

	public boolean isSetDownloadUrl() {
		return this.downloadUrl != null;
	}

	public long getDownloadTimes() {
		return this.downloadTimes;
	}

	public LiveWallpaperResource setDownloadTimes(long downloadTimes) {
		this.downloadTimes = downloadTimes;
		setDownloadTimesIsSet(true);
		return this;
	}

	public boolean isSetDownloadTimes() {
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setDownloadTimesIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public long getPublishTime() {
		return this.publishTime;
	}

	public LiveWallpaperResource setPublishTime(long publishTime) {
		this.publishTime = publishTime;
		setPublishTimeIsSet(true);
		return this;
	}

	public boolean isSetPublishTime() {
		return EncodingUtils.testBit(__isset_bitfield, 3);
	}

	public void setPublishTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
	}

	public String getGroupName() {
		return this.groupName;
	}

	public LiveWallpaperResource setGroupName(String groupName) {
		this.groupName = groupName;
		return this;
	}

	public boolean isSetGroupName() {
		return this.groupName != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null argument makes the switch throw NullPointerException. The trailing
	 * IllegalStateException is reached only by a constant that has no case.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case NAME:
			return isSetName();
		case DESCRIPTION:
			return isSetDescription();
		case AUTHOR:
			return isSetAuthor();
		case VERSION:
			return isSetVersion();
		case SIZE:
			return isSetSize();
		case ICON_URL:
			return isSetIconUrl();
		case DAILY_ICON:
			return isSetDailyIcon();
		case PREVIEW_URLS:
			return isSetPreviewUrls();
		case DOWNLOAD_URL:
			return isSetDownloadUrl();
		case DOWNLOAD_TIMES:
			return isSetDownloadTimes();
		case PUBLISH_TIME:
			return isSetPublishTime();
		case GROUP_NAME:
			return isSetGroupName();
		}
		throw new IllegalStateException();
	}

	/**
	 * Numeric fields come back boxed, version as Integer and the three longs as Long. Their stored
	 * value is returned even when their bit is clear.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case NAME:
			return this.name;
		case DESCRIPTION:
			return this.description;
		case AUTHOR:
			return this.author;
		case VERSION:
			return this.version;
		case SIZE:
			return this.size;
		case ICON_URL:
			return this.iconUrl;
		case DAILY_ICON:
			return this.dailyIcon;
		case PREVIEW_URLS:
			return this.previewUrls;
		case DOWNLOAD_URL:
			return this.downloadUrl;
		case DOWNLOAD_TIMES:
			return this.downloadTimes;
		case PUBLISH_TIME:
			return this.publishTime;
		case GROUP_NAME:
			return this.groupName;
		}
		throw new IllegalStateException();
	}

	/**
	 * A null value sets a numeric field to 0 and clears its bit, or makes a reference field
	 * absent. Any other value must match the cast: setFieldValue(SIZE, 5) passes an Integer and
	 * throws ClassCastException, while 5L works.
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
		case AUTHOR:
			this.author = (String) value;
			break;
		case VERSION:
			this.version = value == null ? 0 : (Integer) value;
			setVersionIsSet(value != null);
			break;
		case SIZE:
			this.size = value == null ? 0 : (Long) value;
			setSizeIsSet(value != null);
			break;
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case DAILY_ICON:
			this.dailyIcon = (String) value;
			break;
		case PREVIEW_URLS:
			this.previewUrls = (List<String>) value;
			break;
		case DOWNLOAD_URL:
			this.downloadUrl = (String) value;
			break;
		case DOWNLOAD_TIMES:
			this.downloadTimes = value == null ? 0 : (Long) value;
			setDownloadTimesIsSet(value != null);
			break;
		case PUBLISH_TIME:
			this.publishTime = value == null ? 0 : (Long) value;
			setPublishTimeIsSet(value != null);
			break;
		case GROUP_NAME:
			this.groupName = (String) value;
			break;
		}
	}

	/**
	 * Compares all thirteen fields in id order: strings and the list with equals, numbers by
	 * value. The isset bits are ignored, so a clear version of 0 equals a set version of 0.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof LiveWallpaperResource)) {
			return false;
		}
		LiveWallpaperResource other = (LiveWallpaperResource) that;
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.description == null ? other.description != null : !this.description.equals(other.description)) {
			return false;
		}
		if (this.author == null ? other.author != null : !this.author.equals(other.author)) {
			return false;
		}
		if (this.version != other.version) {
			return false;
		}
		if (this.size != other.size) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.dailyIcon == null ? other.dailyIcon != null : !this.dailyIcon.equals(other.dailyIcon)) {
			return false;
		}
		// List.equals needs the same URLs in the same order, so [a, b] does not equal [b, a].
		if (this.previewUrls == null ? other.previewUrls != null : !this.previewUrls.equals(other.previewUrls)) {
			return false;
		}
		if (this.downloadUrl == null ? other.downloadUrl != null : !this.downloadUrl.equals(other.downloadUrl)) {
			return false;
		}
		if (this.downloadTimes != other.downloadTimes) {
			return false;
		}
		if (this.publishTime != other.publishTime) {
			return false;
		}
		if (this.groupName == null ? other.groupName != null : !this.groupName.equals(other.groupName)) {
			return false;
		}
		return true;
	}

	/**
	 * The same constant for every instance, which keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Walks the fields in id order and returns at the first difference. For each field, presence
	 * is compared first, with absent sorting before present, and values are compared only when
	 * both sides have the field.
	 */
	public int compareTo(LiveWallpaperResource other) {
		int lastComparison = 0;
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
		lastComparison = Boolean.valueOf(isSetAuthor()).compareTo(other.isSetAuthor());
		if (lastComparison == 0 && isSetAuthor()) {
			lastComparison = TBaseHelper.compareTo(this.author, other.author);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Numeric presence comes from the bits. If both objects had version assigned directly
		// instead of through setVersion, neither bit is set, so the value comparison is skipped
		// and this field ties whatever the numbers are.
		lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
		if (lastComparison == 0 && isSetVersion()) {
			lastComparison = TBaseHelper.compareTo(this.version, other.version);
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
		lastComparison = Boolean.valueOf(isSetIconUrl()).compareTo(other.isSetIconUrl());
		if (lastComparison == 0 && isSetIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.iconUrl, other.iconUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDailyIcon()).compareTo(other.isSetDailyIcon());
		if (lastComparison == 0 && isSetDailyIcon()) {
			lastComparison = TBaseHelper.compareTo(this.dailyIcon, other.dailyIcon);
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
		lastComparison = Boolean.valueOf(isSetDownloadTimes()).compareTo(other.isSetDownloadTimes());
		if (lastComparison == 0 && isSetDownloadTimes()) {
			lastComparison = TBaseHelper.compareTo(this.downloadTimes, other.downloadTimes);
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
		return 0;
	}

	/**
	 * Reads into this object in place. Fields not present in the stream keep their old values and
	 * bits, so a reused instance needs clear() first.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	/**
	 * Serializes through the same scheme lookup as read.
	 */
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Prints numeric fields even when unset and prints null for absent references. A 0 in the
		// output therefore does not show whether the field was set.
		StringBuilder sb = new StringBuilder("LiveWallpaperResource(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", name:").append(this.name);
		sb.append(", description:").append(this.description);
		sb.append(", author:").append(this.author);
		sb.append(", version:").append(this.version);
		sb.append(", size:").append(this.size);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", dailyIcon:").append(this.dailyIcon);
		sb.append(", previewUrls:").append(this.previewUrls);
		sb.append(", downloadUrl:").append(this.downloadUrl);
		sb.append(", downloadTimes:").append(this.downloadTimes);
		sb.append(", publishTime:").append(this.publishTime);
		sb.append(", groupName:").append(this.groupName);
		return sb.append(")").toString();
	}

	/**
	 * No checks are made, so both read and write accept a struct with any field absent.
	 */
	public void validate() throws TException {
	}

	private static class LiveWallpaperResourceStandardScheme extends StandardScheme<LiveWallpaperResource> {
		/**
		 * Reads fields until STOP, in whatever order they arrive. A field whose type differs from
		 * the expected one, or whose id is unknown, is skipped, and the matching member keeps its
		 * earlier value.
		 */
		public void read(TProtocol iprot, LiveWallpaperResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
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
						struct.author = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 8) {
						// Only the numeric cases set a bit. The string cases need none, because a
						// successful readString makes the field non-null.
						struct.version = iprot.readI32();
						struct.setVersionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 10) {
						// readI64 matches type code 10. A size sent as a 32-bit value fails the
						// type check above and is skipped, leaving size and its bit unchanged.
						struct.size = iprot.readI64();
						struct.setSizeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11) {
						struct.iconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == 11) {
						struct.dailyIcon = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9:
					if (schemeField.type == 15) {
						{
							// A new list replaces any earlier previewUrls, presized from the
							// header's count, and each element is read as a plain string.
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
				case 10:
					if (schemeField.type == 11) {
						struct.downloadUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11:
					if (schemeField.type == 10) {
						struct.downloadTimes = iprot.readI64();
						struct.setDownloadTimesIsSet(true);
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
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		/**
		 * Reference fields are written only when non-null. version and size are written every
		 * time, even with clear bits, so a reader always receives them and marks them set.
		 */
		public void write(TProtocol oprot, LiveWallpaperResource struct) throws TException {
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
			if (struct.isSetAuthor()) {
				oprot.writeFieldBegin(AUTHOR_FIELD_DESC);
				oprot.writeString(struct.author);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(VERSION_FIELD_DESC);
			oprot.writeI32(struct.version);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(SIZE_FIELD_DESC);
			oprot.writeI64(struct.size);
			oprot.writeFieldEnd();
			if (struct.isSetIconUrl()) {
				oprot.writeFieldBegin(ICON_URL_FIELD_DESC);
				oprot.writeString(struct.iconUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDailyIcon()) {
				oprot.writeFieldBegin(DAILY_ICON_FIELD_DESC);
				oprot.writeString(struct.dailyIcon);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPreviewUrls()) {
				oprot.writeFieldBegin(PREVIEW_URLS_FIELD_DESC);
				{
					// The list header carries element type 11 (STRING) and the count, followed by
					// each URL in list order.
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
			// downloadTimes and publishTime are likewise written every time, so a 0 on the wire
			// may stand for a value that was never set.
			oprot.writeFieldBegin(DOWNLOAD_TIMES_FIELD_DESC);
			oprot.writeI64(struct.downloadTimes);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PUBLISH_TIME_FIELD_DESC);
			oprot.writeI64(struct.publishTime);
			oprot.writeFieldEnd();
			if (struct.isSetGroupName()) {
				oprot.writeFieldBegin(GROUP_NAME_FIELD_DESC);
				oprot.writeString(struct.groupName);
				oprot.writeFieldEnd();
			}
			// The STOP marker ends the struct; the reader's loop needs it to finish.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

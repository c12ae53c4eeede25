/*
 * Carries a wallpaper record made of six strings, three longs and a group name, and moves it to
 * and from a Thrift protocol. Each string field counts as present when it is non-null. Each long
 * field has a presence bit in __isset_bitfield, which its setter, setFieldValue and the reader
 * turn on. read and write look up WallpaperResourceStandardScheme through the static schemes map.
 * That scheme consumes fields by numeric id until a stop marker and emits them under the
 * descriptors declared below. isSet, getFieldValue and setFieldValue switch on _Fields, so callers
 * can reach any field by enum constant or, through fieldForId, by numeric id.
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
 * A still wallpaper of the store: its thumbnail (iconUrl) and full picture (pictureUrl).
 */
public class WallpaperResource implements TBase<WallpaperResource, WallpaperResource._Fields>, Serializable, Cloneable {
	/**
	 * Name handed to writeStructBegin on output; the reader never checks it.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TWallpaperResource");
	/**
	 * Each descriptor pairs a wire name with a Thrift type code and field id. Here 11 is
	 * TType.STRING and 10 is TType.I64. The ids must match the case labels in
	 * WallpaperResourceStandardScheme.read, or a field written here is skipped when read back.
	 */
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	private static final TField AUTHOR_FIELD_DESC = new TField("author", (byte) 11, (short) 3);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 4);
	private static final TField DAILY_ICON_URL_FIELD_DESC = new TField("dailyIconUrl", (byte) 11, (short) 5);
	private static final TField PICTURE_URL_FIELD_DESC = new TField("pictureUrl", (byte) 11, (short) 6);
	private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 10, (short) 7);
	private static final TField DOWNLOAD_COUNT_FIELD_DESC = new TField("downloadCount", (byte) 10, (short) 8);
	private static final TField PUBLISH_TIME_FIELD_DESC = new TField("publishTime", (byte) 10, (short) 9);
	private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", (byte) 11, (short) 10);

	/**
	 * Maps a protocol's scheme class to a factory. Only StandardScheme is registered, so read and
	 * write work only with protocols whose getScheme returns StandardScheme.class; any other key
	 * gets null from this map.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			// Returns a fresh scheme on every call; the scheme class has no fields, so no state is
			// shared between calls.
			public WallpaperResourceStandardScheme getScheme() {
				return new WallpaperResourceStandardScheme();
			}
		});
	}

	/**
	 * Fields are public and may be assigned directly. For the strings, presence is just non-null,
	 * so assigning null makes the matching isSet method return false.
	 */
	public String resourceId;
	public String name;
	public String author;
	public String iconUrl;
	public String dailyIconUrl;
	public String pictureUrl;
	/**
	 * Assigning size, downloadCount or publishTime directly leaves its presence bit untouched.
	 * isSetSize stays false until setSize or setSizeIsSet(true) runs.
	 */
	public long size;
	public long downloadCount;
	public long publishTime;
	public String groupName;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	/**
	 * Ties each field to its numeric wire id and name. fieldForId and the reader's switch both
	 * rely on these ids staying unique.
	 */
	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		NAME((short) 2, "name"),
		AUTHOR((short) 3, "author"),
		ICON_URL((short) 4, "iconUrl"),
		DAILY_ICON_URL((short) 5, "dailyIconUrl"),
		PICTURE_URL((short) 6, "pictureUrl"),
		SIZE((short) 7, "size"),
		DOWNLOAD_COUNT((short) 8, "downloadCount"),
		PUBLISH_TIME((short) 9, "publishTime"),
		GROUP_NAME((short) 10, "groupName");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans all ten constants in order. An id with no constant, such as 11, yields null rather
		 * than an exception.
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

	public WallpaperResource() {
	}

	/** Performs a deep copy on other. */
	public WallpaperResource(WallpaperResource other) {
		// Copying the bit byte keeps isSetSize, isSetDownloadCount and isSetPublishTime answering
		// the same as on other.
		__isset_bitfield = other.__isset_bitfield;
		// Strings are immutable, so sharing the references is enough for the copy to be
		// independent of other.
		this.resourceId = other.resourceId;
		this.name = other.name;
		this.author = other.author;
		this.iconUrl = other.iconUrl;
		this.dailyIconUrl = other.dailyIconUrl;
		this.pictureUrl = other.pictureUrl;
		this.size = other.size;
		this.downloadCount = other.downloadCount;
		this.publishTime = other.publishTime;
		this.groupName = other.groupName;
	}

	public WallpaperResource deepCopy() {
		return new WallpaperResource(this);
	}

	public void clear() {
		// Zeroing the byte clears all three presence bits at once; nulling the strings clears
		// their presence.
		__isset_bitfield = 0;
		this.resourceId = null;
		this.name = null;
		this.author = null;
		this.iconUrl = null;
		this.dailyIconUrl = null;
		this.pictureUrl = null;
		this.size = 0;
		this.downloadCount = 0;
		this.publishTime = 0;
		this.groupName = null;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	/**
	 * Passing null here unsets the field, because isSetResourceId only tests for non-null; the
	 * other string setters behave the same.
	 */
	public WallpaperResource setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public String getName() {
		return this.name;
	}

	public WallpaperResource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getAuthor() {
		return this.author;
	}

	public WallpaperResource setAuthor(String author) {
		this.author = author;
		return this;
	}

	public boolean isSetAuthor() {
		return this.author != null;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public WallpaperResource setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public String getDailyIconUrl() {
		return this.dailyIconUrl;
	}

	public WallpaperResource setDailyIconUrl(String dailyIconUrl) {
		this.dailyIconUrl = dailyIconUrl;
		return this;
	}

	public boolean isSetDailyIconUrl() {
		return this.dailyIconUrl != null;
	}

	public String getPictureUrl() {
		return this.pictureUrl;
	}

	public WallpaperResource setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
		return this;
	}

	public boolean isSetPictureUrl() {
		return this.pictureUrl != null;
	}

	public long getSize() {
		return this.size;
	}

	public WallpaperResource setSize(long size) {
		this.size = size;
		// Marks bit 0 so the value counts as present even when it is 0.
		setSizeIsSet(true);
		return this;
	}

	public boolean isSetSize() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Clearing the bit leaves the stored value alone, so after setSizeIsSet(false) getSize still
	 * returns the old number.
	 */
	public void setSizeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public long getDownloadCount() {
		return this.downloadCount;
	}

	public WallpaperResource setDownloadCount(long downloadCount) {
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

	public WallpaperResource setPublishTime(long publishTime) {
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

	public WallpaperResource setGroupName(String groupName) {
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
	 * The switch has a case for every constant. The trailing throw is reached only if the enum
	 * gains a constant that has no case here.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case NAME:
			return isSetName();
		case AUTHOR:
			return isSetAuthor();
		case ICON_URL:
			return isSetIconUrl();
		case DAILY_ICON_URL:
			return isSetDailyIconUrl();
		case PICTURE_URL:
			return isSetPictureUrl();
		case SIZE:
			return isSetSize();
		case DOWNLOAD_COUNT:
			return isSetDownloadCount();
		case PUBLISH_TIME:
			return isSetPublishTime();
		case GROUP_NAME:
			return isSetGroupName();
		}
		throw new IllegalStateException();
	}

	/**
	 * Long fields come back boxed as Long and are returned even when unset, in which case the
	 * value is whatever is stored, 0 after clear.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case NAME:
			return this.name;
		case AUTHOR:
			return this.author;
		case ICON_URL:
			return this.iconUrl;
		case DAILY_ICON_URL:
			return this.dailyIconUrl;
		case PICTURE_URL:
			return this.pictureUrl;
		case SIZE:
			return this.size;
		case DOWNLOAD_COUNT:
			return this.downloadCount;
		case PUBLISH_TIME:
			return this.publishTime;
		case GROUP_NAME:
			return this.groupName;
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
		case AUTHOR:
			this.author = (String) value;
			break;
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case DAILY_ICON_URL:
			this.dailyIconUrl = (String) value;
			break;
		case PICTURE_URL:
			this.pictureUrl = (String) value;
			break;
		case SIZE:
			// A null value stores 0 and clears the bit. For example, setFieldValue(SIZE, null)
			// leaves getSize() == 0 and isSetSize() == false.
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
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof WallpaperResource)) {
			return false;
		}
		WallpaperResource other = (WallpaperResource) that;
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.author == null ? other.author != null : !this.author.equals(other.author)) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.dailyIconUrl == null ? other.dailyIconUrl != null : !this.dailyIconUrl.equals(other.dailyIconUrl)) {
			return false;
		}
		if (this.pictureUrl == null ? other.pictureUrl != null : !this.pictureUrl.equals(other.pictureUrl)) {
			return false;
		}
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
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders field by field in id order, deciding on presence first and value second. Boolean
	 * false sorts before true, so an object with name null ranks before one with name "x" once
	 * their resourceIds tie.
	 */
	public int compareTo(WallpaperResource other) {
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
		lastComparison = Boolean.valueOf(isSetAuthor()).compareTo(other.isSetAuthor());
		if (lastComparison == 0 && isSetAuthor()) {
			lastComparison = TBaseHelper.compareTo(this.author, other.author);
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
		lastComparison = Boolean.valueOf(isSetPictureUrl()).compareTo(other.isSetPictureUrl());
		if (lastComparison == 0 && isSetPictureUrl()) {
			lastComparison = TBaseHelper.compareTo(this.pictureUrl, other.pictureUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// For the long fields presence comes from the bit. An unset size of 0 therefore sorts
		// before a set size of 0, even though equals treats the two as equal.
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
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// Nothing is cleared before reading. Fields absent from the input keep whatever values
		// this object already held.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("WallpaperResource(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", name:").append(this.name);
		sb.append(", author:").append(this.author);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", dailyIconUrl:").append(this.dailyIconUrl);
		sb.append(", pictureUrl:").append(this.pictureUrl);
		sb.append(", size:").append(this.size);
		sb.append(", downloadCount:").append(this.downloadCount);
		sb.append(", publishTime:").append(this.publishTime);
		sb.append(", groupName:").append(this.groupName);
		return sb.append(")").toString();
	}

	/**
	 * Performs no checks; the scheme calls it after reading and before writing, so any rule placed
	 * here runs on both paths.
	 */
	public void validate() throws TException {
	}

	private static class WallpaperResourceStandardScheme extends StandardScheme<WallpaperResource> {
		/**
		 * Reads field headers in a loop until the STOP type, which the writer emits as its last
		 * field.
		 */
		public void read(TProtocol iprot, WallpaperResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				// A known id whose wire type does not match the expected code is skipped, not
				// read, so a type mismatch never misreads the stream.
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
						struct.author = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.iconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.dailyIconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 11) {
						struct.pictureUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 10) {
						struct.size = iprot.readI64();
						// Setting the bit after the read makes isSetSize true for any value
						// received, including 0.
						struct.setSizeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == 10) {
						struct.downloadCount = iprot.readI64();
						struct.setDownloadCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9:
					if (schemeField.type == 10) {
						struct.publishTime = iprot.readI64();
						struct.setPublishTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10:
					if (schemeField.type == 11) {
						struct.groupName = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					// Ids with no case here are skipped whole, so unknown fields from the sender
					// do not break parsing.
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, WallpaperResource struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Null strings are omitted from the output entirely; the reader then leaves those
			// fields as they were.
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
			if (struct.isSetAuthor()) {
				oprot.writeFieldBegin(AUTHOR_FIELD_DESC);
				oprot.writeString(struct.author);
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
			if (struct.isSetPictureUrl()) {
				oprot.writeFieldBegin(PICTURE_URL_FIELD_DESC);
				oprot.writeString(struct.pictureUrl);
				oprot.writeFieldEnd();
			}
			// The three long fields are written whether or not their bits are set. An unset one
			// goes out as 0, and a reader then marks it as set.
			oprot.writeFieldBegin(SIZE_FIELD_DESC);
			oprot.writeI64(struct.size);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(DOWNLOAD_COUNT_FIELD_DESC);
			oprot.writeI64(struct.downloadCount);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PUBLISH_TIME_FIELD_DESC);
			oprot.writeI64(struct.publishTime);
			oprot.writeFieldEnd();
			if (struct.isSetGroupName()) {
				oprot.writeFieldBegin(GROUP_NAME_FIELD_DESC);
				oprot.writeString(struct.groupName);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the field list; without it the reader's loop would keep reading
			// past this struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

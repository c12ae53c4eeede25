/*
 * Holds one record of five values (an id, a name, two URLs and an integer engine code) and moves
 * it to and from a Thrift protocol. The public read and write look up a scheme in the static
 * schemes map by the protocol's scheme class, and the nested standard scheme does the
 * field-by-field work. A string value counts as present when it is non-null. Presence of the
 * primitive engineType lives in bit 0 of __isset_bitfield, which its setter, setFieldValue and
 * read keep up to date.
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
 * A lock screen of the store, for the locker engine of engineType.
 */
public class LockerResource implements TBase<LockerResource, LockerResource._Fields>, Serializable, Cloneable {
	/**
	 * The struct name is written at struct begin; peers match fields by the numeric ids 1 to 5
	 * below, so changing an id or a declared type breaks decoding of data written with the old
	 * one.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TLockerResource");
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 3);
	private static final TField DOWNLOAD_URL_FIELD_DESC = new TField("downloadUrl", (byte) 11, (short) 4);
	private static final TField ENGINE_TYPE_FIELD_DESC = new TField("engineType", (byte) 8, (short) 5);

	/**
	 * Only StandardScheme is registered, so read or write with a protocol whose getScheme returns
	 * any other class gets null from this map and fails with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public LockerResourceStandardScheme getScheme() {
				return new LockerResourceStandardScheme();
			}
		});
	}

	public String resourceId;
	public String name;
	public String iconUrl;
	public String downloadUrl;
	/**
	 * A primitive cannot be null, so 0 alone cannot show absence; the bitfield below carries that
	 * instead.
	 */
	public int engineType;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		NAME((short) 2, "name"),
		ICON_URL((short) 3, "iconUrl"),
		DOWNLOAD_URL((short) 4, "downloadUrl"),
		ENGINE_TYPE((short) 5, "engineType");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the five constants in order and returns null for an id that matches none, for
		 * example 9; the scheme's read does not use this and switches on the raw id instead.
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

	public LockerResource() {
	}

	/** Performs a deep copy on other. */
	public LockerResource(LockerResource other) {
		// Copying the bitfield keeps engineType's presence in the copy; the strings are immutable,
		// so sharing their references is enough for a deep copy.
		__isset_bitfield = other.__isset_bitfield;
		this.resourceId = other.resourceId;
		this.name = other.name;
		this.iconUrl = other.iconUrl;
		this.downloadUrl = other.downloadUrl;
		this.engineType = other.engineType;
	}

	public LockerResource deepCopy() {
		return new LockerResource(this);
	}

	/**
	 * Returns the object to its freshly constructed state: every string absent, engineType 0 and
	 * marked unset.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resourceId = null;
		this.name = null;
		this.iconUrl = null;
		this.downloadUrl = null;
		this.engineType = 0;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	public LockerResource setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public String getName() {
		return this.name;
	}

	public LockerResource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public LockerResource setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public LockerResource setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
		return this;
	}

	public boolean isSetDownloadUrl() {
		return this.downloadUrl != null;
	}

	public int getEngineType() {
		return this.engineType;
	}

	/**
	 * Marks the field present even for 0, so setEngineType(0) makes isSetEngineType true, unlike a
	 * freshly built object.
	 */
	public LockerResource setEngineType(int engineType) {
		this.engineType = engineType;
		setEngineTypeIsSet(true);
		return this;
	}

	public boolean isSetEngineType() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Passing false only clears the presence bit and leaves the stored number as it is.
	 */
	public void setEngineTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		// The field argument must be non-null, since a switch on a null enum throws a
		// NullPointerException before any case runs.
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case NAME:
			return isSetName();
		case ICON_URL:
			return isSetIconUrl();
		case DOWNLOAD_URL:
			return isSetDownloadUrl();
		case ENGINE_TYPE:
			return isSetEngineType();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case NAME:
			return this.name;
		case ICON_URL:
			return this.iconUrl;
		case DOWNLOAD_URL:
			return this.downloadUrl;
		case ENGINE_TYPE:
			// The int is boxed to an Integer and returned even when the presence bit is clear, in
			// which case it is the default 0.
			return this.engineType;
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
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case DOWNLOAD_URL:
			this.downloadUrl = (String) value;
			break;
		case ENGINE_TYPE:
			// A null value stores 0 and clears the presence bit; a value that is not an Integer
			// fails the cast with a ClassCastException.
			this.engineType = value == null ? 0 : (Integer) value;
			setEngineTypeIsSet(value != null);
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof LockerResource)) {
			return false;
		}
		LockerResource other = (LockerResource) that;
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.downloadUrl == null ? other.downloadUrl != null : !this.downloadUrl.equals(other.downloadUrl)) {
			return false;
		}
		// engineType is compared by value alone and ignores the presence bit, so an unset 0 and a
		// set 0 compare equal here.
		if (this.engineType != other.engineType) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Every instance returns the same value, which keeps equal objects with equal hash codes.
		return 0;
	}

	/**
	 * Orders by the fields in id order; for each field an absent value sorts before a present one
	 * (false before true), and only when both are present are the values compared, so a null
	 * resourceId against "a" gives a negative result before any later field is looked at.
	 */
	public int compareTo(LockerResource other) {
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
		lastComparison = Boolean.valueOf(isSetIconUrl()).compareTo(other.isSetIconUrl());
		if (lastComparison == 0 && isSetIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.iconUrl, other.iconUrl);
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
		lastComparison = Boolean.valueOf(isSetEngineType()).compareTo(other.isSetEngineType());
		if (lastComparison == 0 && isSetEngineType()) {
			lastComparison = TBaseHelper.compareTo(this.engineType, other.engineType);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// The scheme handles one struct and leaves the protocol positioned after it.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LockerResource(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", name:").append(this.name);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", downloadUrl:").append(this.downloadUrl);
		sb.append(", engineType:").append(this.engineType);
		return sb.append(")").toString();
	}

	/**
	 * No checks are made here, so read and write accept any mix of absent fields.
	 */
	public void validate() throws TException {
	}

	private static class LockerResourceStandardScheme extends StandardScheme<LockerResource> {
		public void read(TProtocol iprot, LockerResource struct) throws TException {
			iprot.readStructBegin();
			// Reads field headers until the STOP marker; a known id whose type matches the
			// descriptor is stored, while a mismatched type or an unknown id is skipped, so extra
			// fields from a peer with a larger schema do not stop decoding.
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
						struct.iconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.downloadUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 8) {
						struct.engineType = iprot.readI32();
						// Reading the value does not touch the bitfield, so the bit must be set
						// here for isSetEngineType to report it.
						struct.setEngineTypeIsSet(true);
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
		 * String fields go out only when non-null, so an absent one is simply missing from the
		 * stream.
		 */
		public void write(TProtocol oprot, LockerResource struct) throws TException {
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
			if (struct.isSetIconUrl()) {
				oprot.writeFieldBegin(ICON_URL_FIELD_DESC);
				oprot.writeString(struct.iconUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDownloadUrl()) {
				oprot.writeFieldBegin(DOWNLOAD_URL_FIELD_DESC);
				oprot.writeString(struct.downloadUrl);
				oprot.writeFieldEnd();
			}
			// engineType is written unconditionally, even with its presence bit clear, so an unset
			// object is read back on the other side as engineType 0 marked present.
			oprot.writeFieldBegin(ENGINE_TYPE_FIELD_DESC);
			oprot.writeI32(struct.engineType);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Carries a URL string, two i32 values named type and version, an i64 size and an md5 string as a
 * Thrift struct. Presence is tracked two ways: the strings count as set when non-null, and the
 * three numbers use bits in a shared byte. read and write look up the protocol's scheme class in a
 * static map and hand off to a nested StandardScheme. On writing, that scheme leaves out null
 * strings but always emits all three numbers. On reading, it fills fields by wire id and skips
 * unknown ones. equals and compareTo walk the fields in declaration order.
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
 * A newer locker engine to download.
 */
public class LockerEngineResources implements TBase<LockerEngineResources, LockerEngineResources._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TLockerEngineResources");
	/**
	 * Type codes follow TType: 11 is STRING, 8 is I32 and 10 is I64; the short values are the wire
	 * field ids.
	 */
	private static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 1);
	private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 8, (short) 3);
	private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 10, (short) 4);
	private static final TField MD5_FIELD_DESC = new TField("md5", (byte) 11, (short) 5);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// StandardScheme is the only registered entry, and each call gets a new scheme object from
		// its factory.
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public LockerEngineResourcesStandardScheme getScheme() {
				return new LockerEngineResourcesStandardScheme();
			}
		});
	}

	public String url;
	public int type;
	public int version;
	public long size;
	public String md5;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		URL((short) 1, "url"),
		TYPE((short) 2, "type"),
		VERSION((short) 3, "version"),
		SIZE((short) 4, "size"),
		MD5((short) 5, "md5");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * An id outside 1 to 5 returns null.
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

	public LockerEngineResources() {
	}

	/** Performs a deep copy on other. */
	public LockerEngineResources(LockerEngineResources other) {
		// The strings are shared references rather than duplicates, which is enough because String
		// is immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.url = other.url;
		this.type = other.type;
		this.version = other.version;
		this.size = other.size;
		this.md5 = other.md5;
	}

	public LockerEngineResources deepCopy() {
		return new LockerEngineResources(this);
	}

	public void clear() {
		__isset_bitfield = 0;
		// Nulling the strings and zeroing the bitfield leaves every isSet method returning false.
		this.url = null;
		this.type = 0;
		this.version = 0;
		this.size = 0;
		this.md5 = null;
	}

	public String getUrl() {
		return this.url;
	}

	public LockerEngineResources setUrl(String url) {
		// Unlike the numeric setters there is no bit to set; a null argument simply makes the url
		// unset.
		this.url = url;
		return this;
	}

	public boolean isSetUrl() {
		return this.url != null;
	}

	public int getType() {
		return this.type;
	}

	public LockerEngineResources setType(int type) {
		this.type = type;
		setTypeIsSet(true);
		return this;
	}

	public boolean isSetType() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public int getVersion() {
		return this.version;
	}

	public LockerEngineResources setVersion(int version) {
		this.version = version;
		setVersionIsSet(true);
		return this;
	}

	public boolean isSetVersion() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setVersionIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public long getSize() {
		return this.size;
	}

	public LockerEngineResources setSize(long size) {
		this.size = size;
		setSizeIsSet(true);
		return this;
	}

	public boolean isSetSize() {
		// Bit 2 tracks size; it is set by setSize and by reading field 4.
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setSizeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public String getMd5() {
		return this.md5;
	}

	public LockerEngineResources setMd5(String md5) {
		this.md5 = md5;
		return this;
	}

	public boolean isSetMd5() {
		return this.md5 != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case URL:
			return isSetUrl();
		case TYPE:
			return isSetType();
		case VERSION:
			return isSetVersion();
		case SIZE:
			return isSetSize();
		case MD5:
			return isSetMd5();
		}
		// Not reached for any of the five constants; it only covers the switch completing without
		// a match.
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case URL:
			return this.url;
		case TYPE:
			return this.type;
		case VERSION:
			return this.version;
		case SIZE:
			return this.size;
		case MD5:
			return this.md5;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case URL:
			// A null value unsets url directly, and a non-String value throws ClassCastException.
			this.url = (String) value;
			break;
		case TYPE:
			this.type = value == null ? 0 : (Integer) value;
			setTypeIsSet(value != null);
			break;
		case VERSION:
			this.version = value == null ? 0 : (Integer) value;
			setVersionIsSet(value != null);
			break;
		case SIZE:
			// A null value stores 0 and clears bit 2; the value must be a Long, so passing an
			// Integer throws ClassCastException.
			this.size = value == null ? 0 : (Long) value;
			setSizeIsSet(value != null);
			break;
		case MD5:
			this.md5 = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof LockerEngineResources)) {
			return false;
		}
		LockerEngineResources other = (LockerEngineResources) that;
		// Null-safe string comparison: two null urls are equal, and a null url never equals a
		// non-null one.
		if (this.url == null ? other.url != null : !this.url.equals(other.url)) {
			return false;
		}
		// Numeric fields are compared by value only, so an unset field equals one set to 0.
		if (this.type != other.type) {
			return false;
		}
		if (this.version != other.version) {
			return false;
		}
		if (this.size != other.size) {
			return false;
		}
		if (this.md5 == null ? other.md5 != null : !this.md5.equals(other.md5)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The constant hash stays consistent with equals, and every instance lands in the same
		// hash bucket.
		return 0;
	}

	public int compareTo(LockerEngineResources other) {
		int lastComparison = 0;
		// Each field is compared in turn, and the first difference decides. Unset sorts before
		// set, and values are compared only when both sides have the field. For example, two
		// objects with equal urls but type 2 against type 7 return at the type step with a
		// negative result.
		lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
		if (lastComparison == 0 && isSetUrl()) {
			lastComparison = TBaseHelper.compareTo(this.url, other.url);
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
		lastComparison = Boolean.valueOf(isSetMd5()).compareTo(other.isSetMd5());
		if (lastComparison == 0 && isSetMd5()) {
			// Strings are compared by TBaseHelper in their natural String order.
			lastComparison = TBaseHelper.compareTo(this.md5, other.md5);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// A protocol whose scheme class is not in the map makes get return null, and this call
		// throws NullPointerException.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LockerEngineResources(");
		sb.append("url:").append(this.url);
		sb.append(", type:").append(this.type);
		sb.append(", version:").append(this.version);
		sb.append(", size:").append(this.size);
		sb.append(", md5:").append(this.md5);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class LockerEngineResourcesStandardScheme extends StandardScheme<LockerEngineResources> {
		public void read(TProtocol iprot, LockerEngineResources struct) throws TException {
			iprot.readStructBegin();
			// Fields are consumed until the STOP marker, in whatever order they appear.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A url arriving with a non-string type code is skipped, which leaves url null
					// and so unset.
					if (schemeField.type == 11) {
						struct.url = iprot.readString();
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
						struct.version = iprot.readI32();
						struct.setVersionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 10) {
						// The size is read as a 64-bit value to match the i64 code that write
						// uses.
						struct.size = iprot.readI64();
						struct.setSizeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.md5 = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					// Ids outside 1 to 5 are skipped, so input with extra fields still reads.
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// validate performs no checks, so any mix of present and absent fields is accepted.
			struct.validate();
		}

		public void write(TProtocol oprot, LockerEngineResources struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Null strings are left off the wire, so a reader keeps its own url value, which is
			// null for a new instance.
			if (struct.isSetUrl()) {
				oprot.writeFieldBegin(URL_FIELD_DESC);
				oprot.writeString(struct.url);
				oprot.writeFieldEnd();
			}
			// The numbers go out even when their bits are clear, so an unset type, version or size
			// is sent as 0 and reads back as set.
			oprot.writeFieldBegin(TYPE_FIELD_DESC);
			oprot.writeI32(struct.type);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(VERSION_FIELD_DESC);
			oprot.writeI32(struct.version);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(SIZE_FIELD_DESC);
			oprot.writeI64(struct.size);
			oprot.writeFieldEnd();
			if (struct.isSetMd5()) {
				oprot.writeFieldBegin(MD5_FIELD_DESC);
				oprot.writeString(struct.md5);
				oprot.writeFieldEnd();
			}
			// The field stop tells the reader's loop where the struct ends.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

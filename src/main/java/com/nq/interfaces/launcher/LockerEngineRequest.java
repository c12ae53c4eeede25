/*
 * Carries a client-reported engine type and version as a Thrift struct of two i32 fields that can
 * be sent through Thrift protocols. read and write look up the protocol's scheme class in a static
 * map and hand off to a nested StandardScheme, which matches fields by wire id. Each primitive
 * setter also sets a bit in a shared byte. That lets isSet and compareTo tell an assigned zero
 * from a default zero, and reading a field sets its bit the same way.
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
 * The locker engine the client has.
 */
public class LockerEngineRequest implements TBase<LockerEngineRequest, LockerEngineRequest._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TLockerEngineRequest");
	/**
	 * Type code 8 is TType.I32; ids 1 and 2 are the wire ids that the reader's switch matches on.
	 */
	private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 1);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 8, (short) 2);

	/**
	 * Only the StandardScheme factory is registered, and every read or write call gets a new
	 * scheme object from it.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public LockerEngineRequestStandardScheme getScheme() {
				return new LockerEngineRequestStandardScheme();
			}
		});
	}

	public int type;
	public int version;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		TYPE((short) 1, "type"),
		VERSION((short) 2, "version");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Linear scan over both constants; an unknown id returns null, which fieldForId passes on
		 * unchanged.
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

	public LockerEngineRequest() {
	}

	/** Performs a deep copy on other. */
	public LockerEngineRequest(LockerEngineRequest other) {
		// Copying the bitfield carries over which fields count as set, so compareTo sees the copy
		// as equal to the source.
		__isset_bitfield = other.__isset_bitfield;
		this.type = other.type;
		this.version = other.version;
	}

	public LockerEngineRequest deepCopy() {
		return new LockerEngineRequest(this);
	}

	public void clear() {
		// Clearing the bits as well as the values makes isSetType and isSetVersion report false
		// again.
		__isset_bitfield = 0;
		this.type = 0;
		this.version = 0;
	}

	public int getType() {
		return this.type;
	}

	public LockerEngineRequest setType(int type) {
		this.type = type;
		setTypeIsSet(true);
		return this;
	}

	public boolean isSetType() {
		// Bit 0 of __isset_bitfield tracks type and bit 1 tracks version.
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public int getVersion() {
		return this.version;
	}

	public LockerEngineRequest setVersion(int version) {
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

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case TYPE:
			return isSetType();
		case VERSION:
			return isSetVersion();
		}
		// Not reached for either constant; it only covers the switch completing without a match.
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case TYPE:
			return this.type;
		case VERSION:
			return this.version;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case TYPE:
			// A null value stores 0 and clears the bit, so the field reads as unset rather than as
			// set to zero; a value that is not an Integer throws ClassCastException.
			this.type = value == null ? 0 : (Integer) value;
			setTypeIsSet(value != null);
			break;
		case VERSION:
			this.version = value == null ? 0 : (Integer) value;
			setVersionIsSet(value != null);
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof LockerEngineRequest)) {
			return false;
		}
		LockerEngineRequest other = (LockerEngineRequest) that;
		// Only raw values are compared and isset bits are ignored, so an unset type equals a type
		// set to 0.
		if (this.type != other.type) {
			return false;
		}
		if (this.version != other.version) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 0, which keeps equal objects hashing alike.
		return 0;
	}

	public int compareTo(LockerEngineRequest other) {
		int lastComparison = 0;
		// Boolean ordering puts false before true, so an instance with type unset sorts before one
		// with type set (unset against type=5 gives -1). Values are compared only when both sides
		// are set.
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
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// If the protocol's scheme class is not in the map, get returns null and this call throws
		// NullPointerException.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LockerEngineRequest(");
		sb.append("type:").append(this.type);
		sb.append(", version:").append(this.version);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class LockerEngineRequestStandardScheme extends StandardScheme<LockerEngineRequest> {
		public void read(TProtocol iprot, LockerEngineRequest struct) throws TException {
			iprot.readStructBegin();
			// Fields are read in whatever order they arrive until the STOP marker ends the struct.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A matching id with another wire type is skipped rather than rejected, which
					// leaves type and its bit untouched.
					if (schemeField.type == 8) {
						struct.type = iprot.readI32();
						struct.setTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.version = iprot.readI32();
						struct.setVersionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped, so input carrying extra fields still reads.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// validate performs no checks, so a struct with any fields present or absent is
			// accepted.
			struct.validate();
		}

		public void write(TProtocol oprot, LockerEngineRequest struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Both ints are written whatever their bits say, so an unset field goes out as 0 and
			// reads back as set.
			oprot.writeFieldBegin(TYPE_FIELD_DESC);
			oprot.writeI32(struct.type);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(VERSION_FIELD_DESC);
			oprot.writeI32(struct.version);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

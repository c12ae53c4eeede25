/*
 * Holds one feature's id, enabled value, status and optional version tag, and converts them to and
 * from Thrift's wire form. A private bitfield records whether each of the three int fields holds a
 * value; the setters, setFieldValue and the reader update it. The tag counts as present only when
 * it is non-null. read and write look up a scheme factory by the protocol's scheme class and pass
 * the work to the nested standard scheme, which walks the fields by id. isSet, getFieldValue and
 * setFieldValue switch on the _Fields enum, so callers can reach a field by its id.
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
 * The state of one client feature as sent with a regular update.
 */
public class FeatureInfo implements TBase<FeatureInfo, FeatureInfo._Fields>, Serializable, Cloneable {
	/**
	 * Descriptors written ahead of each value. Ids 1 to 4 must agree with _Fields and with the
	 * reader's switch, and the type codes are Thrift's I32 (8) and STRING (11).
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TFeatureInfo");
	private static final TField FEATURE_ID_FIELD_DESC = new TField("featureId", (byte) 8, (short) 1);
	private static final TField ENABLED_FIELD_DESC = new TField("enabled", (byte) 8, (short) 2);
	private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 3);
	private static final TField VERSION_TAG_FIELD_DESC = new TField("versionTag", (byte) 11, (short) 4);

	/**
	 * Only StandardScheme is registered. A protocol whose getScheme() names any other class gets
	 * null from this map, and read or write then fail with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public FeatureInfoStandardScheme getScheme() {
				return new FeatureInfoStandardScheme();
			}
		});
	}

	/**
	 * Assigning a public field directly leaves the isset bits alone. After featureId = 5 without
	 * the setter, isSetFeatureId() still reports false and compareTo treats the field as absent.
	 */
	public int featureId;
	public int enabled;
	public int status;
	public String versionTag;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		FEATURE_ID((short) 1, "featureId"),
		ENABLED((short) 2, "enabled"),
		STATUS((short) 3, "status"),
		VERSION_TAG((short) 4, "versionTag");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the four constants in order; an id outside 1 to 4 yields null, which fieldForId
		 * passes on unchanged.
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

	public FeatureInfo() {
	}

	/** Performs a deep copy on other. */
	public FeatureInfo(FeatureInfo other) {
		// Copying the bitfield gives the copy the same isset state. versionTag is shared, which is
		// enough because String is immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.featureId = other.featureId;
		this.enabled = other.enabled;
		this.status = other.status;
		this.versionTag = other.versionTag;
	}

	public FeatureInfo deepCopy() {
		return new FeatureInfo(this);
	}

	/**
	 * Restores the freshly constructed state: every int is 0 with its bit clear and the tag is
	 * null, so all four isSet checks report false afterwards.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.featureId = 0;
		this.enabled = 0;
		this.status = 0;
		this.versionTag = null;
	}

	public int getFeatureId() {
		return this.featureId;
	}

	/**
	 * The value and its bit are set together. For example, setFeatureId(5) then setStatus(7) on a
	 * new object leaves the bitfield at 0b101, that is 5.
	 */
	public FeatureInfo setFeatureId(int featureId) {
		this.featureId = featureId;
		setFeatureIdIsSet(true);
		return this;
	}

	public boolean isSetFeatureId() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setFeatureIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public int getEnabled() {
		return this.enabled;
	}

	public FeatureInfo setEnabled(int enabled) {
		this.enabled = enabled;
		setEnabledIsSet(true);
		return this;
	}

	public boolean isSetEnabled() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setEnabledIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public int getStatus() {
		return this.status;
	}

	public FeatureInfo setStatus(int status) {
		this.status = status;
		setStatusIsSet(true);
		return this;
	}

	public boolean isSetStatus() {
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setStatusIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public String getVersionTag() {
		return this.versionTag;
	}

	/**
	 * No bit is kept for the tag; passing null is the only way to mark it unset.
	 */
	public FeatureInfo setVersionTag(String versionTag) {
		this.versionTag = versionTag;
		return this;
	}

	public boolean isSetVersionTag() {
		return this.versionTag != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null argument makes the switch throw NullPointerException. The IllegalStateException below
	 * is reached only by an enum constant that has no case.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case FEATURE_ID:
			return isSetFeatureId();
		case ENABLED:
			return isSetEnabled();
		case STATUS:
			return isSetStatus();
		case VERSION_TAG:
			return isSetVersionTag();
		}
		throw new IllegalStateException();
	}

	/**
	 * Ints come back boxed as Integer, and the stored value is returned even when the field is
	 * unset, for example 0 after clear().
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case FEATURE_ID:
			return this.featureId;
		case ENABLED:
			return this.enabled;
		case STATUS:
			return this.status;
		case VERSION_TAG:
			return this.versionTag;
		}
		throw new IllegalStateException();
	}

	/**
	 * A null value stores 0 and clears the field's bit. Any other value must be an Integer for the
	 * int fields or a String for the tag, or the cast throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case FEATURE_ID:
			this.featureId = value == null ? 0 : (Integer) value;
			setFeatureIdIsSet(value != null);
			break;
		case ENABLED:
			this.enabled = value == null ? 0 : (Integer) value;
			setEnabledIsSet(value != null);
			break;
		case STATUS:
			this.status = value == null ? 0 : (Integer) value;
			setStatusIsSet(value != null);
			break;
		case VERSION_TAG:
			this.versionTag = (String) value;
			break;
		}
	}

	/**
	 * Compares raw values only and ignores the isset bits. An unset featureId of 0 therefore
	 * equals a set featureId of 0, while compareTo on the same pair returns nonzero.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof FeatureInfo)) {
			return false;
		}
		FeatureInfo other = (FeatureInfo) that;
		if (this.featureId != other.featureId) {
			return false;
		}
		if (this.enabled != other.enabled) {
			return false;
		}
		if (this.status != other.status) {
			return false;
		}
		if (this.versionTag == null ? other.versionTag != null : !this.versionTag.equals(other.versionTag)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Every instance returns the same constant, which stays consistent with equals whichever
		// fields differ.
		return 0;
	}

	/**
	 * Orders field by field in id order, first by presence and then by value. Boolean false sorts
	 * before true, so an unset field comes first: if this one is unset and the other set,
	 * FALSE.compareTo(TRUE) = -1 is returned at once, without looking at later fields.
	 */
	public int compareTo(FeatureInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetFeatureId()).compareTo(other.isSetFeatureId());
		if (lastComparison == 0 && isSetFeatureId()) {
			lastComparison = TBaseHelper.compareTo(this.featureId, other.featureId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetEnabled()).compareTo(other.isSetEnabled());
		if (lastComparison == 0 && isSetEnabled()) {
			lastComparison = TBaseHelper.compareTo(this.enabled, other.enabled);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
		if (lastComparison == 0 && isSetStatus()) {
			lastComparison = TBaseHelper.compareTo(this.status, other.status);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetVersionTag()).compareTo(other.isSetVersionTag());
		if (lastComparison == 0 && isSetVersionTag()) {
			lastComparison = TBaseHelper.compareTo(this.versionTag, other.versionTag);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Fills this object in place. Fields absent from the stream keep their earlier values and
	 * bits, so a reused instance needs clear() first.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FeatureInfo(");
		sb.append("featureId:").append(this.featureId);
		sb.append(", enabled:").append(this.enabled);
		sb.append(", status:").append(this.status);
		sb.append(", versionTag:").append(this.versionTag);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class FeatureInfoStandardScheme extends StandardScheme<FeatureInfo> {
		/**
		 * Loops until the STOP marker, dispatching on field id. A known id with an unexpected
		 * type, or an unknown id, is skipped with TProtocolUtil.skip, so the remaining fields
		 * still decode.
		 */
		public void read(TProtocol iprot, FeatureInfo struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 8) {
						struct.featureId = iprot.readI32();
						struct.setFeatureIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.enabled = iprot.readI32();
						struct.setEnabledIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 8) {
						struct.status = iprot.readI32();
						struct.setStatusIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.versionTag = iprot.readString();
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
		 * The three int fields are written every time, even when their bits are clear, so this
		 * reader sees 0 and marks them set. The tag is written only when it is non-null.
		 */
		public void write(TProtocol oprot, FeatureInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(FEATURE_ID_FIELD_DESC);
			oprot.writeI32(struct.featureId);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(ENABLED_FIELD_DESC);
			oprot.writeI32(struct.enabled);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(STATUS_FIELD_DESC);
			oprot.writeI32(struct.status);
			oprot.writeFieldEnd();
			if (struct.isSetVersionTag()) {
				oprot.writeFieldBegin(VERSION_TAG_FIELD_DESC);
				oprot.writeString(struct.versionTag);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

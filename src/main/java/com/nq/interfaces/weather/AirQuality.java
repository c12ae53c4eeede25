/*
 * Carries an air-quality reading made of two ints, aqi and pm25, plus a desc string, and
 * serializes it as the Thrift struct TAirQuality. A primitive has no null, so presence of the two
 * ints is tracked in a bitfield, while desc counts as unset whenever it is null. The setters, the
 * generic _Fields accessors and the read scheme all keep the bitfield in step with the values, and
 * clear resets it to zero. Serialization goes through the static schemes map to the private
 * StandardScheme subclass.
 */
package com.nq.interfaces.weather;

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
 * Air quality: index, PM2.5 value and its wording.
 */
public class AirQuality implements TBase<AirQuality, AirQuality._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TAirQuality");
	/**
	 * Type byte 8 is Thrift's i32. The 11 used for desc is its string type.
	 */
	private static final TField AQI_FIELD_DESC = new TField("aqi", (byte) 8, (short) 1);
	private static final TField PM25_FIELD_DESC = new TField("pm25", (byte) 8, (short) 2);
	private static final TField DESC_FIELD_DESC = new TField("desc", (byte) 11, (short) 3);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// This map has a single entry, so only a protocol reporting StandardScheme.class can be
		// used with read and write.
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public AirQualityStandardScheme getScheme() {
				return new AirQualityStandardScheme();
			}
		});
	}

	public int aqi;
	public int pm25;
	public String desc;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		AQI((short) 1, "aqi"),
		PM25((short) 2, "pm25"),
		DESC((short) 3, "desc");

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

	public AirQuality() {
	}

	/** Performs a deep copy on other. */
	public AirQuality(AirQuality other) {
		// The bitfield is copied along with the values, so the copy gives the same isSet answers.
		// desc is the same String reference, and Strings cannot change.
		__isset_bitfield = other.__isset_bitfield;
		this.aqi = other.aqi;
		this.pm25 = other.pm25;
		this.desc = other.desc;
	}

	public AirQuality deepCopy() {
		return new AirQuality(this);
	}

	public void clear() {
		// After clear, both ints read as 0 while isSetAqi and isSetPm25 return false.
		__isset_bitfield = 0;
		this.aqi = 0;
		this.pm25 = 0;
		this.desc = null;
	}

	public int getAqi() {
		return this.aqi;
	}

	public AirQuality setAqi(int aqi) {
		this.aqi = aqi;
		// Any value, 0 included, turns bit 0 on. Only setAqiIsSet(false), clear, or setFieldValue
		// with null turn it off.
		setAqiIsSet(true);
		return this;
	}

	public boolean isSetAqi() {
		// aqi uses bit 0 and pm25 bit 1. Setting only pm25 leaves the bitfield at 2, and setting
		// both leaves it at 3.
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setAqiIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public int getPm25() {
		return this.pm25;
	}

	public AirQuality setPm25(int pm25) {
		this.pm25 = pm25;
		setPm25IsSet(true);
		return this;
	}

	public boolean isSetPm25() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setPm25IsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getDesc() {
		return this.desc;
	}

	public AirQuality setDesc(String desc) {
		this.desc = desc;
		return this;
	}

	public boolean isSetDesc() {
		return this.desc != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case AQI:
			return isSetAqi();
		case PM25:
			return isSetPm25();
		case DESC:
			return isSetDesc();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case AQI:
			return this.aqi;
		case PM25:
			return this.pm25;
		case DESC:
			return this.desc;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case AQI:
			// A null value stores 0 and clears the isset bit, so null means unset rather than
			// zero. A value that is not an Integer throws ClassCastException on the cast.
			this.aqi = value == null ? 0 : (Integer) value;
			setAqiIsSet(value != null);
			break;
		case PM25:
			this.pm25 = value == null ? 0 : (Integer) value;
			setPm25IsSet(value != null);
			break;
		case DESC:
			this.desc = (String) value;
			break;
		}
	}

	/**
	 * The ints are compared by value without regard to their isset bits, so an unset aqi equals a
	 * set aqi of 0. desc is compared null-safely.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof AirQuality)) {
			return false;
		}
		AirQuality other = (AirQuality) that;
		if (this.aqi != other.aqi) {
			return false;
		}
		if (this.pm25 != other.pm25) {
			return false;
		}
		if (this.desc == null ? other.desc != null : !this.desc.equals(other.desc)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Each field is compared first on whether it is set, with unset before set, then on value. For
	 * two objects with aqi 50 and 80, both set, the result is negative and pm25 is never examined.
	 */
	public int compareTo(AirQuality other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetAqi()).compareTo(other.isSetAqi());
		if (lastComparison == 0 && isSetAqi()) {
			lastComparison = TBaseHelper.compareTo(this.aqi, other.aqi);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPm25()).compareTo(other.isSetPm25());
		if (lastComparison == 0 && isSetPm25()) {
			lastComparison = TBaseHelper.compareTo(this.pm25, other.pm25);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
		if (lastComparison == 0 && isSetDesc()) {
			lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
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

	/**
	 * Prints the raw values, so an unset int shows as 0 and an unset desc as null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AirQuality(");
		sb.append("aqi:").append(this.aqi);
		sb.append(", pm25:").append(this.pm25);
		sb.append(", desc:").append(this.desc);
		return sb.append(")").toString();
	}

	/**
	 * No field is required: validate accepts any mix of set and unset fields on both read and
	 * write.
	 */
	public void validate() throws TException {
	}

	private static class AirQualityStandardScheme extends StandardScheme<AirQuality> {
		public void read(TProtocol iprot, AirQuality struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A matching id with the wrong type is skipped, and the field keeps its value
					// and its isset bit.
					if (schemeField.type == 8) {
						struct.aqi = iprot.readI32();
						// The bit is set right after the value is stored, so a value of 0 read
						// from the wire still counts as present.
						struct.setAqiIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.pm25 = iprot.readI32();
						struct.setPm25IsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.desc = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					// Ids outside 1 to 3 are skipped, so payloads carrying more fields still read.
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			// Nothing here clears the struct, so fields missing from the input keep the values the
			// object held before read.
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, AirQuality struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// aqi and pm25 are written on every call whatever their isset bits. A reader of this
			// payload therefore always sees both as set, with 0 for any value never assigned. Only
			// desc is optional on the wire.
			oprot.writeFieldBegin(AQI_FIELD_DESC);
			oprot.writeI32(struct.aqi);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PM25_FIELD_DESC);
			oprot.writeI32(struct.pm25);
			oprot.writeFieldEnd();
			if (struct.isSetDesc()) {
				oprot.writeFieldBegin(DESC_FIELD_DESC);
				oprot.writeString(struct.desc);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

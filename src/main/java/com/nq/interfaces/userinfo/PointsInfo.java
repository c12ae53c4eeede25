/*
 * Holds a user id string and an integer points balance, and reads or writes them through a Thrift
 * protocol via the static schemes map and PointsInfoStandardScheme. uid counts as present when
 * non-null, while points keeps its presence in bit 0 of __isset_bitfield. That bit is set by
 * setPoints, setFieldValue and the reader, and cleared by clear. equals looks at values only,
 * while compareTo and isSet also look at presence.
 */
package com.nq.interfaces.userinfo;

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
 * The user id the server gave at activation, and that user's points balance.
 */
public class PointsInfo implements TBase<PointsInfo, PointsInfo._Fields>, Serializable, Cloneable {
	/**
	 * Ids and type codes must agree with the cases in PointsInfoStandardScheme.read; a mismatch
	 * makes the reader skip the field.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TPointsInfo");
	private static final TField UID_FIELD_DESC = new TField("uid", (byte) 11, (short) 1);
	private static final TField POINTS_FIELD_DESC = new TField("points", (byte) 8, (short) 2);

	/**
	 * Holds only the standard scheme; read and write look up the protocol's scheme class here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public PointsInfoStandardScheme getScheme() {
				return new PointsInfoStandardScheme();
			}
		});
	}

	public String uid;
	public int points;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		UID((short) 1, "uid"),
		POINTS((short) 2, "points");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Id 1 gives UID, 2 gives POINTS, and anything else gives null.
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

	public PointsInfo() {
	}

	/** Performs a deep copy on other. */
	public PointsInfo(PointsInfo other) {
		// The presence bit is copied with the value, so a copy of an unset balance stays unset.
		__isset_bitfield = other.__isset_bitfield;
		this.uid = other.uid;
		this.points = other.points;
	}

	public PointsInfo deepCopy() {
		return new PointsInfo(this);
	}

	public void clear() {
		__isset_bitfield = 0;
		this.uid = null;
		this.points = 0;
	}

	public String getUid() {
		return this.uid;
	}

	public PointsInfo setUid(String uid) {
		this.uid = uid;
		return this;
	}

	public boolean isSetUid() {
		return this.uid != null;
	}

	public int getPoints() {
		return this.points;
	}

	/**
	 * Marks points present; writing the public field directly does not.
	 */
	public PointsInfo setPoints(int points) {
		this.points = points;
		setPointsIsSet(true);
		return this;
	}

	public boolean isSetPoints() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Clearing the bit keeps the current value; only clear and setFieldValue with null also reset
	 * it to 0.
	 */
	public void setPointsIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case UID:
			return isSetUid();
		case POINTS:
			return isSetPoints();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case UID:
			return this.uid;
		case POINTS:
			return this.points;
		}
		throw new IllegalStateException();
	}

	/**
	 * POINTS needs an Integer, so a Long throws ClassCastException. Null stores 0 and clears the
	 * bit, so isSetPoints() then returns false.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case UID:
			this.uid = (String) value;
			break;
		case POINTS:
			this.points = value == null ? 0 : (Integer) value;
			setPointsIsSet(value != null);
			break;
		}
	}

	/**
	 * Ignores the presence bit, so a fresh PointsInfo and one after setPoints(0) with the same uid
	 * are equal.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof PointsInfo)) {
			return false;
		}
		PointsInfo other = (PointsInfo) that;
		if (this.uid == null ? other.uid != null : !this.uid.equals(other.uid)) {
			return false;
		}
		if (this.points != other.points) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a constant for every instance, so equal objects always share a hash code.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares uid first, then points, with absent sorting before present. For example, a null uid
	 * against a set uid returns a negative value without comparing points.
	 */
	public int compareTo(PointsInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetUid()).compareTo(other.isSetUid());
		if (lastComparison == 0 && isSetUid()) {
			lastComparison = TBaseHelper.compareTo(this.uid, other.uid);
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
		return 0;
	}

	/**
	 * The reader fills only the fields present in the stream; the others keep their prior values.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PointsInfo(");
		sb.append("uid:").append(this.uid);
		sb.append(", points:").append(this.points);
		return sb.append(")").toString();
	}

	/**
	 * Has no checks, so a missing uid passes both read and write.
	 */
	public void validate() throws TException {
	}

	private static class PointsInfoStandardScheme extends StandardScheme<PointsInfo> {
		/**
		 * Reads headers until STOP and stores ids 1 and 2 only when their type codes match the
		 * descriptors. Anything else is skipped so decoding stays aligned.
		 */
		public void read(TProtocol iprot, PointsInfo struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 11) {
						struct.uid = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.points = iprot.readI32();
						struct.setPointsIsSet(true);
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
		 * points is always written, as 0 when never set, while uid is written only when non-null.
		 */
		public void write(TProtocol oprot, PointsInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetUid()) {
				oprot.writeFieldBegin(UID_FIELD_DESC);
				oprot.writeString(struct.uid);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(POINTS_FIELD_DESC);
			oprot.writeI32(struct.points);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

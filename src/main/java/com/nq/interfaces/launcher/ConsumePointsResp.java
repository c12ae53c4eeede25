/*
 * Carries an int code and one PointsInfo record, and moves them to and from a Thrift protocol. The
 * read and write methods pick the serializer from the static schemes map.
 * ConsumePointsRespStandardScheme encodes code as an I32 and hands pointsInfo to PointsInfo's own
 * read and write methods. Because code is a primitive, whether it was given is held in bit 0 of
 * __isset_bitfield, while pointsInfo counts as set when non-null.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.nq.interfaces.userinfo.PointsInfo;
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
 * Answer to consumePoints. code 0: spent; 1: bought before, nothing spent; 2: too few points.
 * pointsInfo holds the balance afterwards.
 */
public class ConsumePointsResp implements TBase<ConsumePointsResp, ConsumePointsResp._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TConsumePointsResp");
	/**
	 * Type 8 is a Thrift I32 and 12 a STRUCT. Ids 1 and 2 must match the case labels in the read
	 * switch.
	 */
	private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 1);
	private static final TField POINTS_INFO_FIELD_DESC = new TField("pointsInfo", (byte) 12, (short) 2);

	/**
	 * Only StandardScheme is registered, so read and write go through
	 * ConsumePointsRespStandardScheme.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ConsumePointsRespStandardScheme getScheme() {
				return new ConsumePointsRespStandardScheme();
			}
		});
	}

	public int code;
	public PointsInfo pointsInfo;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		CODE((short) 1, "code"),
		POINTS_INFO((short) 2, "pointsInfo");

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

	public ConsumePointsResp() {
	}

	/** Performs a deep copy on other. */
	public ConsumePointsResp(ConsumePointsResp other) {
		// The isset bit travels with the value, so an explicitly set code of 0 stays set in the
		// copy.
		__isset_bitfield = other.__isset_bitfield;
		this.code = other.code;
		// PointsInfo goes through its copy constructor, so the copy gets its own instance. A null
		// pointsInfo stays null.
		if (other.pointsInfo != null) {
			this.pointsInfo = new PointsInfo(other.pointsInfo);
		}
	}

	public ConsumePointsResp deepCopy() {
		return new ConsumePointsResp(this);
	}

	/**
	 * Resets code to 0 and marks it unset, and drops pointsInfo.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.code = 0;
		this.pointsInfo = null;
	}

	public int getCode() {
		return this.code;
	}

	/**
	 * Also raises bit 0, so a code of 0 still reports as set.
	 */
	public ConsumePointsResp setCode(int code) {
		this.code = code;
		setCodeIsSet(true);
		return this;
	}

	public boolean isSetCode() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Clearing the bit leaves the stored code untouched, and write still sends it.
	 */
	public void setCodeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public PointsInfo getPointsInfo() {
		return this.pointsInfo;
	}

	public ConsumePointsResp setPointsInfo(PointsInfo pointsInfo) {
		this.pointsInfo = pointsInfo;
		return this;
	}

	public boolean isSetPointsInfo() {
		return this.pointsInfo != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case CODE:
			return isSetCode();
		case POINTS_INFO:
			return isSetPointsInfo();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CODE:
			return this.code;
		case POINTS_INFO:
			return this.pointsInfo;
		}
		throw new IllegalStateException();
	}

	/**
	 * CODE needs an Integer and POINTS_INFO a PointsInfo, otherwise the cast throws
	 * ClassCastException. A null code stores 0 and clears the isset bit.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CODE:
			this.code = value == null ? 0 : (Integer) value;
			setCodeIsSet(value != null);
			break;
		case POINTS_INFO:
			this.pointsInfo = (PointsInfo) value;
			break;
		}
	}

	/**
	 * Looks at values only, so an unset code and a set code of 0 are equal, while compareTo puts
	 * the unset one first.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ConsumePointsResp)) {
			return false;
		}
		ConsumePointsResp other = (ConsumePointsResp) that;
		if (this.code != other.code) {
			return false;
		}
		if (this.pointsInfo == null ? other.pointsInfo != null : !this.pointsInfo.equals(other.pointsInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders by code, then by pointsInfo. Unset sorts before set, and then values are compared.
	 * Example: codes 2 and 0, both set, give a positive result without looking at pointsInfo.
	 */
	public int compareTo(ConsumePointsResp other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
		if (lastComparison == 0 && isSetCode()) {
			lastComparison = TBaseHelper.compareTo(this.code, other.code);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPointsInfo()).compareTo(other.isSetPointsInfo());
		if (lastComparison == 0 && isSetPointsInfo()) {
			lastComparison = TBaseHelper.compareTo(this.pointsInfo, other.pointsInfo);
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

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ConsumePointsResp(");
		sb.append("code:").append(this.code);
		sb.append(", pointsInfo:").append(this.pointsInfo);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ConsumePointsRespStandardScheme extends StandardScheme<ConsumePointsResp> {
		/**
		 * Loops until STOP. Unknown ids and mismatched wire types are skipped, and the field stays
		 * as it was.
		 */
		public void read(TProtocol iprot, ConsumePointsResp struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 8) {
						// The bit is raised only when the value actually arrived with the I32
						// type.
						struct.code = iprot.readI32();
						struct.setCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 12) {
						struct.pointsInfo = new PointsInfo();
						struct.pointsInfo.read(iprot);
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
		 * code is written on every call, set or not, so an unset code goes out as 0. pointsInfo is
		 * written only when non-null.
		 */
		public void write(TProtocol oprot, ConsumePointsResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(CODE_FIELD_DESC);
			oprot.writeI32(struct.code);
			oprot.writeFieldEnd();
			if (struct.isSetPointsInfo()) {
				oprot.writeFieldBegin(POINTS_INFO_FIELD_DESC);
				struct.pointsInfo.write(oprot);
				oprot.writeFieldEnd();
			}
			// The STOP marker ends the field list that the read loop waits for.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

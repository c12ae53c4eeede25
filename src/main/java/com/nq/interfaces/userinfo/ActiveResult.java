/*
 * Carries a nested PointsInfo struct and an int region code, and moves them to and from a Thrift
 * protocol. read and write pick the scheme factory registered for the protocol's scheme class and
 * delegate to the private standard scheme, which handles fields 1 and 2 by id. pointsInfo counts
 * as present when non-null. serverRegion keeps its set flag in bit 0 of __isset_bitfield, which
 * the setters, setFieldValue and the reader update together with the value.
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
 * Answer to activate: the uid (in pointsInfo) and the server region, 0 CN and any other value EN.
 */
public class ActiveResult implements TBase<ActiveResult, ActiveResult._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TActiveResult");
	private static final TField POINTS_INFO_FIELD_DESC = new TField("pointsInfo", (byte) 12, (short) 1);
	private static final TField SERVER_REGION_FIELD_DESC = new TField("serverRegion", (byte) 8, (short) 2);

	/**
	 * Only StandardScheme is registered; a protocol reporting another scheme class gets null here,
	 * and read or write then throws a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ActiveResultStandardScheme getScheme() {
				return new ActiveResultStandardScheme();
			}
		});
	}

	public PointsInfo pointsInfo;
	/**
	 * As a primitive it cannot use 0 to mean absent, so its presence is kept in the bitfield.
	 */
	public int serverRegion;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		POINTS_INFO((short) 1, "pointsInfo"),
		SERVER_REGION((short) 2, "serverRegion");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for any id other than 1 or 2; that null passed to isSet or getFieldValue
		 * makes the switch throw.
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

	public ActiveResult() {
	}

	/** Performs a deep copy on other. */
	public ActiveResult(ActiveResult other) {
		// The bit is copied along with the value, so a copied region of 0 keeps its set or unset
		// status.
		__isset_bitfield = other.__isset_bitfield;
		if (other.pointsInfo != null) {
			// The nested struct is rebuilt through its copy constructor rather than shared with
			// the source.
			this.pointsInfo = new PointsInfo(other.pointsInfo);
		}
		this.serverRegion = other.serverRegion;
	}

	public ActiveResult deepCopy() {
		return new ActiveResult(this);
	}

	public void clear() {
		__isset_bitfield = 0;
		this.pointsInfo = null;
		this.serverRegion = 0;
	}

	public PointsInfo getPointsInfo() {
		return this.pointsInfo;
	}

	public ActiveResult setPointsInfo(PointsInfo pointsInfo) {
		this.pointsInfo = pointsInfo;
		return this;
	}

	public boolean isSetPointsInfo() {
		return this.pointsInfo != null;
	}

	public int getServerRegion() {
		return this.serverRegion;
	}

	public ActiveResult setServerRegion(int serverRegion) {
		this.serverRegion = serverRegion;
		// Sets bit 0 so isSetServerRegion and compareTo treat the value as present; assigning the
		// public field directly leaves the bit as it was.
		setServerRegionIsSet(true);
		return this;
	}

	public boolean isSetServerRegion() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setServerRegionIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case POINTS_INFO:
			return isSetPointsInfo();
		case SERVER_REGION:
			return isSetServerRegion();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case POINTS_INFO:
			return this.pointsInfo;
		case SERVER_REGION:
			return this.serverRegion;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case POINTS_INFO:
			this.pointsInfo = (PointsInfo) value;
			break;
		case SERVER_REGION:
			// Null resets the region to 0 and clears the bit; a value that is not an Integer
			// throws ClassCastException.
			this.serverRegion = value == null ? 0 : (Integer) value;
			setServerRegionIsSet(value != null);
			break;
		}
	}

	/**
	 * pointsInfo is compared with null equal only to null; serverRegion is compared by value only,
	 * without its set bit.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ActiveResult)) {
			return false;
		}
		ActiveResult other = (ActiveResult) that;
		if (this.pointsInfo == null ? other.pointsInfo != null : !this.pointsInfo.equals(other.pointsInfo)) {
			return false;
		}
		if (this.serverRegion != other.serverRegion) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares pointsInfo and then serverRegion, returning the first nonzero result; unset sorts
	 * before set, so a result without pointsInfo compared with one that has it returns -1.
	 */
	public int compareTo(ActiveResult other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetPointsInfo()).compareTo(other.isSetPointsInfo());
		if (lastComparison == 0 && isSetPointsInfo()) {
			lastComparison = TBaseHelper.compareTo(this.pointsInfo, other.pointsInfo);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetServerRegion()).compareTo(other.isSetServerRegion());
		if (lastComparison == 0 && isSetServerRegion()) {
			lastComparison = TBaseHelper.compareTo(this.serverRegion, other.serverRegion);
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
		StringBuilder sb = new StringBuilder("ActiveResult(");
		sb.append("pointsInfo:").append(this.pointsInfo);
		sb.append(", serverRegion:").append(this.serverRegion);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ActiveResultStandardScheme extends StandardScheme<ActiveResult> {
		/**
		 * Fields missing from the input keep the values the object already had, because nothing is
		 * cleared before reading.
		 */
		public void read(TProtocol iprot, ActiveResult struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A field whose wire type code differs from its descriptor's is skipped rather
					// than read.
					if (schemeField.type == 12) {
						struct.pointsInfo = new PointsInfo();
						struct.pointsInfo.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.serverRegion = iprot.readI32();
						// Setting the bit lets a received 0 be told apart from a missing region.
						struct.setServerRegionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped whole so the stream stays aligned on the next field
				// header.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, ActiveResult struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetPointsInfo()) {
				oprot.writeFieldBegin(POINTS_INFO_FIELD_DESC);
				struct.pointsInfo.write(oprot);
				oprot.writeFieldEnd();
			}
			// serverRegion is written even when unset, so a region that was never set reaches the
			// reader as 0 with its bit set.
			oprot.writeFieldBegin(SERVER_REGION_FIELD_DESC);
			oprot.writeI32(struct.serverRegion);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

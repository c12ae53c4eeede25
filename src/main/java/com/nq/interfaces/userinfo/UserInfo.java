/*
 * Holds two nested Thrift structs, a ClientInfo and a PointsInfo, and moves them to and from a
 * Thrift protocol as the struct TUserInfo. Both fields are plain references, and null means unset,
 * so no isset bitfield is needed. read and write look up the StandardScheme factory in the static
 * schemes map and hand off to the private scheme class, which calls read or write on each nested
 * struct in turn. The _Fields enum maps wire ids 1 and 2 to the generic isSet, getFieldValue and
 * setFieldValue accessors.
 */
package com.nq.interfaces.userinfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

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
 * Sent first in every call: the client information and the points identity (uid).
 */
public class UserInfo implements TBase<UserInfo, UserInfo._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TUserInfo");
	/**
	 * Type byte 12 is Thrift's struct type. Id 1 here must match case 1 in the scheme's read
	 * switch and _Fields.CLIENT_INFO.
	 */
	private static final TField CLIENT_INFO_FIELD_DESC = new TField("clientInfo", (byte) 12, (short) 1);
	private static final TField POINTS_INFO_FIELD_DESC = new TField("pointsInfo", (byte) 12, (short) 2);

	/**
	 * Only StandardScheme.class is a key here, so read and write need a protocol whose getScheme
	 * returns that class. Any other key gets null from this map, and the call then ends in a
	 * NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public UserInfoStandardScheme getScheme() {
				return new UserInfoStandardScheme();
			}
		});
	}

	public ClientInfo clientInfo;
	public PointsInfo pointsInfo;

	public enum _Fields implements TFieldIdEnum {
		CLIENT_INFO((short) 1, "clientInfo"),
		POINTS_INFO((short) 2, "pointsInfo");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the two constants in order. An id that is not declared, such as 3, yields null
		 * rather than an exception, and fieldForId passes that null on unchanged.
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

	public UserInfo() {
	}

	/** Performs a deep copy on other. */
	public UserInfo(UserInfo other) {
		// Each nested value is rebuilt through its own copy constructor, so the copy does not hold
		// the same ClientInfo or PointsInfo object as other. A null field stays null.
		if (other.clientInfo != null) {
			this.clientInfo = new ClientInfo(other.clientInfo);
		}
		if (other.pointsInfo != null) {
			this.pointsInfo = new PointsInfo(other.pointsInfo);
		}
	}

	public UserInfo deepCopy() {
		return new UserInfo(this);
	}

	public void clear() {
		this.clientInfo = null;
		this.pointsInfo = null;
	}

	public ClientInfo getClientInfo() {
		return this.clientInfo;
	}

	/**
	 * Returns this so setters can be chained. Passing null makes isSetClientInfo false and leaves
	 * the field out of the next write.
	 */
	public UserInfo setClientInfo(ClientInfo clientInfo) {
		this.clientInfo = clientInfo;
		return this;
	}

	public boolean isSetClientInfo() {
		return this.clientInfo != null;
	}

	public PointsInfo getPointsInfo() {
		return this.pointsInfo;
	}

	public UserInfo setPointsInfo(PointsInfo pointsInfo) {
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
		// No declared constant reaches the throw after the switch. A null argument fails at the
		// switch itself with a NullPointerException.
		switch (field) {
		case CLIENT_INFO:
			return isSetClientInfo();
		case POINTS_INFO:
			return isSetPointsInfo();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CLIENT_INFO:
			return this.clientInfo;
		case POINTS_INFO:
			return this.pointsInfo;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CLIENT_INFO:
			// A value of the wrong type throws ClassCastException at the cast. Null clears the
			// field.
			this.clientInfo = (ClientInfo) value;
			break;
		case POINTS_INFO:
			this.pointsInfo = (PointsInfo) value;
			break;
		}
	}

	/**
	 * Two nulls count as equal, and null never equals a set value. Nested values are compared with
	 * their own equals.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof UserInfo)) {
			return false;
		}
		UserInfo other = (UserInfo) that;
		if (this.clientInfo == null ? other.clientInfo != null : !this.clientInfo.equals(other.clientInfo)) {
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
	 * Compares field by field, first on whether the field is set, with unset before set
	 * (false.compareTo(true) is -1), then on value through TBaseHelper. For example, if clientInfo
	 * is null here and set in other, the result is -1 and pointsInfo is never examined.
	 */
	public int compareTo(UserInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetClientInfo()).compareTo(other.isSetClientInfo());
		if (lastComparison == 0 && isSetClientInfo()) {
			lastComparison = TBaseHelper.compareTo(this.clientInfo, other.clientInfo);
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
		// Picks the scheme by the protocol's scheme class, so the schemes map must hold that key.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UserInfo(");
		sb.append("clientInfo:").append(this.clientInfo);
		sb.append(", pointsInfo:").append(this.pointsInfo);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class UserInfoStandardScheme extends StandardScheme<UserInfo> {
		public void read(TProtocol iprot, UserInfo struct) throws TException {
			iprot.readStructBegin();
			// Consumes fields until the STOP marker. Fields are matched by id, not by position, so
			// they may arrive in any order.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A field with id 1 but a type other than struct is skipped, not rejected, and
					// clientInfo keeps whatever it held before the read.
					if (schemeField.type == 12) {
						// A new ClientInfo is built for each occurrence, so if id 1 appears twice
						// only the last one read is kept.
						struct.clientInfo = new ClientInfo();
						struct.clientInfo.read(iprot);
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
				// Ids this struct does not declare are skipped, so a payload carrying extra fields
				// still reads.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			// The struct is not cleared first, so a field absent from the input keeps the value
			// the object already held.
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, UserInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Unset fields are left out entirely. An object with both fields null writes only the
			// struct header and the stop marker.
			if (struct.isSetClientInfo()) {
				oprot.writeFieldBegin(CLIENT_INFO_FIELD_DESC);
				struct.clientInfo.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPointsInfo()) {
				oprot.writeFieldBegin(POINTS_INFO_FIELD_DESC);
				struct.pointsInfo.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

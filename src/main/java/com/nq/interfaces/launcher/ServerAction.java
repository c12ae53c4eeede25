/*
 * Holds an int actionId and a string parameters, and converts them to and from a Thrift protocol.
 * parameters counts as present when non-null. actionId's presence is tracked by bit 0 of a private
 * byte, which its setter, setFieldValue, clear, the copy constructor and the reader update. The
 * nested scheme reads fields by id and skips unknown ids or wrong types. It writes actionId every
 * time, but parameters only when non-null.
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
 * One thing the server asks the client to do; parameters are "key=value&key=value".
 */
public class ServerAction implements TBase<ServerAction, ServerAction._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TServerAction");
	/**
	 * 8 is TType.I32 and 11 is TType.STRING. The reader checks these exact codes for ids 1 and 2.
	 */
	private static final TField ACTION_ID_FIELD_DESC = new TField("actionId", (byte) 8, (short) 1);
	private static final TField PARAMETERS_FIELD_DESC = new TField("parameters", (byte) 11, (short) 2);

	/**
	 * Only StandardScheme is registered, so read and write throw NullPointerException for a
	 * protocol reporting any other scheme class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ServerActionStandardScheme getScheme() {
				return new ServerActionStandardScheme();
			}
		});
	}

	/**
	 * Assigning actionId directly leaves the presence bit alone, unlike setActionId.
	 */
	public int actionId;
	public String parameters;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		ACTION_ID((short) 1, "actionId"),
		PARAMETERS((short) 2, "parameters");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for any id other than 1 or 2.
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

	public ServerAction() {
	}

	/** Performs a deep copy on other. */
	public ServerAction(ServerAction other) {
		// Copies the presence bit along with the values, so isSetActionId gives the same answer on
		// the copy.
		__isset_bitfield = other.__isset_bitfield;
		this.actionId = other.actionId;
		this.parameters = other.parameters;
	}

	public ServerAction deepCopy() {
		return new ServerAction(this);
	}

	public void clear() {
		__isset_bitfield = 0;
		this.actionId = 0;
		this.parameters = null;
	}

	public int getActionId() {
		return this.actionId;
	}

	/**
	 * Marks actionId present even for 0, so an explicit 0 can be told apart from the default.
	 */
	public ServerAction setActionId(int actionId) {
		this.actionId = actionId;
		setActionIdIsSet(true);
		return this;
	}

	public boolean isSetActionId() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setActionIdIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getParameters() {
		return this.parameters;
	}

	public ServerAction setParameters(String parameters) {
		this.parameters = parameters;
		return this;
	}

	public boolean isSetParameters() {
		return this.parameters != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case ACTION_ID:
			return isSetActionId();
		case PARAMETERS:
			return isSetParameters();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ACTION_ID:
			return this.actionId;
		case PARAMETERS:
			return this.parameters;
		}
		throw new IllegalStateException();
	}

	/**
	 * ACTION_ID needs an Integer or null, and null stores 0 and clears bit 0. PARAMETERS takes a
	 * String or null; any other type throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ACTION_ID:
			this.actionId = value == null ? 0 : (Integer) value;
			setActionIdIsSet(value != null);
			break;
		case PARAMETERS:
			this.parameters = (String) value;
			break;
		}
	}

	/**
	 * Compares actionId by value without its bit. A fresh object and one after setActionId(0),
	 * with equal parameters, are therefore equal.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ServerAction)) {
			return false;
		}
		ServerAction other = (ServerAction) that;
		if (this.actionId != other.actionId) {
			return false;
		}
		if (this.parameters == null ? other.parameters != null : !this.parameters.equals(other.parameters)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * An unset actionId sorts before a set one. With both set, 3 sorts before 7 whatever the
	 * parameters hold.
	 */
	public int compareTo(ServerAction other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetActionId()).compareTo(other.isSetActionId());
		if (lastComparison == 0 && isSetActionId()) {
			lastComparison = TBaseHelper.compareTo(this.actionId, other.actionId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetParameters()).compareTo(other.isSetParameters());
		if (lastComparison == 0 && isSetParameters()) {
			lastComparison = TBaseHelper.compareTo(this.parameters, other.parameters);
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
		StringBuilder sb = new StringBuilder("ServerAction(");
		sb.append("actionId:").append(this.actionId);
		sb.append(", parameters:").append(this.parameters);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ServerActionStandardScheme extends StandardScheme<ServerAction> {
		public void read(TProtocol iprot, ServerAction struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 8) {
						struct.actionId = iprot.readI32();
						struct.setActionIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.parameters = iprot.readString();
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

		public void write(TProtocol oprot, ServerAction struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// actionId is written even when unset, as its stored number, so it always reads back
			// as set.
			oprot.writeFieldBegin(ACTION_ID_FIELD_DESC);
			oprot.writeI32(struct.actionId);
			oprot.writeFieldEnd();
			if (struct.isSetParameters()) {
				oprot.writeFieldBegin(PARAMETERS_FIELD_DESC);
				oprot.writeString(struct.parameters);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the reader's loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

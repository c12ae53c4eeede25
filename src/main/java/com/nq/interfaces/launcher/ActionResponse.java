/*
 * Carries a list of ServerAction entries as a Thrift struct, with Thrift encoding and decoding,
 * deep copy, equality and ordering. read and write look up a scheme factory in the static schemes
 * map by the protocol's scheme class, and the nested StandardScheme subclass does the encoding.
 * That scheme writes the list as field id 1 and reads it back one ServerAction at a time, skipping
 * fields it doesn't recognise. The actions field is public and can also be changed directly, so
 * isSetActions simply reports whether it is non-null.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * The actions the server asks for in answer to a regular update.
 */
public class ActionResponse implements TBase<ActionResponse, ActionResponse._Fields>, Serializable, Cloneable {
	/**
	 * Descriptors name the struct and its one field (id 1, type 15, Thrift's list code); write
	 * emits them as headers.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TActionResponse");
	private static final TField ACTIONS_FIELD_DESC = new TField("actions", (byte) 15, (short) 1);

	/**
	 * Only StandardScheme is registered, so read and write serve only protocols whose getScheme
	 * returns that class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ActionResponseStandardScheme getScheme() {
				return new ActionResponseStandardScheme();
			}
		});
	}

	public List<ServerAction> actions;

	public enum _Fields implements TFieldIdEnum {
		ACTIONS((short) 1, "actions");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Linear scan over the constants; any id other than 1 gives null.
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

	public ActionResponse() {
	}

	/** Performs a deep copy on other. */
	public ActionResponse(ActionResponse other) {
		// A null list stays null; otherwise each element goes through ServerAction's copy
		// constructor, so the copy holds its own action objects.
		if (other.actions != null) {
			this.actions = new ArrayList<ServerAction>(other.actions.size());
			for (ServerAction element : other.actions) {
				this.actions.add(new ServerAction(element));
			}
		}
	}

	public ActionResponse deepCopy() {
		return new ActionResponse(this);
	}

	public void clear() {
		this.actions = null;
	}

	public List<ServerAction> getActions() {
		return this.actions;
	}

	public ActionResponse setActions(List<ServerAction> actions) {
		this.actions = actions;
		return this;
	}

	public boolean isSetActions() {
		return this.actions != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case ACTIONS:
			return isSetActions();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ACTIONS:
			return this.actions;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ACTIONS:
			this.actions = (List<ServerAction>) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ActionResponse)) {
			return false;
		}
		ActionResponse other = (ActionResponse) that;
		// Null-safe: two responses with unset actions are equal, while one unset and one set are
		// not.
		if (this.actions == null ? other.actions != null : !this.actions.equals(other.actions)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(ActionResponse other) {
		int lastComparison = 0;
		// Unset sorts before set: Boolean false compared to true gives -1, so a response without
		// actions orders first. List contents are compared only when both lists are set.
		lastComparison = Boolean.valueOf(isSetActions()).compareTo(other.isSetActions());
		if (lastComparison == 0 && isSetActions()) {
			lastComparison = TBaseHelper.compareTo(this.actions, other.actions);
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
		StringBuilder sb = new StringBuilder("ActionResponse(");
		sb.append("actions:").append(this.actions);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ActionResponseStandardScheme extends StandardScheme<ActionResponse> {
		public void read(TProtocol iprot, ActionResponse struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				// Field 1 is decoded only when it arrives as a list (type 15). A different type
				// under that id, and any other id, is skipped rather than failing the read.
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 15) {
						{
							TList _list1 = iprot.readListBegin();
							// The list is replaced, not appended to. If field 1 is absent from the
							// input, actions keeps whatever it held before read.
							struct.actions = new ArrayList<ServerAction>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								ServerAction _elem1;
								_elem1 = new ServerAction();
								_elem1.read(iprot);
								struct.actions.add(_elem1);
							}
							iprot.readListEnd();
						}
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

		public void write(TProtocol oprot, ActionResponse struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// An unset list is left out entirely, leaving only the stop marker. The element type
			// 12 is Thrift's struct code, and each ServerAction writes itself.
			if (struct.isSetActions()) {
				oprot.writeFieldBegin(ACTIONS_FIELD_DESC);
				{
					oprot.writeListBegin(new TList((byte) 12, struct.actions.size()));
					for (ServerAction _iter2 : struct.actions) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

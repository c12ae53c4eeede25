/*
 * Carries one optional map from string keys to integer counts and moves it to and from a Thrift
 * protocol. The public read and write look up the nested standard scheme by the protocol's scheme
 * class, and that scheme writes a map header followed by key and value pairs, or rebuilds a
 * HashMap from them. A null map means the field is absent and is left out of the stream.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * How many items of each kind (color, wallpaper, icon, liveWallpaper) are newer than the times sent.
 */
public class NewCountResp implements TBase<NewCountResp, NewCountResp._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TNewCountResp");
	private static final TField COUNTS_FIELD_DESC = new TField("counts", (byte) 13, (short) 1);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public NewCountRespStandardScheme getScheme() {
				return new NewCountRespStandardScheme();
			}
		});
	}

	/**
	 * The setter keeps the caller's map itself, while the copy constructor and read create new
	 * maps.
	 */
	public Map<String, Integer> counts;

	public enum _Fields implements TFieldIdEnum {
		COUNTS((short) 1, "counts");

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

	public NewCountResp() {
	}

	/** Performs a deep copy on other. */
	public NewCountResp(NewCountResp other) {
		// Keys are Strings and values Integers, both immutable, so copying the entries into a new
		// HashMap is a full deep copy; a null map stays null.
		if (other.counts != null) {
			this.counts = new HashMap<String, Integer>(other.counts);
		}
	}

	public NewCountResp deepCopy() {
		return new NewCountResp(this);
	}

	public void clear() {
		this.counts = null;
	}

	public Map<String, Integer> getCounts() {
		return this.counts;
	}

	/**
	 * No copy is made, so later changes the caller makes to the map show up in this object and in
	 * anything it writes.
	 */
	public NewCountResp setCounts(Map<String, Integer> counts) {
		this.counts = counts;
		return this;
	}

	public boolean isSetCounts() {
		return this.counts != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case COUNTS:
			return isSetCounts();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case COUNTS:
			return this.counts;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case COUNTS:
			// The cast is unchecked: a map holding non-Integer values is accepted here and fails
			// with a ClassCastException only when write unboxes a value.
			this.counts = (Map<String, Integer>) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof NewCountResp)) {
			return false;
		}
		NewCountResp other = (NewCountResp) that;
		// Map equality ignores entry order, so two maps with the same pairs built in different
		// orders compare equal.
		if (this.counts == null ? other.counts != null : !this.counts.equals(other.counts)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(NewCountResp other) {
		int lastComparison = 0;
		// An absent map sorts before a present one; only when both are present are the maps
		// themselves compared.
		lastComparison = Boolean.valueOf(isSetCounts()).compareTo(other.isSetCounts());
		if (lastComparison == 0 && isSetCounts()) {
			lastComparison = TBaseHelper.compareTo(this.counts, other.counts);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// Only StandardScheme is registered, so any other protocol scheme finds no factory and
		// fails with a NullPointerException.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("NewCountResp(");
		sb.append("counts:").append(this.counts);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class NewCountRespStandardScheme extends StandardScheme<NewCountResp> {
		public void read(TProtocol iprot, NewCountResp struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 13) {
						{
							TMap _map1 = iprot.readMapBegin();
							// Capacity is twice the declared entry count, for example 6 for a
							// header of 3, to leave room under the default load factor.
							struct.counts = new HashMap<String, Integer>(2 * _map1.size);
							for (int _i1 = 0; _i1 < _map1.size; ++_i1) {
								String _key1;
								int _val1;
								_key1 = iprot.readString();
								_val1 = iprot.readI32();
								// A key that repeats in the stream overwrites the earlier entry,
								// so the map can end up with fewer entries than the header
								// declared.
								struct.counts.put(_key1, _val1);
							}
							iprot.readMapEnd();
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

		public void write(TProtocol oprot, NewCountResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetCounts()) {
				oprot.writeFieldBegin(COUNTS_FIELD_DESC);
				{
					// The header's element types match the string and i32 writes in the loop, and
					// its size is taken once, so the map must not change while it is being
					// written.
					oprot.writeMapBegin(new TMap((byte) 11, (byte) 8, struct.counts.size()));
					for (Map.Entry<String, Integer> _iter2 : struct.counts.entrySet()) {
						oprot.writeString(_iter2.getKey());
						oprot.writeI32(_iter2.getValue());
					}
					oprot.writeMapEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

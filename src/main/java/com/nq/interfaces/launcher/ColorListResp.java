/*
 * Holds a list of ColorResource entries plus a 64-bit serverTime, and moves both to and from a
 * Thrift protocol. The read and write methods look up the protocol's scheme class in the static
 * schemes map, and the nested StandardScheme class does the field-by-field work, calling
 * ColorResource.read and write for each list element. serverTime is a primitive, so whether it was
 * given is kept as bit 0 of __isset_bitfield. The list counts as set whenever it is non-null. The
 * _Fields enum ties each field to its wire id for the generic isSet, getFieldValue and
 * setFieldValue accessors.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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
 * The colour schemes of a column and the server time of the answer.
 */
public class ColorListResp implements TBase<ColorListResp, ColorListResp._Fields>, Serializable, Cloneable {
	/**
	 * Wire descriptors: type 15 is a Thrift LIST and 10 an I64. Ids 1 and 2 must match the case
	 * labels in the read switch.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TColorListResp");
	private static final TField COLOR_RESOURCES_FIELD_DESC = new TField("colorResources", (byte) 15, (short) 1);
	private static final TField SERVER_TIME_FIELD_DESC = new TField("serverTime", (byte) 10, (short) 2);

	/**
	 * Maps a scheme class to the factory that builds its serializer. Only StandardScheme is
	 * registered, so read and write go through ColorListRespStandardScheme.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ColorListRespStandardScheme getScheme() {
				return new ColorListRespStandardScheme();
			}
		});
	}

	public List<ColorResource> colorResources;
	public long serverTime;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		COLOR_RESOURCES((short) 1, "colorResources"),
		SERVER_TIME((short) 2, "serverTime");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the two constants in turn and returns null for an id with no field, such as 3.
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

	public ColorListResp() {
	}

	/** Performs a deep copy on other. */
	public ColorListResp(ColorListResp other) {
		// The isset bit is copied, so a serverTime of 0 that was explicitly set can still be told
		// apart from one never set.
		__isset_bitfield = other.__isset_bitfield;
		if (other.colorResources != null) {
			// Each element is copied through ColorResource's copy constructor, so the copy holds
			// its own ColorResource instances. A null list stays null.
			this.colorResources = new ArrayList<ColorResource>(other.colorResources.size());
			for (ColorResource element : other.colorResources) {
				this.colorResources.add(new ColorResource(element));
			}
		}
		this.serverTime = other.serverTime;
	}

	public ColorListResp deepCopy() {
		return new ColorListResp(this);
	}

	/**
	 * Resets to the state of a new instance: the list is null, serverTime is 0 and its isset bit
	 * is cleared, so isSetServerTime returns false.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.colorResources = null;
		this.serverTime = 0;
	}

	public List<ColorResource> getColorResources() {
		return this.colorResources;
	}

	/**
	 * Stores the caller's list itself, not a copy. Passing null makes the field unset.
	 */
	public ColorListResp setColorResources(List<ColorResource> colorResources) {
		this.colorResources = colorResources;
		return this;
	}

	public boolean isSetColorResources() {
		return this.colorResources != null;
	}

	public long getServerTime() {
		return this.serverTime;
	}

	/**
	 * Besides storing the value, raises bit 0 so that isSetServerTime reports true even for 0.
	 */
	public ColorListResp setServerTime(long serverTime) {
		this.serverTime = serverTime;
		setServerTimeIsSet(true);
		return this;
	}

	public boolean isSetServerTime() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setServerTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null field makes the switch throw NullPointerException. The trailing throw is reached only
	 * for a constant that has no case.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case COLOR_RESOURCES:
			return isSetColorResources();
		case SERVER_TIME:
			return isSetServerTime();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case COLOR_RESOURCES:
			return this.colorResources;
		case SERVER_TIME:
			return this.serverTime;
		}
		throw new IllegalStateException();
	}

	/**
	 * The value must be a List for COLOR_RESOURCES or a Long for SERVER_TIME, otherwise the cast
	 * throws ClassCastException. A null serverTime stores 0 and clears its isset bit.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case COLOR_RESOURCES:
			this.colorResources = (List<ColorResource>) value;
			break;
		case SERVER_TIME:
			this.serverTime = value == null ? 0 : (Long) value;
			setServerTimeIsSet(value != null);
			break;
		}
	}

	/**
	 * Compares values only, so an unset serverTime of 0 equals a set serverTime of 0, although
	 * compareTo orders those two apart.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ColorListResp)) {
			return false;
		}
		ColorListResp other = (ColorListResp) that;
		if (this.colorResources == null ? other.colorResources != null : !this.colorResources.equals(other.colorResources)) {
			return false;
		}
		if (this.serverTime != other.serverTime) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares field by field: first by whether each field is set, with unset before set because
	 * Boolean false sorts below true, then by value. Example: if this object has no list and other
	 * has one, the first step gives -1 and returns it without looking at serverTime.
	 */
	public int compareTo(ColorListResp other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetColorResources()).compareTo(other.isSetColorResources());
		if (lastComparison == 0 && isSetColorResources()) {
			lastComparison = TBaseHelper.compareTo(this.colorResources, other.colorResources);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetServerTime()).compareTo(other.isSetServerTime());
		if (lastComparison == 0 && isSetServerTime()) {
			lastComparison = TBaseHelper.compareTo(this.serverTime, other.serverTime);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Fills this object in place, so fields absent on the wire keep their previous values unless
	 * clear was called first.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ColorListResp(");
		sb.append("colorResources:").append(this.colorResources);
		sb.append(", serverTime:").append(this.serverTime);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ColorListRespStandardScheme extends StandardScheme<ColorListResp> {
		/**
		 * Reads fields until a STOP marker. A field with an unknown id, or with a wire type that
		 * does not match, is skipped with TProtocolUtil.skip instead of failing the decode.
		 */
		public void read(TProtocol iprot, ColorListResp struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 15) {
						{
							TList _list1 = iprot.readListBegin();
							// Presized from the element count in the list header, and replaces any
							// earlier list outright.
							struct.colorResources = new ArrayList<ColorResource>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								ColorResource _elem1;
								_elem1 = new ColorResource();
								_elem1.read(iprot);
								struct.colorResources.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 10) {
						// Reading the value also sets the isset bit, so a received 0 is still
						// reported as set.
						struct.serverTime = iprot.readI64();
						struct.setServerTimeIsSet(true);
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
		 * Writes the list only when it is non-null, but always writes serverTime, even when its
		 * isset bit is clear, so an unset value goes out as 0.
		 */
		public void write(TProtocol oprot, ColorListResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetColorResources()) {
				oprot.writeFieldBegin(COLOR_RESOURCES_FIELD_DESC);
				{
					// Element type 12 is a Thrift STRUCT. The count is taken before the loop, so
					// the list must not change while it is being written.
					oprot.writeListBegin(new TList((byte) 12, struct.colorResources.size()));
					for (ColorResource _iter2 : struct.colorResources) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(SERVER_TIME_FIELD_DESC);
			oprot.writeI64(struct.serverTime);
			oprot.writeFieldEnd();
			// The STOP marker ends the field sequence that the read loop waits for.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

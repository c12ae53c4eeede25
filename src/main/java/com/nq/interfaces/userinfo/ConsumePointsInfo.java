/*
 * Holds one points-spending record as five public fields and converts it to and from a Thrift
 * protocol stream. read and write look up the protocol's scheme class in the static schemes map
 * and hand the object to ConsumePointsInfoStandardScheme, which walks the fields by id. The
 * strings count as present when non-null, while time and consumePoints keep their presence in
 * __isset_bitfield. The typed setters, setFieldValue, the copy constructor, clear and the reader
 * keep those bits in step with the values. equals ignores presence, while compareTo orders by
 * presence before value.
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
 * One spending of points on a resource; also one entry of the consume history.
 */
public class ConsumePointsInfo implements TBase<ConsumePointsInfo, ConsumePointsInfo._Fields>, Serializable, Cloneable {
	/**
	 * Each descriptor pairs a field name with a wire type code and id; the reader's switch checks
	 * the same id and type code pairs, so changing one side alone makes the reader skip that
	 * field.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TConsumePointsInfo");
	private static final TField TIME_FIELD_DESC = new TField("time", (byte) 10, (short) 1);
	private static final TField CHANNEL_FIELD_DESC = new TField("channel", (byte) 11, (short) 2);
	private static final TField CONSUME_POINTS_FIELD_DESC = new TField("consumePoints", (byte) 8, (short) 3);
	private static final TField RES_ID_FIELD_DESC = new TField("resId", (byte) 11, (short) 4);
	private static final TField SCENE_FIELD_DESC = new TField("scene", (byte) 11, (short) 5);

	/**
	 * Keyed by scheme class, with StandardScheme as the only entry, so read and write find a
	 * factory only for protocols whose getScheme() returns that class; each lookup builds a new
	 * scheme object.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ConsumePointsInfoStandardScheme getScheme() {
				return new ConsumePointsInfoStandardScheme();
			}
		});
	}

	public long time;
	public String channel;
	public int consumePoints;
	public String resId;
	public String scene;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		TIME((short) 1, "time"),
		CHANNEL((short) 2, "channel"),
		CONSUME_POINTS((short) 3, "consumePoints"),
		RES_ID((short) 4, "resId"),
		SCENE((short) 5, "scene");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Linear scan over the constants, e.g. id 3 gives CONSUME_POINTS and an id such as 9 gives
		 * null, which fieldForId passes on unchanged.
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

	public ConsumePointsInfo() {
	}

	/** Performs a deep copy on other. */
	public ConsumePointsInfo(ConsumePointsInfo other) {
		// Presence bits are copied with the values, so an unset time stays unset in the copy even
		// though its value 0 is copied too; the strings are shared by reference.
		__isset_bitfield = other.__isset_bitfield;
		this.time = other.time;
		this.channel = other.channel;
		this.consumePoints = other.consumePoints;
		this.resId = other.resId;
		this.scene = other.scene;
	}

	public ConsumePointsInfo deepCopy() {
		return new ConsumePointsInfo(this);
	}

	/**
	 * Resets values and presence bits together, so after clear every isSet method returns false.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.time = 0;
		this.channel = null;
		this.consumePoints = 0;
		this.resId = null;
		this.scene = null;
	}

	public long getTime() {
		return this.time;
	}

	/**
	 * The typed setter also marks the field present, which compareTo and isSet then see; assigning
	 * the public field directly leaves bit 0 unchanged.
	 */
	public ConsumePointsInfo setTime(long time) {
		this.time = time;
		setTimeIsSet(true);
		return this;
	}

	public boolean isSetTime() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Uses bit 0 of __isset_bitfield, while setConsumePointsIsSet uses bit 1, so both flags share
	 * one byte without overlap.
	 */
	public void setTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getChannel() {
		return this.channel;
	}

	/**
	 * String fields have no separate flag: presence means non-null, so setChannel(null) marks the
	 * channel absent and write then omits it.
	 */
	public ConsumePointsInfo setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public boolean isSetChannel() {
		return this.channel != null;
	}

	public int getConsumePoints() {
		return this.consumePoints;
	}

	public ConsumePointsInfo setConsumePoints(int consumePoints) {
		this.consumePoints = consumePoints;
		setConsumePointsIsSet(true);
		return this;
	}

	public boolean isSetConsumePoints() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setConsumePointsIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getResId() {
		return this.resId;
	}

	public ConsumePointsInfo setResId(String resId) {
		this.resId = resId;
		return this;
	}

	public boolean isSetResId() {
		return this.resId != null;
	}

	public String getScene() {
		return this.scene;
	}

	public ConsumePointsInfo setScene(String scene) {
		this.scene = scene;
		return this;
	}

	public boolean isSetScene() {
		return this.scene != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Each listed constant returns inside the switch; the trailing throw is reached only for a
	 * constant with no case here.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case TIME:
			return isSetTime();
		case CHANNEL:
			return isSetChannel();
		case CONSUME_POINTS:
			return isSetConsumePoints();
		case RES_ID:
			return isSetResId();
		case SCENE:
			return isSetScene();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case TIME:
			return this.time;
		case CHANNEL:
			return this.channel;
		case CONSUME_POINTS:
			return this.consumePoints;
		case RES_ID:
			return this.resId;
		case SCENE:
			return this.scene;
		}
		throw new IllegalStateException();
	}

	/**
	 * Casts value to the field's boxed type, so TIME needs a Long and an Integer there throws
	 * ClassCastException. A null value for a primitive stores 0 and clears its bit, e.g.
	 * setFieldValue(CONSUME_POINTS, null) leaves consumePoints 0 and isSetConsumePoints() false.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case TIME:
			this.time = value == null ? 0 : (Long) value;
			setTimeIsSet(value != null);
			break;
		case CHANNEL:
			this.channel = (String) value;
			break;
		case CONSUME_POINTS:
			this.consumePoints = value == null ? 0 : (Integer) value;
			setConsumePointsIsSet(value != null);
			break;
		case RES_ID:
			this.resId = (String) value;
			break;
		case SCENE:
			this.scene = (String) value;
			break;
		}
	}

	/**
	 * Compares raw values only and never the presence bits, so an object with time unset and one
	 * after setTime(0) are equal.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ConsumePointsInfo)) {
			return false;
		}
		ConsumePointsInfo other = (ConsumePointsInfo) that;
		if (this.time != other.time) {
			return false;
		}
		if (this.channel == null ? other.channel != null : !this.channel.equals(other.channel)) {
			return false;
		}
		if (this.consumePoints != other.consumePoints) {
			return false;
		}
		if (this.resId == null ? other.resId != null : !this.resId.equals(other.resId)) {
			return false;
		}
		if (this.scene == null ? other.scene != null : !this.scene.equals(other.scene)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the same constant for every instance, which keeps equal objects on equal hash codes
	 * whatever their fields hold.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Fields are compared in id order, and the first difference decides. For each field an absent
	 * one sorts before a present one (false before true), and values are compared only when both
	 * are present. For example, two records with time set to 5 and 9 give a negative result
	 * without looking at channel.
	 */
	public int compareTo(ConsumePointsInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
		if (lastComparison == 0 && isSetTime()) {
			lastComparison = TBaseHelper.compareTo(this.time, other.time);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetChannel()).compareTo(other.isSetChannel());
		if (lastComparison == 0 && isSetChannel()) {
			lastComparison = TBaseHelper.compareTo(this.channel, other.channel);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetConsumePoints()).compareTo(other.isSetConsumePoints());
		if (lastComparison == 0 && isSetConsumePoints()) {
			lastComparison = TBaseHelper.compareTo(this.consumePoints, other.consumePoints);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetResId()).compareTo(other.isSetResId());
		if (lastComparison == 0 && isSetResId()) {
			lastComparison = TBaseHelper.compareTo(this.resId, other.resId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetScene()).compareTo(other.isSetScene());
		if (lastComparison == 0 && isSetScene()) {
			lastComparison = TBaseHelper.compareTo(this.scene, other.scene);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Dispatches on the protocol's scheme class through schemes; the reader assigns only the
	 * fields it finds, so fields missing from the stream keep whatever this object already held.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Prints raw values, so absent strings show as null and unset numbers as 0.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ConsumePointsInfo(");
		sb.append("time:").append(this.time);
		sb.append(", channel:").append(this.channel);
		sb.append(", consumePoints:").append(this.consumePoints);
		sb.append(", resId:").append(this.resId);
		sb.append(", scene:").append(this.scene);
		return sb.append(")").toString();
	}

	/**
	 * Has no checks: read and write both call this, and any mix of present and absent fields
	 * passes.
	 */
	public void validate() throws TException {
	}

	private static class ConsumePointsInfoStandardScheme extends StandardScheme<ConsumePointsInfo> {
		/**
		 * Reads field headers until STOP. A known id with the expected type code is stored; a
		 * known id with another type, or an unknown id, is skipped with TProtocolUtil.skip so the
		 * stream stays aligned for the next header.
		 */
		public void read(TProtocol iprot, ConsumePointsInfo struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 10) {
						// The presence bit must be set with the value, or isSetTime and compareTo
						// would treat a decoded time as absent.
						struct.time = iprot.readI64();
						struct.setTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.channel = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 8) {
						struct.consumePoints = iprot.readI32();
						struct.setConsumePointsIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.resId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.scene = iprot.readString();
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
		 * time and consumePoints are written on every call, even when their bits are clear, so an
		 * unset value goes out as 0; the three strings are written only when non-null.
		 */
		public void write(TProtocol oprot, ConsumePointsInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(TIME_FIELD_DESC);
			oprot.writeI64(struct.time);
			oprot.writeFieldEnd();
			if (struct.isSetChannel()) {
				oprot.writeFieldBegin(CHANNEL_FIELD_DESC);
				oprot.writeString(struct.channel);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(CONSUME_POINTS_FIELD_DESC);
			oprot.writeI32(struct.consumePoints);
			oprot.writeFieldEnd();
			if (struct.isSetResId()) {
				oprot.writeFieldBegin(RES_ID_FIELD_DESC);
				oprot.writeString(struct.resId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetScene()) {
				oprot.writeFieldBegin(SCENE_FIELD_DESC);
				oprot.writeString(struct.scene);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the field list and is what makes the reader's loop exit.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Describes an image resource by id and url plus start and end times held as 64-bit integers, as a
 * Thrift struct read from and written to a TProtocol through a nested standard scheme. id and url
 * count as unset when null, while startTime and endTime are primitives whose set state lives in
 * bits 0 and 1 of a byte bitfield. Every path that assigns a time (its setter, setFieldValue, the
 * reader) also updates its bit, and the copy constructor and clear carry or reset the whole byte.
 * The writer skips null strings but always emits both times, so unset times go out as 0.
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
 * The badge image shown on the store entry between startTime and endTime.
 */
public class BandgeResource implements TBase<BandgeResource, BandgeResource._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TBandgeResource");
	private static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
	private static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 2);
	/**
	 * Type byte 10 is Thrift's 64-bit integer, matching the long fields; 11 marks the strings.
	 */
	private static final TField START_TIME_FIELD_DESC = new TField("startTime", (byte) 10, (short) 3);
	private static final TField END_TIME_FIELD_DESC = new TField("endTime", (byte) 10, (short) 4);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public BandgeResourceStandardScheme getScheme() {
				return new BandgeResourceStandardScheme();
			}
		});
	}

	public String id;
	public String url;
	/**
	 * 0 is both the default and the value of an unset time, so isSetStartTime and isSetEndTime are
	 * what tell them apart.
	 */
	public long startTime;
	public long endTime;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		ID((short) 1, "id"),
		URL((short) 2, "url"),
		START_TIME((short) 3, "startTime"),
		END_TIME((short) 4, "endTime");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * A lookup of 0 or of any id above 4 returns null.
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

	public BandgeResource() {
	}

	/** Performs a deep copy on other. */
	public BandgeResource(BandgeResource other) {
		// Copies both time bits at once, so the copy reports the same set state for startTime and
		// endTime.
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		this.url = other.url;
		this.startTime = other.startTime;
		this.endTime = other.endTime;
	}

	public BandgeResource deepCopy() {
		return new BandgeResource(this);
	}

	public void clear() {
		// Zeroing the whole byte unsets both times in one step.
		__isset_bitfield = 0;
		this.id = null;
		this.url = null;
		this.startTime = 0;
		this.endTime = 0;
	}

	public String getId() {
		return this.id;
	}

	public BandgeResource setId(String id) {
		this.id = id;
		return this;
	}

	public boolean isSetId() {
		return this.id != null;
	}

	public String getUrl() {
		return this.url;
	}

	public BandgeResource setUrl(String url) {
		this.url = url;
		return this;
	}

	public boolean isSetUrl() {
		return this.url != null;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public BandgeResource setStartTime(long startTime) {
		this.startTime = startTime;
		// Sets bit 0 even for a value of 0, so isSetStartTime becomes true whatever the number.
		setStartTimeIsSet(true);
		return this;
	}

	public boolean isSetStartTime() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setStartTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public long getEndTime() {
		return this.endTime;
	}

	public BandgeResource setEndTime(long endTime) {
		this.endTime = endTime;
		setEndTimeIsSet(true);
		return this;
	}

	public boolean isSetEndTime() {
		// Bit 1 belongs to endTime and bit 0 to startTime; swapping them would mix up the two
		// flags.
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setEndTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case ID:
			return isSetId();
		case URL:
			return isSetUrl();
		case START_TIME:
			return isSetStartTime();
		case END_TIME:
			return isSetEndTime();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ID:
			return this.id;
		case URL:
			return this.url;
		case START_TIME:
			// Returned boxed as a Long.
			return this.startTime;
		case END_TIME:
			return this.endTime;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ID:
			this.id = (String) value;
			break;
		case URL:
			this.url = (String) value;
			break;
		case START_TIME:
			// A null value resets startTime to 0 and clears bit 0; a non-null value must be a
			// Long, so passing an Integer throws ClassCastException.
			this.startTime = value == null ? 0 : (Long) value;
			setStartTimeIsSet(value != null);
			break;
		case END_TIME:
			this.endTime = value == null ? 0 : (Long) value;
			setEndTimeIsSet(value != null);
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof BandgeResource)) {
			return false;
		}
		BandgeResource other = (BandgeResource) that;
		if (this.id == null ? other.id != null : !this.id.equals(other.id)) {
			return false;
		}
		if (this.url == null ? other.url != null : !this.url.equals(other.url)) {
			return false;
		}
		// Times are compared by value alone, ignoring their set bits.
		if (this.startTime != other.startTime) {
			return false;
		}
		if (this.endTime != other.endTime) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(BandgeResource other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison == 0 && isSetId()) {
			lastComparison = TBaseHelper.compareTo(this.id, other.id);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUrl()).compareTo(other.isSetUrl());
		if (lastComparison == 0 && isSetUrl()) {
			lastComparison = TBaseHelper.compareTo(this.url, other.url);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Example: with equal ids and urls, a resource whose startTime was never set gives false
		// against true and so sorts before one whose startTime is set, whatever the numbers.
		lastComparison = Boolean.valueOf(isSetStartTime()).compareTo(other.isSetStartTime());
		if (lastComparison == 0 && isSetStartTime()) {
			lastComparison = TBaseHelper.compareTo(this.startTime, other.startTime);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(other.isSetEndTime());
		if (lastComparison == 0 && isSetEndTime()) {
			lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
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
		StringBuilder sb = new StringBuilder("BandgeResource(");
		sb.append("id:").append(this.id);
		sb.append(", url:").append(this.url);
		sb.append(", startTime:").append(this.startTime);
		sb.append(", endTime:").append(this.endTime);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class BandgeResourceStandardScheme extends StandardScheme<BandgeResource> {
		public void read(TProtocol iprot, BandgeResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 11) {
						struct.id = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						// A url sent with a non-string type is skipped, keeping any earlier url.
						struct.url = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 10) {
						// readI64 fills the long directly; the bit is set right after so a start
						// time of 0 from the wire still counts as set.
						struct.startTime = iprot.readI64();
						struct.setStartTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 10) {
						struct.endTime = iprot.readI64();
						struct.setEndTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped so the struct can carry fields this reader does not
				// know.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, BandgeResource struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetId()) {
				oprot.writeFieldBegin(ID_FIELD_DESC);
				oprot.writeString(struct.id);
				oprot.writeFieldEnd();
			}
			if (struct.isSetUrl()) {
				oprot.writeFieldBegin(URL_FIELD_DESC);
				oprot.writeString(struct.url);
				oprot.writeFieldEnd();
			}
			// No isset check: both times are written on every call, so a reader always sees fields
			// 3 and 4.
			oprot.writeFieldBegin(START_TIME_FIELD_DESC);
			oprot.writeI64(struct.startTime);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(END_TIME_FIELD_DESC);
			oprot.writeI64(struct.endTime);
			oprot.writeFieldEnd();
			// The stop marker ends the matching reader's field loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

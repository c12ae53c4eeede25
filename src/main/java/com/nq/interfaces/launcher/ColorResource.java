/*
 * Holds one record of seven fields and moves it to and from a Thrift protocol. The fields are the
 * strings resId, name, pc and groupName, two 64-bit counters downloadCount and publishtime, and a
 * string-to-string map otherColors. The read and write methods pick the serializer from the static
 * schemes map, and ColorResourceStandardScheme walks the fields in id order. The two long fields
 * record whether they were given through bits 0 and 1 of __isset_bitfield, while each object field
 * counts as set when non-null. ColorListResp reads and writes instances of this class as the
 * elements of its list.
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
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * A colour scheme: its main colour (pc) and the other colours keyed HT, BB, MB, SB, CB, CC, CI, SI.
 */
public class ColorResource implements TBase<ColorResource, ColorResource._Fields>, Serializable, Cloneable {
	/**
	 * Wire types: 11 is STRING, 10 is I64 and 13 is MAP. Ids 1 to 7 must stay in step with the
	 * read switch's case labels and the _Fields constants.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TColorResource");
	private static final TField RES_ID_FIELD_DESC = new TField("resId", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	private static final TField DOWNLOAD_COUNT_FIELD_DESC = new TField("downloadCount", (byte) 10, (short) 3);
	private static final TField PUBLISHTIME_FIELD_DESC = new TField("publishtime", (byte) 10, (short) 4);
	private static final TField PC_FIELD_DESC = new TField("pc", (byte) 11, (short) 5);
	private static final TField OTHER_COLORS_FIELD_DESC = new TField("otherColors", (byte) 13, (short) 6);
	private static final TField GROUP_NAME_FIELD_DESC = new TField("groupName", (byte) 11, (short) 7);

	/**
	 * Only StandardScheme is registered, so every read and write runs through
	 * ColorResourceStandardScheme.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ColorResourceStandardScheme getScheme() {
				return new ColorResourceStandardScheme();
			}
		});
	}

	public String resId;
	public String name;
	/**
	 * downloadCount uses isset bit 0 and publishtime uses bit 1.
	 */
	public long downloadCount;
	public long publishtime;
	public String pc;
	public Map<String, String> otherColors;
	public String groupName;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		RES_ID((short) 1, "resId"),
		NAME((short) 2, "name"),
		DOWNLOAD_COUNT((short) 3, "downloadCount"),
		PUBLISHTIME((short) 4, "publishtime"),
		PC((short) 5, "pc"),
		OTHER_COLORS((short) 6, "otherColors"),
		GROUP_NAME((short) 7, "groupName");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the seven constants in order. An id outside 1 to 7 gives null.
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

	public ColorResource() {
	}

	/** Performs a deep copy on other. */
	public ColorResource(ColorResource other) {
		// Copying the isset bits keeps the set or unset state of both counters, not only their
		// values.
		__isset_bitfield = other.__isset_bitfield;
		// Strings are immutable, so sharing the references is enough here.
		this.resId = other.resId;
		this.name = other.name;
		this.downloadCount = other.downloadCount;
		this.publishtime = other.publishtime;
		this.pc = other.pc;
		if (other.otherColors != null) {
			// A new HashMap with the same entries, so adding or removing keys on the copy leaves
			// other's map unchanged. A null map stays null.
			this.otherColors = new HashMap<String, String>(other.otherColors);
		}
		this.groupName = other.groupName;
	}

	public ColorResource deepCopy() {
		return new ColorResource(this);
	}

	/**
	 * Returns every field to its default and clears both isset bits, so every isSet method then
	 * reports false.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resId = null;
		this.name = null;
		this.downloadCount = 0;
		this.publishtime = 0;
		this.pc = null;
		this.otherColors = null;
		this.groupName = null;
	}

	public String getResId() {
		return this.resId;
	}

	/**
	 * Setting any object field to null makes it unset, and write then leaves it out.
	 */
	public ColorResource setResId(String resId) {
		this.resId = resId;
		return this;
	}

	public boolean isSetResId() {
		return this.resId != null;
	}

	public String getName() {
		return this.name;
	}

	public ColorResource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public long getDownloadCount() {
		return this.downloadCount;
	}

	/**
	 * Also raises isset bit 0. Calling setDownloadCountIsSet(false) afterwards keeps the value but
	 * marks it unset.
	 */
	public ColorResource setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
		setDownloadCountIsSet(true);
		return this;
	}

	public boolean isSetDownloadCount() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setDownloadCountIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public long getPublishtime() {
		return this.publishtime;
	}

	/**
	 * Same pattern as downloadCount, using isset bit 1.
	 */
	public ColorResource setPublishtime(long publishtime) {
		this.publishtime = publishtime;
		setPublishtimeIsSet(true);
		return this;
	}

	public boolean isSetPublishtime() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setPublishtimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getPc() {
		return this.pc;
	}

	public ColorResource setPc(String pc) {
		this.pc = pc;
		return this;
	}

	public boolean isSetPc() {
		return this.pc != null;
	}

	public Map<String, String> getOtherColors() {
		return this.otherColors;
	}

	/**
	 * Keeps the caller's map itself, so later changes to that map show up here and in the next
	 * write.
	 */
	public ColorResource setOtherColors(Map<String, String> otherColors) {
		this.otherColors = otherColors;
		return this;
	}

	public boolean isSetOtherColors() {
		return this.otherColors != null;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public ColorResource setGroupName(String groupName) {
		this.groupName = groupName;
		return this;
	}

	public boolean isSetGroupName() {
		return this.groupName != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Dispatches to the test for each field. A null field makes the switch throw
	 * NullPointerException.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RES_ID:
			return isSetResId();
		case NAME:
			return isSetName();
		case DOWNLOAD_COUNT:
			return isSetDownloadCount();
		case PUBLISHTIME:
			return isSetPublishtime();
		case PC:
			return isSetPc();
		case OTHER_COLORS:
			return isSetOtherColors();
		case GROUP_NAME:
			return isSetGroupName();
		}
		throw new IllegalStateException();
	}

	/**
	 * The two counters come back boxed as Long. They are returned as 0 even when unset.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RES_ID:
			return this.resId;
		case NAME:
			return this.name;
		case DOWNLOAD_COUNT:
			return this.downloadCount;
		case PUBLISHTIME:
			return this.publishtime;
		case PC:
			return this.pc;
		case OTHER_COLORS:
			return this.otherColors;
		case GROUP_NAME:
			return this.groupName;
		}
		throw new IllegalStateException();
	}

	/**
	 * Casts by field: String for the four string fields, Long for the two counters and Map for
	 * otherColors, and a wrong type throws ClassCastException. A null counter stores 0 and clears
	 * its isset bit. For example, DOWNLOAD_COUNT with null leaves downloadCount at 0 and
	 * isSetDownloadCount false.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RES_ID:
			this.resId = (String) value;
			break;
		case NAME:
			this.name = (String) value;
			break;
		case DOWNLOAD_COUNT:
			this.downloadCount = value == null ? 0 : (Long) value;
			setDownloadCountIsSet(value != null);
			break;
		case PUBLISHTIME:
			this.publishtime = value == null ? 0 : (Long) value;
			setPublishtimeIsSet(value != null);
			break;
		case PC:
			this.pc = (String) value;
			break;
		case OTHER_COLORS:
			this.otherColors = (Map<String, String>) value;
			break;
		case GROUP_NAME:
			this.groupName = (String) value;
			break;
		}
	}

	/**
	 * Compares the seven values in declaration order and ignores the isset bits, so an unset
	 * counter equals a set counter holding 0. otherColors is compared with Map.equals, which does
	 * not depend on entry order.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ColorResource)) {
			return false;
		}
		ColorResource other = (ColorResource) that;
		if (this.resId == null ? other.resId != null : !this.resId.equals(other.resId)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.downloadCount != other.downloadCount) {
			return false;
		}
		if (this.publishtime != other.publishtime) {
			return false;
		}
		if (this.pc == null ? other.pc != null : !this.pc.equals(other.pc)) {
			return false;
		}
		if (this.otherColors == null ? other.otherColors != null : !this.otherColors.equals(other.otherColors)) {
			return false;
		}
		if (this.groupName == null ? other.groupName != null : !this.groupName.equals(other.groupName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares fields in id order and stops at the first difference. For each field, unset sorts
	 * before set, then the values are compared. Example: two records with equal resId where only
	 * this one has a name give 1 at the name step.
	 */
	public int compareTo(ColorResource other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetResId()).compareTo(other.isSetResId());
		if (lastComparison == 0 && isSetResId()) {
			lastComparison = TBaseHelper.compareTo(this.resId, other.resId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
		if (lastComparison == 0 && isSetName()) {
			lastComparison = TBaseHelper.compareTo(this.name, other.name);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDownloadCount()).compareTo(other.isSetDownloadCount());
		if (lastComparison == 0 && isSetDownloadCount()) {
			lastComparison = TBaseHelper.compareTo(this.downloadCount, other.downloadCount);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPublishtime()).compareTo(other.isSetPublishtime());
		if (lastComparison == 0 && isSetPublishtime()) {
			lastComparison = TBaseHelper.compareTo(this.publishtime, other.publishtime);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPc()).compareTo(other.isSetPc());
		if (lastComparison == 0 && isSetPc()) {
			lastComparison = TBaseHelper.compareTo(this.pc, other.pc);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetOtherColors()).compareTo(other.isSetOtherColors());
		if (lastComparison == 0 && isSetOtherColors()) {
			// TBaseHelper compares the two maps as a whole. This is only reached when both maps
			// are non-null.
			lastComparison = TBaseHelper.compareTo(this.otherColors, other.otherColors);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetGroupName()).compareTo(other.isSetGroupName());
		if (lastComparison == 0 && isSetGroupName()) {
			lastComparison = TBaseHelper.compareTo(this.groupName, other.groupName);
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
		StringBuilder sb = new StringBuilder("ColorResource(");
		sb.append("resId:").append(this.resId);
		sb.append(", name:").append(this.name);
		sb.append(", downloadCount:").append(this.downloadCount);
		sb.append(", publishtime:").append(this.publishtime);
		sb.append(", pc:").append(this.pc);
		sb.append(", otherColors:").append(this.otherColors);
		sb.append(", groupName:").append(this.groupName);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ColorResourceStandardScheme extends StandardScheme<ColorResource> {
		/**
		 * Loops over fields until STOP. An unknown id, or a field whose wire type differs from the
		 * expected one, is skipped and leaves that member unchanged.
		 */
		public void read(TProtocol iprot, ColorResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 11) {
						struct.resId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.name = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 10) {
						// Setting the isset bit right after the value keeps isSetDownloadCount in
						// step with what was received.
						struct.downloadCount = iprot.readI64();
						struct.setDownloadCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 10) {
						struct.publishtime = iprot.readI64();
						struct.setPublishtimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.pc = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 13) {
						{
							TMap _map1 = iprot.readMapBegin();
							// Capacity is twice the announced entry count, which stays under
							// HashMap's default load factor so filling the map does not resize it.
							// If a key repeats, the last value read wins.
							struct.otherColors = new HashMap<String, String>(2 * _map1.size);
							for (int _i1 = 0; _i1 < _map1.size; ++_i1) {
								String _key1;
								String _val1;
								// Keys and values alternate on the wire, key first, in the same
								// order that write uses.
								_key1 = iprot.readString();
								_val1 = iprot.readString();
								struct.otherColors.put(_key1, _val1);
							}
							iprot.readMapEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11) {
						struct.groupName = iprot.readString();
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
		 * String and map fields are written only when non-null, but both counters are always
		 * written, even when unset, so they arrive as 0 rather than missing.
		 */
		public void write(TProtocol oprot, ColorResource struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetResId()) {
				oprot.writeFieldBegin(RES_ID_FIELD_DESC);
				oprot.writeString(struct.resId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetName()) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(DOWNLOAD_COUNT_FIELD_DESC);
			oprot.writeI64(struct.downloadCount);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(PUBLISHTIME_FIELD_DESC);
			oprot.writeI64(struct.publishtime);
			oprot.writeFieldEnd();
			if (struct.isSetPc()) {
				oprot.writeFieldBegin(PC_FIELD_DESC);
				oprot.writeString(struct.pc);
				oprot.writeFieldEnd();
			}
			if (struct.isSetOtherColors()) {
				oprot.writeFieldBegin(OTHER_COLORS_FIELD_DESC);
				{
					// Declares STRING keys, STRING values and the entry count. Entries follow in
					// the map's own iteration order.
					oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, struct.otherColors.size()));
					for (Map.Entry<String, String> _iter2 : struct.otherColors.entrySet()) {
						oprot.writeString(_iter2.getKey());
						oprot.writeString(_iter2.getValue());
					}
					oprot.writeMapEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.isSetGroupName()) {
				oprot.writeFieldBegin(GROUP_NAME_FIELD_DESC);
				oprot.writeString(struct.groupName);
				oprot.writeFieldEnd();
			}
			// The STOP marker closes the field sequence that read loops on.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

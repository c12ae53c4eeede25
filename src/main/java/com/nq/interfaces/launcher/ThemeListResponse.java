/*
 * Carries a list of ThemeResource records plus a 64-bit time value through Apache Thrift
 * protocols. write looks up the StandardScheme factory in the static map, and the scheme emits the
 * struct header, the list field when it is non-null, the time field, then a stop marker. read
 * walks fields until that marker and fills the same object in place. Presence of the list is
 * judged by null, presence of the time by bit 0 of a private byte, and isSet and compareTo read
 * presence that way.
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
 * One page of themes and the server time of the answer.
 */
public class ThemeListResponse implements TBase<ThemeListResponse, ThemeListResponse._Fields>, Serializable, Cloneable {
	/**
	 * Wire descriptors used by write: 15 is Thrift's list type code and 10 its 64-bit integer
	 * code, and ids 1 and 2 must match the case labels in the scheme's read switch or incoming
	 * values get skipped.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TThemeListResp");
	private static final TField THEME_LIST_FIELD_DESC = new TField("themeList", (byte) 15, (short) 1);
	private static final TField RESPONSE_TIME_FIELD_DESC = new TField("responseTime", (byte) 10, (short) 2);

	/**
	 * Only StandardScheme is registered, so read and write find a scheme only for protocols that
	 * report that scheme class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ThemeListResponseStandardScheme getScheme() {
				return new ThemeListResponseStandardScheme();
			}
		});
	}

	public List<ThemeResource> themeList;
	public long responseTime;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		THEME_LIST((short) 1, "themeList"),
		RESPONSE_TIME((short) 2, "responseTime");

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

	public ThemeListResponse() {
	}

	/** Performs a deep copy on other. */
	public ThemeListResponse(ThemeListResponse other) {
		// The byte is copied so the copy reports responseTime as set exactly when the source did;
		// the list is rebuilt through ThemeResource's copy constructor, so changes to the copy's
		// elements do not reach the source, and a null list stays null.
		__isset_bitfield = other.__isset_bitfield;
		if (other.themeList != null) {
			this.themeList = new ArrayList<ThemeResource>(other.themeList.size());
			for (ThemeResource element : other.themeList) {
				this.themeList.add(new ThemeResource(element));
			}
		}
		this.responseTime = other.responseTime;
	}

	public ThemeListResponse deepCopy() {
		return new ThemeListResponse(this);
	}

	public void clear() {
		__isset_bitfield = 0;
		this.themeList = null;
		this.responseTime = 0;
	}

	public List<ThemeResource> getThemeList() {
		return this.themeList;
	}

	public ThemeListResponse setThemeList(List<ThemeResource> themeList) {
		this.themeList = themeList;
		return this;
	}

	public boolean isSetThemeList() {
		return this.themeList != null;
	}

	public long getResponseTime() {
		return this.responseTime;
	}

	/**
	 * Value and bit 0 are set together, which is how isSetResponseTime tells an explicit 0 from a
	 * never-assigned one.
	 */
	public ThemeListResponse setResponseTime(long responseTime) {
		this.responseTime = responseTime;
		setResponseTimeIsSet(true);
		return this;
	}

	public boolean isSetResponseTime() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setResponseTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case THEME_LIST:
			return isSetThemeList();
		case RESPONSE_TIME:
			return isSetResponseTime();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case THEME_LIST:
			return this.themeList;
		case RESPONSE_TIME:
			return this.responseTime;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case THEME_LIST:
			this.themeList = (List<ThemeResource>) value;
			break;
		case RESPONSE_TIME:
			// A null value stores 0 and clears bit 0; a non-null value must be a Long or the cast
			// throws ClassCastException.
			this.responseTime = value == null ? 0 : (Long) value;
			setResponseTimeIsSet(value != null);
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ThemeListResponse)) {
			return false;
		}
		ThemeListResponse other = (ThemeListResponse) that;
		// The lists compare with List.equals, which calls ThemeResource.equals pairwise;
		// responseTime compares by value only, so a set 0 and an unset 0 are equal here though
		// compareTo orders them apart.
		if (this.themeList == null ? other.themeList != null : !this.themeList.equals(other.themeList)) {
			return false;
		}
		if (this.responseTime != other.responseTime) {
			return false;
		}
		return true;
	}

	/**
	 * Every instance hashes to 0, which stays consistent with equals because equal objects share a
	 * code.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(ThemeListResponse other) {
		int lastComparison = 0;
		// Presence decides first: false sorts before true, so a null list against a present one
		// gives FALSE.compareTo(TRUE) = -1, and values are compared only when both are present;
		// the list is settled before the time.
		lastComparison = Boolean.valueOf(isSetThemeList()).compareTo(other.isSetThemeList());
		if (lastComparison == 0 && isSetThemeList()) {
			lastComparison = TBaseHelper.compareTo(this.themeList, other.themeList);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetResponseTime()).compareTo(other.isSetResponseTime());
		if (lastComparison == 0 && isSetResponseTime()) {
			lastComparison = TBaseHelper.compareTo(this.responseTime, other.responseTime);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * The object is not cleared first, so fields missing from the input keep their earlier values.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ThemeListResponse(");
		sb.append("themeList:").append(this.themeList);
		sb.append(", responseTime:").append(this.responseTime);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ThemeListResponseStandardScheme extends StandardScheme<ThemeListResponse> {
		public void read(TProtocol iprot, ThemeListResponse struct) throws TException {
			// Reads field headers until the stop type; a known id whose type code differs from the
			// declared one is skipped, not stored.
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
							// A fresh list sized from the header replaces any list already held,
							// and each element is decoded as a new ThemeResource reading its own
							// nested struct.
							struct.themeList = new ArrayList<ThemeResource>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								ThemeResource _elem1;
								_elem1 = new ThemeResource();
								_elem1.read(iprot);
								struct.themeList.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 10) {
						struct.responseTime = iprot.readI64();
						// Setting the bit here is what makes a decoded time count as present for
						// isSet and compareTo.
						struct.setResponseTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are consumed whole, so the next header is read from the right
				// position.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, ThemeListResponse struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetThemeList()) {
				oprot.writeFieldBegin(THEME_LIST_FIELD_DESC);
				{
					oprot.writeListBegin(new TList((byte) 12, struct.themeList.size()));
					for (ThemeResource _iter2 : struct.themeList) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			// The time is written whether or not bit 0 is set, so a reader always ends up with it
			// marked present, holding 0 if it was never assigned.
			oprot.writeFieldBegin(RESPONSE_TIME_FIELD_DESC);
			oprot.writeI64(struct.responseTime);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

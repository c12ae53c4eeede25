/*
 * Holds one app's package name, an integer code and two category strings as a Thrift struct, read
 * from and written to a TProtocol through a nested standard scheme. The three strings count as
 * unset when null, while code, being a primitive, keeps its set state in bit 0 of a byte bitfield
 * that setCode, setCodeIsSet, setFieldValue, the reader, the copy constructor and clear keep in
 * step. The writer omits null strings but always emits code, so an unset code goes out as 0 and
 * the reader then marks it set. compareTo orders field by field in id order, with unset values
 * first.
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
 * The kind of an installed app, by package name.
 */
public class AppTypeResource implements TBase<AppTypeResource, AppTypeResource._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TAppTypeResource");
	private static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", (byte) 11, (short) 1);
	/**
	 * Type byte 8 is Thrift's 32-bit integer; the other three descriptors use 11 for strings.
	 */
	private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 2);
	private static final TField CATE1_FIELD_DESC = new TField("cate1", (byte) 11, (short) 3);
	private static final TField CATE2_FIELD_DESC = new TField("cate2", (byte) 11, (short) 4);

	/**
	 * Keyed by scheme class and holding only the standard scheme, which read and write below look
	 * up.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public AppTypeResourceStandardScheme getScheme() {
				return new AppTypeResourceStandardScheme();
			}
		});
	}

	public String packageName;
	/**
	 * Defaults to 0, the same value an unset code holds, so isSetCode rather than the number tells
	 * whether a code was given.
	 */
	public int code;
	public String cate1;
	public String cate2;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		PACKAGE_NAME((short) 1, "packageName"),
		CODE((short) 2, "code"),
		CATE1((short) 3, "cate1"),
		CATE2((short) 4, "cate2");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for ids outside 1 to 4; findByThriftId(5), for example, gives null.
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

	public AppTypeResource() {
	}

	/** Performs a deep copy on other. */
	public AppTypeResource(AppTypeResource other) {
		// Copying the bitfield keeps isSetCode of the copy equal to the source's; the strings are
		// shared references, which is enough since strings are immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.packageName = other.packageName;
		this.code = other.code;
		this.cate1 = other.cate1;
		this.cate2 = other.cate2;
	}

	public AppTypeResource deepCopy() {
		return new AppTypeResource(this);
	}

	public void clear() {
		// Resetting the bitfield along with code makes isSetCode false again, matching a freshly
		// built object.
		__isset_bitfield = 0;
		this.packageName = null;
		this.code = 0;
		this.cate1 = null;
		this.cate2 = null;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public AppTypeResource setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public boolean isSetPackageName() {
		return this.packageName != null;
	}

	public int getCode() {
		return this.code;
	}

	public AppTypeResource setCode(int code) {
		this.code = code;
		// Marking the bit here is what makes isSet and compareTo treat the code as present, even
		// when the value is 0.
		setCodeIsSet(true);
		return this;
	}

	public boolean isSetCode() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setCodeIsSet(boolean value) {
		// EncodingUtils.setBit returns a new byte with only bit 0 changed, so any other bits keep
		// their values.
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getCate1() {
		return this.cate1;
	}

	public AppTypeResource setCate1(String cate1) {
		this.cate1 = cate1;
		return this;
	}

	public boolean isSetCate1() {
		return this.cate1 != null;
	}

	public String getCate2() {
		return this.cate2;
	}

	public AppTypeResource setCate2(String cate2) {
		this.cate2 = cate2;
		return this;
	}

	public boolean isSetCate2() {
		return this.cate2 != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case PACKAGE_NAME:
			return isSetPackageName();
		case CODE:
			return isSetCode();
		case CATE1:
			return isSetCate1();
		case CATE2:
			return isSetCate2();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case PACKAGE_NAME:
			return this.packageName;
		case CODE:
			// The int is boxed to an Integer, so callers get an Object they must cast back.
			return this.code;
		case CATE1:
			return this.cate1;
		case CATE2:
			return this.cate2;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case PACKAGE_NAME:
			this.packageName = (String) value;
			break;
		case CODE:
			// null puts code back to 0 and drops the set bit; a non-null value must be an Integer
			// or the cast throws ClassCastException.
			this.code = value == null ? 0 : (Integer) value;
			setCodeIsSet(value != null);
			break;
		case CATE1:
			this.cate1 = (String) value;
			break;
		case CATE2:
			this.cate2 = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof AppTypeResource)) {
			return false;
		}
		AppTypeResource other = (AppTypeResource) that;
		if (this.packageName == null ? other.packageName != null : !this.packageName.equals(other.packageName)) {
			return false;
		}
		// Compares code values only, not their set bits, so an unset code and a code set to 0 are
		// equal here, while compareTo puts the unset one first.
		if (this.code != other.code) {
			return false;
		}
		if (this.cate1 == null ? other.cate1 != null : !this.cate1.equals(other.cate1)) {
			return false;
		}
		if (this.cate2 == null ? other.cate2 != null : !this.cate2.equals(other.cate2)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(AppTypeResource other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(other.isSetPackageName());
		if (lastComparison == 0 && isSetPackageName()) {
			lastComparison = TBaseHelper.compareTo(this.packageName, other.packageName);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Example: with equal package names, if only this object has its code set, true compared
		// with false gives 1, so this object sorts after the other.
		lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
		if (lastComparison == 0 && isSetCode()) {
			lastComparison = TBaseHelper.compareTo(this.code, other.code);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCate1()).compareTo(other.isSetCate1());
		if (lastComparison == 0 && isSetCate1()) {
			lastComparison = TBaseHelper.compareTo(this.cate1, other.cate1);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCate2()).compareTo(other.isSetCate2());
		if (lastComparison == 0 && isSetCate2()) {
			lastComparison = TBaseHelper.compareTo(this.cate2, other.cate2);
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
		StringBuilder sb = new StringBuilder("AppTypeResource(");
		sb.append("packageName:").append(this.packageName);
		sb.append(", code:").append(this.code);
		sb.append(", cate1:").append(this.cate1);
		sb.append(", cate2:").append(this.cate2);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class AppTypeResourceStandardScheme extends StandardScheme<AppTypeResource> {
		public void read(TProtocol iprot, AppTypeResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 11) {
						struct.packageName = iprot.readString();
					} else {
						// A field 1 whose type is not string is skipped and packageName keeps its
						// earlier value.
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						// Setting the bit right after reading keeps isSetCode true for any code
						// that came off the wire, including 0.
						struct.code = iprot.readI32();
						struct.setCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.cate1 = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.cate2 = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids other than 1 to 4 are skipped whole, so input carrying extra fields can
				// still be read.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, AppTypeResource struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetPackageName()) {
				oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
				oprot.writeString(struct.packageName);
				oprot.writeFieldEnd();
			}
			// Written with no isset check, so every serialized resource carries field 2 even if
			// setCode was never called.
			oprot.writeFieldBegin(CODE_FIELD_DESC);
			oprot.writeI32(struct.code);
			oprot.writeFieldEnd();
			if (struct.isSetCate1()) {
				oprot.writeFieldBegin(CATE1_FIELD_DESC);
				oprot.writeString(struct.cate1);
				oprot.writeFieldEnd();
			}
			if (struct.isSetCate2()) {
				oprot.writeFieldBegin(CATE2_FIELD_DESC);
				oprot.writeString(struct.cate2);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Holds the answer to a resource purchase, a resource id, an integer code and a price kept as a
 * string, packed as a Thrift struct and read or written through a nested standard scheme. resId
 * and price are unset when null; code is a primitive whose set state is bit 0 of a byte bitfield,
 * kept in step by setCode, setCodeIsSet, setFieldValue, the reader, the copy constructor and
 * clear. The writer always emits code and leaves out null strings, so a receiver always sees field
 * 2. compareTo orders by resId, then code, then price, with unset values before set ones.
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
 * Answer to buyResource. code 0: paid, the resource may be downloaded; 1: not paid.
 */
public class BuyResourceResp implements TBase<BuyResourceResp, BuyResourceResp._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TBuyResourceResp");
	private static final TField RES_ID_FIELD_DESC = new TField("resId", (byte) 11, (short) 1);
	private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 2);
	/**
	 * price travels as a string (type 11), not as a number, so no numeric format is checked here.
	 */
	private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 11, (short) 3);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public BuyResourceRespStandardScheme getScheme() {
				return new BuyResourceRespStandardScheme();
			}
		});
	}

	public String resId;
	public int code;
	/**
	 * Kept as text; nothing checks its format on set, read or write.
	 */
	public String price;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		RES_ID((short) 1, "resId"),
		CODE((short) 2, "code"),
		PRICE((short) 3, "price");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for ids other than 1, 2 and 3.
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

	public BuyResourceResp() {
	}

	/** Performs a deep copy on other. */
	public BuyResourceResp(BuyResourceResp other) {
		// Copying the bitfield keeps isSetCode of the copy the same as the source's.
		__isset_bitfield = other.__isset_bitfield;
		this.resId = other.resId;
		this.code = other.code;
		this.price = other.price;
	}

	public BuyResourceResp deepCopy() {
		return new BuyResourceResp(this);
	}

	public void clear() {
		// clear leaves code at 0 and unset, the same as a new object.
		__isset_bitfield = 0;
		this.resId = null;
		this.code = 0;
		this.price = null;
	}

	public String getResId() {
		return this.resId;
	}

	public BuyResourceResp setResId(String resId) {
		this.resId = resId;
		return this;
	}

	public boolean isSetResId() {
		return this.resId != null;
	}

	public int getCode() {
		return this.code;
	}

	public BuyResourceResp setCode(int code) {
		this.code = code;
		// Sets bit 0 even when code is 0, so a code of 0 set this way counts as present in isSet
		// and compareTo.
		setCodeIsSet(true);
		return this;
	}

	public boolean isSetCode() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setCodeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getPrice() {
		return this.price;
	}

	public BuyResourceResp setPrice(String price) {
		this.price = price;
		return this;
	}

	public boolean isSetPrice() {
		return this.price != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case RES_ID:
			return isSetResId();
		case CODE:
			return isSetCode();
		case PRICE:
			return isSetPrice();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RES_ID:
			return this.resId;
		case CODE:
			return this.code;
		case PRICE:
			return this.price;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RES_ID:
			this.resId = (String) value;
			break;
		case CODE:
			// null resets code to 0 and clears its bit; any other value must be an Integer or the
			// cast throws ClassCastException.
			this.code = value == null ? 0 : (Integer) value;
			setCodeIsSet(value != null);
			break;
		case PRICE:
			this.price = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof BuyResourceResp)) {
			return false;
		}
		BuyResourceResp other = (BuyResourceResp) that;
		if (this.resId == null ? other.resId != null : !this.resId.equals(other.resId)) {
			return false;
		}
		// Only the value is compared, so an unset code and a code explicitly set to 0 are equal
		// here.
		if (this.code != other.code) {
			return false;
		}
		if (this.price == null ? other.price != null : !this.price.equals(other.price)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(BuyResourceResp other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetResId()).compareTo(other.isSetResId());
		if (lastComparison == 0 && isSetResId()) {
			lastComparison = TBaseHelper.compareTo(this.resId, other.resId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Example: with equal resIds, this code set to 1 and the other set to 0,
		// TBaseHelper.compareTo(1, 0) gives a positive result, so this response sorts after.
		lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
		if (lastComparison == 0 && isSetCode()) {
			lastComparison = TBaseHelper.compareTo(this.code, other.code);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
		if (lastComparison == 0 && isSetPrice()) {
			lastComparison = TBaseHelper.compareTo(this.price, other.price);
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
		StringBuilder sb = new StringBuilder("BuyResourceResp(");
		sb.append("resId:").append(this.resId);
		sb.append(", code:").append(this.code);
		sb.append(", price:").append(this.price);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class BuyResourceRespStandardScheme extends StandardScheme<BuyResourceResp> {
		public void read(TProtocol iprot, BuyResourceResp struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 11) {
						// A resId sent with another type is skipped, leaving the earlier value.
						struct.resId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						// The bit is set right after reading so that a code of 0 received on the
						// wire counts as set.
						struct.code = iprot.readI32();
						struct.setCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.price = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown field ids are skipped, so extra fields from the sender do not stop the
				// read.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, BuyResourceResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetResId()) {
				oprot.writeFieldBegin(RES_ID_FIELD_DESC);
				oprot.writeString(struct.resId);
				oprot.writeFieldEnd();
			}
			// Written unconditionally, so a response built without setCode still sends code 0.
			oprot.writeFieldBegin(CODE_FIELD_DESC);
			oprot.writeI32(struct.code);
			oprot.writeFieldEnd();
			if (struct.isSetPrice()) {
				oprot.writeFieldBegin(PRICE_FIELD_DESC);
				oprot.writeString(struct.price);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the reader's field loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

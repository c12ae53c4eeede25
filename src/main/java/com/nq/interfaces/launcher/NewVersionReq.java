/*
 * Holds a Thrift request of four optional strings, a package name, signature, MD5 and patch
 * algorithm, and converts it to and from Thrift protocols. read and write ask the protocol for its
 * scheme class, look that class up in SCHEME_FACTORIES and delegate to a fresh standard or tuple
 * scheme. The standard scheme writes each non-null field tagged with its id and type, and reads
 * tagged fields in any order, skipping what it does not recognize. The tuple scheme instead writes
 * a four-bit presence set and then the present strings in id order, so both ends must agree on the
 * field list. Presence means non-null throughout, which equality, ordering, copying and both
 * schemes rely on.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 新版本请求参数
 */
public class NewVersionReq implements Serializable, Cloneable,
		Comparable, org.apache.thrift.TBase {

	/**
	 * Passed to writeStructBegin by the standard scheme as the struct's name.
	 */
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
			"TNewVersionReq");

	/**
	 * Ids 1 to 4 with type 11 in these descriptors must agree with readStruct's case labels and
	 * the enum ids, otherwise a written field is skipped when read back.
	 */
	private static final org.apache.thrift.protocol.TField PKG_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"pkgName", (byte) 11, (short) 1);
	private static final org.apache.thrift.protocol.TField SIGNATURE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"signature", (byte) 11, (short) 2);
	private static final org.apache.thrift.protocol.TField MD5_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"md5", (byte) 11, (short) 3);
	private static final org.apache.thrift.protocol.TField PATCH_ALGORITHM_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"patchAlgorithm", (byte) 11, (short) 4);

	/**
	 * Maps a protocol's scheme class to the factory that encodes this struct; only the standard
	 * and tuple scheme classes are registered.
	 */
	private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>,
			org.apache.thrift.scheme.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>,
			org.apache.thrift.scheme.SchemeFactory>();
	static {
		SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class,
				new NewVersionReqStandardSchemeFactory());
		SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class,
				new NewVersionReqTupleSchemeFactory());
	}

	// 客户端软件包名称
	public String pkgName;
	// 签名
	public String signature;
	// MD5
	public String md5;
	// 补丁生成算法
	public String patchAlgorithm;

	/**
	 * The set of fields this struct contains.
	 */
	public enum NewVersionReqField implements org.apache.thrift.TFieldIdEnum {
		/**
		 * The short values are the wire field ids; fieldForId matches against them, e.g. 3
		 * resolves to MD5.
		 */
		PKG_NAME((short) 1, "pkgName"), SIGNATURE((short) 2,
				"signature"), MD5((short) 3, "md5"), PATCH_ALGORITHM(
				(short) 4, "patchAlgorithm");

		private static final Map<String, NewVersionReqField> BY_NAME = new HashMap<String, NewVersionReqField>();

		static {
			for (NewVersionReqField field : EnumSet
					.allOf(NewVersionReqField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		/**
		 * The wire id returned by getThriftFieldId.
		 */
		private final short thriftId;
		private final String fieldName;

		NewVersionReqField(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		public String getFieldName() {
			return fieldName;
		}

		public short getThriftFieldId() {
			return thriftId;
		}
	}

	/**
	 * Per-field metadata for Thrift's reflective code; each field uses requirement type 3,
	 * Thrift's default requirement, and plain string type 11 with no binary flag.
	 */
	public static final Map<NewVersionReqField, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
	static {
		Map<NewVersionReqField, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<NewVersionReqField, org.apache.thrift.meta_data.FieldMetaData>(
				NewVersionReqField.class);
		tmpMap.put(
				NewVersionReqField.PKG_NAME,
				new org.apache.thrift.meta_data.FieldMetaData(
						"pkgName",
						(byte) 3,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		tmpMap.put(
				NewVersionReqField.SIGNATURE,
				new org.apache.thrift.meta_data.FieldMetaData(
						"signature",
						(byte) 3,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		tmpMap.put(
				NewVersionReqField.MD5,
				new org.apache.thrift.meta_data.FieldMetaData(
						"md5",
						(byte) 3,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		tmpMap.put(
				NewVersionReqField.PATCH_ALGORITHM,
				new org.apache.thrift.meta_data.FieldMetaData(
						"patchAlgorithm",
						(byte) 3,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		// Wrapped read-only so callers cannot alter the published metadata.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map against this class so generic Thrift code can look it up by struct
		// class.
		org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(
				NewVersionReq.class,
				(Map) metaDataMap);
	}

	@Override
	public int compareTo(Object other) {
		// Throws ClassCastException when other is not a NewVersionReq.
		return compareValues((NewVersionReq) other);
	}

	// 客户端软件包名称
	public boolean isSetPkgName() {
		return this.pkgName != null;
	}

	/**
	 * Passing false clears pkgName; passing true changes nothing, since the field is set by
	 * assigning it directly.
	 */
	public void setPkgNameIsSet(boolean value) {
		if (!value) {
			this.pkgName = null;
		}
	}

	// 签名
	public boolean isSetSignature() {
		return this.signature != null;
	}

	/**
	 * Only false has an effect, nulling signature.
	 */
	public void setSignatureIsSet(boolean value) {
		if (!value) {
			this.signature = null;
		}
	}

	// MD5
	public boolean isSetMd5() {
		return this.md5 != null;
	}

	/**
	 * Only false has an effect, nulling md5.
	 */
	public void setMd5IsSet(boolean value) {
		if (!value) {
			this.md5 = null;
		}
	}

	// 补丁生成算法
	public boolean isSetPatchAlgorithm() {
		return this.patchAlgorithm != null;
	}

	/**
	 * Only false has an effect, nulling patchAlgorithm.
	 */
	public void setPatchAlgorithmIsSet(boolean value) {
		if (!value) {
			this.patchAlgorithm = null;
		}
	}

	/**
	 * A null argument or an object of another type is never equal.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof NewVersionReq)
			return this.isEqualTo((NewVersionReq) that);
		return false;
	}

	/**
	 * For each field, both unset counts as a match, one set and one unset is a mismatch, and both
	 * set compares with String.equals; the first mismatch returns false at once.
	 */
	public boolean isEqualTo(NewVersionReq that) {
		if (that == null)
			return false;

		boolean this_present_pkgName = true && this.isSetPkgName();
		boolean that_present_pkgName = true && that.isSetPkgName();
		if (this_present_pkgName || that_present_pkgName) {
			if (!(this_present_pkgName && that_present_pkgName))
				return false;
			if (!this.pkgName.equals(that.pkgName))
				return false;
		}

		boolean this_present_signature = true && this.isSetSignature();
		boolean that_present_signature = true && that.isSetSignature();
		if (this_present_signature || that_present_signature) {
			if (!(this_present_signature && that_present_signature))
				return false;
			if (!this.signature.equals(that.signature))
				return false;
		}

		boolean this_present_md5 = true && this.isSetMd5();
		boolean that_present_md5 = true && that.isSetMd5();
		if (this_present_md5 || that_present_md5) {
			if (!(this_present_md5 && that_present_md5))
				return false;
			if (!this.md5.equals(that.md5))
				return false;
		}

		boolean this_present_patchAlgorithm = true && this
				.isSetPatchAlgorithm();
		boolean that_present_patchAlgorithm = true && that
				.isSetPatchAlgorithm();
		if (this_present_patchAlgorithm || that_present_patchAlgorithm) {
			if (!(this_present_patchAlgorithm && that_present_patchAlgorithm))
				return false;
			if (!this.patchAlgorithm.equals(that.patchAlgorithm))
				return false;
		}

		return true;
	}

	public int hashCode() {
		return 0;
	}

	/**
	 * Compares fields in id order, presence before value, returning the first non-zero result: an
	 * unset pkgName sorts before a set one (false.compareTo(true) is -1), and with equal pkgName
	 * values the signatures decide, then md5, then patchAlgorithm.
	 */
	public int compareValues(NewVersionReq other) {
		int lastComparison = 0;

		// Different runtime classes are ordered by class name before any field is looked at.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(
					other.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetPkgName()).compareTo(
				other.isSetPkgName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Strings are compared through TBaseHelper, giving the lexicographic order of
		// String.compareTo, so "a" sorts before "b".
		if (isSetPkgName()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.pkgName,
					other.pkgName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSignature())
				.compareTo(other.isSetSignature());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSignature()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.signature,
					other.signature);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMd5()).compareTo(
				other.isSetMd5());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMd5()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.md5,
					other.md5);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPatchAlgorithm())
				.compareTo(other.isSetPatchAlgorithm());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPatchAlgorithm()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.patchAlgorithm,
					other.patchAlgorithm);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// reads this struct from the protocol
	@Override
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		// The protocol's reported scheme class picks the factory; the resulting scheme fills this
		// instance in place.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme()
				.read(iprot, this);
	}

	// writes this struct to the protocol
	@Override
	public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		// Uses the same lookup as read, so one protocol both writes and reads with the same
		// encoding.
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme()
				.write(oprot, this);
	}

	@Override
	public String toString() {
		// Yields for example TNewVersionReq(pkgName:x, signature:null, md5:null,
		// patchAlgorithm:null), with null printed for unset fields.
		StringBuilder sb = new StringBuilder(
				"TNewVersionReq(");

		sb.append("pkgName:");
		if (this.pkgName == null) {
			sb.append("null");
		} else {
			sb.append(this.pkgName);
		}
		sb.append(", ");
		sb.append("signature:");
		if (this.signature == null) {
			sb.append("null");
		} else {
			sb.append(this.signature);
		}
		sb.append(", ");
		sb.append("md5:");
		if (this.md5 == null) {
			sb.append("null");
		} else {
			sb.append(this.md5);
		}
		sb.append(", ");
		sb.append("patchAlgorithm:");
		if (this.patchAlgorithm == null) {
			sb.append("null");
		} else {
			sb.append(this.patchAlgorithm);
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws org.apache.thrift.TException {
		// nothing to do
	}

	/**
	 * Hands out a new stateless standard scheme on every call.
	 */
	private static class NewVersionReqStandardSchemeFactory
			implements org.apache.thrift.scheme.SchemeFactory {
		public NewVersionReqStandardScheme getScheme() {
			return new NewVersionReqStandardScheme();
		}
	}

	/**
	 * Id-tagged encoding: each field carries its id and type, so readers tolerate reordered,
	 * missing or extra fields.
	 */
	private static class NewVersionReqStandardScheme
			extends org.apache.thrift.scheme.StandardScheme {

		// write entry point of the scheme
		@Override
		public void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase struct)
				throws org.apache.thrift.TException {
			writeStruct(oprot, (NewVersionReq) struct);
		}

		// read entry point of the scheme
		@Override
		public void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase struct)
				throws org.apache.thrift.TException {
			readStruct(iprot, (NewVersionReq) struct);
		}

		/**
		 * Loops until the STOP marker; a repeated id simply overwrites the earlier value, and
		 * fields absent from the input keep whatever value the struct already held.
		 */
		public void readStruct(org.apache.thrift.protocol.TProtocol iprot, NewVersionReq struct)
				throws org.apache.thrift.TException {
			iprot.readStructBegin();
			while (true) {
				org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
				// field type 0 = STOP
				if (schemeField.type == 0) {
					break;
				}
				// Dispatch is by field id. Any other id, or a known id whose type is not 11,
				// leaves the struct untouched and is handed to TProtocolUtil.skip with its type.
				switch (schemeField.id) {
					case 1:
						// field type 11 = STRING
						if (schemeField.type == 11) {
							struct.pkgName = iprot.readString();
							struct.setPkgNameIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil
									.skip(
											iprot,
											schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.signature = iprot.readString();
							struct.setSignatureIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil
									.skip(
											iprot,
											schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 11) {
							struct.md5 = iprot.readString();
							struct.setMd5IsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil
									.skip(
											iprot,
											schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 11) {
							struct.patchAlgorithm = iprot.readString();
							struct.setPatchAlgorithmIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil
									.skip(
											iprot,
											schemeField.type);
						}
						break;
					default:
						org.apache.thrift.protocol.TProtocolUtil
								.skip(
										iprot,
										schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// validate runs after the STOP marker is consumed and the struct end is read.
			struct.validate();
		}

		/**
		 * validate runs before anything is written.
		 */
		public void writeStruct(org.apache.thrift.protocol.TProtocol oprot, NewVersionReq struct)
				throws org.apache.thrift.TException {
			struct.validate();

			oprot.writeStructBegin(
					STRUCT_DESC);
			// Null fields are left out completely, which the reader treats as unset.
			if (struct.pkgName != null) {
				oprot.writeFieldBegin(
						PKG_NAME_FIELD_DESC);
				oprot.writeString(struct.pkgName);
				oprot.writeFieldEnd();
			}
			if (struct.signature != null) {
				oprot.writeFieldBegin(
						SIGNATURE_FIELD_DESC);
				oprot.writeString(struct.signature);
				oprot.writeFieldEnd();
			}
			if (struct.md5 != null) {
				oprot.writeFieldBegin(
						MD5_FIELD_DESC);
				oprot.writeString(struct.md5);
				oprot.writeFieldEnd();
			}
			if (struct.patchAlgorithm != null) {
				oprot.writeFieldBegin(
						PATCH_ALGORITHM_FIELD_DESC);
				oprot.writeString(struct.patchAlgorithm);
				oprot.writeFieldEnd();
			}
			// The STOP marker is what ends the reader's while loop; without it the reader would
			// consume the bytes that follow.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	/**
	 * Hands out a new stateless tuple scheme on every call.
	 */
	private static class NewVersionReqTupleSchemeFactory
			implements org.apache.thrift.scheme.SchemeFactory {
		public NewVersionReqTupleScheme getScheme() {
			return new NewVersionReqTupleScheme();
		}
	}

	/**
	 * Compact encoding without field ids: a presence bit per field, then the values of set fields
	 * in fixed order.
	 */
	private static class NewVersionReqTupleScheme
			extends org.apache.thrift.scheme.TupleScheme<NewVersionReq> {

		// write
		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, NewVersionReq struct)
				throws org.apache.thrift.TException {
			// Throws ClassCastException unless the protocol is an org.apache.thrift.protocol.TTupleProtocol.
			org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
			// Bits 0 to 3 stand for pkgName, signature, md5 and patchAlgorithm; with pkgName and
			// md5 set the set is {0, 2} and exactly two strings follow, pkgName then md5.
			BitSet optionals = new BitSet();
			if (struct.isSetPkgName()) {
				optionals.set(0);
			}
			if (struct.isSetSignature()) {
				optionals.set(1);
			}
			if (struct.isSetMd5()) {
				optionals.set(2);
			}
			if (struct.isSetPatchAlgorithm()) {
				optionals.set(3);
			}
			// Width 4 must match readBitSet(4) on the reading side, or the remaining bytes are
			// misaligned.
			oprot
					.writeBitSet(optionals, 4);
			// Values are written in bit order, which read relies on because no ids accompany them.
			if (struct.isSetPkgName()) {
				oprot.writeString(struct.pkgName);
			}
			if (struct.isSetSignature()) {
				oprot.writeString(struct.signature);
			}
			if (struct.isSetMd5()) {
				oprot.writeString(struct.md5);
			}
			if (struct.isSetPatchAlgorithm()) {
				oprot.writeString(struct.patchAlgorithm);
			}
		}

		// read
		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, NewVersionReq struct)
				throws org.apache.thrift.TException {
			// Throws ClassCastException unless the protocol is a TTupleProtocol.
			org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
			// Each set bit means one more string follows, consumed in the same order write
			// produced them; a clear bit leaves that field as it was.
			BitSet incoming = iprot.readBitSet(4);
			if (incoming.get(0)) {
				struct.pkgName = iprot.readString();
				struct.setPkgNameIsSet(true);
			}
			if (incoming.get(1)) {
				struct.signature = iprot.readString();
				struct.setSignatureIsSet(true);
			}
			if (incoming.get(2)) {
				struct.md5 = iprot.readString();
				struct.setMd5IsSet(true);
			}
			if (incoming.get(3)) {
				struct.patchAlgorithm = iprot.readString();
				struct.setPatchAlgorithmIsSet(true);
			}
		}
	}

	public NewVersionReq() {
	}

	/** Performs a deep copy on other. */
	public NewVersionReq(NewVersionReq other) {
		// Copies only set fields, leaving the rest null; the strings are shared references, which
		// is enough for a deep copy because Java strings are immutable.
		if (other.isSetPkgName()) {
			this.pkgName = other.pkgName;
		}
		if (other.isSetSignature()) {
			this.signature = other.signature;
		}
		if (other.isSetMd5()) {
			this.md5 = other.md5;
		}
		if (other.isSetPatchAlgorithm()) {
			this.patchAlgorithm = other.patchAlgorithm;
		}
	}

	/**
	 * Returns an independent instance via the copy constructor.
	 */
	public NewVersionReq deepCopy() {
		return new NewVersionReq(this);
	}

	/**
	 * Returns all four fields to the unset state, so isSet reports false for each and neither
	 * scheme writes them.
	 */
	public void clear() {
		this.pkgName = null;
		this.signature = null;
		this.md5 = null;
		this.patchAlgorithm = null;
	}

	/**
	 * Linear scan over the four constants; an id outside 1 to 4 returns null rather than throwing.
	 */
	public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) {
		for (NewVersionReqField field : NewVersionReqField.values()) {
			if (field.getThriftFieldId() == fieldId) {
				return field;
			}
		}
		return null;
	}

	/**
	 * A field constant from another enum throws ClassCastException, and a null field throws
	 * NullPointerException from the switch.
	 */
	public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
		switch ((NewVersionReqField) field) {
		case PKG_NAME:
			return isSetPkgName();
		case SIGNATURE:
			return isSetSignature();
		case MD5:
			return isSetMd5();
		case PATCH_ALGORITHM:
			return isSetPatchAlgorithm();
		}
		throw new IllegalStateException();
	}

	/**
	 * Returns the raw field, so an unset field comes back as null.
	 */
	public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
		switch ((NewVersionReqField) field) {
		case PKG_NAME:
			return this.pkgName;
		case SIGNATURE:
			return this.signature;
		case MD5:
			return this.md5;
		case PATCH_ALGORITHM:
			return this.patchAlgorithm;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
		// Each value is cast to String, so a value of another type throws ClassCastException; a
		// null value clears that field.
		switch ((NewVersionReqField) field) {
		case PKG_NAME:
			this.pkgName = (String) value;
			break;
		case SIGNATURE:
			this.signature = (String) value;
			break;
		case MD5:
			this.md5 = (String) value;
			break;
		case PATCH_ALGORITHM:
			this.patchAlgorithm = (String) value;
			break;
		}
	}
}

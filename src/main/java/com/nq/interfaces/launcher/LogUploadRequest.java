/*
 * Holds a two-field Thrift request, a string log type and a binary payload, and converts it to and
 * from Thrift protocols. read and write look up the protocol's scheme class in SCHEME_FACTORIES
 * and hand off to one of two schemes. The standard scheme writes id-tagged fields and skips
 * unknown ones; the tuple scheme writes a two-bit presence set followed by only the present
 * values. A field counts as set exactly when it is non-null, and equality, ordering, copying and
 * both schemes follow that rule. The field enum and metaDataMap give generic Thrift code id-based
 * access to the same two fields.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志上传请求参数
 */
public class LogUploadRequest implements Serializable, Cloneable,
		Comparable, org.apache.thrift.TBase {

	/**
	 * The struct name passed to writeStructBegin by the standard scheme.
	 */
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
			"TLogUploadRequest");

	/**
	 * Each descriptor's id (1 or 2) and type 11 must agree with the case labels and type checks in
	 * readStruct and with the ids in LogUploadRequestField, or written fields will be skipped on
	 * read.
	 */
	private static final org.apache.thrift.protocol.TField LOG_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"logType", (byte) 11, (short) 1);
	private static final org.apache.thrift.protocol.TField BYTE_STREAM_FIELD_DESC = new org.apache.thrift.protocol.TField(
			"byteStream", (byte) 11, (short) 2);

	/**
	 * Keyed by the scheme class a protocol reports from getScheme(); read and write use it to
	 * choose between the standard and tuple encodings.
	 */
	private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>,
			org.apache.thrift.scheme.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>,
			org.apache.thrift.scheme.SchemeFactory>();
	static {
		SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class,
				new LogUploadRequestStandardSchemeFactory());
		SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class,
				new LogUploadRequestTupleSchemeFactory());
	}

	// 日志类型
	public String logType;
	// 日志文件
	public ByteBuffer byteStream;

	/**
	 * The set of fields this struct contains.
	 */
	public enum LogUploadRequestField implements org.apache.thrift.TFieldIdEnum {
		/**
		 * The short ids here are the wire field ids; fieldForId matches against them, so id 1 maps
		 * to LOG_TYPE and id 2 to BYTE_STREAM.
		 */
		LOG_TYPE((short) 1, "logType"), BYTE_STREAM((short) 2, "byteStream");

		private static final Map<String, LogUploadRequestField> BY_NAME = new HashMap<String, LogUploadRequestField>();

		static {
			for (LogUploadRequestField field : EnumSet
					.allOf(LogUploadRequestField.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		private final short thriftId;
		private final String fieldName;

		LogUploadRequestField(short thriftId, String fieldName) {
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
	 * Per-field metadata for Thrift's reflective tooling; requirement type 3 is Thrift's default
	 * requirement, neither required nor optional.
	 */
	public static final Map<LogUploadRequestField, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
	static {
		Map<LogUploadRequestField, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<LogUploadRequestField, org.apache.thrift.meta_data.FieldMetaData>(
				LogUploadRequestField.class);
		tmpMap.put(
				LogUploadRequestField.LOG_TYPE,
				new org.apache.thrift.meta_data.FieldMetaData(
						"logType",
						(byte) 3,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		// The extra true flag marks this string-typed field as binary, matching readBinary and
		// writeBinary in the schemes.
		tmpMap.put(
				LogUploadRequestField.BYTE_STREAM,
				new org.apache.thrift.meta_data.FieldMetaData(
						"byteStream",
						(byte) 3,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11, true)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the metadata globally against this class so generic Thrift code can find it by
		// struct class.
		org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(
				LogUploadRequest.class,
				(Map) metaDataMap);
	}

	@Override
	public int compareTo(Object other) {
		// Throws ClassCastException if other is not a LogUploadRequest.
		return compareValues((LogUploadRequest) other);
	}

	// 日志类型
	public boolean isSetLogType() {
		return this.logType != null;
	}

	/**
	 * Only false has an effect, clearing the field; a true argument leaves the field as the caller
	 * just assigned it.
	 */
	public void setLogTypeIsSet(boolean value) {
		if (!value) {
			this.logType = null;
		}
	}

	// 日志文件
	public boolean isSetByteStream() {
		return this.byteStream != null;
	}

	public void setByteStreamIsSet(boolean value) {
		if (!value) {
			this.byteStream = null;
		}
	}

	/**
	 * Any non-LogUploadRequest argument, including null, compares unequal.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof LogUploadRequest)
			return this.isEqualTo((LogUploadRequest) that);
		return false;
	}

	public boolean isEqualTo(LogUploadRequest that) {
		if (that == null)
			return false;

		// Two structs match on a field when both leave it unset, or both set it to equal values;
		// one set and one unset is a mismatch.
		boolean this_present_logType = true && this.isSetLogType();
		boolean that_present_logType = true && that.isSetLogType();
		if (this_present_logType || that_present_logType) {
			if (!(this_present_logType && that_present_logType))
				return false;
			if (!this.logType.equals(that.logType))
				return false;
		}

		boolean this_present_byteStream = true && this.isSetByteStream();
		boolean that_present_byteStream = true && that.isSetByteStream();
		if (this_present_byteStream || that_present_byteStream) {
			if (!(this_present_byteStream && that_present_byteStream))
				return false;
			// ByteBuffer.equals compares only the remaining bytes from each buffer's position, so
			// equal contents read to different positions can compare unequal.
			if (!this.byteStream.equals(that.byteStream))
				return false;
		}

		return true;
	}

	public int hashCode() {
		return 0;
	}

	/**
	 * Orders field by field in id order: presence first, where unset sorts before set
	 * (false.compareTo(true) is -1), then the values; the first non-zero result wins, e.g. two
	 * structs with equal logType are ordered by byteStream.
	 */
	public int compareValues(LogUploadRequest other) {
		int lastComparison = 0;

		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(
					other.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetLogType()).compareTo(
				other.isSetLogType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLogType()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.logType,
					other.logType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetByteStream())
				.compareTo(other.isSetByteStream());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetByteStream()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.byteStream,
					other.byteStream);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// reads this struct from the protocol
	@Override
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		// A new scheme object is created on every call through the factory; it fills this instance
		// in place.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme()
				.read(iprot, this);
	}

	// writes this struct to the protocol
	@Override
	public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme()
				.write(oprot, this);
	}

	@Override
	public String toString() {
		// Produces for example TLogUploadRequest(logType:crash, byteStream:null).
		StringBuilder sb = new StringBuilder(
				"TLogUploadRequest(");

		sb.append("logType:");
		if (this.logType == null) {
			sb.append("null");
		} else {
			sb.append(this.logType);
		}
		sb.append(", ");
		sb.append("byteStream:");
		if (this.byteStream == null) {
			sb.append("null");
		} else {
			// The buffer's bytes are rendered through TBaseHelper instead of ByteBuffer.toString,
			// which would show only position and limit.
			org.apache.thrift.TBaseHelper.toString(this.byteStream, sb);
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws org.apache.thrift.TException {
		// nothing to do
	}

	/**
	 * Builds a fresh standard scheme on each request; the scheme holds no state.
	 */
	private static class LogUploadRequestStandardSchemeFactory
			implements org.apache.thrift.scheme.SchemeFactory {
		public LogUploadRequestStandardScheme getScheme() {
			return new LogUploadRequestStandardScheme();
		}
	}

	private static class LogUploadRequestStandardScheme
			extends org.apache.thrift.scheme.StandardScheme {

		// write entry point of the scheme
		@Override
		public void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase struct)
				throws org.apache.thrift.TException {
			writeStruct(oprot, (LogUploadRequest) struct);
		}

		// read entry point of the scheme
		@Override
		public void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase struct)
				throws org.apache.thrift.TException {
			readStruct(iprot, (LogUploadRequest) struct);
		}

		/**
		 * Reads fields until the STOP marker, so fields may arrive in any order and a repeated id
		 * overwrites the earlier value.
		 */
		public void readStruct(org.apache.thrift.protocol.TProtocol iprot, LogUploadRequest struct)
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
							struct.logType = iprot.readString();
							struct.setLogTypeIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil
									.skip(
											iprot,
											schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.byteStream = iprot.readBinary();
							struct.setByteStreamIsSet(true);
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
			struct.validate();
		}

		/**
		 * Fields are written in id order and null fields are omitted entirely, so a reader sees
		 * them as unset.
		 */
		public void writeStruct(org.apache.thrift.protocol.TProtocol oprot, LogUploadRequest struct)
				throws org.apache.thrift.TException {
			struct.validate();

			oprot.writeStructBegin(
					STRUCT_DESC);
			if (struct.logType != null) {
				oprot.writeFieldBegin(
						LOG_TYPE_FIELD_DESC);
				oprot.writeString(struct.logType);
				oprot.writeFieldEnd();
			}
			if (struct.byteStream != null) {
				oprot.writeFieldBegin(
						BYTE_STREAM_FIELD_DESC);
				oprot.writeBinary(struct.byteStream);
				oprot.writeFieldEnd();
			}
			// The STOP marker ends the readStruct loop on the other side; without it the reader
			// would keep consuming bytes.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class LogUploadRequestTupleSchemeFactory
			implements org.apache.thrift.scheme.SchemeFactory {
		public LogUploadRequestTupleScheme getScheme() {
			return new LogUploadRequestTupleScheme();
		}
	}

	private static class LogUploadRequestTupleScheme
			extends org.apache.thrift.scheme.TupleScheme<LogUploadRequest> {

		// write
		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, LogUploadRequest struct)
				throws org.apache.thrift.TException {
			// Throws ClassCastException unless the protocol is an org.apache.thrift.protocol.TTupleProtocol.
			org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
			// Bit 0 stands for logType and bit 1 for byteStream; with only logType set the set is
			// {0}, then just one string follows.
			BitSet optionals = new BitSet();
			if (struct.isSetLogType()) {
				optionals.set(0);
			}
			if (struct.isSetByteStream()) {
				optionals.set(1);
			}
			// The width of 2 here must equal the width passed to readBitSet.
			oprot
					.writeBitSet(optionals, 2);
			if (struct.isSetLogType()) {
				oprot.writeString(struct.logType);
			}
			if (struct.isSetByteStream()) {
				oprot.writeBinary(struct.byteStream);
			}
		}

		// read
		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, LogUploadRequest struct)
				throws org.apache.thrift.TException {
			// Throws ClassCastException unless the protocol is a TTupleProtocol.
			org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
			// Values carry no field ids in this encoding, so they must be read in the same order
			// write emitted them.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.logType = iprot.readString();
				struct.setLogTypeIsSet(true);
			}
			if (incoming.get(1)) {
				struct.byteStream = iprot.readBinary();
				struct.setByteStreamIsSet(true);
			}
		}
	}

	public LogUploadRequest() {
	}

	/** Performs a deep copy on other. */
	public LogUploadRequest(LogUploadRequest other) {
		// Unset fields stay null; the log type string is shared, while the buffer's bytes are
		// copied through TBaseHelper.copyBinary so the copy is independent of the source buffer.
		if (other.isSetLogType()) {
			this.logType = other.logType;
		}
		if (other.isSetByteStream()) {
			this.byteStream = org.apache.thrift.TBaseHelper.copyBinary(other.byteStream);
		}
	}

	/**
	 * Returns a new instance built by the copy constructor.
	 */
	public LogUploadRequest deepCopy() {
		return new LogUploadRequest(this);
	}

	/**
	 * Returns both fields to the unset state used by isSet and the schemes.
	 */
	public void clear() {
		this.logType = null;
		this.byteStream = null;
	}

	/**
	 * Linear scan over the two constants; an id with no match, such as 3, yields null.
	 */
	public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) {
		for (LogUploadRequestField field : LogUploadRequestField.values()) {
			if (field.getThriftFieldId() == fieldId) {
				return field;
			}
		}
		return null;
	}

	/**
	 * A field from another enum throws ClassCastException, and a null field throws
	 * NullPointerException from the switch.
	 */
	public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
		switch ((LogUploadRequestField) field) {
		case LOG_TYPE:
			return isSetLogType();
		case BYTE_STREAM:
			return isSetByteStream();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
		switch ((LogUploadRequestField) field) {
		case LOG_TYPE:
			return this.logType;
		case BYTE_STREAM:
			return this.byteStream;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
		// A null value clears the field; a value of the wrong type throws ClassCastException.
		switch ((LogUploadRequestField) field) {
		case LOG_TYPE:
			this.logType = (String) value;
			break;
		case BYTE_STREAM:
			this.byteStream = (ByteBuffer) value;
			break;
		}
	}
}

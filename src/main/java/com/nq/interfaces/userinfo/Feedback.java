/*
 * Carries two optional strings, a contact and a feedback text, and moves them through a Thrift
 * protocol. read and write pick a scheme from the static schemes map by the protocol's scheme
 * class and delegate to FeedbackStandardScheme. Each field counts as present when it is non-null;
 * with no primitive fields there are no presence bits. equals, compareTo and the writer all rely
 * on that null test.
 */
package com.nq.interfaces.userinfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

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
 * A user's feedback text and how to reach them.
 */
public class Feedback implements TBase<Feedback, Feedback._Fields>, Serializable, Cloneable {
	/**
	 * Field ids and type codes here must match the cases in FeedbackStandardScheme.read, or the
	 * reader skips the field.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TFeedback");
	private static final TField CONTACT_INFO_FIELD_DESC = new TField("contactInfo", (byte) 11, (short) 1);
	private static final TField CONTENT_FIELD_DESC = new TField("content", (byte) 11, (short) 2);

	/**
	 * Only the standard scheme is registered, so read and write work only with protocols that
	 * report StandardScheme as their scheme class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public FeedbackStandardScheme getScheme() {
				return new FeedbackStandardScheme();
			}
		});
	}

	public String contactInfo;
	public String content;

	public enum _Fields implements TFieldIdEnum {
		CONTACT_INFO((short) 1, "contactInfo"),
		CONTENT((short) 2, "content");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the two constants: 1 gives CONTACT_INFO, 2 gives CONTENT, and any other id gives
		 * null.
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

	public Feedback() {
	}

	/** Performs a deep copy on other. */
	public Feedback(Feedback other) {
		// Copies references; since String is immutable, later setter calls on either object do not
		// affect the other.
		this.contactInfo = other.contactInfo;
		this.content = other.content;
	}

	public Feedback deepCopy() {
		return new Feedback(this);
	}

	public void clear() {
		this.contactInfo = null;
		this.content = null;
	}

	public String getContactInfo() {
		return this.contactInfo;
	}

	/**
	 * Passing null marks the field absent, and write then leaves it out of the stream.
	 */
	public Feedback setContactInfo(String contactInfo) {
		this.contactInfo = contactInfo;
		return this;
	}

	public boolean isSetContactInfo() {
		return this.contactInfo != null;
	}

	public String getContent() {
		return this.content;
	}

	public Feedback setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case CONTACT_INFO:
			return isSetContactInfo();
		case CONTENT:
			return isSetContent();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CONTACT_INFO:
			return this.contactInfo;
		case CONTENT:
			return this.content;
		}
		throw new IllegalStateException();
	}

	/**
	 * Casts value to String, so a value of any other type throws ClassCastException, while null
	 * clears the field.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CONTACT_INFO:
			this.contactInfo = (String) value;
			break;
		case CONTENT:
			this.content = (String) value;
			break;
		}
	}

	/**
	 * Null-safe per field: two nulls are equal, but a null and any string are not.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof Feedback)) {
			return false;
		}
		Feedback other = (Feedback) that;
		if (this.contactInfo == null ? other.contactInfo != null : !this.contactInfo.equals(other.contactInfo)) {
			return false;
		}
		if (this.content == null ? other.content != null : !this.content.equals(other.content)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns one constant for all instances, which stays consistent with equals for any field
	 * values.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Contact info decides first, then content. An absent field sorts before a present one, so a
	 * Feedback with contactInfo null comes before one with contactInfo set, whatever the content.
	 */
	public int compareTo(Feedback other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetContactInfo()).compareTo(other.isSetContactInfo());
		if (lastComparison == 0 && isSetContactInfo()) {
			lastComparison = TBaseHelper.compareTo(this.contactInfo, other.contactInfo);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
		if (lastComparison == 0 && isSetContent()) {
			lastComparison = TBaseHelper.compareTo(this.content, other.content);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Fields missing from the stream keep their current values, so decoding into a reused instance
	 * can mix old and new contents.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Null fields print as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Feedback(");
		sb.append("contactInfo:").append(this.contactInfo);
		sb.append(", content:").append(this.content);
		return sb.append(")").toString();
	}

	/**
	 * Performs no checks, so a Feedback with both fields null reads and writes as an empty struct.
	 */
	public void validate() throws TException {
	}

	private static class FeedbackStandardScheme extends StandardScheme<Feedback> {
		/**
		 * Loops over field headers until STOP. A matching id with an unexpected type code, or an
		 * unknown id, is skipped so the next header is read from the right position.
		 */
		public void read(TProtocol iprot, Feedback struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 11) {
						struct.contactInfo = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.content = iprot.readString();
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
		 * Writes only non-null fields, so an all-null Feedback produces just the struct begin, the
		 * stop marker and the struct end.
		 */
		public void write(TProtocol oprot, Feedback struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetContactInfo()) {
				oprot.writeFieldBegin(CONTACT_INFO_FIELD_DESC);
				oprot.writeString(struct.contactInfo);
				oprot.writeFieldEnd();
			}
			if (struct.isSetContent()) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

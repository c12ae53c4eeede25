/*
 * Carries five optional strings and moves them to and from a Thrift protocol. read and write look
 * up the scheme factory registered for the protocol's scheme class and delegate to the private
 * standard scheme, which matches fields by ids 1 to 5. Every field is a string, so presence is
 * simply non-null: there is no bitfield, and isSet, write and compareTo all test for null. equals,
 * compareTo, toString and both scheme methods take the fields in the same id order.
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
 * Who is calling: the device, the client build and the session it sends with every request.
 */
public class ClientInfo implements TBase<ClientInfo, ClientInfo._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TClientInfo");
	private static final TField SESSION_FIELD_DESC = new TField("session", (byte) 11, (short) 1);
	private static final TField CHANNEL_ID_FIELD_DESC = new TField("channelId", (byte) 11, (short) 2);
	private static final TField LANGUAGE_FIELD_DESC = new TField("language", (byte) 11, (short) 3);
	private static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", (byte) 11, (short) 4);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 11, (short) 5);

	/**
	 * Only StandardScheme is registered; a protocol reporting any other scheme class gets null
	 * here, and read or write throws a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ClientInfoStandardScheme getScheme() {
				return new ClientInfoStandardScheme();
			}
		});
	}

	public String session;
	public String channelId;
	public String language;
	public String packageName;
	public String version;

	/**
	 * Gives isSet, getFieldValue and setFieldValue a typed key for each of the five wire ids.
	 */
	public enum _Fields implements TFieldIdEnum {
		SESSION((short) 1, "session"),
		CHANNEL_ID((short) 2, "channelId"),
		LANGUAGE((short) 3, "language"),
		PACKAGE_NAME((short) 4, "packageName"),
		VERSION((short) 5, "version");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Searches the constants one by one; an id outside 1 to 5 returns null, and that null
		 * passed to isSet or getFieldValue fails when the switch runs.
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

	public ClientInfo() {
	}

	/** Performs a deep copy on other. */
	public ClientInfo(ClientInfo other) {
		// Copying references is enough for a deep copy here, because strings are immutable and no
		// field holds a mutable object.
		this.session = other.session;
		this.channelId = other.channelId;
		this.language = other.language;
		this.packageName = other.packageName;
		this.version = other.version;
	}

	public ClientInfo deepCopy() {
		return new ClientInfo(this);
	}

	/**
	 * With every field null, each isSet method returns false, and the writer then sends only the
	 * struct header and the stop marker.
	 */
	public void clear() {
		this.session = null;
		this.channelId = null;
		this.language = null;
		this.packageName = null;
		this.version = null;
	}

	public String getSession() {
		return this.session;
	}

	public ClientInfo setSession(String session) {
		this.session = session;
		return this;
	}

	/**
	 * Presence is judged by null alone, so any non-null string is treated as set and is written.
	 */
	public boolean isSetSession() {
		return this.session != null;
	}

	public String getChannelId() {
		return this.channelId;
	}

	public ClientInfo setChannelId(String channelId) {
		this.channelId = channelId;
		return this;
	}

	public boolean isSetChannelId() {
		return this.channelId != null;
	}

	public String getLanguage() {
		return this.language;
	}

	public ClientInfo setLanguage(String language) {
		this.language = language;
		return this;
	}

	public boolean isSetLanguage() {
		return this.language != null;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public ClientInfo setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public boolean isSetPackageName() {
		return this.packageName != null;
	}

	public String getVersion() {
		return this.version;
	}

	public ClientInfo setVersion(String version) {
		this.version = version;
		return this;
	}

	public boolean isSetVersion() {
		return this.version != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Each case reduces to a null check; the throw after the switch is reached only for a constant
	 * the switch does not list.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case SESSION:
			return isSetSession();
		case CHANNEL_ID:
			return isSetChannelId();
		case LANGUAGE:
			return isSetLanguage();
		case PACKAGE_NAME:
			return isSetPackageName();
		case VERSION:
			return isSetVersion();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case SESSION:
			return this.session;
		case CHANNEL_ID:
			return this.channelId;
		case LANGUAGE:
			return this.language;
		case PACKAGE_NAME:
			return this.packageName;
		case VERSION:
			return this.version;
		}
		throw new IllegalStateException();
	}

	/**
	 * Passing null unsets a field, because presence means non-null; a value that is not a String
	 * throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case SESSION:
			this.session = (String) value;
			break;
		case CHANNEL_ID:
			this.channelId = (String) value;
			break;
		case LANGUAGE:
			this.language = (String) value;
			break;
		case PACKAGE_NAME:
			this.packageName = (String) value;
			break;
		case VERSION:
			this.version = (String) value;
			break;
		}
	}

	/**
	 * Compares all five strings in id order, with null equal only to null.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ClientInfo)) {
			return false;
		}
		ClientInfo other = (ClientInfo) that;
		if (this.session == null ? other.session != null : !this.session.equals(other.session)) {
			return false;
		}
		if (this.channelId == null ? other.channelId != null : !this.channelId.equals(other.channelId)) {
			return false;
		}
		if (this.language == null ? other.language != null : !this.language.equals(other.language)) {
			return false;
		}
		if (this.packageName == null ? other.packageName != null : !this.packageName.equals(other.packageName)) {
			return false;
		}
		if (this.version == null ? other.version != null : !this.version.equals(other.version)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Walks the fields in id order and returns at the first difference. A null field sorts before
	 * a non-null one, and two non-null strings are compared by TBaseHelper. For example, equal
	 * sessions with channelId null here and non-null on the other side return -1 at the second
	 * step.
	 */
	public int compareTo(ClientInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetSession()).compareTo(other.isSetSession());
		if (lastComparison == 0 && isSetSession()) {
			lastComparison = TBaseHelper.compareTo(this.session, other.session);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetChannelId()).compareTo(other.isSetChannelId());
		if (lastComparison == 0 && isSetChannelId()) {
			lastComparison = TBaseHelper.compareTo(this.channelId, other.channelId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(other.isSetLanguage());
		if (lastComparison == 0 && isSetLanguage()) {
			lastComparison = TBaseHelper.compareTo(this.language, other.language);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPackageName()).compareTo(other.isSetPackageName());
		if (lastComparison == 0 && isSetPackageName()) {
			lastComparison = TBaseHelper.compareTo(this.packageName, other.packageName);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
		if (lastComparison == 0 && isSetVersion()) {
			lastComparison = TBaseHelper.compareTo(this.version, other.version);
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
		// Null fields print as the word null.
		StringBuilder sb = new StringBuilder("ClientInfo(");
		sb.append("session:").append(this.session);
		sb.append(", channelId:").append(this.channelId);
		sb.append(", language:").append(this.language);
		sb.append(", packageName:").append(this.packageName);
		sb.append(", version:").append(this.version);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ClientInfoStandardScheme extends StandardScheme<ClientInfo> {
		public void read(TProtocol iprot, ClientInfo struct) throws TException {
			// Reads field headers until STOP; fields may arrive in any order, and missing ones
			// keep what this object held before because nothing is cleared first.
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// Each case reads only when the wire type code matches its descriptor's;
					// otherwise the value is skipped and the field is left unchanged.
					if (schemeField.type == 11) {
						struct.session = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.channelId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.language = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.packageName = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.version = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids outside 1 to 5 are skipped whole so the next field header lines up.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// validate is empty, so a struct with every field missing is accepted.
			struct.validate();
		}

		public void write(TProtocol oprot, ClientInfo struct) throws TException {
			// Validation runs before anything is written, so a check placed in validate would stop
			// the write before any bytes go out.
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// A null field is left out of the output rather than written empty, so the reader
			// leaves that field as it was.
			if (struct.isSetSession()) {
				oprot.writeFieldBegin(SESSION_FIELD_DESC);
				oprot.writeString(struct.session);
				oprot.writeFieldEnd();
			}
			if (struct.isSetChannelId()) {
				oprot.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
				oprot.writeString(struct.channelId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetLanguage()) {
				oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
				oprot.writeString(struct.language);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPackageName()) {
				oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
				oprot.writeString(struct.packageName);
				oprot.writeFieldEnd();
			}
			if (struct.isSetVersion()) {
				oprot.writeFieldBegin(VERSION_FIELD_DESC);
				oprot.writeString(struct.version);
				oprot.writeFieldEnd();
			}
			// The stop marker is what ends the reader's loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

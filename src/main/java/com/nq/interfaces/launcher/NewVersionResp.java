/*
 * Holds the answer to an update check, a needUpdate flag plus an optional version, download URL
 * and file name, and moves it to and from a Thrift protocol. The public read and write look up the
 * nested standard scheme by the protocol's scheme class. The strings count as present when
 * non-null. The primitive flag's presence lives in bit 0 of __isset_bitfield, which its setter,
 * setFieldValue and read keep up to date.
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
 * Answer to checkUpdate: whether a newer client package is out, and where to get it.
 */
public class NewVersionResp implements TBase<NewVersionResp, NewVersionResp._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TNewVersionResp");
	/**
	 * Peers match fields by these numeric ids, so changing an id or a declared type breaks
	 * decoding of data written with the old one.
	 */
	private static final TField NEED_UPDATE_FIELD_DESC = new TField("needUpdate", (byte) 2, (short) 1);
	private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 11, (short) 2);
	private static final TField DOWNLOAD_URL_FIELD_DESC = new TField("downloadUrl", (byte) 11, (short) 3);
	private static final TField FILE_NAME_FIELD_DESC = new TField("fileName", (byte) 11, (short) 4);

	/**
	 * Only StandardScheme is registered, so a protocol reporting any other scheme class gets null
	 * here and read or write fails with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public NewVersionRespStandardScheme getScheme() {
				return new NewVersionRespStandardScheme();
			}
		});
	}

	/**
	 * A primitive boolean defaults to false, which by itself cannot tell "no update" from "never
	 * set"; the bitfield below records which one it is.
	 */
	public boolean needUpdate;
	public String version;
	public String downloadUrl;
	public String fileName;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		NEED_UPDATE((short) 1, "needUpdate"),
		VERSION((short) 2, "version"),
		DOWNLOAD_URL((short) 3, "downloadUrl"),
		FILE_NAME((short) 4, "fileName");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for an id outside 1 to 4; the scheme's read switches on raw ids and does
		 * not call this.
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

	public NewVersionResp() {
	}

	/** Performs a deep copy on other. */
	public NewVersionResp(NewVersionResp other) {
		// The bitfield is copied too, so the copy reports needUpdate as set or unset exactly as
		// the original does; the strings are immutable and can be shared.
		__isset_bitfield = other.__isset_bitfield;
		this.needUpdate = other.needUpdate;
		this.version = other.version;
		this.downloadUrl = other.downloadUrl;
		this.fileName = other.fileName;
	}

	public NewVersionResp deepCopy() {
		return new NewVersionResp(this);
	}

	/**
	 * Returns the object to its freshly constructed state, with needUpdate false and marked unset
	 * and every string null.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.needUpdate = false;
		this.version = null;
		this.downloadUrl = null;
		this.fileName = null;
	}

	public boolean isNeedUpdate() {
		return this.needUpdate;
	}

	/**
	 * The presence bit is set even for false, so after setNeedUpdate(false) isSetNeedUpdate
	 * reports true.
	 */
	public NewVersionResp setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
		setNeedUpdateIsSet(true);
		return this;
	}

	public boolean isSetNeedUpdate() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Passing false clears only the presence bit; the stored flag keeps its value.
	 */
	public void setNeedUpdateIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getVersion() {
		return this.version;
	}

	public NewVersionResp setVersion(String version) {
		this.version = version;
		return this;
	}

	public boolean isSetVersion() {
		return this.version != null;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public NewVersionResp setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
		return this;
	}

	public boolean isSetDownloadUrl() {
		return this.downloadUrl != null;
	}

	public String getFileName() {
		return this.fileName;
	}

	public NewVersionResp setFileName(String fileName) {
		this.fileName = fileName;
		return this;
	}

	public boolean isSetFileName() {
		return this.fileName != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		// The field argument must be non-null, since a switch on a null enum throws a
		// NullPointerException.
		switch (field) {
		case NEED_UPDATE:
			return isSetNeedUpdate();
		case VERSION:
			return isSetVersion();
		case DOWNLOAD_URL:
			return isSetDownloadUrl();
		case FILE_NAME:
			return isSetFileName();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case NEED_UPDATE:
			// The flag is boxed and returned even when its presence bit is clear, in which case it
			// is false.
			return this.needUpdate;
		case VERSION:
			return this.version;
		case DOWNLOAD_URL:
			return this.downloadUrl;
		case FILE_NAME:
			return this.fileName;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case NEED_UPDATE:
			// A null value stores false and clears the presence bit; a value that is not a Boolean
			// fails the cast with a ClassCastException.
			this.needUpdate = value == null ? false : (Boolean) value;
			setNeedUpdateIsSet(value != null);
			break;
		case VERSION:
			this.version = (String) value;
			break;
		case DOWNLOAD_URL:
			this.downloadUrl = (String) value;
			break;
		case FILE_NAME:
			this.fileName = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof NewVersionResp)) {
			return false;
		}
		NewVersionResp other = (NewVersionResp) that;
		// The flag is compared by value alone, so an unset false and a set false are equal here.
		if (this.needUpdate != other.needUpdate) {
			return false;
		}
		if (this.version == null ? other.version != null : !this.version.equals(other.version)) {
			return false;
		}
		if (this.downloadUrl == null ? other.downloadUrl != null : !this.downloadUrl.equals(other.downloadUrl)) {
			return false;
		}
		if (this.fileName == null ? other.fileName != null : !this.fileName.equals(other.fileName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Every instance returns the same value, so equal objects always share a hash code.
		return 0;
	}

	/**
	 * Compares field by field in id order; in each field an absent value sorts before a present
	 * one, and the values are compared only when both are present, so an unset needUpdate sorts
	 * before a set one whatever either flag holds.
	 */
	public int compareTo(NewVersionResp other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetNeedUpdate()).compareTo(other.isSetNeedUpdate());
		if (lastComparison == 0 && isSetNeedUpdate()) {
			lastComparison = TBaseHelper.compareTo(this.needUpdate, other.needUpdate);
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
		lastComparison = Boolean.valueOf(isSetDownloadUrl()).compareTo(other.isSetDownloadUrl());
		if (lastComparison == 0 && isSetDownloadUrl()) {
			lastComparison = TBaseHelper.compareTo(this.downloadUrl, other.downloadUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetFileName()).compareTo(other.isSetFileName());
		if (lastComparison == 0 && isSetFileName()) {
			lastComparison = TBaseHelper.compareTo(this.fileName, other.fileName);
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
		StringBuilder sb = new StringBuilder("NewVersionResp(");
		sb.append("needUpdate:").append(this.needUpdate);
		sb.append(", version:").append(this.version);
		sb.append(", downloadUrl:").append(this.downloadUrl);
		sb.append(", fileName:").append(this.fileName);
		return sb.append(")").toString();
	}

	/**
	 * No checks are made, so any combination of absent fields is read and written as is.
	 */
	public void validate() throws TException {
	}

	private static class NewVersionRespStandardScheme extends StandardScheme<NewVersionResp> {
		public void read(TProtocol iprot, NewVersionResp struct) throws TException {
			iprot.readStructBegin();
			// Loops over field headers until STOP; a known id with the expected type is stored,
			// while a wrong type or an unknown id is skipped so that the rest of the struct still
			// decodes.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 2) {
						struct.needUpdate = iprot.readBool();
						// readBool does not touch the bitfield, so the presence bit must be set
						// here.
						struct.setNeedUpdateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.version = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.downloadUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.fileName = iprot.readString();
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

		public void write(TProtocol oprot, NewVersionResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// The flag is written even when its presence bit is clear, so a reader always sees it;
			// an object that was never set is read back as false with isSetNeedUpdate true.
			oprot.writeFieldBegin(NEED_UPDATE_FIELD_DESC);
			oprot.writeBool(struct.needUpdate);
			oprot.writeFieldEnd();
			// The three strings are written only when non-null, so a null one is absent from the
			// stream rather than written empty.
			if (struct.isSetVersion()) {
				oprot.writeFieldBegin(VERSION_FIELD_DESC);
				oprot.writeString(struct.version);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDownloadUrl()) {
				oprot.writeFieldBegin(DOWNLOAD_URL_FIELD_DESC);
				oprot.writeString(struct.downloadUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetFileName()) {
				oprot.writeFieldBegin(FILE_NAME_FIELD_DESC);
				oprot.writeString(struct.fileName);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

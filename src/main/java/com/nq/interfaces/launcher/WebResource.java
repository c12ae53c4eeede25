/*
 * Carries a web-link record of six strings and an int jumpType, and moves it to and from a Thrift
 * protocol. String fields count as present when non-null, while jumpType has presence bit 0 in
 * __isset_bitfield. That bit is turned on by setJumpType, by setFieldValue with a non-null value
 * and by the reader. read and write look up WebResourceStandardScheme through the static schemes
 * map; it reads fields by id until a stop marker and writes them under the descriptors declared
 * below. isSet, getFieldValue and setFieldValue switch on _Fields so any field can be reached by
 * constant or id.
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
 * A web link entry.
 */
public class WebResource implements TBase<WebResource, WebResource._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TWebResource");
	/**
	 * Each descriptor pairs a wire name with a type code and id. Here 11 is TType.STRING and 8 is
	 * TType.I32, and the ids must match the case labels in WebResourceStandardScheme.read.
	 */
	private static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	private static final TField PREVIEW_URL_FIELD_DESC = new TField("previewUrl", (byte) 11, (short) 3);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 4);
	private static final TField DAILY_ICON_URL_FIELD_DESC = new TField("dailyIconUrl", (byte) 11, (short) 5);
	private static final TField JUMP_TYPE_FIELD_DESC = new TField("jumpType", (byte) 8, (short) 6);
	private static final TField LINK_URL_FIELD_DESC = new TField("linkUrl", (byte) 11, (short) 7);

	/**
	 * Only StandardScheme is registered. read and write work only with protocols whose getScheme
	 * returns StandardScheme.class; other keys get null here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public WebResourceStandardScheme getScheme() {
				return new WebResourceStandardScheme();
			}
		});
	}

	/**
	 * Public fields may be assigned directly. For strings, presence is non-null, while assigning
	 * jumpType directly leaves bit 0 unchanged.
	 */
	public String id;
	public String name;
	public String previewUrl;
	public String iconUrl;
	public String dailyIconUrl;
	public int jumpType;
	public String linkUrl;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		ID((short) 1, "id"),
		NAME((short) 2, "name"),
		PREVIEW_URL((short) 3, "previewUrl"),
		ICON_URL((short) 4, "iconUrl"),
		DAILY_ICON_URL((short) 5, "dailyIconUrl"),
		JUMP_TYPE((short) 6, "jumpType"),
		LINK_URL((short) 7, "linkUrl");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Linear scan over the seven constants; an unknown id such as 8 returns null.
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

	public WebResource() {
	}

	/** Performs a deep copy on other. */
	public WebResource(WebResource other) {
		// Copying the bit byte keeps isSetJumpType consistent with other; the string references
		// can be shared because strings are immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.id = other.id;
		this.name = other.name;
		this.previewUrl = other.previewUrl;
		this.iconUrl = other.iconUrl;
		this.dailyIconUrl = other.dailyIconUrl;
		this.jumpType = other.jumpType;
		this.linkUrl = other.linkUrl;
	}

	public WebResource deepCopy() {
		return new WebResource(this);
	}

	public void clear() {
		// Zeroing the byte clears the jumpType presence bit, and nulling the strings clears
		// theirs.
		__isset_bitfield = 0;
		this.id = null;
		this.name = null;
		this.previewUrl = null;
		this.iconUrl = null;
		this.dailyIconUrl = null;
		this.jumpType = 0;
		this.linkUrl = null;
	}

	public String getId() {
		return this.id;
	}

	/**
	 * Passing null unsets the field, since isSetId only tests for non-null; the other string
	 * setters act the same way.
	 */
	public WebResource setId(String id) {
		this.id = id;
		return this;
	}

	public boolean isSetId() {
		return this.id != null;
	}

	public String getName() {
		return this.name;
	}

	public WebResource setName(String name) {
		this.name = name;
		return this;
	}

	public boolean isSetName() {
		return this.name != null;
	}

	public String getPreviewUrl() {
		return this.previewUrl;
	}

	public WebResource setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
		return this;
	}

	public boolean isSetPreviewUrl() {
		return this.previewUrl != null;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public WebResource setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public String getDailyIconUrl() {
		return this.dailyIconUrl;
	}

	public WebResource setDailyIconUrl(String dailyIconUrl) {
		this.dailyIconUrl = dailyIconUrl;
		return this;
	}

	public boolean isSetDailyIconUrl() {
		return this.dailyIconUrl != null;
	}

	public int getJumpType() {
		return this.jumpType;
	}

	public WebResource setJumpType(int jumpType) {
		this.jumpType = jumpType;
		// Marks bit 0 so that a jumpType of 0 still counts as present.
		setJumpTypeIsSet(true);
		return this;
	}

	public boolean isSetJumpType() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Clearing the bit does not reset the value; getJumpType still returns what was stored.
	 */
	public void setJumpTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getLinkUrl() {
		return this.linkUrl;
	}

	public WebResource setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
		return this;
	}

	public boolean isSetLinkUrl() {
		return this.linkUrl != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Every constant has a case; the throw is reached only for a constant added without one.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case ID:
			return isSetId();
		case NAME:
			return isSetName();
		case PREVIEW_URL:
			return isSetPreviewUrl();
		case ICON_URL:
			return isSetIconUrl();
		case DAILY_ICON_URL:
			return isSetDailyIconUrl();
		case JUMP_TYPE:
			return isSetJumpType();
		case LINK_URL:
			return isSetLinkUrl();
		}
		throw new IllegalStateException();
	}

	/**
	 * jumpType comes back boxed as Integer and is returned even when its bit is clear.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ID:
			return this.id;
		case NAME:
			return this.name;
		case PREVIEW_URL:
			return this.previewUrl;
		case ICON_URL:
			return this.iconUrl;
		case DAILY_ICON_URL:
			return this.dailyIconUrl;
		case JUMP_TYPE:
			return this.jumpType;
		case LINK_URL:
			return this.linkUrl;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ID:
			this.id = (String) value;
			break;
		case NAME:
			this.name = (String) value;
			break;
		case PREVIEW_URL:
			this.previewUrl = (String) value;
			break;
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case DAILY_ICON_URL:
			this.dailyIconUrl = (String) value;
			break;
		case JUMP_TYPE:
			this.jumpType = value == null ? 0 : (Integer) value;
			setJumpTypeIsSet(value != null);
			break;
		case LINK_URL:
			this.linkUrl = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof WebResource)) {
			return false;
		}
		WebResource other = (WebResource) that;
		if (this.id == null ? other.id != null : !this.id.equals(other.id)) {
			return false;
		}
		if (this.name == null ? other.name != null : !this.name.equals(other.name)) {
			return false;
		}
		if (this.previewUrl == null ? other.previewUrl != null : !this.previewUrl.equals(other.previewUrl)) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.dailyIconUrl == null ? other.dailyIconUrl != null : !this.dailyIconUrl.equals(other.dailyIconUrl)) {
			return false;
		}
		if (this.jumpType != other.jumpType) {
			return false;
		}
		if (this.linkUrl == null ? other.linkUrl != null : !this.linkUrl.equals(other.linkUrl)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Goes through the fields in id order, comparing presence before value. An unset field sorts
	 * first because false precedes true; for example, a null id ranks before "a".
	 */
	public int compareTo(WebResource other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
		if (lastComparison == 0 && isSetId()) {
			lastComparison = TBaseHelper.compareTo(this.id, other.id);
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
		lastComparison = Boolean.valueOf(isSetPreviewUrl()).compareTo(other.isSetPreviewUrl());
		if (lastComparison == 0 && isSetPreviewUrl()) {
			lastComparison = TBaseHelper.compareTo(this.previewUrl, other.previewUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetIconUrl()).compareTo(other.isSetIconUrl());
		if (lastComparison == 0 && isSetIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.iconUrl, other.iconUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDailyIconUrl()).compareTo(other.isSetDailyIconUrl());
		if (lastComparison == 0 && isSetDailyIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.dailyIconUrl, other.dailyIconUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetJumpType()).compareTo(other.isSetJumpType());
		if (lastComparison == 0 && isSetJumpType()) {
			lastComparison = TBaseHelper.compareTo(this.jumpType, other.jumpType);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLinkUrl()).compareTo(other.isSetLinkUrl());
		if (lastComparison == 0 && isSetLinkUrl()) {
			lastComparison = TBaseHelper.compareTo(this.linkUrl, other.linkUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// Does not clear the object first, so fields missing from the input keep their previous
		// values.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("WebResource(");
		sb.append("id:").append(this.id);
		sb.append(", name:").append(this.name);
		sb.append(", previewUrl:").append(this.previewUrl);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", dailyIconUrl:").append(this.dailyIconUrl);
		sb.append(", jumpType:").append(this.jumpType);
		sb.append(", linkUrl:").append(this.linkUrl);
		return sb.append(")").toString();
	}

	/**
	 * Performs no checks; it runs after every read and before every write.
	 */
	public void validate() throws TException {
	}

	private static class WebResourceStandardScheme extends StandardScheme<WebResource> {
		public void read(TProtocol iprot, WebResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				// A matching id with the wrong wire type is skipped, so the stream stays aligned.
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
						struct.name = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.previewUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.iconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.dailyIconUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 8) {
						struct.jumpType = iprot.readI32();
						// The bit is set after reading, so even a received 0 counts as present.
						struct.setJumpTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11) {
						struct.linkUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					// Ids this class does not know are skipped, so extra fields from the sender do
					// not stop parsing.
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, WebResource struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Null strings are left out of the output, and a reader keeps its own values for them.
			if (struct.isSetId()) {
				oprot.writeFieldBegin(ID_FIELD_DESC);
				oprot.writeString(struct.id);
				oprot.writeFieldEnd();
			}
			if (struct.isSetName()) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(struct.name);
				oprot.writeFieldEnd();
			}
			if (struct.isSetPreviewUrl()) {
				oprot.writeFieldBegin(PREVIEW_URL_FIELD_DESC);
				oprot.writeString(struct.previewUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetIconUrl()) {
				oprot.writeFieldBegin(ICON_URL_FIELD_DESC);
				oprot.writeString(struct.iconUrl);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDailyIconUrl()) {
				oprot.writeFieldBegin(DAILY_ICON_URL_FIELD_DESC);
				oprot.writeString(struct.dailyIconUrl);
				oprot.writeFieldEnd();
			}
			// jumpType is always written, even when bit 0 is clear. An unset value goes out as 0
			// and becomes set on the reading side.
			oprot.writeFieldBegin(JUMP_TYPE_FIELD_DESC);
			oprot.writeI32(struct.jumpType);
			oprot.writeFieldEnd();
			if (struct.isSetLinkUrl()) {
				oprot.writeFieldBegin(LINK_URL_FIELD_DESC);
				oprot.writeString(struct.linkUrl);
				oprot.writeFieldEnd();
			}
			// Terminates the field list that the reader's loop waits for.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

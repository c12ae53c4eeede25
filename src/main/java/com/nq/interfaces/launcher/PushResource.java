/*
 * Holds one push message as eight optional fields and moves it to and from a Thrift protocol. The
 * six string fields count as present when non-null. imageMode and jumpType are plain ints, so
 * their presence is tracked by bits 0 and 1 of a private byte. Their setters, setFieldValue,
 * clear, the copy constructor and the reader all keep those bits in step with the values. read and
 * write look up a scheme by the protocol's scheme class and hand the work to the nested scheme,
 * which decodes fields by numeric id and writes them back in id order.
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
 * A push message; imageMode 1 shows extraImageUrl as a large picture.
 */
public class PushResource implements TBase<PushResource, PushResource._Fields>, Serializable, Cloneable {
	/**
	 * The ids and type codes in these descriptors must match the cases in the nested reader; 11 is
	 * TType.STRING and 8 is TType.I32. If an id changes here but the matching reader case does
	 * not, data this class writes no longer reads back into the same field.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TPushResource");
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 2);
	private static final TField CONTENT_FIELD_DESC = new TField("content", (byte) 11, (short) 3);
	private static final TField ICON_URL_FIELD_DESC = new TField("iconUrl", (byte) 11, (short) 4);
	private static final TField IMAGE_MODE_FIELD_DESC = new TField("imageMode", (byte) 8, (short) 5);
	private static final TField EXTRA_IMAGE_URL_FIELD_DESC = new TField("extraImageUrl", (byte) 11, (short) 6);
	private static final TField JUMP_TYPE_FIELD_DESC = new TField("jumpType", (byte) 8, (short) 7);
	private static final TField LINK_URL_FIELD_DESC = new TField("linkUrl", (byte) 11, (short) 8);

	/**
	 * Maps a protocol's scheme class to a factory, and only StandardScheme is registered. A
	 * protocol whose getScheme() returns another class makes the lookup return null, so read and
	 * write throw NullPointerException. Each lookup builds a new scheme object, which holds no
	 * state.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public PushResourceStandardScheme getScheme() {
				return new PushResourceStandardScheme();
			}
		});
	}

	/**
	 * Public fields can be assigned directly. Doing so for imageMode or jumpType leaves the
	 * presence bit alone, so isSet and compareTo still see the old presence state.
	 */
	public String resourceId;
	public String title;
	public String content;
	public String iconUrl;
	public int imageMode;
	public String extraImageUrl;
	public int jumpType;
	public String linkUrl;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	/**
	 * Links each wire id to its field name. The reflective methods below switch on these
	 * constants, so a new field needs a constant here plus a case in isSet, getFieldValue,
	 * setFieldValue, the reader and the writer.
	 */
	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		TITLE((short) 2, "title"),
		CONTENT((short) 3, "content"),
		ICON_URL((short) 4, "iconUrl"),
		IMAGE_MODE((short) 5, "imageMode"),
		EXTRA_IMAGE_URL((short) 6, "extraImageUrl"),
		JUMP_TYPE((short) 7, "jumpType"),
		LINK_URL((short) 8, "linkUrl");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans the eight constants in order. An id with no constant, such as 0 or 9, yields null
		 * rather than an exception.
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

	public PushResource() {
	}

	/** Performs a deep copy on other. */
	public PushResource(PushResource other) {
		// Copying the bitfield keeps the presence state of imageMode and jumpType. The strings are
		// shared, which is enough because String is immutable.
		__isset_bitfield = other.__isset_bitfield;
		this.resourceId = other.resourceId;
		this.title = other.title;
		this.content = other.content;
		this.iconUrl = other.iconUrl;
		this.imageMode = other.imageMode;
		this.extraImageUrl = other.extraImageUrl;
		this.jumpType = other.jumpType;
		this.linkUrl = other.linkUrl;
	}

	public PushResource deepCopy() {
		return new PushResource(this);
	}

	/**
	 * Returns the object to its freshly constructed state, with every field unset. read does not
	 * call this, so an instance reused for a second read keeps old values in any field the new
	 * input leaves out unless it is cleared first.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resourceId = null;
		this.title = null;
		this.content = null;
		this.iconUrl = null;
		this.imageMode = 0;
		this.extraImageUrl = null;
		this.jumpType = 0;
		this.linkUrl = null;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	/**
	 * Setters return this so calls can be chained. Passing null to a string setter makes that
	 * field count as unset.
	 */
	public PushResource setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public String getTitle() {
		return this.title;
	}

	public PushResource setTitle(String title) {
		this.title = title;
		return this;
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	public String getContent() {
		return this.content;
	}

	public PushResource setContent(String content) {
		this.content = content;
		return this;
	}

	public boolean isSetContent() {
		return this.content != null;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public PushResource setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		return this;
	}

	public boolean isSetIconUrl() {
		return this.iconUrl != null;
	}

	public int getImageMode() {
		return this.imageMode;
	}

	/**
	 * Setting any value, 0 included, also sets bit 0. That bit is what lets isSetImageMode and
	 * compareTo tell an explicit 0 from the default.
	 */
	public PushResource setImageMode(int imageMode) {
		this.imageMode = imageMode;
		setImageModeIsSet(true);
		return this;
	}

	public boolean isSetImageMode() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Only flips the presence bit. Clearing it leaves the stored number untouched, and write still
	 * sends that number.
	 */
	public void setImageModeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getExtraImageUrl() {
		return this.extraImageUrl;
	}

	public PushResource setExtraImageUrl(String extraImageUrl) {
		this.extraImageUrl = extraImageUrl;
		return this;
	}

	public boolean isSetExtraImageUrl() {
		return this.extraImageUrl != null;
	}

	public int getJumpType() {
		return this.jumpType;
	}

	/**
	 * Same pattern as imageMode, but on bit 1.
	 */
	public PushResource setJumpType(int jumpType) {
		this.jumpType = jumpType;
		setJumpTypeIsSet(true);
		return this;
	}

	public boolean isSetJumpType() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setJumpTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getLinkUrl() {
		return this.linkUrl;
	}

	public PushResource setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
		return this;
	}

	public boolean isSetLinkUrl() {
		return this.linkUrl != null;
	}

	/**
	 * Returns null for unknown ids, like findByThriftId.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null field makes the switch throw NullPointerException. The trailing IllegalStateException
	 * is reached only for a constant that has no case.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case TITLE:
			return isSetTitle();
		case CONTENT:
			return isSetContent();
		case ICON_URL:
			return isSetIconUrl();
		case IMAGE_MODE:
			return isSetImageMode();
		case EXTRA_IMAGE_URL:
			return isSetExtraImageUrl();
		case JUMP_TYPE:
			return isSetJumpType();
		case LINK_URL:
			return isSetLinkUrl();
		}
		throw new IllegalStateException();
	}

	/**
	 * Ints come back boxed as Integer. An unset int returns its stored number, normally 0, not
	 * null.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case TITLE:
			return this.title;
		case CONTENT:
			return this.content;
		case ICON_URL:
			return this.iconUrl;
		case IMAGE_MODE:
			return this.imageMode;
		case EXTRA_IMAGE_URL:
			return this.extraImageUrl;
		case JUMP_TYPE:
			return this.jumpType;
		case LINK_URL:
			return this.linkUrl;
		}
		throw new IllegalStateException();
	}

	/**
	 * Casts value to the field's type, so a Long passed for IMAGE_MODE throws ClassCastException.
	 * Null clears a string field; for an int field it stores 0 and clears that field's bit.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RESOURCE_ID:
			this.resourceId = (String) value;
			break;
		case TITLE:
			this.title = (String) value;
			break;
		case CONTENT:
			this.content = (String) value;
			break;
		case ICON_URL:
			this.iconUrl = (String) value;
			break;
		case IMAGE_MODE:
			this.imageMode = value == null ? 0 : (Integer) value;
			setImageModeIsSet(value != null);
			break;
		case EXTRA_IMAGE_URL:
			this.extraImageUrl = (String) value;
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

	/**
	 * Compares values only and ignores the presence bits. An unset imageMode of 0 therefore equals
	 * an explicitly set 0, even though compareTo orders the unset one first.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof PushResource)) {
			return false;
		}
		PushResource other = (PushResource) that;
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.title == null ? other.title != null : !this.title.equals(other.title)) {
			return false;
		}
		if (this.content == null ? other.content != null : !this.content.equals(other.content)) {
			return false;
		}
		if (this.iconUrl == null ? other.iconUrl != null : !this.iconUrl.equals(other.iconUrl)) {
			return false;
		}
		if (this.imageMode != other.imageMode) {
			return false;
		}
		if (this.extraImageUrl == null ? other.extraImageUrl != null : !this.extraImageUrl.equals(other.extraImageUrl)) {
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

	/**
	 * Returns 0 for every instance. This stays consistent with equals, because equal objects
	 * always share a hash.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Walks the fields in id order. For each field, unset sorts before set (false before true),
	 * and the values are compared only when both are set. Example: a has only title "a" and b has
	 * only resourceId "z". At resourceId, false compared with true gives -1, so a sorts before b
	 * and the titles are never looked at.
	 */
	public int compareTo(PushResource other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
		if (lastComparison == 0 && isSetResourceId()) {
			lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
		if (lastComparison == 0 && isSetTitle()) {
			lastComparison = TBaseHelper.compareTo(this.title, other.title);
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
		lastComparison = Boolean.valueOf(isSetIconUrl()).compareTo(other.isSetIconUrl());
		if (lastComparison == 0 && isSetIconUrl()) {
			lastComparison = TBaseHelper.compareTo(this.iconUrl, other.iconUrl);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetImageMode()).compareTo(other.isSetImageMode());
		if (lastComparison == 0 && isSetImageMode()) {
			lastComparison = TBaseHelper.compareTo(this.imageMode, other.imageMode);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetExtraImageUrl()).compareTo(other.isSetExtraImageUrl());
		if (lastComparison == 0 && isSetExtraImageUrl()) {
			lastComparison = TBaseHelper.compareTo(this.extraImageUrl, other.extraImageUrl);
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

	/**
	 * Fields absent from the input keep whatever values this object already held.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Prints every field. Unset ints show their stored number and null strings show as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PushResource(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", title:").append(this.title);
		sb.append(", content:").append(this.content);
		sb.append(", iconUrl:").append(this.iconUrl);
		sb.append(", imageMode:").append(this.imageMode);
		sb.append(", extraImageUrl:").append(this.extraImageUrl);
		sb.append(", jumpType:").append(this.jumpType);
		sb.append(", linkUrl:").append(this.linkUrl);
		return sb.append(")").toString();
	}

	/**
	 * No field is required, so any state passes. It runs after every read and before every write.
	 */
	public void validate() throws TException {
	}

	/**
	 * Reads and writes the wire format one field at a time. The struct passed in holds all the
	 * state.
	 */
	private static class PushResourceStandardScheme extends StandardScheme<PushResource> {
		public void read(TProtocol iprot, PushResource struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				// The loop ends only at a STOP marker. Fields may arrive in any order, and a
				// repeated id overwrites the earlier value.
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// A known id with an unexpected type code is skipped rather than failing, and
					// the field keeps its previous value.
					if (schemeField.type == 11) {
						struct.resourceId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.title = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.content = iprot.readString();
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
					// Reading an int also sets its presence bit, so a decoded 0 counts as set.
					if (schemeField.type == 8) {
						struct.imageMode = iprot.readI32();
						struct.setImageModeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 11) {
						struct.extraImageUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 8) {
						struct.jumpType = iprot.readI32();
						struct.setJumpTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == 11) {
						struct.linkUrl = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids outside 1 to 8 are skipped whole, so extra fields in the input do not stop
				// the read.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, PushResource struct) throws TException {
			// Strings are written only when non-null, and always in id order.
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetResourceId()) {
				oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
				oprot.writeString(struct.resourceId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTitle()) {
				oprot.writeFieldBegin(TITLE_FIELD_DESC);
				oprot.writeString(struct.title);
				oprot.writeFieldEnd();
			}
			if (struct.isSetContent()) {
				oprot.writeFieldBegin(CONTENT_FIELD_DESC);
				oprot.writeString(struct.content);
				oprot.writeFieldEnd();
			}
			if (struct.isSetIconUrl()) {
				oprot.writeFieldBegin(ICON_URL_FIELD_DESC);
				oprot.writeString(struct.iconUrl);
				oprot.writeFieldEnd();
			}
			// imageMode is written whatever its presence bit says. An unset 0 goes out as 0 and
			// reads back as set, so after a round trip compareTo with the unset original no longer
			// returns 0.
			oprot.writeFieldBegin(IMAGE_MODE_FIELD_DESC);
			oprot.writeI32(struct.imageMode);
			oprot.writeFieldEnd();
			if (struct.isSetExtraImageUrl()) {
				oprot.writeFieldBegin(EXTRA_IMAGE_URL_FIELD_DESC);
				oprot.writeString(struct.extraImageUrl);
				oprot.writeFieldEnd();
			}
			// jumpType is likewise always written, whether or not bit 1 is set.
			oprot.writeFieldBegin(JUMP_TYPE_FIELD_DESC);
			oprot.writeI32(struct.jumpType);
			oprot.writeFieldEnd();
			if (struct.isSetLinkUrl()) {
				oprot.writeFieldBegin(LINK_URL_FIELD_DESC);
				oprot.writeString(struct.linkUrl);
				oprot.writeFieldEnd();
			}
			// This stop marker is what ends the reader's field loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

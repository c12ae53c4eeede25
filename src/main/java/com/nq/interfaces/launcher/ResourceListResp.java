/*
 * Carries a list of LiveWallpaperResource entries plus a long updateTime, and converts them to and
 * from a Thrift protocol. The list counts as present when non-null, and updateTime's presence is
 * tracked by bit 0 of a private byte. Each list element handles its own encoding. The reader
 * creates a fresh element and calls its read, and the writer calls each element's write inside a
 * list header of struct type.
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
 * One page of live wallpapers and the server time of the answer.
 */
public class ResourceListResp implements TBase<ResourceListResp, ResourceListResp._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TResourceListResp");
	/**
	 * 15 is TType.LIST and 10 is TType.I64. The reader's cases test these same codes for ids 1 and
	 * 2.
	 */
	private static final TField RESOURCES_FIELD_DESC = new TField("resources", (byte) 15, (short) 1);
	private static final TField UPDATE_TIME_FIELD_DESC = new TField("updateTime", (byte) 10, (short) 2);

	/**
	 * Only StandardScheme is registered. A protocol reporting any other scheme class gives a null
	 * lookup, so read and write throw NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ResourceListRespStandardScheme getScheme() {
				return new ResourceListRespStandardScheme();
			}
		});
	}

	/**
	 * The list is held by reference. setResources, setFieldValue and getResources all share the
	 * caller's list, so later changes to it show up here.
	 */
	public List<LiveWallpaperResource> resources;
	public long updateTime;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		RESOURCES((short) 1, "resources"),
		UPDATE_TIME((short) 2, "updateTime");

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

	public ResourceListResp() {
	}

	/** Performs a deep copy on other. */
	public ResourceListResp(ResourceListResp other) {
		// Unlike the setters, this copies the list and runs each element through
		// LiveWallpaperResource's copy constructor, so the two objects share no list. A null list
		// stays null.
		__isset_bitfield = other.__isset_bitfield;
		if (other.resources != null) {
			this.resources = new ArrayList<LiveWallpaperResource>(other.resources.size());
			for (LiveWallpaperResource element : other.resources) {
				this.resources.add(new LiveWallpaperResource(element));
			}
		}
		this.updateTime = other.updateTime;
	}

	public ResourceListResp deepCopy() {
		return new ResourceListResp(this);
	}

	/**
	 * Resets both fields and the presence bit. read does not call this, so leftover values survive
	 * a read whose input leaves them out.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.resources = null;
		this.updateTime = 0;
	}

	public List<LiveWallpaperResource> getResources() {
		return this.resources;
	}

	public ResourceListResp setResources(List<LiveWallpaperResource> resources) {
		this.resources = resources;
		return this;
	}

	public boolean isSetResources() {
		return this.resources != null;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * Setting any value, 0 included, marks updateTime as present.
	 */
	public ResourceListResp setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
		setUpdateTimeIsSet(true);
		return this;
	}

	public boolean isSetUpdateTime() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setUpdateTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCES:
			return isSetResources();
		case UPDATE_TIME:
			return isSetUpdateTime();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCES:
			return this.resources;
		case UPDATE_TIME:
			return this.updateTime;
		}
		throw new IllegalStateException();
	}

	/**
	 * A value for UPDATE_TIME must be a Long, so an Integer such as 5 throws ClassCastException;
	 * null stores 0 and clears bit 0. The list cast is unchecked, so a list of another element
	 * type only fails later, when its elements are used.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RESOURCES:
			this.resources = (List<LiveWallpaperResource>) value;
			break;
		case UPDATE_TIME:
			this.updateTime = value == null ? 0 : (Long) value;
			setUpdateTimeIsSet(value != null);
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ResourceListResp)) {
			return false;
		}
		ResourceListResp other = (ResourceListResp) that;
		// Relies on List.equals, which compares the lists element by element, in order, with each
		// element's equals.
		if (this.resources == null ? other.resources != null : !this.resources.equals(other.resources)) {
			return false;
		}
		// updateTime is compared by value, whatever its presence bit says.
		if (this.updateTime != other.updateTime) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * The list is compared first: a null list sorts before a non-null one, and two lists are
	 * ordered by TBaseHelper. updateTime is consulted only when the lists tie.
	 */
	public int compareTo(ResourceListResp other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetResources()).compareTo(other.isSetResources());
		if (lastComparison == 0 && isSetResources()) {
			lastComparison = TBaseHelper.compareTo(this.resources, other.resources);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUpdateTime()).compareTo(other.isSetUpdateTime());
		if (lastComparison == 0 && isSetUpdateTime()) {
			lastComparison = TBaseHelper.compareTo(this.updateTime, other.updateTime);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Fields missing from the input keep their prior values.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ResourceListResp(");
		sb.append("resources:").append(this.resources);
		sb.append(", updateTime:").append(this.updateTime);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ResourceListRespStandardScheme extends StandardScheme<ResourceListResp> {
		public void read(TProtocol iprot, ResourceListResp struct) throws TException {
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
							// The size in the list header sets both the initial capacity and the
							// loop count. Each element is read in full before the next one starts.
							TList _list1 = iprot.readListBegin();
							struct.resources = new ArrayList<LiveWallpaperResource>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								LiveWallpaperResource _elem1;
								_elem1 = new LiveWallpaperResource();
								_elem1.read(iprot);
								struct.resources.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					// A decoded updateTime also sets its bit.
					if (schemeField.type == 10) {
						struct.updateTime = iprot.readI64();
						struct.setUpdateTimeIsSet(true);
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

		public void write(TProtocol oprot, ResourceListResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// A null list is left out entirely. An empty list is written as a header with size 0,
			// so it reads back as an empty list, not null.
			if (struct.isSetResources()) {
				oprot.writeFieldBegin(RESOURCES_FIELD_DESC);
				{
					// 12 is TType.STRUCT. A null element in the list makes its write call throw
					// NullPointerException.
					oprot.writeListBegin(new TList((byte) 12, struct.resources.size()));
					for (LiveWallpaperResource _iter2 : struct.resources) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			// updateTime is always written, so an unset 0 reads back as a set 0.
			oprot.writeFieldBegin(UPDATE_TIME_FIELD_DESC);
			oprot.writeI64(struct.updateTime);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

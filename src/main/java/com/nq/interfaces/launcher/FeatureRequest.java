/*
 * Carries a list of FeatureInfo entries and an int flag, and converts them to and from Thrift's
 * wire form. Reading and writing go through the nested standard scheme, which recurses into each
 * FeatureInfo's own read and write for the list. Bit 0 of a private bitfield records whether again
 * is set, and the list counts as present only when it is non-null. The copy constructor clones
 * each element, so the copy and the source can be changed independently.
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
 * A regular update: the client features; again is 1 for the follow-up request after a change.
 */
public class FeatureRequest implements TBase<FeatureRequest, FeatureRequest._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TFeatureRequest");
	/**
	 * Field 1 uses type code 15 (LIST) and field 2 uses type code 8 (I32). These ids must agree
	 * with _Fields and with the reader's switch.
	 */
	private static final TField FEATURES_FIELD_DESC = new TField("features", (byte) 15, (short) 1);
	private static final TField AGAIN_FIELD_DESC = new TField("again", (byte) 8, (short) 2);

	/**
	 * Only StandardScheme is registered. A protocol reporting any other scheme class gets null
	 * here, and read or write then fail with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public FeatureRequestStandardScheme getScheme() {
				return new FeatureRequestStandardScheme();
			}
		});
	}

	/**
	 * setFeatures and setFieldValue store the caller's list by reference. Later changes to that
	 * list show up here and in what write sends.
	 */
	public List<FeatureInfo> features;
	public int again;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		FEATURES((short) 1, "features"),
		AGAIN((short) 2, "again");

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

	public FeatureRequest() {
	}

	/** Performs a deep copy on other. */
	public FeatureRequest(FeatureRequest other) {
		// Each element is rebuilt through FeatureInfo's copy constructor, so changing an entry in
		// the copy leaves the source untouched. A null list stays null.
		__isset_bitfield = other.__isset_bitfield;
		if (other.features != null) {
			this.features = new ArrayList<FeatureInfo>(other.features.size());
			for (FeatureInfo element : other.features) {
				this.features.add(new FeatureInfo(element));
			}
		}
		this.again = other.again;
	}

	public FeatureRequest deepCopy() {
		return new FeatureRequest(this);
	}

	/**
	 * Drops the list reference instead of emptying the list, so a list shared with a caller keeps
	 * its contents.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.features = null;
		this.again = 0;
	}

	public List<FeatureInfo> getFeatures() {
		return this.features;
	}

	public FeatureRequest setFeatures(List<FeatureInfo> features) {
		this.features = features;
		return this;
	}

	public boolean isSetFeatures() {
		return this.features != null;
	}

	public int getAgain() {
		return this.again;
	}

	/**
	 * Sets bit 0 as well. Assigning the public field directly leaves isSetAgain() false.
	 */
	public FeatureRequest setAgain(int again) {
		this.again = again;
		setAgainIsSet(true);
		return this;
	}

	public boolean isSetAgain() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setAgainIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case FEATURES:
			return isSetFeatures();
		case AGAIN:
			return isSetAgain();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case FEATURES:
			return this.features;
		case AGAIN:
			return this.again;
		}
		throw new IllegalStateException();
	}

	/**
	 * A null for AGAIN stores 0 and clears bit 0. For FEATURES the unchecked cast accepts any
	 * List, and an element that is not a FeatureInfo fails only when it is later used as one, for
	 * example by write.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case FEATURES:
			this.features = (List<FeatureInfo>) value;
			break;
		case AGAIN:
			this.again = value == null ? 0 : (Integer) value;
			setAgainIsSet(value != null);
			break;
		}
	}

	/**
	 * List equality delegates to each FeatureInfo.equals in order. again is compared by value
	 * alone, so its isset bit plays no part.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof FeatureRequest)) {
			return false;
		}
		FeatureRequest other = (FeatureRequest) that;
		if (this.features == null ? other.features != null : !this.features.equals(other.features)) {
			return false;
		}
		if (this.again != other.again) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The same constant for every instance, which keeps it consistent with equals.
		return 0;
	}

	/**
	 * Compares features first, then again; for each, presence comes before value. A null list
	 * sorts before a non-null one, and the order of two lists is left to TBaseHelper.
	 */
	public int compareTo(FeatureRequest other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetFeatures()).compareTo(other.isSetFeatures());
		if (lastComparison == 0 && isSetFeatures()) {
			lastComparison = TBaseHelper.compareTo(this.features, other.features);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetAgain()).compareTo(other.isSetAgain());
		if (lastComparison == 0 && isSetAgain()) {
			lastComparison = TBaseHelper.compareTo(this.again, other.again);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Reads into this object in place. Fields not present in the stream keep their old values.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FeatureRequest(");
		sb.append("features:").append(this.features);
		sb.append(", again:").append(this.again);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class FeatureRequestStandardScheme extends StandardScheme<FeatureRequest> {
		/**
		 * Unknown ids, and fields of an unexpected type, are skipped, so a message with extra
		 * fields still decodes.
		 */
		public void read(TProtocol iprot, FeatureRequest struct) throws TException {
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
							// The header's size sets both the list capacity and the loop count,
							// and a new list replaces any earlier one. Each element is a fresh
							// FeatureInfo filled by its own read, so a header of 3 means three
							// nested structs are read before readListEnd.
							TList _list1 = iprot.readListBegin();
							struct.features = new ArrayList<FeatureInfo>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								FeatureInfo _elem1;
								_elem1 = new FeatureInfo();
								_elem1.read(iprot);
								struct.features.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.again = iprot.readI32();
						struct.setAgainIsSet(true);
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
		 * features is left out when null. An empty list is still written with size 0, and a reader
		 * turns it into an empty list rather than null. again is written every time, so a reader
		 * always sees it as set.
		 */
		public void write(TProtocol oprot, FeatureRequest struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetFeatures()) {
				oprot.writeFieldBegin(FEATURES_FIELD_DESC);
				{
					// Element type code 12 is Thrift's STRUCT, and each element writes itself
					// through FeatureInfo.write.
					oprot.writeListBegin(new TList((byte) 12, struct.features.size()));
					for (FeatureInfo _iter2 : struct.features) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(AGAIN_FIELD_DESC);
			oprot.writeI32(struct.again);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

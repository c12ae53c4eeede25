/*
 * Carries a list of ConsumePointsInfo records and one PointsInfo record, and moves both to and
 * from a Thrift protocol. The read and write methods pick the serializer from the static schemes
 * map. The nested scheme hands each list element and the PointsInfo to their own read and write
 * methods. Both fields are objects, so being set means being non-null and no isset bitfield is
 * needed.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nq.interfaces.userinfo.ConsumePointsInfo;
import com.nq.interfaces.userinfo.PointsInfo;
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
 * This user's spending history, newest first, and the balance left.
 */
public class ConsumeListResp implements TBase<ConsumeListResp, ConsumeListResp._Fields>, Serializable, Cloneable {
	/**
	 * Type 15 is a Thrift LIST and 12 a STRUCT. Ids 1 and 2 must match the read switch.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TConsumeListResp");
	private static final TField CONSUME_LIST_FIELD_DESC = new TField("consumeList", (byte) 15, (short) 1);
	private static final TField POINTS_INFO_FIELD_DESC = new TField("pointsInfo", (byte) 12, (short) 2);

	/**
	 * Only StandardScheme is registered, so read and write go through
	 * ConsumeListRespStandardScheme.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public ConsumeListRespStandardScheme getScheme() {
				return new ConsumeListRespStandardScheme();
			}
		});
	}

	public List<ConsumePointsInfo> consumeList;
	public PointsInfo pointsInfo;

	public enum _Fields implements TFieldIdEnum {
		CONSUME_LIST((short) 1, "consumeList"),
		POINTS_INFO((short) 2, "pointsInfo");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Returns null for any id other than 1 and 2.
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

	public ConsumeListResp() {
	}

	/** Performs a deep copy on other. */
	public ConsumeListResp(ConsumeListResp other) {
		// Each list element and the PointsInfo go through their copy constructors, so the copy
		// holds new instances rather than other's. Null fields stay null.
		if (other.consumeList != null) {
			this.consumeList = new ArrayList<ConsumePointsInfo>(other.consumeList.size());
			for (ConsumePointsInfo element : other.consumeList) {
				this.consumeList.add(new ConsumePointsInfo(element));
			}
		}
		if (other.pointsInfo != null) {
			this.pointsInfo = new PointsInfo(other.pointsInfo);
		}
	}

	public ConsumeListResp deepCopy() {
		return new ConsumeListResp(this);
	}

	/**
	 * Leaves both fields null, so neither is written until it is set again.
	 */
	public void clear() {
		this.consumeList = null;
		this.pointsInfo = null;
	}

	public List<ConsumePointsInfo> getConsumeList() {
		return this.consumeList;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show up in the next write.
	 */
	public ConsumeListResp setConsumeList(List<ConsumePointsInfo> consumeList) {
		this.consumeList = consumeList;
		return this;
	}

	public boolean isSetConsumeList() {
		return this.consumeList != null;
	}

	public PointsInfo getPointsInfo() {
		return this.pointsInfo;
	}

	public ConsumeListResp setPointsInfo(PointsInfo pointsInfo) {
		this.pointsInfo = pointsInfo;
		return this;
	}

	public boolean isSetPointsInfo() {
		return this.pointsInfo != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null field throws NullPointerException from the switch.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case CONSUME_LIST:
			return isSetConsumeList();
		case POINTS_INFO:
			return isSetPointsInfo();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CONSUME_LIST:
			return this.consumeList;
		case POINTS_INFO:
			return this.pointsInfo;
		}
		throw new IllegalStateException();
	}

	/**
	 * The value must be a List for CONSUME_LIST or a PointsInfo for POINTS_INFO, otherwise the
	 * cast throws ClassCastException. A null value unsets the field. The List cast is unchecked,
	 * so a list holding other element types passes here and fails only when an element is used.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CONSUME_LIST:
			this.consumeList = (List<ConsumePointsInfo>) value;
			break;
		case POINTS_INFO:
			this.pointsInfo = (PointsInfo) value;
			break;
		}
	}

	/**
	 * Compares both fields with their own equals, where null equals only null. List equality also
	 * depends on element order.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof ConsumeListResp)) {
			return false;
		}
		ConsumeListResp other = (ConsumeListResp) that;
		if (this.consumeList == null ? other.consumeList != null : !this.consumeList.equals(other.consumeList)) {
			return false;
		}
		if (this.pointsInfo == null ? other.pointsInfo != null : !this.pointsInfo.equals(other.pointsInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders by consumeList first, then by pointsInfo. At each step an unset field sorts before a
	 * set one, so a null list against a non-null one returns -1 at once.
	 */
	public int compareTo(ConsumeListResp other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetConsumeList()).compareTo(other.isSetConsumeList());
		if (lastComparison == 0 && isSetConsumeList()) {
			lastComparison = TBaseHelper.compareTo(this.consumeList, other.consumeList);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPointsInfo()).compareTo(other.isSetPointsInfo());
		if (lastComparison == 0 && isSetPointsInfo()) {
			lastComparison = TBaseHelper.compareTo(this.pointsInfo, other.pointsInfo);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * Fills this object in place, so fields absent on the wire keep their earlier values.
	 */
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ConsumeListResp(");
		sb.append("consumeList:").append(this.consumeList);
		sb.append(", pointsInfo:").append(this.pointsInfo);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class ConsumeListRespStandardScheme extends StandardScheme<ConsumeListResp> {
		/**
		 * Reads until STOP. An unknown id or a wrong wire type is skipped rather than failing, and
		 * that field stays as it was.
		 */
		public void read(TProtocol iprot, ConsumeListResp struct) throws TException {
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
							TList _list1 = iprot.readListBegin();
							// Presized from the header count, and replaces any earlier list.
							// Elements are decoded by ConsumePointsInfo.read in wire order, so the
							// list order matches the wire order.
							struct.consumeList = new ArrayList<ConsumePointsInfo>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								ConsumePointsInfo _elem1;
								_elem1 = new ConsumePointsInfo();
								_elem1.read(iprot);
								struct.consumeList.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 12) {
						// A fresh PointsInfo is created before reading, so any earlier one is
						// replaced, not merged.
						struct.pointsInfo = new PointsInfo();
						struct.pointsInfo.read(iprot);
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
		 * Each field is written only when non-null. An object with both fields null writes just
		 * the STOP marker.
		 */
		public void write(TProtocol oprot, ConsumeListResp struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetConsumeList()) {
				oprot.writeFieldBegin(CONSUME_LIST_FIELD_DESC);
				{
					// The count comes from size() before the loop, so the list must not change
					// while it is being written.
					oprot.writeListBegin(new TList((byte) 12, struct.consumeList.size()));
					for (ConsumePointsInfo _iter2 : struct.consumeList) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.isSetPointsInfo()) {
				oprot.writeFieldBegin(POINTS_INFO_FIELD_DESC);
				struct.pointsInfo.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Carries a list of AppTypeResource structs as a Thrift struct and reads or writes it through a
 * nested standard scheme. Reading builds a fresh AppTypeResource for each list element and lets
 * that element's own read consume its bytes; writing likewise calls each element's write. The copy
 * constructor runs AppTypeResource's copy constructor on each element, so the two responses share
 * no resource objects. A null list means unset and is left out of the output.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * The kinds of the packages asked for that the server knows.
 */
public class AppTypeResponse implements TBase<AppTypeResponse, AppTypeResponse._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TAppTypeResponse");
	/**
	 * Type byte 15 marks a list; the writer tags its elements with 12, Thrift's struct type.
	 */
	private static final TField RESOURCES_FIELD_DESC = new TField("resources", (byte) 15, (short) 1);

	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public AppTypeResponseStandardScheme getScheme() {
				return new AppTypeResponseStandardScheme();
			}
		});
	}

	public List<AppTypeResource> resources;

	public enum _Fields implements TFieldIdEnum {
		RESOURCES((short) 1, "resources");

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

	public AppTypeResponse() {
	}

	/** Performs a deep copy on other. */
	public AppTypeResponse(AppTypeResponse other) {
		if (other.resources != null) {
			// Each element goes through new AppTypeResource(element), so changing a resource in
			// the copy leaves the source untouched; a null element throws NullPointerException in
			// that constructor.
			this.resources = new ArrayList<AppTypeResource>(other.resources.size());
			for (AppTypeResource element : other.resources) {
				this.resources.add(new AppTypeResource(element));
			}
		}
	}

	public AppTypeResponse deepCopy() {
		return new AppTypeResponse(this);
	}

	public void clear() {
		this.resources = null;
	}

	public List<AppTypeResource> getResources() {
		return this.resources;
	}

	public AppTypeResponse setResources(List<AppTypeResource> resources) {
		// Stores the given list by reference, without copying it.
		this.resources = resources;
		return this;
	}

	public boolean isSetResources() {
		return this.resources != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCES:
			return isSetResources();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCES:
			return this.resources;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RESOURCES:
			// Unchecked cast; the elements are not checked to be AppTypeResource until they are
			// used.
			this.resources = (List<AppTypeResource>) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof AppTypeResponse)) {
			return false;
		}
		AppTypeResponse other = (AppTypeResponse) that;
		// List.equals compares elements in order with AppTypeResource.equals, so the same
		// resources in a different order make two responses unequal.
		if (this.resources == null ? other.resources != null : !this.resources.equals(other.resources)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(AppTypeResponse other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetResources()).compareTo(other.isSetResources());
		if (lastComparison == 0 && isSetResources()) {
			// Runs only when both lists are non-null; a response without a list sorts before one
			// with a list.
			lastComparison = TBaseHelper.compareTo(this.resources, other.resources);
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
		StringBuilder sb = new StringBuilder("AppTypeResponse(");
		sb.append("resources:").append(this.resources);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class AppTypeResponseStandardScheme extends StandardScheme<AppTypeResponse> {
		public void read(TProtocol iprot, AppTypeResponse struct) throws TException {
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
							// Presized to the count from the list header; elements are read one
							// after another, in the order they were written.
							struct.resources = new ArrayList<AppTypeResource>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								AppTypeResource _elem1;
								_elem1 = new AppTypeResource();
								// The nested read stops at the element's own stop marker, leaving
								// the stream at the next element or at the list end.
								_elem1.read(iprot);
								struct.resources.add(_elem1);
							}
							iprot.readListEnd();
						}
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

		public void write(TProtocol oprot, AppTypeResponse struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetResources()) {
				oprot.writeFieldBegin(RESOURCES_FIELD_DESC);
				{
					// The count is taken before writing, so the list must keep the same number of
					// elements until writeListEnd.
					oprot.writeListBegin(new TList((byte) 12, struct.resources.size()));
					for (AppTypeResource _iter2 : struct.resources) {
						// Each element writes itself, so every element must be non-null.
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

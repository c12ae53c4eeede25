/*
 * Carries a list of package-name strings as a Thrift struct and converts it to and from a
 * TProtocol stream. read and write hand off to a nested standard scheme, found through a static
 * map keyed by scheme class, which reads or writes field 1 as a list of strings. A null list
 * counts as unset: the writer leaves it out and compareTo sorts it before a set list. The copy
 * constructor, deepCopy and clear all work on this single field.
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
 * The package names whose kind the client asks for.
 */
public class AppTypeRequest implements TBase<AppTypeRequest, AppTypeRequest._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TAppTypeRequest");
	/**
	 * Type byte 15 is Thrift's list type; field id 1 must match the case label in the reader and
	 * the _Fields entry.
	 */
	private static final TField PACKAGE_NAMES_FIELD_DESC = new TField("packageNames", (byte) 15, (short) 1);

	/**
	 * Only the standard scheme is registered, so read and write find a scheme only for protocols
	 * whose getScheme returns StandardScheme.class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public AppTypeRequestStandardScheme getScheme() {
				return new AppTypeRequestStandardScheme();
			}
		});
	}

	public List<String> packageNames;

	public enum _Fields implements TFieldIdEnum {
		PACKAGE_NAMES((short) 1, "packageNames");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans every constant in turn; an unknown id yields null rather than an exception.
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

	public AppTypeRequest() {
	}

	/** Performs a deep copy on other. */
	public AppTypeRequest(AppTypeRequest other) {
		if (other.packageNames != null) {
			// Copies the list itself, so later adds or removes on either side do not reach the
			// other; the String elements are shared, which is enough since strings are immutable.
			this.packageNames = new ArrayList<String>(other.packageNames);
		}
	}

	public AppTypeRequest deepCopy() {
		return new AppTypeRequest(this);
	}

	public void clear() {
		this.packageNames = null;
	}

	public List<String> getPackageNames() {
		return this.packageNames;
	}

	public AppTypeRequest setPackageNames(List<String> packageNames) {
		// Stores the caller's list by reference, so later changes to that list show through this
		// object; passing null marks the field unset.
		this.packageNames = packageNames;
		return this;
	}

	public boolean isSetPackageNames() {
		return this.packageNames != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case PACKAGE_NAMES:
			return isSetPackageNames();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case PACKAGE_NAMES:
			return this.packageNames;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case PACKAGE_NAMES:
			// Unchecked cast: a value that is not a List fails here with ClassCastException, while
			// a list holding non-strings fails only when an element is later used as a String.
			this.packageNames = (List<String>) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof AppTypeRequest)) {
			return false;
		}
		AppTypeRequest other = (AppTypeRequest) that;
		if (this.packageNames == null ? other.packageNames != null : !this.packageNames.equals(other.packageNames)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(AppTypeRequest other) {
		int lastComparison = 0;
		// Boolean ordering puts false before true, so a request without a list sorts before one
		// with a list; only when both are set are the lists themselves compared.
		lastComparison = Boolean.valueOf(isSetPackageNames()).compareTo(other.isSetPackageNames());
		if (lastComparison == 0 && isSetPackageNames()) {
			lastComparison = TBaseHelper.compareTo(this.packageNames, other.packageNames);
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
		StringBuilder sb = new StringBuilder("AppTypeRequest(");
		sb.append("packageNames:").append(this.packageNames);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class AppTypeRequestStandardScheme extends StandardScheme<AppTypeRequest> {
		public void read(TProtocol iprot, AppTypeRequest struct) throws TException {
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
							// Presized to the element count from the list header; a second field 1
							// in the same stream replaces the earlier list.
							struct.packageNames = new ArrayList<String>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								String _elem1;
								_elem1 = iprot.readString();
								struct.packageNames.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						// A field 1 of any type other than list is skipped, leaving packageNames
						// unchanged.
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

		public void write(TProtocol oprot, AppTypeRequest struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetPackageNames()) {
				oprot.writeFieldBegin(PACKAGE_NAMES_FIELD_DESC);
				{
					// Type byte 11 tags the elements as strings; the size is taken before the
					// loop, so the list must not change while it is being written.
					oprot.writeListBegin(new TList((byte) 11, struct.packageNames.size()));
					for (String _iter2 : struct.packageNames) {
						oprot.writeString(_iter2);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			// The stop marker ends the struct so the reader's loop can exit.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

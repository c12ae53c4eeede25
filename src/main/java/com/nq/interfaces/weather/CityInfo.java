/*
 * Describes a city with four strings (cityId, cityName, adminareas and country) and two doubles
 * (latitude and longitude), and serializes it as the Thrift struct TCityInfo. The strings count as
 * unset when null. The doubles use bits 0 and 1 of a byte bitfield that the setters,
 * setFieldValue, clear and the read scheme keep up to date. read and write go through the static
 * schemes map to the private scheme class. Its reader fills fields by wire id, and its writer
 * emits the four strings only when set but both coordinates always.
 */
package com.nq.interfaces.weather;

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
 * A city the weather service knows; adminareas is its province or state.
 */
public class CityInfo implements TBase<CityInfo, CityInfo._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TCityInfo");
	/**
	 * Byte 11 is Thrift's string type, and the coordinates below use 4, its double type. Ids 1 to
	 * 6 must agree with _Fields and with the read switch.
	 */
	private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte) 11, (short) 1);
	private static final TField CITY_NAME_FIELD_DESC = new TField("cityName", (byte) 11, (short) 2);
	private static final TField ADMINAREAS_FIELD_DESC = new TField("adminareas", (byte) 11, (short) 3);
	private static final TField COUNTRY_FIELD_DESC = new TField("country", (byte) 11, (short) 4);
	private static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte) 4, (short) 5);
	private static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte) 4, (short) 6);

	/**
	 * The map has a single entry keyed by StandardScheme.class. A protocol reporting any other
	 * scheme class finds no factory here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public CityInfoStandardScheme getScheme() {
				return new CityInfoStandardScheme();
			}
		});
	}

	public String cityId;
	public String cityName;
	public String adminareas;
	public String country;
	public double latitude;
	public double longitude;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		CITY_ID((short) 1, "cityId"),
		CITY_NAME((short) 2, "cityName"),
		ADMINAREAS((short) 3, "adminareas"),
		COUNTRY((short) 4, "country"),
		LATITUDE((short) 5, "latitude"),
		LONGITUDE((short) 6, "longitude");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Looks through all six constants in order. An id outside 1 to 6, such as 0, returns null.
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

	public CityInfo() {
	}

	/** Performs a deep copy on other. */
	public CityInfo(CityInfo other) {
		// Copying the bitfield keeps the isset state of latitude and longitude. The strings are
		// shared references, and Strings cannot change.
		__isset_bitfield = other.__isset_bitfield;
		this.cityId = other.cityId;
		this.cityName = other.cityName;
		this.adminareas = other.adminareas;
		this.country = other.country;
		this.latitude = other.latitude;
		this.longitude = other.longitude;
	}

	public CityInfo deepCopy() {
		return new CityInfo(this);
	}

	public void clear() {
		// After clear, both coordinates read 0.0 and report unset, and all four strings are null.
		// A write would then emit only the two 0.0 coordinates.
		__isset_bitfield = 0;
		this.cityId = null;
		this.cityName = null;
		this.adminareas = null;
		this.country = null;
		this.latitude = 0.0;
		this.longitude = 0.0;
	}

	public String getCityId() {
		return this.cityId;
	}

	/**
	 * Null is accepted and marks the field unset, which also drops it from the next write.
	 */
	public CityInfo setCityId(String cityId) {
		this.cityId = cityId;
		return this;
	}

	public boolean isSetCityId() {
		return this.cityId != null;
	}

	public String getCityName() {
		return this.cityName;
	}

	public CityInfo setCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public boolean isSetCityName() {
		return this.cityName != null;
	}

	public String getAdminareas() {
		return this.adminareas;
	}

	public CityInfo setAdminareas(String adminareas) {
		this.adminareas = adminareas;
		return this;
	}

	public boolean isSetAdminareas() {
		return this.adminareas != null;
	}

	public String getCountry() {
		return this.country;
	}

	public CityInfo setCountry(String country) {
		this.country = country;
		return this;
	}

	public boolean isSetCountry() {
		return this.country != null;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public CityInfo setLatitude(double latitude) {
		this.latitude = latitude;
		// Any value, 0.0 included, sets bit 0. The bit stays on until setLatitudeIsSet(false),
		// clear, or setFieldValue with null clears it.
		setLatitudeIsSet(true);
		return this;
	}

	public boolean isSetLatitude() {
		// Latitude uses bit 0 and longitude bit 1. After setLatitude alone the bitfield is 1, and
		// after both setters it is 3.
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setLatitudeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public double getLongitude() {
		return this.longitude;
	}

	public CityInfo setLongitude(double longitude) {
		this.longitude = longitude;
		setLongitudeIsSet(true);
		return this;
	}

	public boolean isSetLongitude() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setLongitudeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null argument fails at the switch. None of the six constants reaches the throw after it.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case CITY_ID:
			return isSetCityId();
		case CITY_NAME:
			return isSetCityName();
		case ADMINAREAS:
			return isSetAdminareas();
		case COUNTRY:
			return isSetCountry();
		case LATITUDE:
			return isSetLatitude();
		case LONGITUDE:
			return isSetLongitude();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CITY_ID:
			return this.cityId;
		case CITY_NAME:
			return this.cityName;
		case ADMINAREAS:
			return this.adminareas;
		case COUNTRY:
			return this.country;
		case LATITUDE:
			// The double comes back boxed as a Double.
			return this.latitude;
		case LONGITUDE:
			return this.longitude;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CITY_ID:
			this.cityId = (String) value;
			break;
		case CITY_NAME:
			this.cityName = (String) value;
			break;
		case ADMINAREAS:
			this.adminareas = (String) value;
			break;
		case COUNTRY:
			this.country = (String) value;
			break;
		case LATITUDE:
			// Null stores 0.0 and clears bit 0. A value that is not a Double, even an Integer,
			// throws ClassCastException at the cast.
			this.latitude = value == null ? 0.0 : (Double) value;
			setLatitudeIsSet(value != null);
			break;
		case LONGITUDE:
			this.longitude = value == null ? 0.0 : (Double) value;
			setLongitudeIsSet(value != null);
			break;
		}
	}

	/**
	 * Strings are compared null-safely and the doubles with !=, which ignores the isset bits.
	 * Under !=, a NaN latitude never equals itself, while 0.0 and -0.0 count as equal.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof CityInfo)) {
			return false;
		}
		CityInfo other = (CityInfo) that;
		if (this.cityId == null ? other.cityId != null : !this.cityId.equals(other.cityId)) {
			return false;
		}
		if (this.cityName == null ? other.cityName != null : !this.cityName.equals(other.cityName)) {
			return false;
		}
		if (this.adminareas == null ? other.adminareas != null : !this.adminareas.equals(other.adminareas)) {
			return false;
		}
		if (this.country == null ? other.country != null : !this.country.equals(other.country)) {
			return false;
		}
		if (this.latitude != other.latitude) {
			return false;
		}
		if (this.longitude != other.longitude) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares the six fields in declaration order, each first on set versus unset (unset first),
	 * then on value, and the first difference decides. For equal ids and names, with adminareas
	 * null here but set in other, the result is -1 at the third field.
	 */
	public int compareTo(CityInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetCityId()).compareTo(other.isSetCityId());
		if (lastComparison == 0 && isSetCityId()) {
			lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCityName()).compareTo(other.isSetCityName());
		if (lastComparison == 0 && isSetCityName()) {
			lastComparison = TBaseHelper.compareTo(this.cityName, other.cityName);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetAdminareas()).compareTo(other.isSetAdminareas());
		if (lastComparison == 0 && isSetAdminareas()) {
			lastComparison = TBaseHelper.compareTo(this.adminareas, other.adminareas);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCountry()).compareTo(other.isSetCountry());
		if (lastComparison == 0 && isSetCountry()) {
			lastComparison = TBaseHelper.compareTo(this.country, other.country);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(other.isSetLatitude());
		if (lastComparison == 0 && isSetLatitude()) {
			lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(other.isSetLongitude());
		if (lastComparison == 0 && isSetLongitude()) {
			lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude);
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

	/**
	 * Shows the raw values, so an unset coordinate prints as 0.0 and an unset string as null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("CityInfo(");
		sb.append("cityId:").append(this.cityId);
		sb.append(", cityName:").append(this.cityName);
		sb.append(", adminareas:").append(this.adminareas);
		sb.append(", country:").append(this.country);
		sb.append(", latitude:").append(this.latitude);
		sb.append(", longitude:").append(this.longitude);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class CityInfoStandardScheme extends StandardScheme<CityInfo> {
		public void read(TProtocol iprot, CityInfo struct) throws TException {
			iprot.readStructBegin();
			// Reads fields until STOP, matching them by id, so their order on the wire does not
			// matter.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// Id 1 must arrive as a string. Any other type is skipped, and cityId keeps
					// its prior value.
					if (schemeField.type == 11) {
						struct.cityId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.cityName = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.adminareas = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.country = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					// Only a double-typed field fills latitude. The isset bit is set right after,
					// so a 0.0 read from the wire still counts as present.
					if (schemeField.type == 4) {
						struct.latitude = iprot.readDouble();
						struct.setLatitudeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 4) {
						struct.longitude = iprot.readDouble();
						struct.setLongitudeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids this struct does not declare are skipped, so a payload with extra fields
				// still reads.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			// Nothing is cleared before reading, so a reused object keeps its old values for
			// fields absent from the input.
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, CityInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Each string is written only when non-null. A null string leaves its field out of the
			// payload entirely.
			if (struct.isSetCityId()) {
				oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
				oprot.writeString(struct.cityId);
				oprot.writeFieldEnd();
			}
			if (struct.isSetCityName()) {
				oprot.writeFieldBegin(CITY_NAME_FIELD_DESC);
				oprot.writeString(struct.cityName);
				oprot.writeFieldEnd();
			}
			if (struct.isSetAdminareas()) {
				oprot.writeFieldBegin(ADMINAREAS_FIELD_DESC);
				oprot.writeString(struct.adminareas);
				oprot.writeFieldEnd();
			}
			if (struct.isSetCountry()) {
				oprot.writeFieldBegin(COUNTRY_FIELD_DESC);
				oprot.writeString(struct.country);
				oprot.writeFieldEnd();
			}
			// Both coordinates are written whatever their isset bits. A coordinate never set goes
			// out as 0.0, and the reader then marks it as set.
			oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
			oprot.writeDouble(struct.latitude);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
			oprot.writeDouble(struct.longitude);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

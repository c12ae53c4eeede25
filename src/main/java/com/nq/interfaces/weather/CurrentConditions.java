/*
 * Bundles a current weather observation and serializes it as the Thrift struct TCurrentConditions.
 * It holds an int icon code, four strings for text, temperature, unit and humidity, a nested Wind
 * struct and a long observationTime. The two primitives track presence in bits 0 and 1 of a byte
 * bitfield, while the strings and wind count as unset when null. read and write pass through the
 * static schemes map to the private scheme class, which reads fields by wire id and hands the wind
 * field to Wind's own read and write. The writer always emits weatherIcon and observationTime, and
 * the other five only when non-null.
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
 * The weather now: icon code, text, temperature with its unit, humidity and wind.
 */
public class CurrentConditions implements TBase<CurrentConditions, CurrentConditions._Fields>, Serializable, Cloneable {
	private static final TStruct STRUCT_DESC = new TStruct("TCurrentConditions");
	/**
	 * The type bytes follow Thrift's codes: 8 is i32, 11 is string, 12 is struct (used for wind)
	 * and 10 is i64 (used for observationTime).
	 */
	private static final TField WEATHER_ICON_FIELD_DESC = new TField("weatherIcon", (byte) 8, (short) 1);
	private static final TField WEATHER_TEXT_FIELD_DESC = new TField("weatherText", (byte) 11, (short) 2);
	private static final TField TEMPERATURE_FIELD_DESC = new TField("temperature", (byte) 11, (short) 3);
	private static final TField TEMPERATURE_UNIT_FIELD_DESC = new TField("temperatureUnit", (byte) 11, (short) 4);
	private static final TField HUMIDITY_FIELD_DESC = new TField("humidity", (byte) 11, (short) 5);
	private static final TField WIND_FIELD_DESC = new TField("wind", (byte) 12, (short) 6);
	private static final TField OBSERVATION_TIME_FIELD_DESC = new TField("observationTime", (byte) 10, (short) 7);

	/**
	 * Only StandardScheme.class is a key, so read and write need a protocol that reports that
	 * scheme class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public CurrentConditionsStandardScheme getScheme() {
				return new CurrentConditionsStandardScheme();
			}
		});
	}

	public int weatherIcon;
	public String weatherText;
	/**
	 * temperature and humidity are strings, not numbers, so equals and compareTo treat them as
	 * text. For example, "9" sorts after "10".
	 */
	public String temperature;
	public String temperatureUnit;
	public String humidity;
	public Wind wind;
	public long observationTime;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	public enum _Fields implements TFieldIdEnum {
		WEATHER_ICON((short) 1, "weatherIcon"),
		WEATHER_TEXT((short) 2, "weatherText"),
		TEMPERATURE((short) 3, "temperature"),
		TEMPERATURE_UNIT((short) 4, "temperatureUnit"),
		HUMIDITY((short) 5, "humidity"),
		WIND((short) 6, "wind"),
		OBSERVATION_TIME((short) 7, "observationTime");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans all seven constants in order. An unknown id returns null.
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

	public CurrentConditions() {
	}

	/** Performs a deep copy on other. */
	public CurrentConditions(CurrentConditions other) {
		// The bitfield is copied with the values. wind is copied through Wind's copy constructor
		// when present, while the strings are shared, as Strings cannot change.
		__isset_bitfield = other.__isset_bitfield;
		this.weatherIcon = other.weatherIcon;
		this.weatherText = other.weatherText;
		this.temperature = other.temperature;
		this.temperatureUnit = other.temperatureUnit;
		this.humidity = other.humidity;
		if (other.wind != null) {
			this.wind = new Wind(other.wind);
		}
		this.observationTime = other.observationTime;
	}

	public CurrentConditions deepCopy() {
		return new CurrentConditions(this);
	}

	public void clear() {
		// Resets the bitfield along with the values, so weatherIcon and observationTime read 0 and
		// report unset.
		__isset_bitfield = 0;
		this.weatherIcon = 0;
		this.weatherText = null;
		this.temperature = null;
		this.temperatureUnit = null;
		this.humidity = null;
		this.wind = null;
		this.observationTime = 0;
	}

	public int getWeatherIcon() {
		return this.weatherIcon;
	}

	public CurrentConditions setWeatherIcon(int weatherIcon) {
		this.weatherIcon = weatherIcon;
		// Any value, 0 included, sets bit 0, so an icon code of 0 set here still counts as
		// present.
		setWeatherIconIsSet(true);
		return this;
	}

	public boolean isSetWeatherIcon() {
		// weatherIcon owns bit 0 and observationTime bit 1. Setting only observationTime leaves
		// the bitfield at 2.
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setWeatherIconIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getWeatherText() {
		return this.weatherText;
	}

	public CurrentConditions setWeatherText(String weatherText) {
		this.weatherText = weatherText;
		return this;
	}

	public boolean isSetWeatherText() {
		return this.weatherText != null;
	}

	public String getTemperature() {
		return this.temperature;
	}

	public CurrentConditions setTemperature(String temperature) {
		this.temperature = temperature;
		return this;
	}

	public boolean isSetTemperature() {
		return this.temperature != null;
	}

	public String getTemperatureUnit() {
		return this.temperatureUnit;
	}

	public CurrentConditions setTemperatureUnit(String temperatureUnit) {
		this.temperatureUnit = temperatureUnit;
		return this;
	}

	public boolean isSetTemperatureUnit() {
		return this.temperatureUnit != null;
	}

	public String getHumidity() {
		return this.humidity;
	}

	public CurrentConditions setHumidity(String humidity) {
		this.humidity = humidity;
		return this;
	}

	public boolean isSetHumidity() {
		return this.humidity != null;
	}

	public Wind getWind() {
		return this.wind;
	}

	/**
	 * A null wind makes isSetWind false and leaves the field out of the next write.
	 */
	public CurrentConditions setWind(Wind wind) {
		this.wind = wind;
		return this;
	}

	public boolean isSetWind() {
		return this.wind != null;
	}

	public long getObservationTime() {
		return this.observationTime;
	}

	public CurrentConditions setObservationTime(long observationTime) {
		this.observationTime = observationTime;
		// Bit 1 is set for any value, 0 included.
		setObservationTimeIsSet(true);
		return this;
	}

	public boolean isSetObservationTime() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setObservationTimeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * A null argument fails at the switch with a NullPointerException. No declared constant
	 * reaches the throw after it.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case WEATHER_ICON:
			return isSetWeatherIcon();
		case WEATHER_TEXT:
			return isSetWeatherText();
		case TEMPERATURE:
			return isSetTemperature();
		case TEMPERATURE_UNIT:
			return isSetTemperatureUnit();
		case HUMIDITY:
			return isSetHumidity();
		case WIND:
			return isSetWind();
		case OBSERVATION_TIME:
			return isSetObservationTime();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case WEATHER_ICON:
			return this.weatherIcon;
		case WEATHER_TEXT:
			return this.weatherText;
		case TEMPERATURE:
			return this.temperature;
		case TEMPERATURE_UNIT:
			return this.temperatureUnit;
		case HUMIDITY:
			return this.humidity;
		case WIND:
			return this.wind;
		case OBSERVATION_TIME:
			// Primitive fields come back boxed, here as a Long.
			return this.observationTime;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case WEATHER_ICON:
			// Null stores 0 and clears the bit, so null means unset rather than an icon code of 0.
			// A value that is not an Integer throws ClassCastException.
			this.weatherIcon = value == null ? 0 : (Integer) value;
			setWeatherIconIsSet(value != null);
			break;
		case WEATHER_TEXT:
			this.weatherText = (String) value;
			break;
		case TEMPERATURE:
			this.temperature = (String) value;
			break;
		case TEMPERATURE_UNIT:
			this.temperatureUnit = (String) value;
			break;
		case HUMIDITY:
			this.humidity = (String) value;
			break;
		case WIND:
			this.wind = (Wind) value;
			break;
		case OBSERVATION_TIME:
			// The same rule holds for the long: null gives 0 and clears bit 1. An Integer passed
			// here throws ClassCastException because the cast is to Long.
			this.observationTime = value == null ? 0 : (Long) value;
			setObservationTimeIsSet(value != null);
			break;
		}
	}

	/**
	 * The primitives are compared by value regardless of their isset bits. The strings and wind
	 * are compared null-safely, with wind using its own equals.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof CurrentConditions)) {
			return false;
		}
		CurrentConditions other = (CurrentConditions) that;
		if (this.weatherIcon != other.weatherIcon) {
			return false;
		}
		if (this.weatherText == null ? other.weatherText != null : !this.weatherText.equals(other.weatherText)) {
			return false;
		}
		if (this.temperature == null ? other.temperature != null : !this.temperature.equals(other.temperature)) {
			return false;
		}
		if (this.temperatureUnit == null ? other.temperatureUnit != null : !this.temperatureUnit.equals(other.temperatureUnit)) {
			return false;
		}
		if (this.humidity == null ? other.humidity != null : !this.humidity.equals(other.humidity)) {
			return false;
		}
		if (this.wind == null ? other.wind != null : !this.wind.equals(other.wind)) {
			return false;
		}
		if (this.observationTime != other.observationTime) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Walks the seven fields in declaration order, each first on set versus unset (unset first),
	 * then on value. The first difference decides, so with weatherIcon 3 here and 5 in other, both
	 * set, the result is negative and no later field is examined.
	 */
	public int compareTo(CurrentConditions other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetWeatherIcon()).compareTo(other.isSetWeatherIcon());
		if (lastComparison == 0 && isSetWeatherIcon()) {
			lastComparison = TBaseHelper.compareTo(this.weatherIcon, other.weatherIcon);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetWeatherText()).compareTo(other.isSetWeatherText());
		if (lastComparison == 0 && isSetWeatherText()) {
			lastComparison = TBaseHelper.compareTo(this.weatherText, other.weatherText);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTemperature()).compareTo(other.isSetTemperature());
		if (lastComparison == 0 && isSetTemperature()) {
			lastComparison = TBaseHelper.compareTo(this.temperature, other.temperature);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTemperatureUnit()).compareTo(other.isSetTemperatureUnit());
		if (lastComparison == 0 && isSetTemperatureUnit()) {
			lastComparison = TBaseHelper.compareTo(this.temperatureUnit, other.temperatureUnit);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetHumidity()).compareTo(other.isSetHumidity());
		if (lastComparison == 0 && isSetHumidity()) {
			lastComparison = TBaseHelper.compareTo(this.humidity, other.humidity);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetWind()).compareTo(other.isSetWind());
		if (lastComparison == 0 && isSetWind()) {
			lastComparison = TBaseHelper.compareTo(this.wind, other.wind);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetObservationTime()).compareTo(other.isSetObservationTime());
		if (lastComparison == 0 && isSetObservationTime()) {
			lastComparison = TBaseHelper.compareTo(this.observationTime, other.observationTime);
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
		// Prints the raw values, so an unset observationTime shows as 0 and an unset wind as null.
		StringBuilder sb = new StringBuilder("CurrentConditions(");
		sb.append("weatherIcon:").append(this.weatherIcon);
		sb.append(", weatherText:").append(this.weatherText);
		sb.append(", temperature:").append(this.temperature);
		sb.append(", temperatureUnit:").append(this.temperatureUnit);
		sb.append(", humidity:").append(this.humidity);
		sb.append(", wind:").append(this.wind);
		sb.append(", observationTime:").append(this.observationTime);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class CurrentConditionsStandardScheme extends StandardScheme<CurrentConditions> {
		public void read(TProtocol iprot, CurrentConditions struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				// Each pass reads one field header, and STOP ends the loop. The id, not the
				// position, decides which field is filled.
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// An icon field of another type is skipped, leaving weatherIcon and its bit
					// untouched.
					if (schemeField.type == 8) {
						struct.weatherIcon = iprot.readI32();
						struct.setWeatherIconIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.weatherText = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.temperature = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.temperatureUnit = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11) {
						struct.humidity = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 12) {
						// A new Wind is built and filled from the same protocol. It consumes the
						// nested struct up to its own STOP before this loop continues.
						struct.wind = new Wind();
						struct.wind.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					// observationTime must arrive as an i64. An i32 under id 7 is skipped, not
					// widened.
					if (schemeField.type == 10) {
						struct.observationTime = iprot.readI64();
						struct.setObservationTimeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Ids outside 1 to 7 are skipped, so payloads with extra fields still read.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			// read does not clear the struct, so fields absent from the input keep any value the
			// object held before.
			iprot.readStructEnd();
			struct.validate();
		}

		public void write(TProtocol oprot, CurrentConditions struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// weatherIcon is written on every call, so an icon never set goes out as 0 and reads
			// back as set.
			oprot.writeFieldBegin(WEATHER_ICON_FIELD_DESC);
			oprot.writeI32(struct.weatherIcon);
			oprot.writeFieldEnd();
			if (struct.isSetWeatherText()) {
				oprot.writeFieldBegin(WEATHER_TEXT_FIELD_DESC);
				oprot.writeString(struct.weatherText);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTemperature()) {
				oprot.writeFieldBegin(TEMPERATURE_FIELD_DESC);
				oprot.writeString(struct.temperature);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTemperatureUnit()) {
				oprot.writeFieldBegin(TEMPERATURE_UNIT_FIELD_DESC);
				oprot.writeString(struct.temperatureUnit);
				oprot.writeFieldEnd();
			}
			if (struct.isSetHumidity()) {
				oprot.writeFieldBegin(HUMIDITY_FIELD_DESC);
				oprot.writeString(struct.humidity);
				oprot.writeFieldEnd();
			}
			// wind is nested by writing its field header, letting Wind write its own struct, then
			// closing the field.
			if (struct.isSetWind()) {
				oprot.writeFieldBegin(WIND_FIELD_DESC);
				struct.wind.write(oprot);
				oprot.writeFieldEnd();
			}
			// observationTime is likewise always written, as 0 if it was never set.
			oprot.writeFieldBegin(OBSERVATION_TIME_FIELD_DESC);
			oprot.writeI64(struct.observationTime);
			oprot.writeFieldEnd();
			// The stop marker ends the field list, and the reader's loop relies on it to know the
			// struct is complete.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Bundles a city, its current conditions, a list of day forecasts and an air-quality record into
 * one Thrift struct and moves it over a Thrift protocol. All four members are objects, so each
 * counts as present when non-null, and no bit field is kept. On write, the nested standard scheme
 * emits the members that are set. On read, it creates each nested struct or list element fresh and
 * lets it read itself from the same protocol, so the whole tree passes through one stream in a
 * single pass.
 */
package com.nq.interfaces.weather;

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
 * The weather of a city: now, the next days and the air quality (airQuality is unset when the
 * request did not ask for index 3).
 */
public class WeatherInfo implements TBase<WeatherInfo, WeatherInfo._Fields>, Serializable, Cloneable {
	/**
	 * Type codes follow TType: 12 is STRUCT and 15 is LIST. The list's element type is given
	 * separately in its header when written.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TWeatherInfo");
	private static final TField CITY_FIELD_DESC = new TField("city", (byte) 12, (short) 1);
	private static final TField CURRENT_CONDITIONS_FIELD_DESC = new TField("currentConditions", (byte) 12, (short) 2);
	private static final TField DAILY_FORECASTS_FIELD_DESC = new TField("dailyForecasts", (byte) 15, (short) 3);
	private static final TField AIR_QUALITY_FIELD_DESC = new TField("airQuality", (byte) 12, (short) 4);

	/**
	 * Only StandardScheme has a factory, so schemes.get yields null for any other scheme class a
	 * protocol reports.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public WeatherInfoStandardScheme getScheme() {
				return new WeatherInfoStandardScheme();
			}
		});
	}

	public CityInfo city;
	public CurrentConditions currentConditions;
	/**
	 * A null list means unset, whereas an empty list is set and is written as a zero-length list.
	 */
	public List<DayForecast> dailyForecasts;
	public AirQuality airQuality;

	public enum _Fields implements TFieldIdEnum {
		CITY((short) 1, "city"),
		CURRENT_CONDITIONS((short) 2, "currentConditions"),
		DAILY_FORECASTS((short) 3, "dailyForecasts"),
		AIR_QUALITY((short) 4, "airQuality");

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

	public WeatherInfo() {
	}

	/** Performs a deep copy on other. */
	public WeatherInfo(WeatherInfo other) {
		// Each member is cloned through its own copy constructor, and the forecast list is rebuilt
		// with a new DayForecast per element, so editing the copy's list or forecasts leaves other
		// untouched. A null element in other.dailyForecasts makes the DayForecast constructor
		// throw NullPointerException.
		if (other.city != null) {
			this.city = new CityInfo(other.city);
		}
		if (other.currentConditions != null) {
			this.currentConditions = new CurrentConditions(other.currentConditions);
		}
		if (other.dailyForecasts != null) {
			this.dailyForecasts = new ArrayList<DayForecast>(other.dailyForecasts.size());
			for (DayForecast element : other.dailyForecasts) {
				this.dailyForecasts.add(new DayForecast(element));
			}
		}
		if (other.airQuality != null) {
			this.airQuality = new AirQuality(other.airQuality);
		}
	}

	public WeatherInfo deepCopy() {
		return new WeatherInfo(this);
	}

	/**
	 * Nulls all four members, so every isSet method then returns false.
	 */
	public void clear() {
		this.city = null;
		this.currentConditions = null;
		this.dailyForecasts = null;
		this.airQuality = null;
	}

	public CityInfo getCity() {
		return this.city;
	}

	public WeatherInfo setCity(CityInfo city) {
		this.city = city;
		return this;
	}

	public boolean isSetCity() {
		return this.city != null;
	}

	public CurrentConditions getCurrentConditions() {
		return this.currentConditions;
	}

	public WeatherInfo setCurrentConditions(CurrentConditions currentConditions) {
		this.currentConditions = currentConditions;
		return this;
	}

	public boolean isSetCurrentConditions() {
		return this.currentConditions != null;
	}

	public List<DayForecast> getDailyForecasts() {
		return this.dailyForecasts;
	}

	/**
	 * Stores the caller's list itself without copying, so later changes the caller makes to it
	 * show up in this struct.
	 */
	public WeatherInfo setDailyForecasts(List<DayForecast> dailyForecasts) {
		this.dailyForecasts = dailyForecasts;
		return this;
	}

	public boolean isSetDailyForecasts() {
		return this.dailyForecasts != null;
	}

	public AirQuality getAirQuality() {
		return this.airQuality;
	}

	public WeatherInfo setAirQuality(AirQuality airQuality) {
		this.airQuality = airQuality;
		return this;
	}

	public boolean isSetAirQuality() {
		return this.airQuality != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public boolean isSet(_Fields field) {
		switch (field) {
		case CITY:
			return isSetCity();
		case CURRENT_CONDITIONS:
			return isSetCurrentConditions();
		case DAILY_FORECASTS:
			return isSetDailyForecasts();
		case AIR_QUALITY:
			return isSetAirQuality();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CITY:
			return this.city;
		case CURRENT_CONDITIONS:
			return this.currentConditions;
		case DAILY_FORECASTS:
			return this.dailyForecasts;
		case AIR_QUALITY:
			return this.airQuality;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		// The list cast is unchecked: a List holding other element types passes here and fails
		// only later, when an element is used as a DayForecast.
		switch (field) {
		case CITY:
			this.city = (CityInfo) value;
			break;
		case CURRENT_CONDITIONS:
			this.currentConditions = (CurrentConditions) value;
			break;
		case DAILY_FORECASTS:
			this.dailyForecasts = (List<DayForecast>) value;
			break;
		case AIR_QUALITY:
			this.airQuality = (AirQuality) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof WeatherInfo)) {
			return false;
		}
		WeatherInfo other = (WeatherInfo) that;
		// Nested members compare with their own equals. The forecast lists compare through
		// List.equals, which needs equal sizes and pairwise equal DayForecast elements in the same
		// order.
		if (this.city == null ? other.city != null : !this.city.equals(other.city)) {
			return false;
		}
		if (this.currentConditions == null ? other.currentConditions != null : !this.currentConditions.equals(other.currentConditions)) {
			return false;
		}
		if (this.dailyForecasts == null ? other.dailyForecasts != null : !this.dailyForecasts.equals(other.dailyForecasts)) {
			return false;
		}
		if (this.airQuality == null ? other.airQuality != null : !this.airQuality.equals(other.airQuality)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, since equal instances share it.
		return 0;
	}

	/**
	 * Compares members in id order, with an unset member sorting before a set one, and returns the
	 * first nonzero result. The forecast lists go through the TBaseHelper list comparison, which
	 * compares sizes first, so a two-day list sorts before a three-day list whatever their
	 * contents.
	 */
	public int compareTo(WeatherInfo other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetCity()).compareTo(other.isSetCity());
		if (lastComparison == 0 && isSetCity()) {
			lastComparison = TBaseHelper.compareTo(this.city, other.city);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCurrentConditions()).compareTo(other.isSetCurrentConditions());
		if (lastComparison == 0 && isSetCurrentConditions()) {
			lastComparison = TBaseHelper.compareTo(this.currentConditions, other.currentConditions);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDailyForecasts()).compareTo(other.isSetDailyForecasts());
		if (lastComparison == 0 && isSetDailyForecasts()) {
			lastComparison = TBaseHelper.compareTo(this.dailyForecasts, other.dailyForecasts);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetAirQuality()).compareTo(other.isSetAirQuality());
		if (lastComparison == 0 && isSetAirQuality()) {
			lastComparison = TBaseHelper.compareTo(this.airQuality, other.airQuality);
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
		StringBuilder sb = new StringBuilder("WeatherInfo(");
		sb.append("city:").append(this.city);
		sb.append(", currentConditions:").append(this.currentConditions);
		sb.append(", dailyForecasts:").append(this.dailyForecasts);
		sb.append(", airQuality:").append(this.airQuality);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class WeatherInfoStandardScheme extends StandardScheme<WeatherInfo> {
		/**
		 * Each struct-typed member is replaced by a new instance that reads its own fields from
		 * iprot, so any value held before is discarded rather than merged.
		 */
		public void read(TProtocol iprot, WeatherInfo struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == 12) {
						struct.city = new CityInfo();
						struct.city.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 12) {
						struct.currentConditions = new CurrentConditions();
						struct.currentConditions.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 15) {
						{
							// The count in the list header both sizes the ArrayList and bounds the
							// loop. Each element is a fresh DayForecast that reads itself directly
							// from iprot.
							TList _list1 = iprot.readListBegin();
							struct.dailyForecasts = new ArrayList<DayForecast>(_list1.size);
							for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
								DayForecast _elem1;
								_elem1 = new DayForecast();
								_elem1.read(iprot);
								struct.dailyForecasts.add(_elem1);
							}
							iprot.readListEnd();
						}
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 12) {
						struct.airQuality = new AirQuality();
						struct.airQuality.read(iprot);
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
		 * Null members are left out of the output entirely and read leaves them null, so a
		 * member's absence survives a round trip.
		 */
		public void write(TProtocol oprot, WeatherInfo struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetCity()) {
				oprot.writeFieldBegin(CITY_FIELD_DESC);
				struct.city.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetCurrentConditions()) {
				oprot.writeFieldBegin(CURRENT_CONDITIONS_FIELD_DESC);
				struct.currentConditions.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetDailyForecasts()) {
				oprot.writeFieldBegin(DAILY_FORECASTS_FIELD_DESC);
				{
					// The header declares element type 12 (STRUCT) and the list size, and then
					// each forecast writes itself. A null element would make _iter2.write throw
					// NullPointerException.
					oprot.writeListBegin(new TList((byte) 12, struct.dailyForecasts.size()));
					for (DayForecast _iter2 : struct.dailyForecasts) {
						_iter2.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.isSetAirQuality()) {
				oprot.writeFieldBegin(AIR_QUALITY_FIELD_DESC);
				struct.airQuality.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Holds one day's forecast as a Thrift struct and converts it to and from a Thrift protocol
 * stream. Callers fill the public fields or the chained setters. The three primitive fields (date
 * and both icon codes) track whether they hold a value in a private bit field, while the five
 * strings count as present when non-null. read and write look up the nested standard scheme
 * through the static schemes map, and that scheme walks the field descriptors declared at the top.
 * The descriptor ids, the _Fields ids and the switch cases in the scheme must stay in step.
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
 * The forecast of one day (date is the day's start in milliseconds).
 */
public class DayForecast implements TBase<DayForecast, DayForecast._Fields>, Serializable, Cloneable {
	/**
	 * Type codes follow TType: 10 is I64, 11 is STRING and 8 is I32. write emits these
	 * descriptors, and read checks each incoming type against the same codes before accepting a
	 * value.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TDayForecast");
	private static final TField DATE_FIELD_DESC = new TField("date", (byte) 10, (short) 1);
	private static final TField MAX_TEMP_FIELD_DESC = new TField("maxTemp", (byte) 11, (short) 2);
	private static final TField MIN_TEMP_FIELD_DESC = new TField("minTemp", (byte) 11, (short) 3);
	private static final TField TEMP_UNIT_FIELD_DESC = new TField("tempUnit", (byte) 11, (short) 4);
	private static final TField DAY_WEATHER_ICON_FIELD_DESC = new TField("dayWeatherIcon", (byte) 8, (short) 5);
	private static final TField DAY_WEATHER_TEXT_FIELD_DESC = new TField("dayWeatherText", (byte) 11, (short) 6);
	private static final TField NIGHT_WEATHER_ICON_FIELD_DESC = new TField("nightWeatherIcon", (byte) 8, (short) 7);
	private static final TField NIGHT_WEATHER_TEXT_FIELD_DESC = new TField("nightWeatherText", (byte) 11, (short) 8);

	/**
	 * Only StandardScheme has a factory here, so for any other scheme class a protocol reports,
	 * schemes.get yields null.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public DayForecastStandardScheme getScheme() {
				return new DayForecastStandardScheme();
			}
		});
	}

	/**
	 * The fields can be assigned directly, but assigning date or either icon that way leaves its
	 * presence bit as it was, so isSetDate keeps reporting the old state. The setters keep value
	 * and bit in step.
	 */
	public long date;
	public String maxTemp;
	public String minTemp;
	public String tempUnit;
	public int dayWeatherIcon;
	public String dayWeatherText;
	public int nightWeatherIcon;
	public String nightWeatherText;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	/**
	 * Links each field to its Thrift id and wire name for the generic TBase accessors isSet,
	 * getFieldValue and setFieldValue.
	 */
	public enum _Fields implements TFieldIdEnum {
		DATE((short) 1, "date"),
		MAX_TEMP((short) 2, "maxTemp"),
		MIN_TEMP((short) 3, "minTemp"),
		TEMP_UNIT((short) 4, "tempUnit"),
		DAY_WEATHER_ICON((short) 5, "dayWeatherIcon"),
		DAY_WEATHER_TEXT((short) 6, "dayWeatherText"),
		NIGHT_WEATHER_ICON((short) 7, "nightWeatherIcon"),
		NIGHT_WEATHER_TEXT((short) 8, "nightWeatherText");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans values() in order, so an id with no field, such as 9, yields null rather than an
		 * exception.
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

	public DayForecast() {
	}

	/** Performs a deep copy on other. */
	public DayForecast(DayForecast other) {
		// Copying the bit field carries over which primitives are set. The strings can be shared
		// because String is immutable, so the copy still changes independently of other. A null
		// other fails on this first access.
		__isset_bitfield = other.__isset_bitfield;
		this.date = other.date;
		this.maxTemp = other.maxTemp;
		this.minTemp = other.minTemp;
		this.tempUnit = other.tempUnit;
		this.dayWeatherIcon = other.dayWeatherIcon;
		this.dayWeatherText = other.dayWeatherText;
		this.nightWeatherIcon = other.nightWeatherIcon;
		this.nightWeatherText = other.nightWeatherText;
	}

	public DayForecast deepCopy() {
		return new DayForecast(this);
	}

	/**
	 * After clear every isSet method returns false: the bit field is zeroed, each string is nulled
	 * and the primitives go back to 0.
	 */
	public void clear() {
		__isset_bitfield = 0;
		this.date = 0;
		this.maxTemp = null;
		this.minTemp = null;
		this.tempUnit = null;
		this.dayWeatherIcon = 0;
		this.dayWeatherText = null;
		this.nightWeatherIcon = 0;
		this.nightWeatherText = null;
	}

	public long getDate() {
		return this.date;
	}

	/**
	 * Setters return this so calls chain, as in new DayForecast().setDate(d).setDayWeatherIcon(i).
	 * The primitive setters also raise the matching presence bit.
	 */
	public DayForecast setDate(long date) {
		this.date = date;
		setDateIsSet(true);
		return this;
	}

	public boolean isSetDate() {
		// Bit 0 of __isset_bitfield belongs to date, bit 1 to dayWeatherIcon and bit 2 to
		// nightWeatherIcon. A new primitive field would need a fresh position.
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Passing false only clears the bit and keeps the stored number, so getDate can return a
	 * nonzero value while isSetDate is false.
	 */
	public void setDateIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public String getMaxTemp() {
		return this.maxTemp;
	}

	public DayForecast setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
		return this;
	}

	/**
	 * String fields have no presence bit: null means unset and any non-null value counts as set.
	 */
	public boolean isSetMaxTemp() {
		return this.maxTemp != null;
	}

	public String getMinTemp() {
		return this.minTemp;
	}

	public DayForecast setMinTemp(String minTemp) {
		this.minTemp = minTemp;
		return this;
	}

	public boolean isSetMinTemp() {
		return this.minTemp != null;
	}

	public String getTempUnit() {
		return this.tempUnit;
	}

	public DayForecast setTempUnit(String tempUnit) {
		this.tempUnit = tempUnit;
		return this;
	}

	public boolean isSetTempUnit() {
		return this.tempUnit != null;
	}

	public int getDayWeatherIcon() {
		return this.dayWeatherIcon;
	}

	public DayForecast setDayWeatherIcon(int dayWeatherIcon) {
		this.dayWeatherIcon = dayWeatherIcon;
		setDayWeatherIconIsSet(true);
		return this;
	}

	public boolean isSetDayWeatherIcon() {
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	public void setDayWeatherIconIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
	}

	public String getDayWeatherText() {
		return this.dayWeatherText;
	}

	public DayForecast setDayWeatherText(String dayWeatherText) {
		this.dayWeatherText = dayWeatherText;
		return this;
	}

	public boolean isSetDayWeatherText() {
		return this.dayWeatherText != null;
	}

	public int getNightWeatherIcon() {
		return this.nightWeatherIcon;
	}

	public DayForecast setNightWeatherIcon(int nightWeatherIcon) {
		this.nightWeatherIcon = nightWeatherIcon;
		setNightWeatherIconIsSet(true);
		return this;
	}

	public boolean isSetNightWeatherIcon() {
		return EncodingUtils.testBit(__isset_bitfield, 2);
	}

	public void setNightWeatherIconIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
	}

	public String getNightWeatherText() {
		return this.nightWeatherText;
	}

	public DayForecast setNightWeatherText(String nightWeatherText) {
		this.nightWeatherText = nightWeatherText;
		return this;
	}

	public boolean isSetNightWeatherText() {
		return this.nightWeatherText != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Dispatches to the per-field isSet method; a null field makes the enum switch throw
	 * NullPointerException.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case DATE:
			return isSetDate();
		case MAX_TEMP:
			return isSetMaxTemp();
		case MIN_TEMP:
			return isSetMinTemp();
		case TEMP_UNIT:
			return isSetTempUnit();
		case DAY_WEATHER_ICON:
			return isSetDayWeatherIcon();
		case DAY_WEATHER_TEXT:
			return isSetDayWeatherText();
		case NIGHT_WEATHER_ICON:
			return isSetNightWeatherIcon();
		case NIGHT_WEATHER_TEXT:
			return isSetNightWeatherText();
		}
		throw new IllegalStateException();
	}

	/**
	 * Primitives come back boxed, as Long for date and Integer for the icons, and are returned
	 * even when unset, for example 0 after clear.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case DATE:
			return this.date;
		case MAX_TEMP:
			return this.maxTemp;
		case MIN_TEMP:
			return this.minTemp;
		case TEMP_UNIT:
			return this.tempUnit;
		case DAY_WEATHER_ICON:
			return this.dayWeatherIcon;
		case DAY_WEATHER_TEXT:
			return this.dayWeatherText;
		case NIGHT_WEATHER_ICON:
			return this.nightWeatherIcon;
		case NIGHT_WEATHER_TEXT:
			return this.nightWeatherText;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		// A null value unsets the field: for the primitives it stores 0 and clears the bit. A
		// non-null value must match the field's boxed type exactly, so an Integer passed for DATE
		// throws ClassCastException at the Long cast.
		switch (field) {
		case DATE:
			this.date = value == null ? 0 : (Long) value;
			setDateIsSet(value != null);
			break;
		case MAX_TEMP:
			this.maxTemp = (String) value;
			break;
		case MIN_TEMP:
			this.minTemp = (String) value;
			break;
		case TEMP_UNIT:
			this.tempUnit = (String) value;
			break;
		case DAY_WEATHER_ICON:
			this.dayWeatherIcon = value == null ? 0 : (Integer) value;
			setDayWeatherIconIsSet(value != null);
			break;
		case DAY_WEATHER_TEXT:
			this.dayWeatherText = (String) value;
			break;
		case NIGHT_WEATHER_ICON:
			this.nightWeatherIcon = value == null ? 0 : (Integer) value;
			setNightWeatherIconIsSet(value != null);
			break;
		case NIGHT_WEATHER_TEXT:
			this.nightWeatherText = (String) value;
			break;
		}
	}

	@Override
	public boolean equals(Object that) {
		// Compares the raw values of all eight fields without looking at the presence bits, so an
		// unset date and a date set to 0 compare equal here.
		if (!(that instanceof DayForecast)) {
			return false;
		}
		DayForecast other = (DayForecast) that;
		if (this.date != other.date) {
			return false;
		}
		if (this.maxTemp == null ? other.maxTemp != null : !this.maxTemp.equals(other.maxTemp)) {
			return false;
		}
		if (this.minTemp == null ? other.minTemp != null : !this.minTemp.equals(other.minTemp)) {
			return false;
		}
		if (this.tempUnit == null ? other.tempUnit != null : !this.tempUnit.equals(other.tempUnit)) {
			return false;
		}
		if (this.dayWeatherIcon != other.dayWeatherIcon) {
			return false;
		}
		if (this.dayWeatherText == null ? other.dayWeatherText != null : !this.dayWeatherText.equals(other.dayWeatherText)) {
			return false;
		}
		if (this.nightWeatherIcon != other.nightWeatherIcon) {
			return false;
		}
		if (this.nightWeatherText == null ? other.nightWeatherText != null : !this.nightWeatherText.equals(other.nightWeatherText)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A constant result stays consistent with equals, since any two equal instances share it.
		return 0;
	}

	/**
	 * Walks the fields in id order. For each field, an unset value sorts before a set one (Boolean
	 * false before true), and the values are compared only when both are set. The first nonzero
	 * result wins: with dates 100 and 200 both set, the result is negative before any string is
	 * examined. Unlike equals, this consults the presence bits.
	 */
	public int compareTo(DayForecast other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetDate()).compareTo(other.isSetDate());
		if (lastComparison == 0 && isSetDate()) {
			lastComparison = TBaseHelper.compareTo(this.date, other.date);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetMaxTemp()).compareTo(other.isSetMaxTemp());
		if (lastComparison == 0 && isSetMaxTemp()) {
			lastComparison = TBaseHelper.compareTo(this.maxTemp, other.maxTemp);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetMinTemp()).compareTo(other.isSetMinTemp());
		if (lastComparison == 0 && isSetMinTemp()) {
			lastComparison = TBaseHelper.compareTo(this.minTemp, other.minTemp);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTempUnit()).compareTo(other.isSetTempUnit());
		if (lastComparison == 0 && isSetTempUnit()) {
			lastComparison = TBaseHelper.compareTo(this.tempUnit, other.tempUnit);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDayWeatherIcon()).compareTo(other.isSetDayWeatherIcon());
		if (lastComparison == 0 && isSetDayWeatherIcon()) {
			lastComparison = TBaseHelper.compareTo(this.dayWeatherIcon, other.dayWeatherIcon);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDayWeatherText()).compareTo(other.isSetDayWeatherText());
		if (lastComparison == 0 && isSetDayWeatherText()) {
			lastComparison = TBaseHelper.compareTo(this.dayWeatherText, other.dayWeatherText);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetNightWeatherIcon()).compareTo(other.isSetNightWeatherIcon());
		if (lastComparison == 0 && isSetNightWeatherIcon()) {
			lastComparison = TBaseHelper.compareTo(this.nightWeatherIcon, other.nightWeatherIcon);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetNightWeatherText()).compareTo(other.isSetNightWeatherText());
		if (lastComparison == 0 && isSetNightWeatherText()) {
			lastComparison = TBaseHelper.compareTo(this.nightWeatherText, other.nightWeatherText);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// Finds the factory for the protocol's scheme class, which builds a new scheme object on
		// every call, and lets it fill this instance.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DayForecast(");
		// Prints every field, set or not, so an unset date shows as 0 and an unset string as null.
		sb.append("date:").append(this.date);
		sb.append(", maxTemp:").append(this.maxTemp);
		sb.append(", minTemp:").append(this.minTemp);
		sb.append(", tempUnit:").append(this.tempUnit);
		sb.append(", dayWeatherIcon:").append(this.dayWeatherIcon);
		sb.append(", dayWeatherText:").append(this.dayWeatherText);
		sb.append(", nightWeatherIcon:").append(this.nightWeatherIcon);
		sb.append(", nightWeatherText:").append(this.nightWeatherText);
		return sb.append(")").toString();
	}

	/**
	 * Performs no checks, so read and write accept an instance with any field unset.
	 */
	public void validate() throws TException {
	}

	private static class DayForecastStandardScheme extends StandardScheme<DayForecast> {
		/**
		 * Reads fields in whatever order the stream holds them until a STOP field, and an id seen
		 * twice keeps its last value. A known id with an unexpected type, such as id 1 arriving as
		 * a STRING, is skipped with TProtocolUtil.skip, as is any unknown id, so such input leaves
		 * the field unchanged instead of failing.
		 */
		public void read(TProtocol iprot, DayForecast struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// Accepting the I64 also marks date present; the icons do the same below with
					// bits 1 and 2.
					if (schemeField.type == 10) {
						struct.date = iprot.readI64();
						struct.setDateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11) {
						struct.maxTemp = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11) {
						struct.minTemp = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11) {
						struct.tempUnit = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 8) {
						struct.dayWeatherIcon = iprot.readI32();
						struct.setDayWeatherIconIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 11) {
						struct.dayWeatherText = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 8) {
						struct.nightWeatherIcon = iprot.readI32();
						struct.setNightWeatherIconIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == 11) {
						struct.nightWeatherText = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// readFieldEnd follows every field, skipped ones included, so each readFieldBegin
				// is paired with an end.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		/**
		 * date and both icons are written even when their bits are clear, so an unset date goes
		 * out as 0 and a reader of that stream reports it as set. Strings are written only when
		 * non-null, and read then leaves them null.
		 */
		public void write(TProtocol oprot, DayForecast struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(DATE_FIELD_DESC);
			oprot.writeI64(struct.date);
			oprot.writeFieldEnd();
			if (struct.isSetMaxTemp()) {
				oprot.writeFieldBegin(MAX_TEMP_FIELD_DESC);
				oprot.writeString(struct.maxTemp);
				oprot.writeFieldEnd();
			}
			if (struct.isSetMinTemp()) {
				oprot.writeFieldBegin(MIN_TEMP_FIELD_DESC);
				oprot.writeString(struct.minTemp);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTempUnit()) {
				oprot.writeFieldBegin(TEMP_UNIT_FIELD_DESC);
				oprot.writeString(struct.tempUnit);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(DAY_WEATHER_ICON_FIELD_DESC);
			oprot.writeI32(struct.dayWeatherIcon);
			oprot.writeFieldEnd();
			if (struct.isSetDayWeatherText()) {
				oprot.writeFieldBegin(DAY_WEATHER_TEXT_FIELD_DESC);
				oprot.writeString(struct.dayWeatherText);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldBegin(NIGHT_WEATHER_ICON_FIELD_DESC);
			oprot.writeI32(struct.nightWeatherIcon);
			oprot.writeFieldEnd();
			if (struct.isSetNightWeatherText()) {
				oprot.writeFieldBegin(NIGHT_WEATHER_TEXT_FIELD_DESC);
				oprot.writeString(struct.nightWeatherText);
				oprot.writeFieldEnd();
			}
			// The STOP marker closes the field list, and the read loop exits on it.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}

/*
 * Carries three remote calls (weather, city search, city by position) over Apache Thrift in both
 * directions. On the calling side, Client copies its parameters into a per-call args struct,
 * sendBase writes it as a named message, and receiveBase fills a result struct whose success field
 * is returned or, when absent, turned into a MISSING_RESULT error. On the serving side, Processor
 * maps each message name to a handler that reads a fresh args struct, passes its fields to the
 * Iface implementation and wraps the return value in a result struct. Every struct serializes
 * through a StandardScheme found in its static schemes map, writing fields by numeric id and
 * skipping unknown ones on read, while a private bitfield records which primitive fields hold
 * values.
 */
package com.nq.interfaces.weather;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nq.interfaces.userinfo.UserInfo;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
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
 * The weather service: weather by city or position, city search and location lookup.
 * Clients call it with TBinaryProtocol over a TLS socket.
 */
public class WeatherService {

	/** What a server of this service answers; Client calls it over the wire. */
	public interface Iface {
		/** The weather of a city, or of the city nearest to latitude/longitude when cityId is null; days of forecast. */
		public WeatherInfo getWeather(UserInfo userInfo, String cityId, double latitude, double longitude, int days, int hours, List<Integer> indexCode) throws TException;

		/** The cities whose name matches a keyword. */
		public List<CityInfo> getCities(UserInfo userInfo, String keyword) throws TException;

		/** The city nearest to a position. */
		public CityInfo getCityByLocation(UserInfo userInfo, double latitude, double longitude) throws TException;
	}

	/**
	 * Each method runs a blocking round trip: it writes the call on the output protocol and then
	 * waits on the input protocol for the reply before returning, so calls made through one Client
	 * happen one after another.
	 */
	public static class Client extends TServiceClient implements Iface {
		/**
		 * Reads replies from and writes calls to the same protocol object.
		 */
		public Client(TProtocol prot) {
			super(prot, prot);
		}

		/**
		 * Lets replies be read from a different protocol than the one calls are written to.
		 */
		public Client(TProtocol iprot, TProtocol oprot) {
			super(iprot, oprot);
		}

		public WeatherInfo getWeather(UserInfo userInfo, String cityId, double latitude, double longitude, int days, int hours, List<Integer> indexCode) throws TException {
			// A new args struct per call, so nothing from an earlier call can leak into this one.
			getWeather_args args = new getWeather_args();
			args.userInfo = userInfo;
			// A null cityId is left unset and so is not written at all; the server then sees
			// cityId as null, which the interface uses to mean lookup by latitude and longitude.
			args.cityId = cityId;
			args.latitude = latitude;
			// The isset bits only affect isSet and compareTo on this local struct; the scheme
			// writes latitude, longitude, days and hours whether or not their bits are set.
			args.setLatitudeIsSet(true);
			args.longitude = longitude;
			args.setLongitudeIsSet(true);
			args.days = days;
			args.setDaysIsSet(true);
			args.hours = hours;
			args.setHoursIsSet(true);
			args.indexCode = indexCode;
			// The message name must match a key in Processor.getProcessMap exactly, since the
			// server dispatches on this string alone.
			sendBase("getWeather", args);
			getWeather_result result = new getWeather_result();
			// receiveBase reads the reply message into result; if the server answered with an
			// application exception instead, receiveBase throws it and this method does not
			// continue.
			receiveBase(result, "getWeather");
			// success is set only when the reply carried field 0. A server handler that returned
			// null writes a result with no fields, so the caller gets the exception below rather
			// than a null WeatherInfo.
			if (result.isSetSuccess()) {
				return result.success;
			}
			// Reached whenever the reply struct had no success field, including when the
			// server-side handler returned null.
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getWeather failed: unknown result");
		}

		public List<CityInfo> getCities(UserInfo userInfo, String keyword) throws TException {
			// getCities_args has no primitive fields, so there are no isset bits to set here.
			getCities_args args = new getCities_args();
			args.userInfo = userInfo;
			// A null keyword is omitted from the message and arrives at the server as null.
			args.keyword = keyword;
			sendBase("getCities", args);
			getCities_result result = new getCities_result();
			receiveBase(result, "getCities");
			// A handler returning an empty list still sets success, since the list is non-null;
			// only a null list leads to MISSING_RESULT.
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCities failed: unknown result");
		}

		public CityInfo getCityByLocation(UserInfo userInfo, double latitude, double longitude) throws TException {
			// Only coordinates are sent here, under field ids 2 and 3 of getCityByLocation_args,
			// which differ from the ids the same names use in getWeather_args.
			getCityByLocation_args args = new getCityByLocation_args();
			args.userInfo = userInfo;
			args.latitude = latitude;
			args.setLatitudeIsSet(true);
			args.longitude = longitude;
			args.setLongitudeIsSet(true);
			sendBase("getCityByLocation", args);
			getCityByLocation_result result = new getCityByLocation_result();
			receiveBase(result, "getCityByLocation");
			// As in getWeather, a null CityInfo from the server surfaces as MISSING_RESULT, never
			// as a null return.
			if (result.isSetSuccess()) {
				return result.success;
			}
			throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCityByLocation failed: unknown result");
		}
	}

	/**
	 * TBaseProcessor reads each incoming message name and looks it up in the map built below; a
	 * name with no entry gets a TApplicationException reply of type UNKNOWN_METHOD instead of a
	 * call.
	 */
	public static class Processor<I extends Iface> extends TBaseProcessor<I> implements TProcessor {
		public Processor(I iface) {
			// The handler map is built once per Processor and holds one stateless handler object
			// per method name.
			super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
		}

		/**
		 * Fills the map given to it and returns the same map; each key must equal the name the
		 * Client passes to sendBase.
		 */
		private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
			processMap.put("getWeather", new getWeather<I>());
			processMap.put("getCities", new getCities<I>());
			processMap.put("getCityByLocation", new getCityByLocation<I>());
			return processMap;
		}

		/**
		 * For each call the framework asks for an empty args struct, reads the message body into
		 * it, calls getResult and writes the returned struct as the reply.
		 */
		private static class getWeather<I extends Iface> extends ProcessFunction<I, getWeather_args> {
			getWeather() {
				super("getWeather");
			}

			/**
			 * A fresh args struct per request keeps requests from sharing field values.
			 */
			public getWeather_args getEmptyArgsInstance() {
				return new getWeather_args();
			}

			/**
			 * Returning false makes the framework write a reply, which the Client's receiveBase
			 * waits for.
			 */
			protected boolean isOneway() {
				return false;
			}

			/**
			 * No exceptions are declared for this method, so the result struct has only the
			 * success field; a TException from the handler propagates out of getResult rather than
			 * being stored in the result.
			 */
			public getWeather_result getResult(I iface, getWeather_args args) throws TException {
				getWeather_result result = new getWeather_result();
				// Primitive arguments the caller omitted stay at their defaults after read, so a
				// message without a days field reaches the handler with days equal to 0.
				result.success = iface.getWeather(args.userInfo, args.cityId, args.latitude, args.longitude, args.days, args.hours, args.indexCode);
				return result;
			}
		}

		/**
		 * Same request flow as getWeather, for the getCities message.
		 */
		private static class getCities<I extends Iface> extends ProcessFunction<I, getCities_args> {
			getCities() {
				super("getCities");
			}

			public getCities_args getEmptyArgsInstance() {
				return new getCities_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getCities_result getResult(I iface, getCities_args args) throws TException {
				getCities_result result = new getCities_result();
				// A null keyword or userInfo in the message is passed through to the handler as
				// null.
				result.success = iface.getCities(args.userInfo, args.keyword);
				return result;
			}
		}

		/**
		 * Same request flow as getWeather, for the getCityByLocation message.
		 */
		private static class getCityByLocation<I extends Iface> extends ProcessFunction<I, getCityByLocation_args> {
			getCityByLocation() {
				super("getCityByLocation");
			}

			public getCityByLocation_args getEmptyArgsInstance() {
				return new getCityByLocation_args();
			}

			protected boolean isOneway() {
				return false;
			}

			public getCityByLocation_result getResult(I iface, getCityByLocation_args args) throws TException {
				getCityByLocation_result result = new getCityByLocation_result();
				// latitude and longitude are passed as read; if the message lacked them they are
				// 0.0.
				result.success = iface.getCityByLocation(args.userInfo, args.latitude, args.longitude);
				return result;
			}
		}
	}

	/**
	 * Arguments of getWeather.
	 */
	public static class getWeather_args implements TBase<getWeather_args, getWeather_args._Fields>, Serializable, Cloneable {
		/**
		 * Passed to writeStructBegin; reading identifies fields only by the numeric ids and type
		 * codes returned from readFieldBegin.
		 */
		private static final TStruct STRUCT_DESC = new TStruct("getWeather_args");
		/**
		 * The second argument is the Thrift type code, here TType.STRUCT; the third is the field
		 * id.
		 */
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		/**
		 * Type code 11 is TType.STRING.
		 */
		private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte) 11, (short) 2);
		/**
		 * Type code 4 is TType.DOUBLE; changing a field id or type breaks exchange with peers
		 * built for the current layout, because the reader matches on both.
		 */
		private static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte) 4, (short) 3);
		private static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte) 4, (short) 4);
		/**
		 * Type code 8 is TType.I32, used for both days and hours.
		 */
		private static final TField DAYS_FIELD_DESC = new TField("days", (byte) 8, (short) 5);
		private static final TField HOURS_FIELD_DESC = new TField("hours", (byte) 8, (short) 6);
		/**
		 * Type code 15 is TType.LIST; the element type is given separately when the list is
		 * written.
		 */
		private static final TField INDEX_CODE_FIELD_DESC = new TField("indexCode", (byte) 15, (short) 7);

		/**
		 * Only StandardScheme is registered, so read and write work only with protocols whose
		 * getScheme returns StandardScheme.class; any other scheme makes the lookup return null
		 * and the call throw NullPointerException.
		 */
		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWeather_argsStandardScheme getScheme() {
					return new getWeather_argsStandardScheme();
				}
			});
		}

		/**
		 * Reference fields count as set when non-null, so they need no isset bit.
		 */
		public UserInfo userInfo;
		public String cityId;
		/**
		 * Primitive fields cannot hold null, so whether they were set is kept in __isset_bitfield
		 * instead.
		 */
		public double latitude;
		public double longitude;
		public int days;
		public int hours;
		/**
		 * Element values are 32-bit ints on the wire; the list may be null (unset) or empty (set
		 * with zero elements).
		 */
		public List<Integer> indexCode;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		/**
		 * Links each field to its wire id and name, used by fieldForId, isSet, getFieldValue and
		 * setFieldValue.
		 */
		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			CITY_ID((short) 2, "cityId"),
			LATITUDE((short) 3, "latitude"),
			LONGITUDE((short) 4, "longitude"),
			DAYS((short) 5, "days"),
			HOURS((short) 6, "hours"),
			INDEX_CODE((short) 7, "indexCode");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			/**
			 * Scans all constants in order and returns null for an id this struct does not define,
			 * for example 8.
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

		/**
		 * Leaves every reference null, every primitive at zero and all isset bits clear.
		 */
		public getWeather_args() {
		}

		/** Performs a deep copy on other. */
		public getWeather_args(getWeather_args other) {
			// Copying the bitfield first makes the copy report the same set and unset primitive
			// fields as the source.
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			// Strings are immutable, so sharing the same String object is enough for a deep copy.
			this.cityId = other.cityId;
			this.latitude = other.latitude;
			this.longitude = other.longitude;
			this.days = other.days;
			this.hours = other.hours;
			if (other.indexCode != null) {
				// Integer elements are immutable, so copying the list itself keeps later changes
				// to either list from reaching the other.
				this.indexCode = new ArrayList<Integer>(other.indexCode);
			}
		}

		public getWeather_args deepCopy() {
			return new getWeather_args(this);
		}

		/**
		 * Returns the struct to the state of the no-arg constructor, including clearing all four
		 * isset bits.
		 */
		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.cityId = null;
			this.latitude = 0.0;
			this.longitude = 0.0;
			this.days = 0;
			this.hours = 0;
			this.indexCode = null;
		}

		/**
		 * Set means non-null; there is no separate flag for reference fields.
		 */
		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetCityId() {
			return this.cityId != null;
		}

		/**
		 * Bit 0 is latitude, bit 1 longitude, bit 2 days and bit 3 hours; with only days and hours
		 * set the bitfield holds 12.
		 */
		public boolean isSetLatitude() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		/**
		 * Passing false clears the bit but leaves latitude at its current value.
		 */
		public void setLatitudeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
		}

		public boolean isSetLongitude() {
			return EncodingUtils.testBit(__isset_bitfield, 1);
		}

		public void setLongitudeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
		}

		public boolean isSetDays() {
			return EncodingUtils.testBit(__isset_bitfield, 2);
		}

		public void setDaysIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
		}

		public boolean isSetHours() {
			return EncodingUtils.testBit(__isset_bitfield, 3);
		}

		public void setHoursIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 3, value);
		}

		public boolean isSetIndexCode() {
			return this.indexCode != null;
		}

		/**
		 * Delegates to the enum's linear search, so unknown ids give null.
		 */
		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		/**
		 * Switching on a null field throws NullPointerException before the IllegalStateException
		 * line can be reached.
		 */
		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case CITY_ID:
				return isSetCityId();
			case LATITUDE:
				return isSetLatitude();
			case LONGITUDE:
				return isSetLongitude();
			case DAYS:
				return isSetDays();
			case HOURS:
				return isSetHours();
			case INDEX_CODE:
				return isSetIndexCode();
			}
			throw new IllegalStateException();
		}

		/**
		 * Primitive fields come back boxed as Double or Integer, whether or not their isset bit is
		 * set.
		 */
		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case CITY_ID:
				return this.cityId;
			case LATITUDE:
				return this.latitude;
			case LONGITUDE:
				return this.longitude;
			case DAYS:
				return this.days;
			case HOURS:
				return this.hours;
			case INDEX_CODE:
				return this.indexCode;
			}
			throw new IllegalStateException();
		}

		/**
		 * A null value for a primitive field stores 0 or 0.0 and clears its bit; a value of the
		 * wrong box type, such as an Integer for latitude, throws ClassCastException from the
		 * cast.
		 */
		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case CITY_ID:
				this.cityId = (String) value;
				break;
			case LATITUDE:
				this.latitude = value == null ? 0.0 : (Double) value;
				setLatitudeIsSet(value != null);
				break;
			case LONGITUDE:
				this.longitude = value == null ? 0.0 : (Double) value;
				setLongitudeIsSet(value != null);
				break;
			case DAYS:
				this.days = value == null ? 0 : (Integer) value;
				setDaysIsSet(value != null);
				break;
			case HOURS:
				this.hours = value == null ? 0 : (Integer) value;
				setHoursIsSet(value != null);
				break;
			case INDEX_CODE:
				// The unchecked cast does not inspect elements, so a list holding non-Integer
				// values is accepted here and fails only when written, when each element is
				// unboxed.
				this.indexCode = (List<Integer>) value;
				break;
			}
		}

		/**
		 * Compares values only and ignores isset bits, so an instance whose latitude is 0.0 but
		 * unset equals one where 0.0 was set explicitly.
		 */
		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWeather_args)) {
				return false;
			}
			getWeather_args other = (getWeather_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.cityId == null ? other.cityId != null : !this.cityId.equals(other.cityId)) {
				return false;
			}
			// Uses primitive !=, so a NaN latitude makes equals return false even when compared
			// with itself, while 0.0 and -0.0 count as equal.
			if (this.latitude != other.latitude) {
				return false;
			}
			if (this.longitude != other.longitude) {
				return false;
			}
			if (this.days != other.days) {
				return false;
			}
			if (this.hours != other.hours) {
				return false;
			}
			if (this.indexCode == null ? other.indexCode != null : !this.indexCode.equals(other.indexCode)) {
				return false;
			}
			return true;
		}

		/**
		 * Every instance returns 0, so equal instances always share a hash code, and all instances
		 * fall into one bucket of a hash-based collection.
		 */
		@Override
		public int hashCode() {
			return 0;
		}

		/**
		 * Orders by fields in id order, stopping at the first difference; for each field an unset
		 * value sorts before a set one because Boolean false compares below true.
		 */
		public int compareTo(getWeather_args other) {
			int lastComparison = 0;
			// Example: this.userInfo non-null and other.userInfo null gives true compared with
			// false, which is 1, so this sorts after other without comparing any later field.
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetCityId()).compareTo(other.isSetCityId());
			if (lastComparison == 0 && isSetCityId()) {
				lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			// Unlike equals, the isset bits matter here: an unset 0.0 latitude and a set 0.0
			// latitude compare as -1 or 1, not 0.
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
			lastComparison = Boolean.valueOf(isSetDays()).compareTo(other.isSetDays());
			if (lastComparison == 0 && isSetDays()) {
				lastComparison = TBaseHelper.compareTo(this.days, other.days);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetHours()).compareTo(other.isSetHours());
			if (lastComparison == 0 && isSetHours()) {
				lastComparison = TBaseHelper.compareTo(this.hours, other.hours);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetIndexCode()).compareTo(other.isSetIndexCode());
			if (lastComparison == 0 && isSetIndexCode()) {
				lastComparison = TBaseHelper.compareTo(this.indexCode, other.indexCode);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		/**
		 * Looks up the scheme factory by the protocol's scheme class and lets that scheme fill
		 * this struct.
		 */
		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWeather_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", cityId:").append(this.cityId);
			sb.append(", latitude:").append(this.latitude);
			sb.append(", longitude:").append(this.longitude);
			sb.append(", days:").append(this.days);
			sb.append(", hours:").append(this.hours);
			sb.append(", indexCode:").append(this.indexCode);
			return sb.append(")").toString();
		}

		/**
		 * No field is required, so there is nothing to check, and both read and write call this
		 * with no effect.
		 */
		public void validate() throws TException {
		}

		/**
		 * Decodes and encodes getWeather_args field by field with the standard field-tagged
		 * layout.
		 */
		private static class getWeather_argsStandardScheme extends StandardScheme<getWeather_args> {
			/**
			 * Fields already in struct are not cleared first, so reading into a reused instance
			 * keeps old values for any field the message leaves out.
			 */
			public void read(TProtocol iprot, getWeather_args struct) throws TException {
				iprot.readStructBegin();
				// Reads fields in whatever order they arrive until the STOP marker that write
				// places last.
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						// A field with the right id but a different type code is skipped, leaving
						// the struct's current value and isset bit as they were.
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 11) {
							struct.cityId = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 4) {
							struct.latitude = iprot.readDouble();
							struct.setLatitudeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 4:
						if (schemeField.type == 4) {
							struct.longitude = iprot.readDouble();
							struct.setLongitudeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 5:
						if (schemeField.type == 8) {
							struct.days = iprot.readI32();
							struct.setDaysIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 6:
						if (schemeField.type == 8) {
							struct.hours = iprot.readI32();
							struct.setHoursIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 7:
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								// The declared size is used as initial capacity; a declared size
								// of 0 yields an empty, non-null list, so isSetIndexCode becomes
								// true.
								struct.indexCode = new ArrayList<Integer>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									int _elem1;
									_elem1 = iprot.readI32();
									struct.indexCode.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					// Ids this struct does not know are skipped whole, so a peer that sends extra
					// fields does not break reading.
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				// Runs after the STOP marker and readStructEnd, once every field present has been
				// read.
				struct.validate();
			}

			/**
			 * validate runs before any bytes are written, so a failing check would leave the
			 * output untouched.
			 */
			public void write(TProtocol oprot, getWeather_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				// Null references are omitted entirely rather than written as empty values.
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetCityId()) {
					oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
					oprot.writeString(struct.cityId);
					oprot.writeFieldEnd();
				}
				// Primitive fields are written regardless of their isset bits. After clear(),
				// latitude 0.0 is still sent, and the receiver's read then marks latitude as set.
				oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
				oprot.writeDouble(struct.latitude);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
				oprot.writeDouble(struct.longitude);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(DAYS_FIELD_DESC);
				oprot.writeI32(struct.days);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(HOURS_FIELD_DESC);
				oprot.writeI32(struct.hours);
				oprot.writeFieldEnd();
				if (struct.isSetIndexCode()) {
					oprot.writeFieldBegin(INDEX_CODE_FIELD_DESC);
					{
						// The header records element type I32 and the list size; each element is
						// unboxed in the loop, so a null element throws NullPointerException after
						// the header is already written.
						oprot.writeListBegin(new TList((byte) 8, struct.indexCode.size()));
						for (int _iter2 : struct.indexCode) {
							oprot.writeI32(_iter2);
						}
						oprot.writeListEnd();
					}
					oprot.writeFieldEnd();
				}
				// The STOP marker ends the receiver's read loop; without it the reader would keep
				// reading into the next message.
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getWeather.
	 */
	public static class getWeather_result implements TBase<getWeather_result, getWeather_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getWeather_result");
		/**
		 * The return value uses field id 0, the id the result scheme's read expects.
		 */
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getWeather_resultStandardScheme getScheme() {
					return new getWeather_resultStandardScheme();
				}
			});
		}

		/**
		 * Null means the handler produced no value; the Client turns that into MISSING_RESULT.
		 */
		public WeatherInfo success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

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

		/**
		 * Starts with success null, the state receiveBase expects before filling it.
		 */
		public getWeather_result() {
		}

		/** Performs a deep copy on other. */
		public getWeather_result(getWeather_result other) {
			// A null success stays null in the copy.
			if (other.success != null) {
				this.success = new WeatherInfo(other.success);
			}
		}

		public getWeather_result deepCopy() {
			return new getWeather_result(this);
		}

		public void clear() {
			this.success = null;
		}

		/**
		 * The only signal the Client checks to decide between returning a value and throwing.
		 */
		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		/**
		 * A value that is not a WeatherInfo throws ClassCastException.
		 */
		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (WeatherInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getWeather_result)) {
				return false;
			}
			getWeather_result other = (getWeather_result) that;
			// Delegates to WeatherInfo.equals when success is non-null; two results with null
			// success are equal.
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Returns 0 for every instance, matching the other structs in this service.
			return 0;
		}

		/**
		 * A result without success sorts before one with success; two set results are ordered by
		 * TBaseHelper.compareTo on the WeatherInfo values.
		 */
		public int compareTo(getWeather_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		/**
		 * Same scheme lookup as the args structs; only StandardScheme is registered.
		 */
		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getWeather_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		/**
		 * Nothing is required, so a result with no success field passes and is written as an empty
		 * struct.
		 */
		public void validate() throws TException {
		}

		private static class getWeather_resultStandardScheme extends StandardScheme<getWeather_result> {
			/**
			 * Reads into struct without clearing it first, as the args schemes do.
			 */
			public void read(TProtocol iprot, getWeather_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						// Only a struct-typed field 0 is taken as success; any other type under id
						// 0 is skipped and success stays unset.
						if (schemeField.type == 12) {
							struct.success = new WeatherInfo();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					// Any other id is skipped, so extra fields from a peer are tolerated.
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getWeather_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				// When success is null the struct is written as just the STOP marker, which the
				// Client reads as a missing result.
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Arguments of getCities.
	 */
	public static class getCities_args implements TBase<getCities_args, getCities_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getCities_args");
		/**
		 * Field ids here start at 1, as in getWeather_args; the two structs are read by different
		 * schemes, so ids only need to be unique within one struct.
		 */
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField KEYWORD_FIELD_DESC = new TField("keyword", (byte) 11, (short) 2);

		/**
		 * Only StandardScheme is registered for this struct as well.
		 */
		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getCities_argsStandardScheme getScheme() {
					return new getCities_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		/**
		 * Sent only when non-null; the server sees an omitted keyword as null.
		 */
		public String keyword;

		/**
		 * Two fields; ids other than 1 and 2 map to null in findByThriftId.
		 */
		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			KEYWORD((short) 2, "keyword");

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

		/**
		 * Both fields start null, so a freshly built instance writes only the STOP marker.
		 */
		public getCities_args() {
		}

		/** Performs a deep copy on other. */
		public getCities_args(getCities_args other) {
			// UserInfo is copied through its own copy constructor; keyword is an immutable String
			// and is shared.
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			this.keyword = other.keyword;
		}

		public getCities_args deepCopy() {
			return new getCities_args(this);
		}

		/**
		 * Nulls both fields; there are no primitive fields and no bitfield to reset.
		 */
		public void clear() {
			this.userInfo = null;
			this.keyword = null;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		public boolean isSetKeyword() {
			return this.keyword != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		/**
		 * A null field throws NullPointerException from the switch, as in getWeather_args.
		 */
		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case KEYWORD:
				return isSetKeyword();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case KEYWORD:
				return this.keyword;
			}
			throw new IllegalStateException();
		}

		/**
		 * Wrong value types throw ClassCastException from the casts.
		 */
		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case KEYWORD:
				this.keyword = (String) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getCities_args)) {
				return false;
			}
			getCities_args other = (getCities_args) that;
			// Null fields compare equal only to null fields.
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
				return false;
			}
			if (this.keyword == null ? other.keyword != null : !this.keyword.equals(other.keyword)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Returns 0 for every instance, which is consistent with equals.
			return 0;
		}

		/**
		 * Orders by userInfo first, then keyword, each with unset before set.
		 */
		public int compareTo(getCities_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetKeyword()).compareTo(other.isSetKeyword());
			if (lastComparison == 0 && isSetKeyword()) {
				lastComparison = TBaseHelper.compareTo(this.keyword, other.keyword);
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
			StringBuilder sb = new StringBuilder("getCities_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", keyword:").append(this.keyword);
			return sb.append(")").toString();
		}

		public void validate() throws TException {
		}

		private static class getCities_argsStandardScheme extends StandardScheme<getCities_args> {
			/**
			 * Reads into struct without clearing it first; an absent keyword keeps whatever value
			 * the struct held.
			 */
			public void read(TProtocol iprot, getCities_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						// A field 1 that is not a struct is skipped and userInfo stays as it was.
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						// A field 2 that is not a string is skipped.
						if (schemeField.type == 11) {
							struct.keyword = iprot.readString();
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					// Unknown ids are skipped.
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			/**
			 * Both fields are nullable, so each is written only when non-null, and an empty
			 * instance writes just the STOP marker.
			 */
			public void write(TProtocol oprot, getCities_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				if (struct.isSetKeyword()) {
					oprot.writeFieldBegin(KEYWORD_FIELD_DESC);
					oprot.writeString(struct.keyword);
					oprot.writeFieldEnd();
				}
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getCities.
	 */
	public static class getCities_result implements TBase<getCities_result, getCities_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getCities_result");
		/**
		 * Type code 15 is TType.LIST; the element type, struct, is written in the list header.
		 */
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);

		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getCities_resultStandardScheme getScheme() {
					return new getCities_resultStandardScheme();
				}
			});
		}

		/**
		 * A non-null empty list counts as set and reaches the Client as an empty result, unlike
		 * null.
		 */
		public List<CityInfo> success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			/**
			 * Only id 0 is defined; any other id returns null.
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

		public getCities_result() {
		}

		/** Performs a deep copy on other. */
		public getCities_result(getCities_result other) {
			// Each CityInfo is copied through its copy constructor, so changes to the copy's
			// elements do not reach the source list.
			if (other.success != null) {
				// Sized to the source list to avoid regrowth while copying.
				this.success = new ArrayList<CityInfo>(other.success.size());
				for (CityInfo element : other.success) {
					this.success.add(new CityInfo(element));
				}
			}
		}

		public getCities_result deepCopy() {
			return new getCities_result(this);
		}

		/**
		 * Sets success back to null, so a reused instance reports no result until read again.
		 */
		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				// The unchecked cast does not inspect elements; a list holding non-CityInfo values
				// fails only when written.
				this.success = (List<CityInfo>) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getCities_result)) {
				return false;
			}
			getCities_result other = (getCities_result) that;
			// Uses List.equals, which compares element by element in order through
			// CityInfo.equals.
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Returns 0 for every instance, like the other structs here.
			return 0;
		}

		/**
		 * Unset sorts before set; two set lists are compared by TBaseHelper.compareTo.
		 */
		public int compareTo(getCities_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		public void read(TProtocol iprot) throws TException {
			// Same scheme lookup as the other structs.
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getCities_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		/**
		 * No required field, so a result without success passes.
		 */
		public void validate() throws TException {
		}

		private static class getCities_resultStandardScheme extends StandardScheme<getCities_result> {
			/**
			 * Reads into struct without clearing it first, as the other schemes do.
			 */
			public void read(TProtocol iprot, getCities_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						// Only a list-typed field 0 is accepted; any other type is skipped and
						// success stays unset.
						if (schemeField.type == 15) {
							{
								TList _list1 = iprot.readListBegin();
								// Capacity comes from the declared size; a declared size of 0
								// gives an empty list that still counts as set.
								struct.success = new ArrayList<CityInfo>(_list1.size);
								for (int _i1 = 0; _i1 < _list1.size; ++_i1) {
									CityInfo _elem1;
									// Each element is a new CityInfo filled by its own read, so
									// the list owns distinct objects.
									_elem1 = new CityInfo();
									_elem1.read(iprot);
									struct.success.add(_elem1);
								}
								iprot.readListEnd();
							}
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					// Unknown ids are skipped whole.
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getCities_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				// A null list is omitted, while an empty list is written with a header of size 0.
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					{
						// Element type 12 is TType.STRUCT; a null element in the list throws
						// NullPointerException at its write call, after the header has gone out.
						oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
						for (CityInfo _iter2 : struct.success) {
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

	/**
	 * Arguments of getCityByLocation.
	 */
	public static class getCityByLocation_args implements TBase<getCityByLocation_args, getCityByLocation_args._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getCityByLocation_args");
		/**
		 * latitude is id 2 and longitude id 3 here, one lower than in getWeather_args because this
		 * struct has no cityId.
		 */
		private static final TField USER_INFO_FIELD_DESC = new TField("userInfo", (byte) 12, (short) 1);
		private static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte) 4, (short) 2);
		private static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte) 4, (short) 3);

		/**
		 * Only StandardScheme is registered for this struct too.
		 */
		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getCityByLocation_argsStandardScheme getScheme() {
					return new getCityByLocation_argsStandardScheme();
				}
			});
		}

		public UserInfo userInfo;
		/**
		 * Primitive coordinates with set state kept in __isset_bitfield.
		 */
		public double latitude;
		public double longitude;
		// bit i is set when the i-th primitive field above has a value
		private byte __isset_bitfield = 0;

		/**
		 * Three fields; any other id maps to null in findByThriftId.
		 */
		public enum _Fields implements TFieldIdEnum {
			USER_INFO((short) 1, "userInfo"),
			LATITUDE((short) 2, "latitude"),
			LONGITUDE((short) 3, "longitude");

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

		/**
		 * Coordinates start at 0.0 with their bits clear.
		 */
		public getCityByLocation_args() {
		}

		/** Performs a deep copy on other. */
		public getCityByLocation_args(getCityByLocation_args other) {
			// Copies the bitfield so the copy keeps the same set state for both coordinates.
			__isset_bitfield = other.__isset_bitfield;
			if (other.userInfo != null) {
				this.userInfo = new UserInfo(other.userInfo);
			}
			// Primitives copy by value, so no further work is needed for a deep copy.
			this.latitude = other.latitude;
			this.longitude = other.longitude;
		}

		public getCityByLocation_args deepCopy() {
			return new getCityByLocation_args(this);
		}

		/**
		 * Clears both bits and resets coordinates to 0.0.
		 */
		public void clear() {
			__isset_bitfield = 0;
			this.userInfo = null;
			this.latitude = 0.0;
			this.longitude = 0.0;
		}

		public boolean isSetUserInfo() {
			return this.userInfo != null;
		}

		/**
		 * Bit 0 is latitude and bit 1 longitude; with both set the bitfield holds 3.
		 */
		public boolean isSetLatitude() {
			return EncodingUtils.testBit(__isset_bitfield, 0);
		}

		public void setLatitudeIsSet(boolean value) {
			__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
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
		 * A null field throws NullPointerException from the switch.
		 */
		public boolean isSet(_Fields field) {
			switch (field) {
			case USER_INFO:
				return isSetUserInfo();
			case LATITUDE:
				return isSetLatitude();
			case LONGITUDE:
				return isSetLongitude();
			}
			throw new IllegalStateException();
		}

		/**
		 * Coordinates come back boxed as Double whether or not they are set.
		 */
		public Object getFieldValue(_Fields field) {
			switch (field) {
			case USER_INFO:
				return this.userInfo;
			case LATITUDE:
				return this.latitude;
			case LONGITUDE:
				return this.longitude;
			}
			throw new IllegalStateException();
		}

		/**
		 * null clears a coordinate's bit and stores 0.0; a non-Double value throws
		 * ClassCastException.
		 */
		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case USER_INFO:
				this.userInfo = (UserInfo) value;
				break;
			case LATITUDE:
				this.latitude = value == null ? 0.0 : (Double) value;
				setLatitudeIsSet(value != null);
				break;
			case LONGITUDE:
				this.longitude = value == null ? 0.0 : (Double) value;
				setLongitudeIsSet(value != null);
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getCityByLocation_args)) {
				return false;
			}
			getCityByLocation_args other = (getCityByLocation_args) that;
			if (this.userInfo == null ? other.userInfo != null : !this.userInfo.equals(other.userInfo)) {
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
			// Returns 0 for every instance, which is consistent with equals.
			return 0;
		}

		/**
		 * Orders by userInfo, latitude, longitude, each with unset before set; a set and an unset
		 * 0.0 coordinate compare as unequal here though equals treats them as equal.
		 */
		public int compareTo(getCityByLocation_args other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
			if (lastComparison == 0 && isSetUserInfo()) {
				lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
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
			// Same scheme lookup as the other structs.
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getCityByLocation_args(");
			sb.append("userInfo:").append(this.userInfo);
			sb.append(", latitude:").append(this.latitude);
			sb.append(", longitude:").append(this.longitude);
			return sb.append(")").toString();
		}

		/**
		 * No required field, so nothing is checked.
		 */
		public void validate() throws TException {
		}

		private static class getCityByLocation_argsStandardScheme extends StandardScheme<getCityByLocation_args> {
			/**
			 * Reads into struct without clearing it first; coordinates not present in the message
			 * keep their previous values and bits.
			 */
			public void read(TProtocol iprot, getCityByLocation_args struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							struct.userInfo = new UserInfo();
							struct.userInfo.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2:
						// A latitude sent with a non-double type is skipped and its bit stays
						// unset.
						if (schemeField.type == 4) {
							struct.latitude = iprot.readDouble();
							struct.setLatitudeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 4) {
							struct.longitude = iprot.readDouble();
							struct.setLongitudeIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					// Unknown ids are skipped.
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getCityByLocation_args struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				// userInfo is written only when non-null.
				if (struct.isSetUserInfo()) {
					oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
					struct.userInfo.write(oprot);
					oprot.writeFieldEnd();
				}
				// Coordinates are written regardless of their bits, so the receiver always sees
				// both as set.
				oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
				oprot.writeDouble(struct.latitude);
				oprot.writeFieldEnd();
				oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
				oprot.writeDouble(struct.longitude);
				oprot.writeFieldEnd();
				// STOP ends the reader's loop.
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}

	/**
	 * Result of getCityByLocation.
	 */
	public static class getCityByLocation_result implements TBase<getCityByLocation_result, getCityByLocation_result._Fields>, Serializable, Cloneable {
		private static final TStruct STRUCT_DESC = new TStruct("getCityByLocation_result");
		/**
		 * Type code 12 is TType.STRUCT, under id 0.
		 */
		private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

		/**
		 * Only StandardScheme is registered.
		 */
		private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
		static {
			schemes.put(StandardScheme.class, new SchemeFactory() {
				public getCityByLocation_resultStandardScheme getScheme() {
					return new getCityByLocation_resultStandardScheme();
				}
			});
		}

		/**
		 * Null means the handler produced no city; the Client then throws MISSING_RESULT.
		 */
		public CityInfo success;

		public enum _Fields implements TFieldIdEnum {
			SUCCESS((short) 0, "success");

			private final short _thriftId;
			private final String _fieldName;

			_Fields(short thriftId, String fieldName) {
				_thriftId = thriftId;
				_fieldName = fieldName;
			}

			/**
			 * Only id 0 is defined.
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

		/**
		 * success starts null, so an untouched instance reads as having no result.
		 */
		public getCityByLocation_result() {
		}

		/** Performs a deep copy on other. */
		public getCityByLocation_result(getCityByLocation_result other) {
			// The CityInfo is copied through its copy constructor; a null success stays null.
			if (other.success != null) {
				this.success = new CityInfo(other.success);
			}
		}

		public getCityByLocation_result deepCopy() {
			return new getCityByLocation_result(this);
		}

		/**
		 * Sets success back to null.
		 */
		public void clear() {
			this.success = null;
		}

		public boolean isSetSuccess() {
			return this.success != null;
		}

		public _Fields fieldForId(int fieldId) {
			return _Fields.findByThriftId(fieldId);
		}

		public boolean isSet(_Fields field) {
			switch (field) {
			case SUCCESS:
				return isSetSuccess();
			}
			throw new IllegalStateException();
		}

		public Object getFieldValue(_Fields field) {
			switch (field) {
			case SUCCESS:
				return this.success;
			}
			throw new IllegalStateException();
		}

		/**
		 * A non-CityInfo value throws ClassCastException.
		 */
		@SuppressWarnings("unchecked")
		public void setFieldValue(_Fields field, Object value) {
			switch (field) {
			case SUCCESS:
				this.success = (CityInfo) value;
				break;
			}
		}

		@Override
		public boolean equals(Object that) {
			if (!(that instanceof getCityByLocation_result)) {
				return false;
			}
			getCityByLocation_result other = (getCityByLocation_result) that;
			// Two results with null success are equal; otherwise CityInfo.equals decides.
			if (this.success == null ? other.success != null : !this.success.equals(other.success)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// Returns 0 for every instance, consistent with equals.
			return 0;
		}

		/**
		 * Unset sorts before set; two set results are ordered by TBaseHelper.compareTo on the
		 * CityInfo values.
		 */
		public int compareTo(getCityByLocation_result other) {
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison == 0 && isSetSuccess()) {
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
			}
			if (lastComparison != 0) {
				return lastComparison;
			}
			return 0;
		}

		/**
		 * Same scheme lookup as the other structs.
		 */
		public void read(TProtocol iprot) throws TException {
			schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
		}

		public void write(TProtocol oprot) throws TException {
			schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("getCityByLocation_result(");
			sb.append("success:").append(this.success);
			return sb.append(")").toString();
		}

		/**
		 * No required field, so an empty result passes.
		 */
		public void validate() throws TException {
		}

		private static class getCityByLocation_resultStandardScheme extends StandardScheme<getCityByLocation_result> {
			/**
			 * Reads into struct without clearing it first, like the other schemes.
			 */
			public void read(TProtocol iprot, getCityByLocation_result struct) throws TException {
				iprot.readStructBegin();
				while (true) {
					TField schemeField = iprot.readFieldBegin();
					if (schemeField.type == TType.STOP) {
						break;
					}
					switch (schemeField.id) {
					case 0:
						// Only a struct-typed field 0 fills success; any other type is skipped.
						if (schemeField.type == 12) {
							struct.success = new CityInfo();
							struct.success.read(iprot);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					// Unknown ids are skipped.
					default:
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					iprot.readFieldEnd();
				}
				iprot.readStructEnd();
				struct.validate();
			}

			public void write(TProtocol oprot, getCityByLocation_result struct) throws TException {
				struct.validate();
				oprot.writeStructBegin(STRUCT_DESC);
				// A null success writes only the STOP marker, which the Client reads as a missing
				// result.
				if (struct.isSetSuccess()) {
					oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
					struct.success.write(oprot);
					oprot.writeFieldEnd();
				}
				// The STOP marker ends the Client-side read loop for this reply.
				oprot.writeFieldStop();
				oprot.writeStructEnd();
			}
		}
	}
}

/*
 * Holds a wind report of four strings (speed value, speed unit, direction and phrase) as a Thrift
 * struct that can be written to and read from a Thrift protocol. A field counts as set exactly
 * when it is non-null, so presence checks, copying, equality, ordering and both encodings all test
 * nullness. read and write look up a factory in SCHEMES by the protocol's scheme class. The
 * standard scheme encodes tagged fields through writeStandard and readStandard, and the tuple
 * scheme writes a four-bit presence mask followed by the set values. WindField and META_DATA_MAP
 * describe the fields by id and name for generic access through fieldForId, isSet, getFieldValue
 * and setFieldValue.
 */
package com.nq.interfaces.weather;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class Wind implements Serializable, Cloneable, Comparable, org.apache.thrift.TBase{

	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TWind");

	/**
	 * Each descriptor carries Thrift type 11, which is string, and ids 1 to 4 in this order;
	 * readStandard matches incoming fields on these ids and this type.
	 */
	private static final org.apache.thrift.protocol.TField SPEED_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("speedValue", (byte)11, (short)1);

	private static final org.apache.thrift.protocol.TField SPEED_UNIT_FIELD_DESC = new org.apache.thrift.protocol.TField("speedUnit", (byte)11, (short)2);

	private static final org.apache.thrift.protocol.TField DIRECTION_FIELD_DESC = new org.apache.thrift.protocol.TField("direction", (byte)11, (short)3);

	private static final org.apache.thrift.protocol.TField PHRASE_FIELD_DESC = new org.apache.thrift.protocol.TField("phrase", (byte)11, (short)4);
	
	/**
	 * Keyed by scheme class and filled in the static block below, after which only StandardScheme
	 * and TupleScheme have entries.
	 */
	private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> SCHEMES = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();

	private WindField[] optionalFields = {WindField.PHRASE};

	private static class WindStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory{
		@Override
		public Wind.WindStandardScheme getScheme(){
			return new Wind.WindStandardScheme();
		}
	}
	/**
	 * Field-by-field encoding. write goes through writeStandard and read through readStandard.
	 */
	private static class WindStandardScheme extends org.apache.thrift.scheme.StandardScheme<Wind>{
		@Override
		public void write(org.apache.thrift.protocol.TProtocol protocol, Wind wind) throws org.apache.thrift.TException {
			Wind.writeStandard(protocol,wind);
		}

		@Override
		public void read(org.apache.thrift.protocol.TProtocol protocol, Wind wind) throws org.apache.thrift.TException {
			Wind.readStandard(protocol,wind);
		}
	}
	
	private static class WindTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory{
		@Override
		public Wind.WindTupleScheme getScheme(){
			return new Wind.WindTupleScheme();
		}
	}
	private static class WindTupleScheme extends org.apache.thrift.scheme.TupleScheme<Wind>{

		@Override
		public void write(org.apache.thrift.protocol.TProtocol protocol, Wind wind)
				throws org.apache.thrift.TException {
			// The cast assumes the tuple scheme is only used with a TTupleProtocol; any other
			// protocol gives ClassCastException here.
			org.apache.thrift.protocol.TTupleProtocol tupleProtocol = (org.apache.thrift.protocol.TTupleProtocol)protocol;
			BitSet bitSet = new BitSet();
		    if (wind.isSetSpeedValue())
		    	bitSet.set(0);
		    if (wind.isSetSpeedUnit())
		    	bitSet.set(1);
		    if (wind.isSetDirection())
		    	bitSet.set(2);
		    if (wind.isSetPhrase())
		    	bitSet.set(3);
		    // The presence mask goes first, with bit 0 for speedValue up to bit 3 for phrase, and
		    // the values then follow in the same order with no tags, so read must test the bits in
		    // exactly this order. For example, with only speedUnit and phrase set, bits 1 and 3
		    // are written, then those two strings.
		    tupleProtocol.writeBitSet(bitSet, 4);
		    if (wind.isSetSpeedValue())
		    	tupleProtocol.writeString(wind.speedValue);
		    if (wind.isSetSpeedUnit())
		    	tupleProtocol.writeString(wind.speedUnit);
		    if (wind.isSetDirection())
		    	tupleProtocol.writeString(wind.direction);
		    if (wind.isSetPhrase()) 
		    	tupleProtocol.writeString(wind.phrase);
		}
		@Override
		public void read(org.apache.thrift.protocol.TProtocol protocol, Wind wind)
				throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TTupleProtocol tupleProtocol = (org.apache.thrift.protocol.TTupleProtocol)protocol;
		    // The width must match the 4 used in write, or the mask and the strings after it are
		    // misread.
		    BitSet bitSet = tupleProtocol.readBitSet(4);
		    if (bitSet.get(0)) 
		    {
		    	wind.speedValue = tupleProtocol.readString();
		    	// Passing true changes nothing, since presence is nullness and the assignment
		    	// above already marks the field as set.
		    	wind.setSpeedValueIsSet(true);
		    }
		    if (bitSet.get(1)) 
		    {
		    	wind.speedUnit = tupleProtocol.readString();
		    	wind.setSpeedUnitIsSet(true);
		    }
		    if (bitSet.get(2)) 
		    {
		    	wind.direction = tupleProtocol.readString();
		    	wind.setDirectionIsSet(true);
		    }
		    if (bitSet.get(3)) 
		    {
		    	wind.phrase = tupleProtocol.readString();
		    	wind.setPhraseIsSet(true);
		    }
		}
	}
	
	public enum WindField implements org.apache.thrift.TFieldIdEnum{
		SPEED_VALUE((short)1, "speedValue"),
	    SPEED_UNIT((short)2, "speedUnit"),
	    DIRECTION((short)3, "direction"),
	    PHRASE((short)4, "phrase");
	    
	    private static final Map<String, WindField> BY_NAME = new HashMap();
	    private final short thriftId;
	    private final String fieldName;
	    
	    public String getFieldName()
	    {
	      return this.fieldName;
	    }

	    public short getThriftFieldId()
	    {
	      return this.thriftId;
	    }
	    
	    private WindField(short thriftId, String fieldName)
	    {
	      this.thriftId = thriftId;
	      this.fieldName = fieldName;
	    }
	    
	    /**
	     * Fills BY_NAME so that each field name maps to its constant, for example "phrase" to
	     * PHRASE.
	     */
	    static
	    {
	      EnumSet<WindField> fieldsSet = EnumSet.allOf(WindField.class);
	      for (WindField field : fieldsSet) 
	    	  BY_NAME.put(field.getFieldName(), field);
	    }
	}

	/**
	 * Registers the only two scheme factories that read and write can find; a protocol reporting
	 * any other scheme class has no entry.
	 */
	static
	{
	    SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new Wind.WindStandardSchemeFactory());
	    SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new Wind.WindTupleSchemeFactory());
	}
	
	public static final Map<WindField, org.apache.thrift.meta_data.FieldMetaData> META_DATA_MAP;
	
	public String speedValue;
	public String speedUnit;
	public String direction;
	public String phrase;
	
	static
	{
		Map tmpMap = new EnumMap(WindField.class);
	    // Requirement type 3 is Thrift's default requirement and 2, used for phrase, is optional;
	    // value type 11 is string.
	    tmpMap.put(WindField.SPEED_VALUE, new org.apache.thrift.meta_data.FieldMetaData("speedValue", (byte)3, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11)));
	    tmpMap.put(WindField.SPEED_UNIT , new org.apache.thrift.meta_data.FieldMetaData("speedUnit", (byte)3, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11)));
	    tmpMap.put(WindField.DIRECTION, new org.apache.thrift.meta_data.FieldMetaData("direction", (byte)3, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11)));
	    tmpMap.put(WindField.PHRASE, new org.apache.thrift.meta_data.FieldMetaData("phrase", (byte)2, new org.apache.thrift.meta_data.FieldValueMetaData((byte)11)));
	    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
	    // Registers the unmodifiable map globally under Wind.class so that Thrift's metadata
	    // lookups can find it.
	    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Wind.class, (Map) META_DATA_MAP);
	}
	
	@Override
	public int compareTo(Object other)
	{
		// Any argument that is not a Wind throws ClassCastException at this cast.
		return compareWith((Wind) other);
	}
	
	public boolean isSetSpeedValue()
	{
		return speedValue != null;
	}
	
	/**
	 * Only false has an effect, clearing the field to null; true leaves it unchanged, because a
	 * field becomes set only by assigning a non-null value. The three setters below follow the
	 * same rule.
	 */
	public void setSpeedValueIsSet(boolean flag){
		if(!flag)
			speedValue = null;
	}
	
	public boolean isSetSpeedUnit()
	{
		return speedUnit != null;
	}
	
	public void setSpeedUnitIsSet(boolean flag){
		if(!flag)
			speedUnit = null;
	}
	
	public boolean isSetDirection()
	{
		return direction != null;
	}
	
	public void setDirectionIsSet(boolean flag){
		if(!flag)
			direction = null;
	}
	
	public boolean isSetPhrase()
	{
		return phrase != null;
	}
	
	public void setPhraseIsSet(boolean flag){
		if(!flag)
			phrase = null;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null) 
		{
			return false;
		}
		  
		if ((obj instanceof Wind))
		{
			return deepEquals((Wind)obj);
		}
		  
		return false;
	}
	
	/**
	 * Returns false for null. Otherwise each field in turn matches when both sides are unset or
	 * both are set with equal strings, and the method returns false at the first field where one
	 * side is set and the other is not or the strings differ. For example, direction "N" against
	 * an unset direction gives false.
	 */
	public boolean deepEquals(Wind wind)
	{
		if (wind != null) 
		{
		    boolean condition1 = isSetSpeedValue();
		    boolean condition2 = wind.isSetSpeedValue();
		    if (((condition1) || (condition2)) && ((!condition1) || (!condition2) || (!this.speedValue.equals(wind.speedValue))))
		    	return false;
		    
		   	condition1 = isSetSpeedUnit();
		    condition2 = wind.isSetSpeedUnit();
		    if (((condition1) || (condition2)) && ((!condition1) || (!condition2) || (!this.speedUnit.equals(wind.speedUnit))))
		    	return false;
		    
		   	condition1 = isSetDirection();
		    condition2 = wind.isSetDirection();
		    if (((condition1) || (condition2)) && ((!condition1) || (!condition2) || (!this.direction.equals(wind.direction))))
		    	return false;
		    
		   	condition1 = isSetPhrase();
		    condition2 = wind.isSetPhrase();
		    if (((condition1) || (condition2)) && ((!condition1) || (!condition2) || (!this.phrase.equals(wind.phrase))))
		    	return false;
		}
		else
		{
		    return false;
		}
		return true;
	}
	
	@Override
	public int hashCode()
	{
		int temp = 0;
		return temp;
	}
	
	/**
	 * Orders field by field in id order: a missing field sorts before a set one because Boolean
	 * false compares below true, and when both are set the strings are compared; the first nonzero
	 * result is returned. For example, speedValue unset against "5" returns a negative value
	 * without looking at later fields. A null other throws NullPointerException at getClass.
	 */
	public int compareWith(Wind other)
	{
		int result = 0;
		int lastComparison = 0;
		// Objects of different runtime classes, such as a subclass, are ordered by class name
		// instead of by content.
		if (!getClass().equals(other.getClass())) 
		{
			return getClass().getName().compareTo(other.getClass().getName());
		}
		
		lastComparison = Boolean.valueOf(isSetSpeedValue()).compareTo(Boolean.valueOf(other.isSetSpeedValue()));
		if (lastComparison != 0) 
		{
		  return lastComparison;
		}
		
		if (isSetSpeedValue()) 
		{
			result = org.apache.thrift.TBaseHelper.compareTo(this.speedValue, other.speedValue);
		  	lastComparison = result;
		  	if (result != 0) 
		  	{
		  		return lastComparison;
		  	}
		}
		
		lastComparison = Boolean.valueOf(isSetSpeedUnit()).compareTo(Boolean.valueOf(other.isSetSpeedUnit()));
		if (lastComparison != 0) 
		{
		  return lastComparison;
		}
		
		if (isSetSpeedUnit()) 
		{
			result = org.apache.thrift.TBaseHelper.compareTo(this.speedUnit, other.speedUnit);
		  	lastComparison = result;
		  	if (result != 0) 
		  	{
		  		return lastComparison;
		  	}
		}
		
		lastComparison = Boolean.valueOf(isSetDirection()).compareTo(Boolean.valueOf(other.isSetDirection()));
		if (lastComparison != 0) 
		{
			return lastComparison;
		}
		
		if (isSetDirection()) 
		{
			result = org.apache.thrift.TBaseHelper.compareTo(this.direction, other.direction);
			lastComparison = result;
		  	if (result != 0) 
		  	{
		  		return lastComparison;
		  	}
		}
		
		lastComparison = Boolean.valueOf(isSetPhrase()).compareTo(Boolean.valueOf(other.isSetPhrase()));
		if (lastComparison != 0) 
		{
			return lastComparison;
		}

		if (isSetPhrase()) 
		{
			result = org.apache.thrift.TBaseHelper.compareTo(this.phrase, other.phrase);
			lastComparison = result;
		  	if (result != 0) 
		  	{
		  		return lastComparison;
		  	}
		}
		
		// Reached only when every field compared equal, so the result is 0.
		return lastComparison;
	}
	
	@Override
	public void read(org.apache.thrift.protocol.TProtocol protocol) throws org.apache.thrift.TException {
		// Reads, through the scheme's read, which leads to readStandard or the tuple reader. Only the two
		// registered scheme classes have factories. Any other key makes get return null, and this
		// line throws NullPointerException.
		SCHEMES.get(protocol.getScheme()).getScheme().read(protocol, this);
	}
	
	@Override
	public void write(org.apache.thrift.protocol.TProtocol protocol) throws org.apache.thrift.TException {
		// Writes, through the scheme's write. It has the same lookup rule as the read above.
		SCHEMES.get(protocol.getScheme()).getScheme().write(protocol, this);
	}
	
	@Override
	public String toString()
	{	
	    StringBuilder sb = new StringBuilder("TWind(");
	    sb.append("speedValue:");
	    if (this.speedValue == null) 
	    	sb.append("null");
	    else 
	    	sb.append(this.speedValue);
	    sb.append(", ");
	    sb.append("speedUnit:");
	    if (this.speedUnit == null) 
	    	sb.append("null");
	    else 
	    	sb.append(this.speedUnit);
	    sb.append(", ");
	    sb.append("direction:");
	    if (this.direction == null) 
	    	sb.append("null");
	    else 
	    	sb.append(this.direction);
	    // The first three fields always print and show null when unset, but phrase appears only
	    // when it is set, giving for example TWind(speedValue:5, speedUnit:null, direction:N).
	    if (isSetPhrase())
	    {
	    	sb.append(", ");
	    	sb.append("phrase:");
	    	if (this.phrase == null) 
	    		sb.append("null");
	    	else 
	    		sb.append(this.phrase);
	    }
	    sb.append(")");
	    return sb.toString();
	}
	
	/**
	 * Has no checks, so an instance with any mix of unset fields passes both before writing and
	 * after reading.
	 */
	public void validate()
			throws org.apache.thrift.TException
	{
	}
	
	/**
	 * Fills the given instance in place. Fields absent from the stream keep whatever values the
	 * instance already held, and a known id carrying a non-string type, or an unknown id, is
	 * skipped rather than causing a failure.
	 */
	private static void readStandard(org.apache.thrift.protocol.TProtocol protocol, Wind wind) 
			throws org.apache.thrift.TException
	{
		protocol.readStructBegin();
		while(true)
		{
			org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
			// a field type of 0 marks the end of the struct
			if (field.type == 0)
				break;
			switch (field.id){
			case 1:
				if (field.type == 11)
				{
					wind.speedValue = protocol.readString();
					wind.setSpeedValueIsSet(true);
				}
				else
				{
					org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
				}
				break;
			case 2:
				if(field.type == 11)
				{
					wind.speedUnit = protocol.readString();
					wind.setSpeedUnitIsSet(true);
				}
				else
				{
					org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
				}
				break;
			case 3:
				if(field.type == 11)
				{
					wind.direction = protocol.readString();
					wind.setDirectionIsSet(true);
				}
				else
				{
					org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
				}
				break;
			case 4:
				if(field.type == 11)
				{
					wind.phrase = protocol.readString();
					wind.setPhraseIsSet(true);
				}
				else
				{
					org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
				}
				break;
			default:
				org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type); 
			}
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
		wind.validate();  
	}
	
	/**
	 * Validates first, then writes each non-null field with its descriptor in id order, leaving
	 * unset fields out entirely, and ends with a field stop so that readers know where the struct
	 * ends.
	 */
	private static void writeStandard(org.apache.thrift.protocol.TProtocol protocol, Wind wind) 
			throws org.apache.thrift.TException
	{
		wind.validate();
		protocol.writeStructBegin(STRUCT_DESC);
		if(wind.speedValue != null)
		{
			protocol.writeFieldBegin(SPEED_VALUE_FIELD_DESC);
			protocol.writeString(wind.speedValue);
			protocol.writeFieldEnd();
		}
		if(wind.speedUnit != null)
		{
			protocol.writeFieldBegin(SPEED_UNIT_FIELD_DESC);
			protocol.writeString(wind.speedUnit);
			protocol.writeFieldEnd();
		}
		if(wind.direction != null)
		{
			protocol.writeFieldBegin(DIRECTION_FIELD_DESC);
			protocol.writeString(wind.direction);
			protocol.writeFieldEnd();
		}
		if(wind.phrase != null)
		{
			if(wind.isSetPhrase())
			{
			      protocol.writeFieldBegin(PHRASE_FIELD_DESC);
			      protocol.writeString(wind.phrase);
			      protocol.writeFieldEnd();
			}
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	public Wind() {
	}

	/** Performs a deep copy on other. */
	public Wind(Wind other) {
		if (other.isSetSpeedValue()) {
			this.speedValue = other.speedValue;
		}
		if (other.isSetSpeedUnit()) {
			this.speedUnit = other.speedUnit;
		}
		if (other.isSetDirection()) {
			this.direction = other.direction;
		}
		if (other.isSetPhrase()) {
			this.phrase = other.phrase;
		}
	}

	public Wind deepCopy() {
		return new Wind(this);
	}

	/**
	 * Makes every field unset, since presence is nullness.
	 */
	public void clear() {
		this.speedValue = null;
		this.speedUnit = null;
		this.direction = null;
		this.phrase = null;
	}

	/**
	 * Scans the four constants linearly and returns null for an id that has no field, such as 0 or
	 * 5.
	 */
	public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) {
		for (WindField field : WindField.values()) {
			if (field.getThriftFieldId() == fieldId) {
				return field;
			}
		}
		return null;
	}

	/**
	 * A field that is not a WindField throws ClassCastException, and a null field throws
	 * NullPointerException at the switch.
	 */
	public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
		switch ((WindField) field) {
		case SPEED_VALUE:
			return isSetSpeedValue();
		case SPEED_UNIT:
			return isSetSpeedUnit();
		case DIRECTION:
			return isSetDirection();
		case PHRASE:
			return isSetPhrase();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
		switch ((WindField) field) {
		case SPEED_VALUE:
			return this.speedValue;
		case SPEED_UNIT:
			return this.speedUnit;
		case DIRECTION:
			return this.direction;
		case PHRASE:
			return this.phrase;
		}
		throw new IllegalStateException();
	}

	/**
	 * Assigning null unsets the field; a value that is not a String throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
		switch ((WindField) field) {
		case SPEED_VALUE:
			this.speedValue = (String) value;
			break;
		case SPEED_UNIT:
			this.speedUnit = (String) value;
			break;
		case DIRECTION:
			this.direction = (String) value;
			break;
		case PHRASE:
			this.phrase = (String) value;
			break;
		}
	}
}

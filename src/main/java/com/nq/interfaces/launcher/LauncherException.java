/*
 * Carries an error code and an error description, both strings, as a Thrift exception that can be
 * thrown like any Java exception and also serialized. The read and write methods look up a scheme
 * factory in SCHEMES by the scheme class the protocol reports. StandardScheme maps to a
 * field-tagged layout with field ids and a stop marker, and TupleScheme maps to a compact layout
 * led by a two-bit presence set. A field counts as set exactly when it is non-null, so there is no
 * separate flag state. The static block fills SCHEMES and the metadata map when the class loads,
 * before any instance reads or writes.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class LauncherException extends TException implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Struct name and field descriptors used only by the field-tagged layout. Type byte 11 is the
     * Thrift string type, and the short is the field id written on the wire, so changing an id
     * breaks agreement with peers.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TLauncherException");
    private static final TField ERROR_CODE_FIELD_DESC = new TField("errorCode", (byte) 11, (short) 1);
    private static final TField ERROR_DESC_FIELD_DESC = new TField("errorDesc", (byte) 11, (short) 2);
    // Serialization schemes keyed by the scheme type the protocol asks for.
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap();
    /**
     * Read-only map from each field to its Thrift metadata, filled once in the static block and
     * also registered with FieldMetaData.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;
    /**
     * Public and nullable. Null means unset, which both layouts treat as absent and leave off the
     * wire.
     */
    public String errorCode;
    public String errorDesc;

    /**
     * Pairs each wire id with its name. Ids 1 and 2 must match the field descriptors and the
     * switch cases in the field-tagged reader.
     */
    public enum Fields implements org.apache.thrift.TFieldIdEnum {
        ERROR_CODE((short) 1, "errorCode"),
        ERROR_DESC((short) 2, "errorDesc");
        
        /**
         * Name-to-constant index, filled in the enum's static block from every constant and keyed
         * by getFieldName.
         */
        private static final Map<String, Fields> BY_NAME;
        private final String fieldName;
        private final short thriftId;

        static {
            BY_NAME = new HashMap();
            Iterator<Fields> it = EnumSet.allOf(Fields.class).iterator();
            while (it.hasNext()) {
                Fields fd = it.next();
                BY_NAME.put(fd.getFieldName(), fd);
            }
        }

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftId;
        }
    }

    /**
     * Compact layout: a two-bit presence set (bit 0 errorCode, bit 1 errorDesc), then only the
     * present strings in id order. No field ids or types are written, so writer and reader must
     * agree on field order.
     */
    private static class LauncherExceptionStandardScheme extends TupleScheme<LauncherException> {
        private LauncherExceptionStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, LauncherException struct) throws TException {
            // The cast requires a TTupleProtocol; any other protocol throws ClassCastException
            // here.
            TTupleProtocol iprot2 = (TTupleProtocol) iprot;
            // Exactly two bits are read, and a string is read only for each bit that is on, so an
            // absent field keeps whatever value the struct already held.
            BitSet incoming = iprot2.readBitSet(2);
            if (incoming.get(0)) {
                struct.errorCode = iprot2.readString();
                struct.setErrorCodeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.errorDesc = iprot2.readString();
                struct.setErrorDescIsSet(true);
            }
        }

        @Override
        public void write(TProtocol oprot, LauncherException struct) throws TException {
            TTupleProtocol oprot2 = (TTupleProtocol) oprot;
            // Example: errorCode "E1" with errorDesc null sets only bit 0, so the output is the
            // bit set followed by one string; the reader then sees bit 1 off and reads nothing
            // more.
            BitSet optionals = new BitSet();
            if (struct.isSetErrorCode()) {
                optionals.set(0);
            }
            if (struct.isSetErrorDesc()) {
                optionals.set(1);
            }
            oprot2.writeBitSet(optionals, 2);
            if (struct.isSetErrorCode()) {
                oprot2.writeString(struct.errorCode);
            }
            if (struct.isSetErrorDesc()) {
                oprot2.writeString(struct.errorDesc);
            }
        }
    }

    private static class LauncherExceptionStandardSchemeFactory implements SchemeFactory {
        private LauncherExceptionStandardSchemeFactory() {
        }

        @Override
        public LauncherExceptionStandardScheme getScheme() {
            return new LauncherExceptionStandardScheme();
        }
    }

    /**
     * Field-tagged layout: each non-null field goes out with its descriptor (type and id) and the
     * struct ends with a stop marker, which lets readers skip fields they do not know.
     */
    private static class LauncherExceptionTupleScheme extends StandardScheme {
        private LauncherExceptionTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase struct) throws TException {
            LauncherException typedStruct = (LauncherException) struct;
            // validate runs before writing and after reading; its body is empty, so any
            // combination of null fields is accepted.
            typedStruct.validate();
            prot.writeStructBegin(STRUCT_DESC);
            if (typedStruct.errorCode != null) {
                prot.writeFieldBegin(ERROR_CODE_FIELD_DESC);
                prot.writeString(typedStruct.errorCode);
                prot.writeFieldEnd();
            }
            if (typedStruct.errorDesc != null) {
                prot.writeFieldBegin(ERROR_DESC_FIELD_DESC);
                prot.writeString(typedStruct.errorDesc);
                prot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop; without it the reader would go on
            // consuming bytes past this struct.
            prot.writeFieldStop();
            prot.writeStructEnd();
        }

        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            LauncherException typedStruct = (LauncherException) struct;
            prot.readStructBegin();
            // Fields are taken in whatever order they arrive until one of type 0 (stop) appears,
            // then the struct is closed and the method returns.
            while (true) {
                TField field = prot.readFieldBegin();
                if (field.type == 0) {
                    prot.readStructEnd();
                    typedStruct.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        // A field with id 1 but a type other than string (11) is skipped rather
                        // than read, leaving errorCode unchanged.
                        if (field.type == 11) {
                            typedStruct.errorCode = prot.readString();
                            typedStruct.setErrorCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(prot, field.type);
                        break;
                    case 2:
                        if (field.type == 11) {
                            typedStruct.errorDesc = prot.readString();
                            typedStruct.setErrorDescIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(prot, field.type);
                        break;
                    // Unknown ids are skipped whole, so input carrying extra fields can still be
                    // read.
                    default:
                        TProtocolUtil.skip(prot, field.type);
                        break;
                }
                prot.readFieldEnd();
            }
        }
    }

    private static class LauncherExceptionTupleSchemeFactory implements SchemeFactory {
        private LauncherExceptionTupleSchemeFactory() {
        }

        @Override
        public LauncherExceptionTupleScheme getScheme() {
            return new LauncherExceptionTupleScheme();
        }
    }

    static {
        // Each protocol scheme class selects a factory, and each factory returns a new scheme
        // object per call.
        SCHEMES.put(StandardScheme.class, new LauncherExceptionTupleSchemeFactory());
        SCHEMES.put(TupleScheme.class, new LauncherExceptionStandardSchemeFactory());
        Map<Fields, FieldMetaData> tmpMap = new EnumMap(Fields.class);
        // Requirement type 3 is Thrift's default requirement (neither required nor optional), and
        // both values are strings (type 11).
        tmpMap.put(Fields.ERROR_CODE, new FieldMetaData("errorCode", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(Fields.ERROR_DESC, new FieldMetaData("errorDesc", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registering the map with FieldMetaData lets generic Thrift code look up this class's
        // field metadata by class.
        FieldMetaData.addStructMetaDataMap(LauncherException.class, (Map) metaDataMap);
    }

    public boolean isSetErrorCode() {
        return this.errorCode != null;
    }

    /**
     * Passing false clears the field to null. Passing true does nothing, because set-ness comes
     * from the value being non-null and the readers have already assigned it.
     */
    public void setErrorCodeIsSet(boolean value) {
        if (!value) {
            this.errorCode = null;
        }
    }

    public boolean isSetErrorDesc() {
        return this.errorDesc != null;
    }

    public void setErrorDescIsSet(boolean value) {
        if (!value) {
            this.errorDesc = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        // instanceof also accepts subclasses, which are then compared only on the two fields.
        if (that == null || !(that instanceof LauncherException)) {
            return false;
        }
        return isEqualTo((LauncherException) that);
    }

    /**
     * A field is compared only when at least one side has it set. Both null counts as equal, one
     * null is unequal, and two non-null strings must match by String.equals. One pair of local
     * flags is reused for both fields.
     */
    public boolean isEqualTo(LauncherException that) {
        if (that == null) {
            return false;
        }
        boolean this_present_errorCode;
        boolean that_present_errorCode;
        if (isSetErrorCode() || that.isSetErrorCode()) {
            this_present_errorCode = isSetErrorCode();
            that_present_errorCode = that.isSetErrorCode();
            if (this_present_errorCode || that_present_errorCode) {
                if (!this_present_errorCode) {
                    return false;
                }
                if (!this_present_errorCode || !that_present_errorCode) {
                    return false;
                }
                if (!this.errorCode.equals(that.errorCode)) {
                    return false;
                }
            }
        }
        if (isSetErrorDesc() || that.isSetErrorDesc()) {
            this_present_errorCode = isSetErrorDesc();
            that_present_errorCode = that.isSetErrorDesc();
            if (this_present_errorCode || that_present_errorCode) {
                if (!this_present_errorCode) {
                    return false;
                }
                if (!this_present_errorCode || !that_present_errorCode) {
                    return false;
                }
                if (!this.errorDesc.equals(that.errorDesc)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, so objects that are equal by equals always share a hash code,
        // and hashed collections put all instances in one bucket.
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        return compareToTyped((LauncherException) other);
    }

    /**
     * Orders first by whether errorCode is set, unset before set because Boolean false sorts
     * before true, then by errorCode text, then the same for errorDesc. Example: this with
     * errorCode "A" against other with null gives true against false, so 1 is returned without
     * looking at errorDesc.
     */
    public int compareToTyped(LauncherException other) {
        if (getClass().equals(other.getClass())) {
            int lastComparison = Boolean.valueOf(isSetErrorCode()).compareTo(Boolean.valueOf(other.isSetErrorCode()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetErrorCode()) {
                lastComparison = TBaseHelper.compareTo(this.errorCode, other.errorCode);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetErrorDesc()).compareTo(Boolean.valueOf(other.isSetErrorDesc()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            // The presence check above already matched, so when errorDesc is unset here it is
            // unset on both sides and the objects tie.
            if (!isSetErrorDesc()) {
                return 0;
            }
            lastComparison = TBaseHelper.compareTo(this.errorDesc, other.errorDesc);
            if (lastComparison != 0) {
                return lastComparison;
            }
            return 0;
        }
        // Objects of different runtime classes are ordered by class name.
        return getClass().getName().compareTo(other.getClass().getName());
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol's getScheme decides the layout. A scheme class not in SCHEMES gives null
        // from the map and a NullPointerException here.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints the wire struct name rather than the Java class name, and writes "null" for unset
        // fields.
        StringBuilder sb = new StringBuilder("TLauncherException(");
        sb.append("errorCode:");
        if (this.errorCode == null) {
            sb.append("null");
        } else {
            sb.append(this.errorCode);
        }
        sb.append(", ");
        sb.append("errorDesc:");
        if (this.errorDesc == null) {
            sb.append("null");
        } else {
            sb.append(this.errorDesc);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    public LauncherException() {
    }

    /** Performs a deep copy on other. */
    public LauncherException(LauncherException other) {
        // Strings are immutable, so sharing the references has the same effect as copying them.
        if (other.isSetErrorCode()) {
            this.errorCode = other.errorCode;
        }
        if (other.isSetErrorDesc()) {
            this.errorDesc = other.errorDesc;
        }
    }

    public LauncherException deepCopy() {
        return new LauncherException(this);
    }

    public void clear() {
        this.errorCode = null;
        this.errorDesc = null;
    }

    /**
     * Linear search over the constants; an id with no match returns null.
     */
    public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) {
        for (Fields field : Fields.values()) {
            if (field.getThriftFieldId() == fieldId) {
                return field;
            }
        }
        return null;
    }

    public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
        // The cast means a TFieldIdEnum from another struct throws ClassCastException.
        switch ((Fields) field) {
        case ERROR_CODE:
            return isSetErrorCode();
        case ERROR_DESC:
            return isSetErrorDesc();
        }
        throw new IllegalStateException();
    }

    public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
        switch ((Fields) field) {
        case ERROR_CODE:
            return this.errorCode;
        case ERROR_DESC:
            return this.errorDesc;
        }
        throw new IllegalStateException();
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
        switch ((Fields) field) {
        case ERROR_CODE:
            this.errorCode = (String) value;
            break;
        case ERROR_DESC:
            this.errorDesc = (String) value;
            break;
        }
    }
}

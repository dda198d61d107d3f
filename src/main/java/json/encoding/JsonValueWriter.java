/*
 * Writes objects as JSON through android.util.JsonWriter, and serves both as the field writer
 * given to object encoders and as the value writer given to value encoders. appendValue picks an
 * output form by type in a fixed order and recurses for arrays, collections and maps.
 * writeNamedValue puts the field name and the null policy in front of that. Encoders call back
 * into the add methods of this same instance, so nested objects go to one underlying stream.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import checks.Preconditions;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;
import encoders.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonValueWriter implements ObjectWriter, ValueWriter {

    /**
     * All output, including that of nested encoders, goes through this one JsonWriter, which
     * tracks nesting and throws on out-of-order calls, such as a value with no name inside an
     * object.
     */
    public final JsonWriter writer;
    /**
     * These tables are keyed by exact runtime class and come from the config; this writer only
     * reads them.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public final boolean active = true;

    public JsonValueWriter(Writer writer,
                    HashMap objectEncoders,
                    HashMap valueEncoders,
                    MapEntryEncoder fallbackEncoder,
                    boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public ObjectWriter add(FieldDescriptor field, Object value) throws IOException {
        // Object fields go through writeNamedValue so that the null policy and type dispatch
        // apply; the primitive overloads below write the name and value directly because a
        // primitive can't be null.
        return writeNamedValue(value, field.name);
    }

    @Override
    public ObjectWriter add(FieldDescriptor field, boolean value) throws IOException {
        String fieldName = field.name;
        ensureActive();
        writer.name(fieldName);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter add(FieldDescriptor field, long value) throws IOException {
        String fieldName = field.name;
        ensureActive();
        writer.name(fieldName);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter add(FieldDescriptor field, int value) throws IOException {
        String fieldName = field.name;
        ensureActive();
        writer.name(fieldName);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectWriter add(FieldDescriptor field, double value) throws IOException {
        String fieldName = field.name;
        ensureActive();
        writer.name(fieldName);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ValueWriter add(String value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ValueWriter add(boolean value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Checks run in this order: null, Number, arrays, Collection, Map, registered object encoder,
     * registered value encoder, enum, then fallback. The built-in shapes come first, so a Map or
     * List subclass never reaches a registered encoder. Lookups use getClass, so a subclass of a
     * registered type is not matched.
     */
    public JsonValueWriter appendValue(Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return this;
        }

        // Numbers are written as JSON numbers, so Integer 3 gives 3 and Double 2.5 gives 2.5.
        if (obj instanceof Number) {
            writer.value((Number) obj);
            return this;
        }

        if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string without line breaks instead of an array of
            // numbers; the bytes 1, 2, 3 give "AQID".
            if (obj instanceof byte[]) {
                ensureActive();
                writer.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
                return this;
            }
            writer.beginArray();
            // Primitive arrays are written element by element. Reference arrays recurse through
            // appendValue, so null elements become JSON null and nested arrays nest; new
            // int[][]{{1},{2,3}} gives [[1],[2,3]].
            if (obj instanceof int[]) {
                for (int el : (int[]) obj) {
                    writer.value(el);
                }
            } else if (obj instanceof long[]) {
                for (long el : (long[]) obj) {
                    ensureActive();
                    writer.value(el);
                }
            } else if (obj instanceof double[]) {
                for (double el : (double[]) obj) {
                    writer.value(el);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean el : (boolean[]) obj) {
                    writer.value(el);
                }
            } else if (obj instanceof Number[]) {
                for (Number el : (Number[]) obj) {
                    appendValue(el);
                }
            } else {
                for (Object el : (Object[]) obj) {
                    appendValue(el);
                }
            }
            writer.endArray();
            return this;
        }

        if (obj instanceof Collection) {
            Collection<?> collection = (Collection<?>) obj;
            writer.beginArray();
            for (Object el : collection) {
                appendValue(el);
            }
            writer.endArray();
            return this;
        }

        if (obj instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) obj;
            writer.beginObject();
            // Entries are written in the map's iteration order. Each key is cast to String, and
            // the ClassCastException from a non-String key, such as Integer 7, is rethrown as
            // EncodingException naming the key and its class. Entry values follow the null policy
            // of writeNamedValue.
            for (Iterator<?> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();

                Object key = entry.getKey();
                try {
                  writeNamedValue(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s"
                                            + " instead.",
                                    key, key.getClass()),
                            e);
                }
            }
            writer.endObject();
            return this;
        }
        // The object is opened and closed here, so a registered encoder only adds fields through
        // this writer and never begins or ends the object itself.
        ObjectEncoder objectEncoder =
                (ObjectEncoder) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(obj, this);
            writer.endObject();
            return this;
        }
        // Every entry in valueEncoders must implement ValueEncoder2 because of this cast; its
        // output is one bare value with no surrounding object.
        ValueEncoder2 valueEncoder = (ValueEncoder2) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // Enums reach this point only when no encoder is registered for them. NumberedEnum
        // constants are written as their getNumber integer, and other constants as their name
        // string, so a constant RED gives "RED".
        if (obj instanceof Enum<?>) {
            if (obj instanceof NumberedEnum) {
                final NumberedEnum numberedEnum = (NumberedEnum) obj;
                int number = numberedEnum.getNumber();
                ensureActive();
                writer.value(number);
                return this;
            }
            final Enum<?> e = (Enum<?>) obj;
            add(e.name());
            return this;
        }
        // As a last resort the object is opened before the fallback runs, so with the default
        // fallback, which throws EncodingException, the writer is left inside an unfinished
        // object.
        ObjectEncoder encoder = fallbackEncoder;
        writer.beginObject();
        encoder.encode(obj, this);
        writer.endObject();
        return this;
    }

    /**
     * Writes a field name and then its value. With ignoreNullValues set, a null value drops the
     * whole field, name included; otherwise the name is written and then null. A field "a" holding
     * null therefore gives nothing in the first mode and "a":null in the second.
     */
    public JsonValueWriter writeNamedValue(Object obj, String name) throws IOException {
        if (ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            writer.name(name);
            return appendValue(obj);
        }

        ensureActive();
        writer.name(name);
        if (obj == null) {
            writer.nullValue();
            return this;
        }
        return appendValue(obj);
    }

    /**
     * Guards each write: when active is false, it calls Preconditions.fail with the parent-context
     * message.
     */
    public void ensureActive() {
        if (active) {
            return;
        }
        Preconditions.fail(
                "Parent context used since this context was created. Cannot use this context anymore.");
    }
}

/*
 * Holds the encoder tables and options handed to a JSON writer: per-class object encoders,
 * per-class value encoders, a fallback that throws for unknown types, and the flag for skipping
 * null fields.
 */
package json.encoding;

import config.EncoderConfig;

import encoders.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderConfig implements EncoderConfig {
    public static final MapEntryEncoder unsupportedEncoder = new MapEntryEncoder(0);
    public static final ValueEncoder stringEncoder = new ValueEncoder(0);
    public static final ValueEncoder booleanEncoder = new ValueEncoder(1);

    public static final DateEncoder dateEncoder = new DateEncoder();

    // 配置选项
    public final HashMap objectEncoders = new HashMap<>();
    public final HashMap valueEncoders = new HashMap<>();
    /**
     * MapEntryEncoder with kind 0 throws EncodingException naming the class, so a type with no
     * registered encoder fails instead of being written silently.
     */
    public final MapEntryEncoder fallbackEncoder = unsupportedEncoder;
    public boolean ignoreNullValues = false; // 忽略空值配置

    public JsonEncoderConfig() {
        // 注册默认编码器
        valueEncoders.put(String.class, stringEncoder);
        // Each put to one map is paired with a remove from the other so that a class sits in at
        // most one table; objectEncoders is still empty here, so these removes change nothing.
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    public final EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
        // Registering an object encoder for String, for example, drops the built-in string value
        // encoder; the returned config allows calls to be chained.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }
}

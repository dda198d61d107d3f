/*
 * Object encoder with two behaviours chosen by kind. Kind 1 writes a Map.Entry as an object with
 * the KEY and VALUE fields from MapEntryFields. Every other kind throws EncodingException naming
 * the object's class, and that is how the config's fallback rejects types it has no encoder for.
 */
package json.encoding;

import descriptors.MapEntryFields;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object obj, Object context) throws IOException {
      switch (kind) {
      case 0:
      throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      case 1:
      // The key and value go through ObjectWriter.add(FieldDescriptor, Object), which in
      // JsonValueWriter dispatches each one by its own type, including nested maps and null
      // values.
      final Map.Entry entry = (Map.Entry) obj;
      final ObjectWriter objectWriter = (ObjectWriter) context;
    objectWriter.add(MapEntryFields.KEY, entry.getKey());
    objectWriter.add(MapEntryFields.VALUE, entry.getValue());
      return;
      default:
      throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      }
}    
}

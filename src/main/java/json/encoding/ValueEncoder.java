/*
 * Value encoder for the config's defaults: kind 0 writes the object as a String and any other kind
 * writes it as a boolean, through the bare-value ValueWriter calls.
 */
package json.encoding;

import encoders.ValueEncoder2;
import encoders.ValueWriter;

import java.io.IOException;

public final class ValueEncoder implements ValueEncoder2 {
  public final int kind;

  public ValueEncoder(int kind) {
    this.kind = kind;
  }

      @Override
      public final void encode(Object obj, Object context) throws IOException {
        // The casts throw ClassCastException when the object doesn't match the kind's type, and a
        // null Boolean throws on unboxing.
        switch (kind) {
      case 0:
              ((ValueWriter) context).add((String) obj);
              return;
      default:
            ((ValueWriter) context).add(((Boolean) obj));
      }
        }
}

/*
 * Holds a GL texture id. Equality compares only textureId, and hashCode mixes it with fixed
 * constants, so equal objects hash alike. toString reports a fixed name and source path.
 */
package gl.filter;

public final class GlTexture {
	public int textureId;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return (other instanceof GlTexture) && textureId == ((GlTexture) other).textureId;
	}

	@Override
	public final int hashCode() {
		int idHash = Integer.hashCode(textureId);
		int result = idHash * 31 + 1658130442;
		result = result * 31 + -862304382;
		result *= 31;
		return result + Boolean.hashCode(false);
	}

	@Override
	public final String toString() {
		return "Texture(id=" + textureId + ", name=sTexture2, src=filter/fairy_tale.png, isRepeat=false)";
	}
}

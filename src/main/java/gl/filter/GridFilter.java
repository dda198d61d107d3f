/*
 * Draws its input texture as a gridX by gridY tiling, with each cell showing the whole image
 * cropped to a centered band. Both counts come from ToggleIntSupplier instances that read useRate,
 * so changing useRate swaps which constructor argument drives which axis. bindUniforms sends both
 * counts and useRate to the shader.
 */
package gl.filter;

import android.opengl.GLES20;

import lang.LazyValue;

import render.ClockSource;

public final class GridFilter extends ClockSource {
	public final LazyValue gridX;
	public final LazyValue gridY;
	public int useRate;

	public GridFilter(int grid1, int grid2) {
		// Each shader loop finds the cell holding the coordinate and rescales it to 0..1. With
		// gridX 3 and uv.x 0.5, the cell is i = 1 and uv.x becomes (0.5 - 1/3) * 3 = 0.5. The crop
		// then narrows one axis: with useRateV 0, gridX 3 and gridY 2, uv.x maps to uv.x * 2/3 +
		// 1/6, the middle two thirds.
		super("attribute highp vec4 aPosition;\n" +
				"attribute highp vec4 aTextureCoord;\n" +
				"varying highp vec2 vTextureCoord;\n" +
				"void main() {\n" +
				"gl_Position = aPosition;\n" +
				"vTextureCoord = aTextureCoord.xy;\n" +
				"}\n", "\n" +
				"precision highp float;\n" +
				"varying highp vec2 vTextureCoord;\n" +
				"uniform sampler2D sTexture;\n" +
				"uniform int gridX; \n" +
				"uniform int gridY;\n" +
				"uniform int useRateV;\n" +
				"\n" +
				"\n" +
				"\n" +
				"void main(){\n" +
				"    vec2 uv = vTextureCoord;\n" +
				"    \n" +
				" \n" +
				"    float gridSizeX = 1.0 / float(gridX);\n" +
				"    float gridSizeY = 1.0 / float(gridY);\n" +
				"\n" +
				"    bool shouldStopX = false;\n" +
				"    bool shouldStopY = false;\n" +
				"     for(int i = 0; i < gridX && !shouldStopX; i++){\n" +
				"        if(uv.x <= gridSizeX * float(i + 1)){\n" +
				"            uv.x = (uv.x - float(i) * gridSizeX) / gridSizeX;\n" +
				"            shouldStopX = true;\n" +
				"        }\n" +
				"    }\n" +
				"    \n" +
				"    for(int i = 0; i < gridY && !shouldStopY; i++){\n" +
				"        if(uv.y <= gridSizeY * float(i + 1)){\n" +
				"            uv.y = (uv.y - float(i) * gridSizeY) / gridSizeY;\n" +
				"            shouldStopY = true;\n" +
				"        }\n" +
				"    }\n" +
				"    \n" +
				"    if(useRateV > 0){\n" +
				"        float cropLength = float(gridX)/float(gridY);\n" +
				"        uv.y = uv.y*cropLength+(1.-cropLength)/2.;\n" +
				"    }\n" +
				"    else{\n" +
				"        float cropLength = float(gridY)/float(gridX);\n" +
				"        uv.x = uv.x*cropLength+(1.-cropLength)/2.;\n" +
				"    }\n" +
				"    \n" +
				"    gl_FragColor = texture2D(sTexture, uv);\n" +
				"   \n" +
				"}\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n");
		// With useRate 0, gridX yields grid2 and gridY yields grid1. Any other useRate gives grid1
		// and grid2.
		gridX = new LazyValue(new ToggleIntSupplier(this, grid2, grid1, 0));
		gridY = new LazyValue(new ToggleIntSupplier(this, grid1, grid2, 1));
	}

	@Override
	public void bindUniforms() {
		GLES20.glUniform1i(uniformLocation("gridX"), ((Number) gridX.getValue()).intValue());
		GLES20.glUniform1i(uniformLocation("gridY"), ((Number) gridY.getValue()).intValue());
		GLES20.glUniform1i(uniformLocation("useRateV"), useRate);
	}
}

package render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Random;

import gl.FramebufferObject;

/**
 * Base of the app's GL filters: one shader program drawn over a full-screen quad that samples
 * sTexture. init() compiles the program, resize() passes the output size on, draw(texture, fbo)
 * renders one frame into fbo (or the bound surface when fbo is null), release() frees the program.
 * Subclasses hook in through onInit/onSizeChanged/onDraw/bindUniforms/onDestroy. The default
 * shaders copy the texture unchanged.
 */
public class ClockSource {
    public static final String DEFAULT_VERTEX_SHADER =
            "attribute highp vec4 aPosition;\n" +
            "attribute highp vec4 aTextureCoord;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";

    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /** x, y, z, u, v for the four corners of a triangle strip. */
    private static final float[] VERTICES_DATA = new float[]{
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f
    };
    private static final int FLOAT_SIZE = 4;
    private static final int VERTICES_STRIDE = 5 * FLOAT_SIZE;

    private static final Random RANDOM = new Random();

    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public int program;
    public int vertexShader;
    public int fragmentShader;
    public int vertexBufferName;
    public int outputWidth;
    public int outputHeight;
    /** Strength of the effect, 0..100 as set by the intensity slider. */
    public float intensity = 100f;
    private final HashMap<String, Integer> handleMap = new HashMap<>();

    public ClockSource() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public ClockSource(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    /** Compiles and links the program and uploads the quad; needs a current GL context. */
    public void init() {
        release();
        vertexShader = loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = createProgram(vertexShader, fragmentShader);
        vertexBufferName = createBuffer(VERTICES_DATA);
        onInit();
        loadTextures();
    }

    /** Same as init(), under the name the GPUv library used. */
    public void setup() {
        init();
    }

    public void onInit() {
    }

    /** Hook for filters that load extra textures once the program exists. */
    public void loadTextures() {
    }

    public void resize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        onSizeChanged(width, height);
    }

    public void setFrameSize(int width, int height) {
        resize(width, height);
    }

    public void onSizeChanged(int width, int height) {
    }

    public void release() {
        if (program != 0) {
            onDestroy();
        }
        GLES20.glDeleteProgram(program);
        program = 0;
        GLES20.glDeleteShader(vertexShader);
        vertexShader = 0;
        GLES20.glDeleteShader(fragmentShader);
        fragmentShader = 0;
        GLES20.glDeleteBuffers(1, new int[]{vertexBufferName}, 0);
        vertexBufferName = 0;
        handleMap.clear();
    }

    public void onDestroy() {
    }

    /** Draws texture texName through this filter into fbo (null: the bound framebuffer). */
    public void draw(int texName, FramebufferObject fbo) {
        if (fbo != null) {
            fbo.enable();
            GLES20.glViewport(0, 0, fbo.getWidth(), fbo.getHeight());
        }
        useProgram();

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferName);
        int position = getHandle("aPosition");
        int coord = getHandle("aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, VERTICES_STRIDE, 0);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, VERTICES_STRIDE, 3 * FLOAT_SIZE);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);

        bindUniforms();
        onDraw();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        unbindTextures();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /** Draw-time hook, after the base uniforms are set and before the quad is drawn. */
    public void onDraw() {
    }

    /** Sets the filter's own uniforms for the frame being drawn. */
    public void bindUniforms() {
    }

    /** Unbinds the extra textures bindUniforms bound. */
    public void unbindTextures() {
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
    }

    /** Location of a uniform or attribute of the program, cached by name; -1 if there is none. */
    public int getHandle(String name) {
        Integer cached = handleMap.get(name);
        if (cached != null) {
            return cached;
        }
        int location = GLES20.glGetAttribLocation(program, name);
        if (location == -1) {
            location = GLES20.glGetUniformLocation(program, name);
        }
        handleMap.put(name, location);
        return location;
    }

    public int getUniformLocation(String name) {
        return getHandle(name);
    }

    public int uniformLocation(String name) {
        return getHandle(name);
    }

    /** A random float in [min, max), drawn anew on each call. */
    public float valueBetween(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    public static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader " + type + ": " + log);
        }
        return shader;
    }

    public static int createProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new IllegalStateException("Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Could not link program: " + log);
        }
        return program;
    }

    public static int createBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * FLOAT_SIZE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        int[] names = new int[1];
        GLES20.glGenBuffers(1, names, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, names[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * FLOAT_SIZE, buffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return names[0];
    }
}

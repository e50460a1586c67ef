/*
 * Builds a GPU filter whose fragment shader applies brightness, then contrast, then saturation,
 * each from a value fixed at construction. onInit looks up the three uniform locations in the
 * program, and onInitialized writes the stored values into them; a different setting needs a new
 * filter object.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Tone: three factors, each leaving the image as it is at 1. The first scales the colour
 * (brightness), the second the distance from mid-grey (contrast), the third the distance from the
 * pixel's grey (saturation; 0 gives grey).
 */
public final class ToneFilter extends GPUFilter {

    /**
     * Example with brightness 1, contrast 2, saturation 1: a channel of 0.6 becomes (0.6 - 0.5) *
     * 2 + 0.5 = 0.7, while 0.9 gives 1.3 and is clamped to 1. The luminance weights add up to 1,
     * and alpha passes through unchanged.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float brightness;\n"
            + "uniform float contrast;\n"
            + "uniform float saturation;\n"
            + "const vec3 luminanceWeights = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = color.rgb * brightness;\n"
            + "    rgb = (rgb - vec3(0.5)) * contrast + vec3(0.5);\n"
            + "    rgb = mix(vec3(dot(rgb, luminanceWeights)), rgb, saturation);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";

    private final float brightness;
    private final float contrast;
    private final float saturation;
    private int brightnessLocation;
    private int contrastLocation;
    private int saturationLocation;

    public ToneFilter(float brightness, float contrast, float saturation) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
    }

    /**
     * The uniform names must match those declared in FRAGMENT_SHADER; glGetUniformLocation returns
     * -1 for an unknown name, and GL ignores a set at location -1.
     */
    @Override
    public void onInit() {
        super.onInit();
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        setFloat(brightnessLocation, brightness);
        setFloat(contrastLocation, contrast);
        setFloat(saturationLocation, saturation);
    }
}

package unnamed;

import android.opengl.GLES20;

/**
 * Vignette: darkens the image towards its edges, from nothing inside 0.3 of the distance from the
 * centre to a smooth fall to (1 - strength) of the colour at 0.75 and beyond. Strength 0 leaves
 * the image as it is.
 */
public final class VignetteFilter extends GPUFilter {

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float vignetteStrength;\n"
            + "const vec2 vignetteCenter = vec2(0.5, 0.5);\n"
            + "const float vignetteStart = 0.3;\n"
            + "const float vignetteEnd = 0.75;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float falloff = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n"
            + "    gl_FragColor = vec4(color.rgb * (1.0 - vignetteStrength * falloff), color.a);\n"
            + "}";

    private final float strength;
    private int strengthLocation;

    public VignetteFilter(float strength) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        this.strength = strength;
    }

    @Override
    public void onInit() {
        super.onInit();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStrength");
    }

    @Override
    public void onInitialized() {
        setFloat(strengthLocation, strength);
    }
}

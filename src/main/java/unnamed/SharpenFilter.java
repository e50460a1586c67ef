/*
 * Sharpens an image on the GPU in one pass. The vertex shader passes on the texture coordinates of
 * the pixels one step left, right, above and below. The fragment shader averages those four and
 * pushes the centre away from that average. onInit looks up the three uniform locations in the
 * program built by the base class. onInitialized then loads the fixed strength, and each output
 * size change loads the step sizes, so the locations must be found before either of those runs.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Sharpen: each pixel is pushed away from the mean of its four neighbours, by sharpness times
 * their difference (0 leaves the image as it is).
 */
public final class SharpenFilter extends GPUFilter {

    /**
     * The steps arrive as uniforms in texture units, so adding or subtracting them lands one pixel
     * away on each axis; top adds the height step and bottom subtracts it.
     */
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 leftTextureCoordinate;\n"
            + "varying vec2 rightTextureCoordinate;\n"
            + "varying vec2 topTextureCoordinate;\n"
            + "varying vec2 bottomTextureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    vec2 widthStep = vec2(imageWidthFactor, 0.0);\n"
            + "    vec2 heightStep = vec2(0.0, imageHeightFactor);\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n"
            + "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n"
            + "    topTextureCoordinate = inputTextureCoordinate.xy + heightStep;\n"
            + "    bottomTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n"
            + "}";
    /**
     * Each colour channel is clamped to 0..1 and alpha passes through unchanged: sharpness 1 with
     * centre 0.6 and mean 0.5 gives 0.7, while sharpness 4 with centre 0.8 and mean 0.5 gives 2.0,
     * clamped to 1.0.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 leftTextureCoordinate;\n"
            + "varying vec2 rightTextureCoordinate;\n"
            + "varying vec2 topTextureCoordinate;\n"
            + "varying vec2 bottomTextureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float sharpness;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 mean = (texture2D(inputImageTexture, leftTextureCoordinate).rgb\n"
            + "            + texture2D(inputImageTexture, rightTextureCoordinate).rgb\n"
            + "            + texture2D(inputImageTexture, topTextureCoordinate).rgb\n"
            + "            + texture2D(inputImageTexture, bottomTextureCoordinate).rgb) * 0.25;\n"
            + "    gl_FragColor = vec4(clamp(color.rgb + sharpness * (color.rgb - mean), 0.0, 1.0), color.a);\n"
            + "}";

    /**
     * Fixed for the filter's life, so a different strength needs a new filter, which the sharpen
     * seek listener builds on every change.
     */
    private final float sharpness;
    private int sharpnessLocation;
    private int widthFactorLocation;
    private int heightFactorLocation;

    public SharpenFilter(float sharpness) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        this.sharpness = sharpness;
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
        widthFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageWidthFactor");
        heightFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeightFactor");
    }

    @Override
    public void onInitialized() {
        setFloat(sharpnessLocation, sharpness);
    }

    /**
     * A neighbour is one pixel of the output away.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // A 1000 pixel wide output gives a step of 0.001, one pixel in the 0..1 texture range.
        setFloat(widthFactorLocation, 1.0f / width);
        setFloat(heightFactorLocation, 1.0f / height);
    }
}

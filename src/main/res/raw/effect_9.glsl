// Effect 9, bright: every colour lighter.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(clamp(color.rgb * 1.25 + 0.05, 0.0, 1.0), color.a);
}

// Effect 4, warm: more red, less blue.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(clamp(color.rgb * vec3(1.15, 1.05, 0.85), 0.0, 1.0), color.a);
}

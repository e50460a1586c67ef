// Effect 10, vignette: edges darkened toward the corners.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float edge = distance(textureCoordinate, vec2(0.5));
    gl_FragColor = vec4(color.rgb * (1.0 - smoothstep(0.3, 0.8, edge)), color.a);
}

// Effect 5, cool: more blue, less red.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(clamp(color.rgb * vec3(0.85, 1.0, 1.15), 0.0, 1.0), color.a);
}

// Effect 7, faded: lifted blacks and softened colours.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 soft = mix(vec3(grey), color.rgb, 0.6);
    gl_FragColor = vec4(soft * 0.8 + 0.15, color.a);
}

// Overlay: the overlay picture (inputImageTexture2) mixed over the photo at the strength written
// below by the app (0.1 to 1.0), where the overlay is opaque; no overlay leaves the photo as it is.
precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate);
    float intensity = %s;
    gl_FragColor = vec4(mix(color.rgb, overlay.rgb, intensity * overlay.a), color.a);
}

precision mediump float;

uniform vec4 u_Color;

void main() {
    vec2 offset = gl_PointCoord - vec2(0.5);
    if (dot(offset, offset) > 0.25) {
        discard;
    }
    gl_FragColor = u_Color;
}

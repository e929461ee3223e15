precision highp float;

uniform sampler2D u_Texture;
uniform vec4 u_dotColor;
uniform vec4 u_lineColor;

varying vec3 v_TexCoordAlpha;

void main() {
    vec4 control = texture2D(u_Texture, v_TexCoordAlpha.xy);
    float dotScale = v_TexCoordAlpha.z;
    float lineFade = max(0.0, u_lineColor.a * control.g);
    vec3 color = (u_dotColor.rgb * control.r * dotScale) + (u_lineColor.rgb * lineFade);
    gl_FragColor = vec4(color, v_TexCoordAlpha.z * max(control.r, lineFade));
}

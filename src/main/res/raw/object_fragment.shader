precision mediump float;

uniform sampler2D u_Texture;
uniform vec4 u_LightingParameters;

varying vec3 v_ViewPosition;
varying vec3 v_ViewNormal;
varying vec2 v_TexCoord;

void main() {
    vec4 color = texture2D(u_Texture, vec2(v_TexCoord.x, 1.0 - v_TexCoord.y));
    vec3 normal = normalize(v_ViewNormal);
    float diffuse = max(dot(normal, u_LightingParameters.xyz), 0.0);
    gl_FragColor = vec4(color.rgb * (0.3 + 0.7 * diffuse), color.a);
}

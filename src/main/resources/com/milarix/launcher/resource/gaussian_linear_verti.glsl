// Fragment shader of the vertical blur pass. Tap i (0 = centre) has its texture-coordinate offset
// and weight in element i of u_offsetMatrix1 / u_weightMatrix1 (column-major, as uploaded);
// taps 1 .. u_range-1 are sampled on both sides of the centre.
#ifdef GL_ES
precision mediump float;
#endif
uniform sampler2D u_texture;
uniform mat4 u_offsetMatrix1;
uniform mat4 u_weightMatrix1;
uniform int u_range;
varying vec2 v_texCoords;

void main()
{
	vec4 sum = texture2D(u_texture, v_texCoords) * u_weightMatrix1[0][0];
	for (int i = 1; i < 16; i++)
	{
		if (i >= u_range)
			break;
		float off = u_offsetMatrix1[i / 4][i - (i / 4) * 4];
		float w = u_weightMatrix1[i / 4][i - (i / 4) * 4];
		sum += texture2D(u_texture, v_texCoords + vec2(0.0, off)) * w;
		sum += texture2D(u_texture, v_texCoords - vec2(0.0, off)) * w;
	}
	gl_FragColor = sum;
}

// Vertex shader of both blur passes: a clip-space quad, texture coordinates from its position.
attribute vec4 a_position;
varying vec2 v_texCoords;

void main()
{
	v_texCoords = a_position.xy * 0.5 + 0.5;
	gl_Position = a_position;
}

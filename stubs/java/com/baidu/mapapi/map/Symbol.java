// Stand-in for the old (2.x) Baidu map SDK's Symbol (outside SDK, not served): the colour and
// width a Graphic is drawn with.
package com.baidu.mapapi.map;

public class Symbol {
	public static class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;

		public Color(Symbol symbol) {
		}
	}

	Color lineColor;
	int lineWidth;

	public void setLineSymbol(Color color, int width) {
		lineColor = color;
		lineWidth = width;
	}
}

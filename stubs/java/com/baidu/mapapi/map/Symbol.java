// Stand-in for the old (2.x) Baidu map SDK's Symbol (outside SDK, not served): the colour and
// width a Graphic is drawn with; no Graphic is drawn (see Graphic), so it keeps neither.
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

	public void setLineSymbol(Color color, int width) {
	}
}

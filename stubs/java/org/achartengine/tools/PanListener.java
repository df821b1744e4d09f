// Stand-in for achartengine's PanListener (outside library, not served): told when a chart is
// panned; the stand-in chart does not pan.
package org.achartengine.tools;

public interface PanListener {
	void panApplied();
}

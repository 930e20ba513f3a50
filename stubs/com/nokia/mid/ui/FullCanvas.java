/*
 * Stand-in for Nokia's UI API class FullCanvas, which no registry serves: a Canvas that turns
 * full-screen mode on, nothing more.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}

/*
 * Screens with a 3D pass: GameMain calls prepareRender, render3D on the bound context, then
 * postRender, before paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public abstract class Screen3D extends GameScreen2 {
	public abstract void prepareRender(Graphics g);
	public abstract void render3D(Graphics3D gg3d);
	public abstract void postRender(Graphics g);
}

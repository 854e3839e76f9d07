package com.renderedideas.platform;

/**
 * One frame of an animation, cut from a sprite sheet.
 */
public final class SpriteFrame {
	public Bitmap image;

	/**
	 * The frames described in name.sprites, cut from name.png, in file order. Each frame is a line
	 * &lt;spr name="" x="" y="" w="" h="" fx="" fy=""/&gt;, the format SpriteFont reads.
	 */
	public static SpriteFrame[] loadFrames(String name) {
		try {
			String desc = FileLoader.readText(name + ".sprites");
			Bitmap sheet = new Bitmap(name + ".png");
			ObjectList frames = new ObjectList();
			// Searching again from at + 1 takes each "<spr " once; the attribute searches start at
			// the same tag.
			for (int at = desc.indexOf("<spr "); at != -1; at = desc.indexOf("<spr ", at + 1)) {
				SpriteFrame frame = new SpriteFrame();
				frame.image = Bitmap.createSubBitmap(sheet, attribute(desc, at, " x="), attribute(desc, at, " y="),
						attribute(desc, at, " w="), attribute(desc, at, " h="));
				frames.add(frame);
			}
			SpriteFrame[] result = new SpriteFrame[frames.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = (SpriteFrame) frames.get(i);
			}
			return result;
		} catch (Exception e) {
			// Any failure, whether a missing file or a bad number, ends as one RuntimeException
			// naming the sheet.
			throw new RuntimeException("Missing sprites " + name + ": " + e);
		}
	}

	private static int attribute(String desc, int at, String attribute) {
		// The leading space keeps " x=" from matching inside "fx="; the + 1 skips the opening
		// quote, so ` x="12"` reads 12 up to the next quote.
		int start = desc.indexOf(attribute, at) + attribute.length() + 1;
		return Integer.parseInt(desc.substring(start, desc.indexOf('"', start)));
	}
}

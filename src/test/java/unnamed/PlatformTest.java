/*
 * Checks SpriteFont metrics read from two test font resources, and checks Storage keeping one
 * value per key in the GameData record store.
 */
package unnamed;

import static javax.microedition.lcdui.Phone.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Phone;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import com.renderedideas.platform.Storage;

/** The rules that fonts and stored values rest on. */
public class PlatformTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		await("menu", () -> GameMain.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void spriteFontReadsQuoteSpaceAndZeroSizeGlyphsAndItsMetricsFromB() {
		SpriteFont font = new SpriteFont("fonts/withB");
		assertEquals(14, font.getLineHeight());
		assertEquals(5, font.getTextWidth("\""));
		// the space entry and the zero-size glyph are skipped: they advance by B's width
		assertEquals(10, font.getTextWidth(" "));
		assertEquals(10, font.getTextWidth("i"));
		assertEquals(21, font.getTextWidth("Ba"));
	}

	@Test
	public void spriteFontWithoutBTakesItsMetricsFromZero() {
		SpriteFont font = new SpriteFont("fonts/zeroOnly");
		assertEquals(13, font.getLineHeight());
		// Without a B, the zero glyph sets the line height to 13 and unknown characters advance by
		// 9.
		assertEquals(9, font.getTextWidth("x"));
	}

	@Test
	public void storageKeepsOneValuePerKeyInTheRecordStore() throws Exception {
		// A key that was never set reads as null.
		assertNull(Storage.getString("never set"));
		RecordStore store = RecordStore.openRecordStore("GameData", true);
		int records = store.getNumRecords();
		store.closeRecordStore();
		Storage.putString("name", "Robin");
		Storage.putString("name", "Tell");
		Storage.putString("other", "x");
		assertEquals("Tell", Storage.getString("name"));
		store = RecordStore.openRecordStore("GameData", false);
		// Two new keys add two records; overwriting "name" reuses its record instead of adding a
		// third.
		assertEquals(records + 2, store.getNumRecords());
		store.closeRecordStore();
	}
}

/*
 * Keeps level progress as one digit per level in a shared buffer, stored as segments s0 to s3 of
 * 10, 10, 10 and 1 characters. Position 0 is a placeholder, so level n's digit is at position n.
 * loadState must run before updateCell or getDigit; it writes defaults for missing segments and
 * joins all four. computeLayout separately sets the shared target bounds, speed and offset for a
 * level.
 */
package unnamed;

import com.renderedideas.platform.Storage;

public final class LevelProgress {
	
	// one state digit per level, kept in the four stored segments s0..s3
	private static StringBuffer state;
	public static int index;
	public static int upperBound;
	public static int lowerBound;
	public static int offset;
	public static int targetSpeed;
	LevelProgress(){
		
	}
	/**
	 * The horizontal band comes from the level mod 5. For example, level 7 gives 2, so the band is
	 * 0.6 to 0.7 of the width (288 to 336 on a 480-wide screen); multiples of 5 use 0.85 to 0.95.
	 * Each group of five levels raises targetSpeed from 4 to 9, and offset alternates between 0
	 * and 3. Levels outside 1 to 30 keep the previous speed and offset.
	 */
	static void computeLayout(int targetedLevel) {
		
		//lookup for horizontal bounds
		if (targetedLevel % 5 == 1  ) {
			lowerBound = (int) (0.5f * GameMain.screenWidth);
			upperBound = (int) (0.6f * GameMain.screenWidth);
		}
		else if (targetedLevel % 5 == 2  ) {
			lowerBound = (int) (0.6f * GameMain.screenWidth);
			upperBound = (int) (0.7f * GameMain.screenWidth);
		}
		else if (targetedLevel % 5 == 3  ) {
			lowerBound = (int) (0.7f * GameMain.screenWidth);
			upperBound = (int) (0.8f * GameMain.screenWidth);
		}
		else if (targetedLevel % 5 == 4  ) {
			lowerBound = (int) (0.8f * GameMain.screenWidth);
			upperBound = (int) (0.9f * GameMain.screenWidth);
		}
		else {
			lowerBound = (int) (0.85f * GameMain.screenWidth);
			upperBound = (int) (0.95f * GameMain.screenWidth);
		}
		

          //Vertical Update Lookup
		if ((targetedLevel > 0 && targetedLevel <= 5 )) {
			targetSpeed = 4;
			offset = 0;
		}
		else if ((targetedLevel >= 6 && targetedLevel <= 10 )) {
			targetSpeed = 5;
			offset = 3;
		}
		else if ((targetedLevel >= 11 && targetedLevel <= 15 )) {
			targetSpeed = 6;
			offset = 0;
		}
		else if ((targetedLevel >= 16 && targetedLevel <= 20 )) {
			targetSpeed = 7;
			offset = 3;
		}
		else if ((targetedLevel >= 21 && targetedLevel <= 25 )) {
			targetSpeed = 8;
			offset = 0;
		}
		else if ((targetedLevel >= 26 && targetedLevel <= 30 )) {
			targetSpeed = 9;
			offset = 3;
		}
	}
	/**
	 * Works on the static index. Any digit up to 5 becomes '4', and a next level still at '0'
	 * becomes '4'. For example, index 9 sets position 10, which lies in a different segment (9/10
	 * = 0, 10/10 = 1), so s1 is saved before s0. The limit of 30 keeps charAt within the
	 * 31-character buffer.
	 */
	public static void updateCell(int i){
		int val1 = Integer.parseInt(state.charAt(index)+ "");
		if(val1 == 4 || val1 == 5 || val1 < 4)
		   state.setCharAt(index, '4');
		if(index + 1 <= 30 && state.charAt(index + 1) == '0'){
               state.setCharAt(index + 1, '4');
			   if(index / 10 != (index + 1)/10)
					Storage.putString("s" + (index+1)/10, getSegment(index + 1));
		}
		Storage.putString("s" + index/10, getSegment(index));
	}
	/**
	 * Maps a position to its stored slice: 0 to 9, 10 to 19 and 20 to 29 give ten characters, 30
	 * or more gives the single last one, and negatives give an empty string.
	 */
	private static String getSegment(int i ){
		if(i >= 0 && i <= 9)
			return state.toString().substring(0, 10);
		else if(i >= 10 && i <= 19)
			   return state.toString().substring(10, 20);
			 else if(i >= 20 && i <= 29)
				 return state.toString().substring(20, 30);
			   else if(i >=30)
				   return state.toString().substring(30, 31);
		return "";
	}
	public  static void loadState(){
		//31 characters -> 4 segments -> stored as strings
		if(Storage.getString("s0") == null){
		   // Level 1's digit starts as '4' and every other level starts as '0'.
		   Storage.putString("s0", " 400000000");  //first character is a placeholder
		}
		if(Storage.getString("s1") == null){
			   Storage.putString("s1", "0000000000");
		}
		if(Storage.getString("s2") == null){
			   Storage.putString("s2", "0000000000");
		}
		if(Storage.getString("s3") == null){
			   Storage.putString("s3", "0");
		}
		state = new StringBuffer(Storage.getString("s0") + Storage.getString("s1") + Storage.getString("s2") + Storage.getString("s3"));
		
	}
	/**
	 * Position 0 holds a space, which does not parse as a byte, so meaningful positions are 1 to
	 * 30.
	 */
	public static byte getDigit(byte index){
		return Byte.parseByte(state.charAt(index) + "");
	}
	
}

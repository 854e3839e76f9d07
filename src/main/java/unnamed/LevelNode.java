/*
 * Holds one level-map node: its number, lock flag, icon position and a label position centred on
 * the icon. The font is shared and created by the first node; iconImage must be set before any
 * node is built, because the constructor reads its size.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

final class LevelNode {
	public  static Bitmap lockIcon;
	public static Bitmap iconImage;
	public static SpriteFont font;
	public byte levelNumber;
	public Point nodePosition;
	public Point labelPosition;
	public String levelText;	
	public boolean locked;
	private float labelGap = 3.0f;
	private float lineSpacing = 0.15f;
	private float bobHeight = 15.25f;
	public LevelNode(Point levelPosition, byte levelNum, byte levelState){
		this.levelNumber = levelNum;
		this.nodePosition = levelPosition;
		this.levelText = levelNum + "";

        if(font == null)
       	  font = new SpriteFont("font/commonFonts");
		
		// State 0 locks the node and states 1 to 5 unlock it; any other value leaves locked at its
		// default of false.
		switch(levelState){
		  case 0: //locked
			  locked = true;
			  break;
		  case 1: //unlocked
			  locked = false;
			  break;
		  case 2:
		 	  locked = false;
			  break;
		  case 3: 
			  locked = false;
			  break;
		  case 4:
			  locked = false;
			  break;
		  case 5:
			  locked = false;
			  break;
		  default:
			  break;
		
		}
		// the first level is always unlocked
		if(levelNumber == 1)
		    locked = false;
		
		
		// The label x adds half the icon width minus half the text width; the y adds half the icon
		// height minus one line height, so the text sits just above the icon's middle.
		this.labelPosition = new Point(nodePosition.x, nodePosition.y);
		labelPosition.x += LevelNode.iconImage.getWidth() / 2 - font.getTextWidth(levelText) / 2;
		labelPosition.y += LevelNode.iconImage.getHeight() / 2 - font.getLineHeight() ;
		
		
		
		
	}
	
	/**
	 * Moves both x values together so the label stays aligned; centerLabel instead recomputes the
	 * label x from the node.
	 */
	public  void shift(float value) {
		this.nodePosition.x += value;
		this.labelPosition.x += value;
	}
	public void centerLabel() {
		labelPosition.x = nodePosition.x + LevelNode.iconImage.getWidth() / 2 - font.getTextWidth(levelText) / 2;
	}
	
	public String toString(){
		return "levelID: " + levelNumber + ", Position: " + nodePosition.toString() + ", isLocked: " + locked;
	}
}

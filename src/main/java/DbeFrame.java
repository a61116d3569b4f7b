/*
 * Draws an etched, three-dimensional border around the canvas. Each edge is a dark gray line
 * paired with a white line one pixel further out, which gives the border its sunken, grooved look.
 * The top edge sits at y 5 and 6, below the canvas top. When a title is set, the top edge is split
 * so the title text can sit in the gap. paint redraws the whole border on each call by delegating
 * to drawRect.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

// -----------------------------------------------------------------------------
//
//  DbeFrame    - Three-dimensional frame
//
// -----------------------------------------------------------------------------
public class DbeFrame extends Canvas {

  private Color color;
  private int iPenWidth = 2;
  /**
   * Null means no title, and the top edge is drawn across the full width.
   */
  private String strTitle = null;

  // ---------------------------------------------------------------------------
  // paint  -
  // ---------------------------------------------------------------------------
  public void paint(Graphics g) {

    // Nothing is cached, so each repaint redraws every edge from the current size and title.
    drawRect(g);
  } // paint

  // ---------------------------------------------------------------------------
  // setColor  -
  // ---------------------------------------------------------------------------
  public void setColor(Color color) {

    this.color = color;
  } // setColor

  // ---------------------------------------------------------------------------
  // getColor  -
  // ---------------------------------------------------------------------------
  public Color getColor() {

    return this.color;
  } // getColor

  // ---------------------------------------------------------------------------
  // setPenWidth  -
  // ---------------------------------------------------------------------------
  public void setPenWidth(int iPenWidth) {

    this.iPenWidth = iPenWidth;
  } // setPenWidth

  // ---------------------------------------------------------------------------
  // getPenWidth  -
  // ---------------------------------------------------------------------------
  public int getPenWidth() {

    return this.iPenWidth;
  } // getPenWidth

  // ---------------------------------------------------------------------------
  // setTitle  -
  // ---------------------------------------------------------------------------
  public void setTitle(String strTitle) {

    this.strTitle = strTitle;
  } // setTitle

  // ---------------------------------------------------------------------------
  // getTitle  -
  // ---------------------------------------------------------------------------
  public String getTitle() {

    return this.strTitle;
  } // getTitle

  // ---------------------------------------------------------------------------
  // drawRect  -
  // ---------------------------------------------------------------------------
  public void drawRect(Graphics g) {

    if (strTitle != null) {
      // A short stub of the top edge, from x 1 to 7 or 8, is drawn to the left of the title.
      g.setColor(Color.darkGray);
      g.drawLine(1, 5, 7, 5);
      g.setColor(Color.white);
      g.drawLine(1, 6, 8, 6);
      g.setColor(Color.black);
      // A baseline at y 10 places the text so that it straddles the top edge at y 5 and 6.
      g.drawString(strTitle, 10, 10);

      // get the width of the printed title (strTitle)
      int iTitleWidth =
        getFontMetrics(getFont()).stringWidth(strTitle);

      // The top edge resumes 13 pixels past the title width, which leaves a 3 pixel gap after the
      // text that starts at x 10; a 40 pixel wide title makes the line restart at x 53.
      g.setColor(Color.darkGray);
      g.drawLine(iTitleWidth + 13, 5, getSize().width - 2, 5);
      g.setColor(Color.white);
      g.drawLine(iTitleWidth + 13, 6, getSize().width - 1, 6);
    } else {

      g.setColor(Color.darkGray);
      g.drawLine(1, 5, getSize().width - 2, 5);
      g.setColor(Color.white);
      g.drawLine(1, 6, getSize().width - 1, 6);
    }

    // Bottom edge: the dark line is at height-2 and the white line directly below it at height-1.
    g.setColor(Color.darkGray);
    g.drawLine(1, getSize().height - 2, getSize().width - 1, getSize().height - 2);
    g.setColor(Color.white);
    g.drawLine(2, getSize().height - 1, getSize().width - 1, getSize().height - 1);

    // The left edge starts at y 6 so that it meets the top edge instead of running to the canvas
    // top.
    g.setColor(Color.darkGray);
    g.drawLine(1, 6, 1, getSize().height - 1);
    g.setColor(Color.white);
    g.drawLine(2, 6, 2, getSize().height - 2);

    // Right edge: the dark line is at width-2 and the white line at width-1, mirroring the left
    // edge.
    g.setColor(Color.darkGray);
    g.drawLine(getSize().width - 2, 6, getSize().width - 2, getSize().height - 2);
    g.setColor(Color.white);
    g.drawLine(getSize().width - 1, 6, getSize().width - 1, getSize().height - 1);
  } // drawRect
} // DbeFrame

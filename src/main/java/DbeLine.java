/*
 * Draws a straight line with a thickness by filling a four-sided polygon, since the plain line
 * call has no width. paint draws the line from the canvas's top-left corner to its bottom-right
 * corner. drawLine finds a vector perpendicular to the line, scales it to the pen width and rounds
 * it. It then offsets both endpoints by that vector in each direction, so the band is about twice
 * the pen width across.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

// -----------------------------------------------------------------------------
//
//  DbeLine    - Line that is a polygon (needed to get thick lines)
//
// -----------------------------------------------------------------------------
public class DbeLine extends Canvas {

  private Color color;
  private int iPenwidth;

  // ---------------------------------------------------------------------------
  // paint  -
  // ---------------------------------------------------------------------------
  public void paint(Graphics g) {

    drawLine(g, 0, 0, getSize().width, getSize().height);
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
  public void setPenWidth(int iPenwidth) {

    this.iPenwidth = iPenwidth;
  } // setPenWidth

  // ---------------------------------------------------------------------------
  // getPenWidth  -
  // ---------------------------------------------------------------------------
  public int getPenWidth() {

    return this.iPenwidth;
  } // getPenWidth

  // ---------------------------------------------------------------------------
  // drawLine  -
  // ---------------------------------------------------------------------------
  public void drawLine(Graphics g, int iX1, int iY1, int iX2, int iY2) {

    g.setColor(color);

    int iDx, iDy;
    double dLineLength;
    double dScale;
    double dDx, dDy;

    iDx = iX2 - iX1;
    iDy = iY2 - iY1;
    dLineLength = Math.sqrt(iDx * iDx + iDy * iDy);
    // The perpendicular vector (-iDy, iDx) is scaled by dScale to a length of iPenwidth. For (0,0)
    // to (30,40) with width 2, the length is 50, the scale is 0.04, and the offsets are -1.6 and
    // 1.2.
    dScale = iPenwidth / dLineLength;
    dDx = -dScale * iDy;
    dDy = dScale * iDx;
    // Adding half away from zero before the int cast rounds to the nearest integer. In the
    // example, -1.6 becomes -2.1 and casts to -2, while 1.2 becomes 1.7 and casts to 1.
    dDx += (dDx > 0) ? .5 : -.5;
    dDy += (dDy > 0) ? .5 : -.5;

    iDx = (int) dDx;
    iDy = (int) dDy;

    // create array for drawn polygon

    int iXpoints[] = new int[4];
    int iYpoints[] = new int[4];
    // The corners run around the band in order, one side of the start, the other side of the
    // start, then the far side at the end. In the example they are (-2,1), (2,-1), (32,39) and
    // (28,41).
    iXpoints[0] = iX1 + iDx;
    iYpoints[0] = iY1 + iDy;
    iXpoints[1] = iX1 - iDx;
    iYpoints[1] = iY1 - iDy;
    iXpoints[2] = iX2 - iDx;
    iYpoints[2] = iY2 - iDy;
    iXpoints[3] = iX2 + iDx;
    iYpoints[3] = iY2 + iDy;
    g.fillPolygon(iXpoints, iYpoints, 4);

  } // drawLine
} // DbeLine

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

// A canvas drawing an image: a resource found relative to a class,
// or an image the caller made

public class ImageCanvas extends Canvas {

	private Image image;
	private boolean bError = true;
	private Dimension dimImage = new Dimension();

	// Constructor: the image resource strName found relative to cls
	public ImageCanvas(Class cls, String strName) {
		URL url = cls.getResource(strName);
		if (url != null)
			loadImage(Toolkit.getDefaultToolkit().getImage(url));
	}

	// Constructor: the given image
	public ImageCanvas(Image image) {
		loadImage(image);
	}

	/*
	 *	loadImage - waits for the image and sizes the canvas to it
	 */
	private void loadImage(Image image) {
		this.image = image;
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
		bError = tracker.isErrorID(0) || image.getWidth(this) <= 0;
		if (!bError) {
			dimImage = new Dimension(image.getWidth(this), image.getHeight(this));
			setSize(dimImage);
		}
	}

	/*
	 *	isError - true when the image could not be loaded
	 */
	public boolean isError() {
		return bError;
	}

	public Dimension getPreferredSize() {
		return dimImage;
	}

	public void paint(Graphics g) {
		if (!bError)
			g.drawImage(image, 0, 0, this);
	}

}

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stands in for Eric Albert's BrowserLauncher (edu.stanford.ejalbert): opens a URL in the
 * desktop's browser.
 */
public class BrowserLauncher {

	/** Opens the URL through java.awt.Desktop, else through xdg-open; IOException when neither can. */
	public static void openURL(String strUrl) throws IOException {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(strUrl));
				return;
			}
		} catch (URISyntaxException e) {
		}
		new ProcessBuilder("xdg-open", strUrl).start();
	}
}
